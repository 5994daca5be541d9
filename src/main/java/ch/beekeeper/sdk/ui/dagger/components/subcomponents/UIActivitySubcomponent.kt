package ch.beekeeper.sdk.ui.dagger.components.subcomponents

import ch.beekeeper.sdk.ui.domains.videos.VideoActivity
import ch.beekeeper.sdk.ui.activities.ImagesActivity
import ch.beekeeper.sdk.ui.activities.ComposerMediumActivity
import ch.beekeeper.sdk.ui.activities.AttachmentActivity
import ch.beekeeper.sdk.ui.activities.MovePostStreamSelectorActivity
import ch.beekeeper.sdk.ui.activities.MissingProfileActivity
import ch.beekeeper.sdk.ui.activities.PollEditorActivity
import ch.beekeeper.sdk.ui.dagger.scopes.UIActivityScope
import ch.beekeeper.sdk.ui.pincode.ui.activities.EnableBiometricsActivity
import ch.beekeeper.sdk.ui.activities.MessageInfoActivity
import dagger.Subcomponent

/**
 * Injects the activities; each activity adds its inject method as it comes in, until the full
 * subcomponent (pending/.../UIActivitySubcomponent.kt) replaces this file.
 */
@UIActivityScope
@Subcomponent
interface UIActivitySubcomponent {
    fun inject(activity: PollEditorActivity)

    // Sign-in, session and app shell
    fun inject(activity: MissingProfileActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.authentication.AuthenticatorActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.domains.prompts.UrlPromptActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.activities.AnnouncementActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.activities.HomeActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.activities.OnboardingVideoActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.activities.QrOnboardingActivity)

    // Profiles, notifications, settings and the app lock
    fun inject(activity: EnableBiometricsActivity)

    // Web views, links, More and downloads
    fun inject(activity: ch.beekeeper.sdk.ui.activities.InformationActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.activities.InternalBrowserActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.activities.QrReaderActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.pincode.ui.activities.ChangePinCodeActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.pincode.ui.activities.ForgotPinCodeActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.pincode.ui.activities.MandatoryCreatePinCodeActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.pincode.ui.activities.PinCodeActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.pincode.ui.activities.PinCodeSettingsActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.activities.InviteUserActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.activities.SettingsActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.domains.settings.NotificationSettingsActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.activities.UserDirectoryActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.activities.ProfileActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.activities.ProfileEditorActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.activities.UserSelectorActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.activities.SupportActivity)

    // Legacy conversations
    fun inject(activity: MessageInfoActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.activities.ConversationCreateActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.activities.ConversationShareActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.activities.ConversationsArchiveActivity)
    @Suppress("EXPOSED_PARAMETER_TYPE")
    fun inject(activity: ch.beekeeper.sdk.ui.activities.ConversationActivity)
    @Suppress("EXPOSED_PARAMETER_TYPE")
    fun inject(activity: ch.beekeeper.sdk.ui.activities.FileConfirmationActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.activities.GroupConversationDetailsActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.activities.GroupConversationAddUserActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.activities.GroupConversationCreateActivity)

    // Streams
    @Suppress("EXPOSED_PARAMETER_TYPE")
    fun inject(activity: AttachmentActivity)
    @Suppress("EXPOSED_PARAMETER_TYPE")
    fun inject(activity: ComposerMediumActivity)
    fun inject(activity: ImagesActivity)
    fun inject(activity: MovePostStreamSelectorActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.activities.StreamSelectorActivity)
    fun inject(activity: VideoActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.activities.ArtifactActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.activities.StreamCommentLikesActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.activities.StreamPostLikesActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.activities.CommentEditorActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.activities.StreamActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.activities.StreamPostActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.activities.StreamPostEditorActivity)
    fun inject(activity: ch.beekeeper.sdk.ui.domains.streams.streamdetails.StreamDetailsActivity)
}
