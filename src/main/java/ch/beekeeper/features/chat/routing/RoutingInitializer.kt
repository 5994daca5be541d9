/*
 * Wires the chat feature's URL routes into the shared router. create injects the router and then
 * hands it one fixed table. That table maps each route's path pattern, or group of patterns, to a
 * factory that builds the matching URL object from a MatchResult.
 */
package ch.beekeeper.features.chat.routing

import android.content.Context

import ch.beekeeper.features.chat.dagger.provideChatComponent
import ch.beekeeper.features.chat.routing.routes.ChatDetailsUrl
import ch.beekeeper.features.chat.routing.routes.ChatUrl
import ch.beekeeper.features.chat.routing.routes.ChatsUrl
import ch.beekeeper.features.chat.routing.routes.GroupChatCreationUrl
import ch.beekeeper.features.chat.routing.routes.MessageInfoUrl
import ch.beekeeper.features.chat.routing.routes.MessageUrl
import ch.beekeeper.features.chat.routing.routes.OneOnOneChatCreationUrl
import ch.beekeeper.sdk.core.utils.BaseInitializer
import ch.beekeeper.sdk.ui.urls.BeekeeperRouter
import ch.beekeeper.sdk.ui.urls.MatchResult
import ch.beekeeper.sdk.ui.urls.MatchedUrl

import javax.inject.Inject

class RoutingInitializer : BaseInitializer {

    @Inject
    lateinit var router: BeekeeperRouter

    override fun create(context: Context) {
        // Must come before registerRoutes, since router is lateinit and reading it before
        // injection throws.
        provideChatComponent(context).inject(this)
        registerRoutes(router)
    }

    companion object {

        /**
         * Keys are typed Any so that both PATH_EXPRESSION and PATH_EXPRESSIONS values fit in one
         * map. If two keys were equal, mapOf would keep only the later factory, at the position of
         * the first.
         */
        private val ROUTES: Map<Any, (MatchResult) -> MatchedUrl> = mapOf(
            OneOnOneChatCreationUrl.PATH_EXPRESSION to { matchResult: MatchResult -> OneOnOneChatCreationUrl(matchResult) },
            GroupChatCreationUrl.PATH_EXPRESSION to { matchResult: MatchResult -> GroupChatCreationUrl(matchResult) },
            ChatUrl.PATH_EXPRESSIONS to { matchResult: MatchResult -> ChatUrl(matchResult) },
            MessageUrl.PATH_EXPRESSIONS to { matchResult: MatchResult -> MessageUrl(matchResult) },
            ChatDetailsUrl.PATH_EXPRESSION to { matchResult: MatchResult -> ChatDetailsUrl(matchResult) },
            ChatsUrl.PATH_EXPRESSION to { matchResult: MatchResult -> ChatsUrl(matchResult) },
            MessageInfoUrl.PATH_EXPRESSIONS to { matchResult: MatchResult -> MessageInfoUrl(matchResult) },
        )

        /**
         * Takes the router as a parameter, so the same table can be registered with any router
         * instance, not only the injected one.
         */
        fun registerRoutes(router: BeekeeperRouter) {
            router.registerRoutes(ROUTES)
        }
    }
}
