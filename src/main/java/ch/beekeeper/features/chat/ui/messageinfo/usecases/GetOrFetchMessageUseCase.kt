package ch.beekeeper.features.chat.ui.messageinfo.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.ui.chat.viewmodels.toMessageInfo
import ch.beekeeper.features.chat.ui.messageinfo.models.MessageInfo
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class GetOrFetchMessageUseCase @Inject constructor(
    private val chatRepository: ChatRepository
) : ParamsUseCase<GetOrFetchMessageUseCase.Params, Observable<MessageInfo>>() {

    /**
     * A failed local update is ignored so the fetched message is still emitted.
     */
    override fun buildUseCase(params: Params): Observable<MessageInfo> {
        // Emits the locally stored message first, if any, then the fetched one; a local lookup
        // error only drops that first emission, while a fetch error still reaches the subscriber.
        return chatRepository.getMessageByStanzaId(params.messageId)
            .map { it.toMessageInfo() }
            .toObservable()
            .onErrorResumeNext { _: Throwable -> Observable.empty() }
            .concatWith(
                chatRepository.fetchMessage(params.chatId, params.messageId)
                    .flatMap { message ->
                        chatRepository.updateMessageIfExists(message)
                            .onErrorComplete()
                            .andThen(Single.just(message.toMessageInfo()))
                    }
            )
    }

    data class Params(
        val messageId: String,
        val chatId: ChatId
    )
}
