package ch.beekeeper.sdk.ui.dagger.components.subcomponents

import ch.beekeeper.sdk.ui.fragments.StreamSelectorFragment
import ch.beekeeper.sdk.ui.fragments.ImageFragment
import ch.beekeeper.sdk.ui.fragments.FileConfirmationFragment
import ch.beekeeper.sdk.ui.fragments.ComposerMediumFragment
import ch.beekeeper.sdk.ui.dagger.scopes.UIFragmentScope
import ch.beekeeper.sdk.ui.fragments.ConnectivityFragment
import ch.beekeeper.sdk.ui.fragments.InviteUserFragment
import ch.beekeeper.sdk.ui.fragments.InviteUserSuccessFragment
import ch.beekeeper.sdk.ui.fragments.LoadingContentFragment
import ch.beekeeper.sdk.ui.fragments.MovePostStreamSelectorFragment
import ch.beekeeper.sdk.ui.fragments.OnboardingStartFragment
import ch.beekeeper.sdk.ui.fragments.MessageInfoFragment
import dagger.Subcomponent

/**
 * Injects the fragments; each fragment adds its inject method as it comes in, until the full
 * subcomponent (pending/.../UIFragmentSubcomponent.kt) replaces this file.
 */
@UIFragmentScope
@Subcomponent
interface UIFragmentSubcomponent {
    fun inject(fragment: ConnectivityFragment)
    fun inject(fragment: LoadingContentFragment)
    fun inject(fragment: MovePostStreamSelectorFragment)

    // Sign-in, session and app shell
    fun inject(fragment: OnboardingStartFragment)
    fun inject(fragment: ch.beekeeper.sdk.ui.fragments.QrOnboardingFragment)
    fun inject(fragment: ch.beekeeper.sdk.ui.fragments.UrlPromptFragment)

    // Profiles, notifications, settings and the app lock
    fun inject(fragment: InviteUserFragment)
    fun inject(fragment: InviteUserSuccessFragment)
    fun inject(fragment: ch.beekeeper.sdk.ui.fragments.UserDirectoryFragment)
    fun inject(fragment: ch.beekeeper.sdk.ui.fragments.UserSelectorFragment)
    fun inject(fragment: ch.beekeeper.sdk.ui.domains.notifications.NotificationsFragment)

    // Web views, links, More and downloads
    fun inject(fragment: ch.beekeeper.sdk.ui.domains.more.MoreFragment)
    fun inject(fragment: ch.beekeeper.sdk.ui.fragments.HomeScreenFragment)
    fun inject(fragment: ch.beekeeper.sdk.ui.fragments.InternalBrowserFragment)

    // Legacy conversations
    fun inject(fragment: MessageInfoFragment)
    fun inject(fragment: ch.beekeeper.sdk.ui.fragments.RetiredConversationsFragment)
    fun inject(fragment: ch.beekeeper.sdk.ui.fragments.ConversationCreateFragment)
    fun inject(fragment: ch.beekeeper.sdk.ui.fragments.ConversationsArchiveFragment)
    fun inject(fragment: ch.beekeeper.sdk.ui.fragments.ConversationsInboxFragment)
    fun inject(fragment: ch.beekeeper.sdk.ui.fragments.ConversationsShareFragment)
    fun inject(fragment: ch.beekeeper.sdk.ui.fragments.UsersShareFragment)
    fun inject(fragment: ch.beekeeper.sdk.ui.fragments.ConversationFragment)
    fun inject(fragment: ch.beekeeper.sdk.ui.fragments.GroupConversationAddUserFragment)
    fun inject(fragment: ch.beekeeper.sdk.ui.fragments.GroupConversationCreateFragment)

    // Streams
    @Suppress("EXPOSED_PARAMETER_TYPE")
    fun inject(fragment: ComposerMediumFragment)
    @Suppress("EXPOSED_PARAMETER_TYPE")
    fun inject(fragment: FileConfirmationFragment)
    @Suppress("EXPOSED_PARAMETER_TYPE")
    fun inject(fragment: ImageFragment)
    fun inject(fragment: StreamSelectorFragment)
    fun inject(fragment: ch.beekeeper.sdk.ui.fragments.StreamWrapperFragment)
    fun inject(fragment: ch.beekeeper.sdk.ui.fragments.StreamsTabFragment)
    fun inject(fragment: ch.beekeeper.sdk.ui.fragments.StreamCommentLikesFragment)
    fun inject(fragment: ch.beekeeper.sdk.ui.fragments.StreamPostLikesFragment)
    fun inject(fragment: ch.beekeeper.sdk.ui.domains.streams.streamdetails.StreamDetailsFragment)
    fun inject(fragment: ch.beekeeper.sdk.ui.fragments.CommentEditorFragment)
    fun inject(fragment: ch.beekeeper.sdk.ui.fragments.StreamFragment)
    fun inject(fragment: ch.beekeeper.sdk.ui.fragments.StreamPostEditorFragment)
}
