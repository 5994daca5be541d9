/*
 * Declares a Dagger subcomponent that fills the @Inject fields and methods of fragment instances,
 * one overload per concrete fragment type. The values come from this subcomponent's bindings plus
 * those of the parent component it is created from. With @UIFragmentScope, a scoped binding is
 * built once per subcomponent instance and reused by every fragment injected through that same
 * instance. A fragment must call its overload before touching injected members.
 */
package ch.beekeeper.sdk.ui.dagger.components.subcomponents

import ch.beekeeper.sdk.ui.dagger.scopes.UIFragmentScope
import ch.beekeeper.sdk.ui.domains.more.MoreFragment
import ch.beekeeper.sdk.ui.domains.notifications.NotificationsFragment
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.StreamDetailsFragment
import ch.beekeeper.sdk.ui.fragments.CommentEditorFragment
import ch.beekeeper.sdk.ui.fragments.ComposerMediumFragment
import ch.beekeeper.sdk.ui.fragments.ConnectivityFragment
import ch.beekeeper.sdk.ui.fragments.ConversationCreateFragment
import ch.beekeeper.sdk.ui.fragments.ConversationFragment
import ch.beekeeper.sdk.ui.fragments.ConversationsArchiveFragment
import ch.beekeeper.sdk.ui.fragments.ConversationsInboxFragment
import ch.beekeeper.sdk.ui.fragments.ConversationsShareFragment
import ch.beekeeper.sdk.ui.fragments.FileConfirmationFragment
import ch.beekeeper.sdk.ui.fragments.GroupConversationAddUserFragment
import ch.beekeeper.sdk.ui.fragments.GroupConversationCreateFragment
import ch.beekeeper.sdk.ui.fragments.HomeScreenFragment
import ch.beekeeper.sdk.ui.fragments.ImageFragment
import ch.beekeeper.sdk.ui.fragments.InternalBrowserFragment
import ch.beekeeper.sdk.ui.fragments.InviteUserFragment
import ch.beekeeper.sdk.ui.fragments.InviteUserSuccessFragment
import ch.beekeeper.sdk.ui.fragments.LoadingContentFragment
import ch.beekeeper.sdk.ui.fragments.MessageInfoFragment
import ch.beekeeper.sdk.ui.fragments.MovePostStreamSelectorFragment
import ch.beekeeper.sdk.ui.fragments.OnboardingStartFragment
import ch.beekeeper.sdk.ui.fragments.QrOnboardingFragment
import ch.beekeeper.sdk.ui.fragments.RetiredConversationsFragment
import ch.beekeeper.sdk.ui.fragments.StreamCommentLikesFragment
import ch.beekeeper.sdk.ui.fragments.StreamFragment
import ch.beekeeper.sdk.ui.fragments.StreamPostEditorFragment
import ch.beekeeper.sdk.ui.fragments.StreamPostLikesFragment
import ch.beekeeper.sdk.ui.fragments.StreamSelectorFragment
import ch.beekeeper.sdk.ui.fragments.StreamWrapperFragment
import ch.beekeeper.sdk.ui.fragments.StreamsTabFragment
import ch.beekeeper.sdk.ui.fragments.UrlPromptFragment
import ch.beekeeper.sdk.ui.fragments.UserDirectoryFragment
import ch.beekeeper.sdk.ui.fragments.UserSelectorFragment
import ch.beekeeper.sdk.ui.fragments.UsersShareFragment

import dagger.Subcomponent

@UIFragmentScope
@Subcomponent
interface UIFragmentSubcomponent {
    /**
     * Overload selection happens at compile time from the declared argument type. A fragment
     * reached only through a supertype's overload would have just that supertype's members
     * injected.
     */
    fun inject(fragment: MoreFragment)
    fun inject(fragment: NotificationsFragment)
    fun inject(fragment: StreamDetailsFragment)
    fun inject(fragment: CommentEditorFragment)
    /**
     * The suppression keeps this public method compiling even if the parameter's fragment class
     * has more restricted visibility than this interface would otherwise require.
     */
    @Suppress("EXPOSED_PARAMETER_TYPE")
    fun inject(fragment: ComposerMediumFragment)
    fun inject(fragment: ConnectivityFragment)
    fun inject(fragment: ConversationCreateFragment)
    fun inject(fragment: ConversationFragment)
    fun inject(fragment: ConversationsArchiveFragment)
    fun inject(fragment: ConversationsInboxFragment)
    fun inject(fragment: ConversationsShareFragment)
    @Suppress("EXPOSED_PARAMETER_TYPE")
    fun inject(fragment: FileConfirmationFragment)
    fun inject(fragment: GroupConversationAddUserFragment)
    fun inject(fragment: GroupConversationCreateFragment)
    fun inject(fragment: HomeScreenFragment)
    @Suppress("EXPOSED_PARAMETER_TYPE")
    fun inject(fragment: ImageFragment)
    fun inject(fragment: InternalBrowserFragment)
    fun inject(fragment: InviteUserFragment)
    fun inject(fragment: InviteUserSuccessFragment)
    fun inject(fragment: LoadingContentFragment)
    fun inject(fragment: MessageInfoFragment)
    fun inject(fragment: MovePostStreamSelectorFragment)
    fun inject(fragment: OnboardingStartFragment)
    fun inject(fragment: QrOnboardingFragment)
    fun inject(fragment: RetiredConversationsFragment)
    fun inject(fragment: StreamCommentLikesFragment)
    fun inject(fragment: StreamFragment)
    fun inject(fragment: StreamPostEditorFragment)
    fun inject(fragment: StreamPostLikesFragment)
    fun inject(fragment: StreamSelectorFragment)
    fun inject(fragment: StreamWrapperFragment)
    fun inject(fragment: StreamsTabFragment)
    fun inject(fragment: UrlPromptFragment)
    fun inject(fragment: UserDirectoryFragment)
    fun inject(fragment: UserSelectorFragment)
    fun inject(fragment: UsersShareFragment)
}
