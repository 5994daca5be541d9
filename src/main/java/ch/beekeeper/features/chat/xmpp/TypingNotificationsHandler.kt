/*
 * Tracks who is typing, with one entry per user, or per user and group chat, holding the latest
 * notification and its expiry timer. handle replaces an entry, cancelling its old timer, and
 * publishes the whole list. The timer later removes the entry unless a newer notification took its
 * place. All map changes run under the instance lock, since timers fire on the computation
 * scheduler.
 */
package ch.beekeeper.features.chat.xmpp

import ch.beekeeper.features.chat.xmpp.dto.TypingNotification
import ch.beekeeper.features.chat.xmpp.dto.TypingNotifications
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.jivesoftware.smackx.chatstates.ChatState
import java.util.concurrent.TimeUnit

/**
 * Keeps the list of users typing right now and reports it on each change: a composing state adds
 * the user (in that chat), any other state removes them, and so does silence for
 * COMPOSING_TIMEOUT_SECONDS.
 */
class TypingNotificationsHandler(
    private val schedulerProvider: SchedulerProvider,
    private val typingNotificationsObserver: Observer<TypingNotifications>,
) : Destroyable {

    /**
     * Insertion order, so a repeated composing state moves that user to the end of the published
     * list.
     */
    private val typing = linkedMapOf<Any, Pair<TypingNotification, Disposable>>()

    @Synchronized
    fun handle(typingNotification: TypingNotification) {
        val key = typingNotification.key()
        // Cancels the pending expiry for this key, so only the newest notification's timer can
        // act.
        typing.remove(key)?.second?.dispose()
        if (typingNotification.chatState == ChatState.composing) {
            // Restarts the window: composing at 0 s and again at 20 s expires at 50 s, not 30 s.
            val expiry = Completable.timer(COMPOSING_TIMEOUT_SECONDS, TimeUnit.SECONDS, schedulerProvider.computation())
                .subscribe { expire(key, typingNotification) }
            typing[key] = typingNotification to expiry
        }
        publish()
    }

    @Synchronized
    private fun expire(key: Any, typingNotification: TypingNotification) {
        // Identity check, so a timer whose notification was already replaced does nothing.
        if (typing[key]?.first === typingNotification) {
            typing.remove(key)
            publish()
        }
    }

    private fun publish() = typingNotificationsObserver.onNext(TypingNotifications(typing.values.map { it.first }))

    /**
     * 1:1 typing is keyed on the user alone and group typing on user and chat, so one user can be
     * typing in several groups at once.
     */
    private fun TypingNotification.key(): Any = when (this) {
        is TypingNotification.UserChatTypingNotification -> user
        is TypingNotification.GroupChatTypingNotification -> user to groupChat
    }

    /**
     * Cancels all timers and empties the map without publishing.
     */
    @Synchronized
    override fun destroy() {
        typing.values.forEach { it.second.dispose() }
        typing.clear()
    }

    private companion object {
        const val COMPOSING_TIMEOUT_SECONDS = 30L
    }
}
