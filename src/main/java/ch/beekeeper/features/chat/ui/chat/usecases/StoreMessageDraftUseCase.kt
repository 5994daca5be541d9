/*
 * Saves what the user types as a chat draft. Text pushed through onMessageChanged is deduplicated
 * and debounced, then each settled value either stores a draft or, when empty, deletes it,
 * emitting Unit after each write. The subject does not replay, so text pushed before the stream
 * from buildUseCase is subscribed is lost.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.core.utils.extensions.debounce
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import me.sargunvohra.lib.ktunits.TimeValue
import me.sargunvohra.lib.ktunits.milliseconds

class StoreMessageDraftUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
    private val schedulerProvider: SchedulerProvider,
) : ParamsUseCase<StoreMessageDraftUseCase.Params, Observable<Unit>>() {

    /**
     * This one subject feeds every stream built by this instance.
     */
    private val messageSubject = PublishSubject.create<String>()

    override fun buildUseCase(params: Params): Observable<Unit> {
        // Typing "h", "he", "hel" within 300 ms stores only "hel"; clearing the field to ""
        // deletes the draft instead of storing an empty one.
        return messageSubject
            .distinctUntilChanged()
            .debounce(
                time = DEBOUNCE_TIMEOUT,
                scheduler = schedulerProvider.computation(),
            ).flatMapSingle { messageBody ->
                if (messageBody.isEmpty()) {
                    chatRepository.deleteMessageDraft(chatId = params.chatId)
                } else {
                    chatRepository.storeMessageDraft(chatId = params.chatId, messageBody = messageBody)
                }.toSingleDefault(Unit)
            }
    }

    fun onMessageChanged(messageBody: String) {
        messageSubject.onNext(messageBody)
    }

    data class Params(
        val chatId: ChatId,
    )

    companion object {
        private val DEBOUNCE_TIMEOUT: TimeValue = 300.milliseconds
    }
}
