/*
 * Reports a chat-opened analytics event built from the chat's metadata, marking it as a group chat
 * when the id is a GroupChatId.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.ui.analytics.ChatAnalytics
import ch.beekeeper.sdk.ui.viewmodels.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

class TrackChatOpenedUseCase @Inject constructor(
    private val trackingHelper: TrackingHelper,
    private val chatAnalytics: ChatAnalytics,
) : CompletableParamsUseCase<TrackChatOpenedUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable {
        // Errors from loading the metadata or from tracking become plain completion, so a failed
        // report never reaches the caller.
        return trackingHelper.getChatMeta(params.chatId).flatMapCompletable { chatMeta ->
            Completable.fromAction {
                chatAnalytics.trackChatOpened(
                    isGroupChat = params.chatId is ChatId.GroupChatId,
                    isMuted = chatMeta.isMuted,
                    isAdmin = chatMeta.isAdmin,
                    isArchived = chatMeta.isArchived,
                    isUnread = chatMeta.isUnread,
                )
            }
        }.onErrorComplete()
    }

    data class Params(val chatId: ChatId)
}
