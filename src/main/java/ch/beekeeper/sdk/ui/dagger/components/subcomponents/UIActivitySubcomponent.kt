/*
 * Declares a Dagger subcomponent whose methods fill in the injectable members of an activity
 * instance that already exists. For each overload, Dagger generates code that assigns the activity
 * class's @Inject fields and calls its @Inject methods. The values come from this subcomponent's
 * own bindings and from those it inherits from its parent component. Because the interface carries
 * @UIActivityScope, a binding marked with that scope is built once per subcomponent instance and
 * shared by every activity injected through that instance. An activity must call its overload
 * before it reads any injected member, since those members stay unset until then.
 */
package ch.beekeeper.sdk.ui.dagger.components.subcomponents

import ch.beekeeper.sdk.ui.activities.AnnouncementActivity
import ch.beekeeper.sdk.ui.activities.ArtifactActivity
import ch.beekeeper.sdk.ui.activities.AttachmentActivity
import ch.beekeeper.sdk.ui.activities.CommentEditorActivity
import ch.beekeeper.sdk.ui.activities.ComposerMediumActivity
import ch.beekeeper.sdk.ui.activities.ConversationActivity
import ch.beekeeper.sdk.ui.activities.ConversationCreateActivity
import ch.beekeeper.sdk.ui.activities.ConversationShareActivity
import ch.beekeeper.sdk.ui.activities.ConversationsArchiveActivity
import ch.beekeeper.sdk.ui.activities.FileConfirmationActivity
import ch.beekeeper.sdk.ui.activities.GroupConversationAddUserActivity
import ch.beekeeper.sdk.ui.activities.GroupConversationCreateActivity
import ch.beekeeper.sdk.ui.activities.GroupConversationDetailsActivity
import ch.beekeeper.sdk.ui.activities.HomeActivity
import ch.beekeeper.sdk.ui.activities.ImagesActivity
import ch.beekeeper.sdk.ui.activities.InformationActivity
import ch.beekeeper.sdk.ui.activities.InternalBrowserActivity
import ch.beekeeper.sdk.ui.activities.InviteUserActivity
import ch.beekeeper.sdk.ui.activities.MessageInfoActivity
import ch.beekeeper.sdk.ui.activities.MissingProfileActivity
import ch.beekeeper.sdk.ui.activities.MovePostStreamSelectorActivity
import ch.beekeeper.sdk.ui.activities.OnboardingVideoActivity
import ch.beekeeper.sdk.ui.activities.PollEditorActivity
import ch.beekeeper.sdk.ui.activities.ProfileActivity
import ch.beekeeper.sdk.ui.activities.ProfileEditorActivity
import ch.beekeeper.sdk.ui.activities.QrOnboardingActivity
import ch.beekeeper.sdk.ui.activities.QrReaderActivity
import ch.beekeeper.sdk.ui.activities.SettingsActivity
import ch.beekeeper.sdk.ui.activities.StreamActivity
import ch.beekeeper.sdk.ui.activities.StreamCommentLikesActivity
import ch.beekeeper.sdk.ui.activities.StreamPostActivity
import ch.beekeeper.sdk.ui.activities.StreamPostEditorActivity
import ch.beekeeper.sdk.ui.activities.StreamPostLikesActivity
import ch.beekeeper.sdk.ui.activities.StreamSelectorActivity
import ch.beekeeper.sdk.ui.activities.SupportActivity
import ch.beekeeper.sdk.ui.activities.UserDirectoryActivity
import ch.beekeeper.sdk.ui.activities.UserSelectorActivity
import ch.beekeeper.sdk.ui.authentication.AuthenticatorActivity
import ch.beekeeper.sdk.ui.dagger.scopes.UIActivityScope
import ch.beekeeper.sdk.ui.domains.prompts.UrlPromptActivity
import ch.beekeeper.sdk.ui.domains.settings.NotificationSettingsActivity
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.StreamDetailsActivity
import ch.beekeeper.sdk.ui.domains.videos.VideoActivity
import ch.beekeeper.sdk.ui.pincode.ui.activities.ChangePinCodeActivity
import ch.beekeeper.sdk.ui.pincode.ui.activities.EnableBiometricsActivity
import ch.beekeeper.sdk.ui.pincode.ui.activities.ForgotPinCodeActivity
import ch.beekeeper.sdk.ui.pincode.ui.activities.MandatoryCreatePinCodeActivity
import ch.beekeeper.sdk.ui.pincode.ui.activities.PinCodeActivity
import ch.beekeeper.sdk.ui.pincode.ui.activities.PinCodeSettingsActivity

import dagger.Subcomponent

@UIActivityScope
@Subcomponent
interface UIActivitySubcomponent {
    // Main
    fun inject(activity: AnnouncementActivity)
    /**
     * Dagger picks the overload by the static type of the argument, not by its runtime class. If a
     * subclass is passed through a supertype's overload, only the members declared up to that
     * supertype are injected, so every concrete activity needs its own entry.
     */
    fun inject(activity: ArtifactActivity)
    /**
     * This silences the Kotlin check that a public function's parameter type must be at least as
     * visible as the function itself. Without the suppression, the declaration fails to compile
     * whenever the parameter's class has narrower visibility than this interface.
     */
    @Suppress("EXPOSED_PARAMETER_TYPE")
    fun inject(activity: AttachmentActivity)
    fun inject(activity: CommentEditorActivity)
    @Suppress("EXPOSED_PARAMETER_TYPE")
    fun inject(activity: ComposerMediumActivity)
    @Suppress("EXPOSED_PARAMETER_TYPE")
    fun inject(activity: ConversationActivity)
    fun inject(activity: ConversationCreateActivity)
    fun inject(activity: ConversationShareActivity)
    fun inject(activity: ConversationsArchiveActivity)
    @Suppress("EXPOSED_PARAMETER_TYPE")
    fun inject(activity: FileConfirmationActivity)
    fun inject(activity: GroupConversationAddUserActivity)
    fun inject(activity: GroupConversationCreateActivity)
    fun inject(activity: GroupConversationDetailsActivity)
    fun inject(activity: HomeActivity)
    fun inject(activity: ImagesActivity)
    fun inject(activity: InformationActivity)
    fun inject(activity: InternalBrowserActivity)
    fun inject(activity: InviteUserActivity)
    fun inject(activity: MessageInfoActivity)
    fun inject(activity: MissingProfileActivity)
    fun inject(activity: MovePostStreamSelectorActivity)
    fun inject(activity: OnboardingVideoActivity)
    fun inject(activity: PollEditorActivity)
    fun inject(activity: ProfileActivity)
    fun inject(activity: ProfileEditorActivity)
    fun inject(activity: QrOnboardingActivity)
    fun inject(activity: QrReaderActivity)
    fun inject(activity: SettingsActivity)
    fun inject(activity: StreamActivity)
    fun inject(activity: StreamCommentLikesActivity)
    fun inject(activity: StreamPostActivity)
    fun inject(activity: StreamPostEditorActivity)
    fun inject(activity: StreamPostLikesActivity)
    fun inject(activity: StreamSelectorActivity)
    fun inject(activity: SupportActivity)
    fun inject(activity: UserDirectoryActivity)
    /**
     * The comments that follow only group the overloads; order is irrelevant to Dagger, because
     * each overload is matched solely by its parameter type.
     */
    fun inject(activity: UserSelectorActivity)
    // Authentication
    fun inject(activity: AuthenticatorActivity)
    // Prompts
    fun inject(activity: UrlPromptActivity)
    // Settings
    fun inject(activity: NotificationSettingsActivity)
    // Streams
    fun inject(activity: StreamDetailsActivity)
    // Video
    fun inject(activity: VideoActivity)
    // PIN Code
    fun inject(activity: ChangePinCodeActivity)
    fun inject(activity: EnableBiometricsActivity)
    fun inject(activity: ForgotPinCodeActivity)
    fun inject(activity: MandatoryCreatePinCodeActivity)
    fun inject(activity: PinCodeActivity)
    fun inject(activity: PinCodeSettingsActivity)
}
