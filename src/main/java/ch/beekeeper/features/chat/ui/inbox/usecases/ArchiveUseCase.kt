/*
 * Archives or unarchives a collection of chats through the repository and records an
 * inbox-triggered archive event when archiving succeeds.
 */
package ch.beekeeper.features.chat.ui.inbox.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.ui.analytics.ChatAnalytics
import ch.beekeeper.sdk.ui.viewmodels.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject
import ly.iterative.itly.ChatArchived

class ArchiveUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
    private val chatAnalytics: ChatAnalytics
) : CompletableParamsUseCase<ArchiveUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable {
        // doOnComplete runs only on success, so a failed repository call records no event. A call
        // with archive false is never tracked.
        return chatRepository.archiveChats(params.archive, params.chatIds).doOnComplete {
            if (params.archive) {
                chatAnalytics.trackChatArchived(ChatArchived.TriggeredFrom.INBOX)
            }
        }
    }

    data class Params(
        val archive: Boolean,
        val chatIds: Collection<ChatId>
    )
}
