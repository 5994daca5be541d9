/*
 * Wraps the repository's archive call for a single chat in a CompletableParamsUseCase, sending the
 * one ChatId as a one-element list.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.ui.analytics.ChatAnalytics
import ch.beekeeper.sdk.ui.viewmodels.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject
import ly.iterative.itly.ChatArchived

/**
 * Archives or unarchives one chat from its details; only a completed archive is tracked.
 */
class ArchiveChatUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
    private val chatAnalytics: ChatAnalytics
) : CompletableParamsUseCase<ArchiveChatUseCase.Params>() {

    /**
     * doOnComplete runs only when the repository call succeeds. An unarchive (archive false) or an
     * error leaves analytics untouched, and the event is always tagged as triggered from the chat
     * view.
     */
    override fun buildUseCase(params: Params): Completable =
        chatRepository.archiveChats(params.archive, listOf(params.chatId)).doOnComplete {
            if (params.archive) {
                chatAnalytics.trackChatArchived(ChatArchived.TriggeredFrom.CHAT_VIEW)
            }
        }

    data class Params(
        val chatId: ChatId,
        val archive: Boolean
    )
}
