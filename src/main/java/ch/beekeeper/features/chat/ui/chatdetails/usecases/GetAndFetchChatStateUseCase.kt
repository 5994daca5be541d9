package ch.beekeeper.features.chat.ui.chatdetails.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.data.models.ChatState
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The chat's archive, mute and read state: the stored inbox item's, then the server's, which is
 * stored in turn; later changes of the stored item follow. A failed fetch (e.g. offline) is logged
 * and leaves the stored state.
 */
class GetAndFetchChatStateUseCase @Inject constructor(
    private val chatRepository: ChatRepository
) : ParamsUseCase<GetAndFetchChatStateUseCase.Params, Observable<ChatState>>() {

    override fun buildUseCase(params: Params): Observable<ChatState> {
        val stored = chatRepository.getObservableInboxItem(params.chatId).map { item ->
            ChatState(archived = item.isArchived, mutedUntil = item.mutedUntil, read = item.unreadMessageCount == 0)
        }
        val fetched = chatRepository.fetchChatState(params.chatId).flatMap { state ->
            chatRepository.updateInboxItem(params.chatId, state.archived, state.mutedUntil, state.read)
                .toSingleDefault(state)
        }.toObservable().onErrorResumeNext { error: Throwable ->
            logException(error)
            Observable.empty()
        }
        return stored.mergeWith(fetched).distinctUntilChanged()
    }

    data class Params(val chatId: ChatId)
}
