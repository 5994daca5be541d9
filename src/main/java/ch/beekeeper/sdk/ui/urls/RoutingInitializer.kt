/*
 * At app start, create fills the router field from the UI component and hands that router the
 * fixed table of URL patterns. Each entry pairs a pattern key with a factory that builds the
 * matched-URL object from the MatchResult. A key is either one pattern string or a set of them, so
 * the map is keyed by Any. The four home tab entries build the same class and differ only in the
 * screen name they pass. registerRoutes sits on the companion object, so a router can be given the
 * same table without calling create.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.core.utils.BaseInitializer
import ch.beekeeper.sdk.ui.domains.more.MoreFragment
import ch.beekeeper.sdk.ui.domains.notifications.NotificationsFragment
import ch.beekeeper.sdk.ui.fragments.HomeScreenFragment
import ch.beekeeper.sdk.ui.fragments.StreamsTabFragment
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject

/**
 * Registers the sdk's URL patterns with the router at app start, as the chat's initializer does
 * for the chat's.
 */
class RoutingInitializer : BaseInitializer {

    /**
     * Left unset until create runs inject; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var router: BeekeeperRouter

    override fun create(context: Context) {
        // Must come before the next line, since it sets the router that registerRoutes is handed.
        context.provideUIComponent().inject(this)
        registerRoutes(router)
    }

    /**
     * The table is built once, when the companion object is first used, and every initializer
     * shares it.
     */
    companion object {

        /**
         * In the order they are tried: the first pattern that matches wins.
         */
        private val ROUTES: Map<Any, (MatchResult) -> MatchedUrl> = mapOf(
            DashboardUrl.PATH_EXPRESSIONS to { matchResult: MatchResult -> DashboardUrl(matchResult) },
            FairplayUrl.PATH_EXPRESSION to { matchResult: MatchResult -> FairplayUrl(matchResult) },
            PrivacyPolicyUrl.PATH_EXPRESSION to { matchResult: MatchResult -> PrivacyPolicyUrl(matchResult) },
            InformationUrl.PATH_EXPRESSION to { matchResult: MatchResult -> InformationUrl(matchResult) },
            InviteUserUrl.PATH_EXPRESSION to { matchResult: MatchResult -> InviteUserUrl(matchResult) },
            ProfilesUrl.PATH_EXPRESSION to { matchResult: MatchResult -> ProfilesUrl(matchResult) },
            ArtifactUrl.PATH_EXPRESSION to { matchResult: MatchResult -> ArtifactUrl(matchResult) },
            AttachmentUrl.PATH_EXPRESSIONS to { matchResult: MatchResult -> AttachmentUrl(matchResult) },
            FileUrl.PATH_EXPRESSION to { matchResult: MatchResult -> FileUrl(matchResult) },
            ProfileUrl.PATH_EXPRESSIONS to { matchResult: MatchResult -> ProfileUrl(matchResult) },
            CommentUrl.PATH_EXPRESSIONS to { matchResult: MatchResult -> CommentUrl(matchResult) },
            CommentsUrl.PATH_EXPRESSIONS to { matchResult: MatchResult -> CommentsUrl(matchResult) },
            EditPostUrl.PATH_EXPRESSIONS to { matchResult: MatchResult -> EditPostUrl(matchResult) },
            DeletePostUrl.PATH_EXPRESSIONS to { matchResult: MatchResult -> DeletePostUrl(matchResult) },
            MovePostUrl.PATH_EXPRESSIONS to { matchResult: MatchResult -> MovePostUrl(matchResult) },
            PostUrl.PATH_EXPRESSIONS to { matchResult: MatchResult -> PostUrl(matchResult) },
            StreamUrl.PATH_EXPRESSIONS to { matchResult: MatchResult -> StreamUrl(matchResult) },
            MessageUrl.PATH_EXPRESSIONS to { matchResult: MatchResult -> MessageUrl(matchResult) },
            ConversationUrl.PATH_EXPRESSIONS to { matchResult: MatchResult -> ConversationUrl(matchResult) },
            SupportUrl.PATH_EXPRESSION to { matchResult: MatchResult -> SupportUrl(matchResult) },
            ConversationsUrl.PATH_EXPRESSIONS to { matchResult: MatchResult -> ConversationsUrl(matchResult) },
            NewConversationUrl.PATH_EXPRESSIONS to { matchResult: MatchResult -> NewConversationUrl(matchResult) },
            ConversationDetailsUrl.PATH_EXPRESSIONS to { matchResult: MatchResult -> ConversationDetailsUrl(matchResult) },
            SettingsUrl.PATH_EXPRESSION to { matchResult: MatchResult -> SettingsUrl(matchResult) },
            NotificationSettingsUrl.PATH_EXPRESSION to { matchResult: MatchResult -> NotificationSettingsUrl(matchResult) },
            QrOnboardingUrl.PATH_EXPRESSION to { matchResult: MatchResult -> QrOnboardingUrl(matchResult) },
            HomeTabUrl.HOME to { matchResult: MatchResult -> HomeTabUrl(matchResult, HomeScreenFragment.SCREEN_NAME) },
            HomeTabUrl.STREAMS to { matchResult: MatchResult -> HomeTabUrl(matchResult, StreamsTabFragment.SCREEN_NAME) },
            HomeTabUrl.NOTIFICATIONS to { matchResult: MatchResult -> HomeTabUrl(matchResult, NotificationsFragment.SCREEN_NAME) },
            HomeTabUrl.MORE to { matchResult: MatchResult -> HomeTabUrl(matchResult, MoreFragment.SCREEN_NAME) },
        )

        /**
         * mapOf keeps the entries in the order they are written, so moving an entry changes its
         * place in the table. A key written twice keeps only the last factory given for it.
         */
        fun registerRoutes(router: BeekeeperRouter) {
            // Passes the whole table in one call, so the router receives every pattern together.
            router.registerRoutes(ROUTES)
        }
    }
}
