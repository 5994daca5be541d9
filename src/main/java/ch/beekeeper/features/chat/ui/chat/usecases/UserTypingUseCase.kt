/*
 * Turns message edits into typing notifications for one chat. buildUseCase feeds each edited text
 * into messageChangeSubject, and start sets up three subscriptions that react to it. One sends
 * COMPOSING on the first edit, one sends PAUSED once edits stop for PAUSED_TIMEOUT, and one
 * repeats COMPOSING when RESEND_COMPOSING_TIMEOUT has passed since the last successful send.
 * isComposing is the state they share, and it keeps COMPOSING from being sent for every keystroke.
 * initializeAndStart must set chatId before any send, and stop disposes all the subscriptions.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.data.models.TypingNotification
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.debounce
import ch.beekeeper.sdk.core.utils.extensions.emptySubscribe
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class UserTypingUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
    private val preferences: UserPreferences,
    private val schedulerProvider: SchedulerProvider
) : ParamsUseCase<UserTypingUseCase.Params, Unit>(), Destroyable {

    private val currentUserId get() = preferences.userId

    private lateinit var chatId: ChatId

    /**
     * Set before a send starts and rolled back in doOnError, so a second edit that arrives while
     * the first send is in flight doesn't trigger another COMPOSING.
     */
    private var isComposing = false

    private val destroyer = Destroyer()

    private val messageChangeSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * Emits after every successful send, which restarts the resend timer.
     */
    private val sentTypingNotificationSubject = PublishSubject.create<Unit>()

    override fun buildUseCase(params: Params) {
        messageChangeSubject.onNext(params.message)
    }

    fun initializeAndStart(chatId: ChatId) {
        this.chatId = chatId
        start()
    }

    fun start() {
        subscribeObservers()
    }

    fun stop() {
        destroy()
    }

    /**
     * Errors are swallowed after isComposing is restored to true, so the next debounced edit can
     * try PAUSED again.
     */
    fun sendPausedStateIfNeeded(): Completable =
        if (isComposing) {
            isComposing = false
            send(chatId, TypingNotification.State.PAUSED)
                .doOnError {
                    isComposing = true
                }
                .onErrorComplete()
        } else {
            Completable.complete()
        }

    private fun subscribeObservers() {
        sendComposingStateImmediatelyIfNeeded()
            .emptySubscribe()
            .ownedBy(destroyer)

        sendPausedStateAfterTimeout()
            .emptySubscribe()
            .ownedBy(destroyer)

        resendComposingStateAfterTimeout()
            .emptySubscribe()
            .ownedBy(destroyer)
    }

    /**
     * Example: typing "h" sends COMPOSING and sets isComposing, while typing "hi" right after
     * finds isComposing true and sends nothing.
     */
    private fun sendComposingStateImmediatelyIfNeeded(): Completable =
        messageChangeSubject.flatMapCompletable {
            if (isComposing) {
                Completable.complete()
            } else {
                isComposing = true
                send(chatId, TypingNotification.State.COMPOSING)
                    .doOnError {
                        isComposing = false
                    }
                    .onErrorComplete()
            }
        }

    private fun sendPausedStateAfterTimeout(): Completable =
        messageChangeSubject.debounce(
            TypingNotification.PAUSED_TIMEOUT,
            schedulerProvider.computation()
        )
            .observeOn(schedulerProvider.mainThread())
            .flatMapCompletable {
                sendPausedStateIfNeeded()
            }

    private fun resendComposingStateAfterTimeout(): Completable =
        sentTypingNotificationSubject.debounce(
            TypingNotification.RESEND_COMPOSING_TIMEOUT,
            schedulerProvider.computation()
        )
            .flatMapCompletable {
                // Each successful resend emits on sentTypingNotificationSubject again, so
                // COMPOSING repeats every RESEND_COMPOSING_TIMEOUT until PAUSED clears
                // isComposing.
                if (isComposing) {
                    send(chatId, TypingNotification.State.COMPOSING)
                        .onErrorComplete()
                } else {
                    Completable.complete()
                }
            }

    private fun send(
        chatId: ChatId,
        state: TypingNotification.State
    ): Completable = Completable.fromCallable {
        chatRepository.sendTypingNotificationState(
            currentUserId = currentUserId,
            chatId = chatId,
            state = state
        )
    }
        .doOnComplete { sentTypingNotificationSubject.onNext(Unit) }
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.mainThread())

    /**
     * Resets isComposing without sending PAUSED, so the next start begins with a fresh COMPOSING.
     */
    override fun destroy() {
        destroyer.destroy()
        isComposing = false
    }

    data class Params(
        val message: String
    )
}
