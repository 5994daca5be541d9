/*
 * Tracks typing and voice-recording presence in both directions. Outgoing: onTyping and
 * onRecording start a loop that sends the current status through presenceCallback every second.
 * Either an 8-second inactivity timer, restarted on each call, or onBecomeIdle stops the loop and
 * sends IDLE. Incoming: onReceiveNotification keeps a map of the other members who are active,
 * each with its own 6-second expiry timer, and publishes the current list on typingNotifications.
 * All timers and publishes run through one DestroyableHandler, and destroy() delegates to that
 * handler's destroy.
 */
package ch.beekeeper.sdk.ui.utils

import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.domains.config.dbmodels.User
import ch.beekeeper.sdk.core.dto.TypingNotification
import ch.beekeeper.sdk.core.dto.TypingStatus
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.extensions.postDelayed
import ch.beekeeper.sdk.ui.utils.tasks.DestroyableHandler
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import me.sargunvohra.lib.ktunits.seconds

class TypingNotificationsManager(private val currentUser: SingleItemData<User>,
                                 private val presenceCallback: (String, Any) -> Unit) : Destroyable {

    companion object {
        private val TYPING_TIMEOUT = 8.seconds
        private val NOTIFICATION_TIMEOUT = 6.seconds
        private val RESEND_PERIOD = 1.seconds
    }

    private val typingNotificationsSubject: PublishSubject<Collection<TypingNotification>> = PublishSubject.create()
    /**
     * Insertion order is kept, so the published list follows the order in which members first
     * became active. A repeated notification replaces the value but keeps the member's position.
     */
    private val membersCurrentlyTyping: MutableMap<String, TypingNotification> = LinkedHashMap()
    /**
     * Each member keeps one expiry Runnable, so removeCallbacks can cancel exactly the instance
     * that was posted.
     */
    private val membersToStopTimersMapping: MutableMap<String, Runnable> = LinkedHashMap()

    val typingNotifications: Observable<Collection<TypingNotification>>
        get() = typingNotificationsSubject

    private val handler = DestroyableHandler()

    private var status = TypingStatus.IDLE

    fun onBecomeIdle() {
        status = TypingStatus.IDLE
        // IDLE is sent immediately, even if the status was already idle.
        sendNotification(status)
        handler.removeCallbacks(notifyIsTyping)
        handler.removeCallbacks(stopNotifying)
    }

    fun onTyping() {
        onActive(TypingStatus.TYPING)
    }

    fun onRecording() {
        onActive(TypingStatus.VOICE_RECORDING)
    }

    private fun onActive(newStatus: TypingStatus) {
        handler.removeCallbacks(stopNotifying)
        // Only the change away from IDLE starts the resend loop. Later calls just push the timeout
        // back. For example, typing at 0 s, 3 s and 5 s stops the loop at 13 s.
        if (status == TypingStatus.IDLE) {
            handler.post(notifyIsTyping)
        }
        handler.postDelayed(stopNotifying, TYPING_TIMEOUT)
        // Switching between typing and recording changes the status that the running loop sends
        // next.
        status = newStatus
    }

    fun onReceiveNotification(newNotification: TypingNotification) {
        val member = newNotification.userId
        // Echoes of the current user's own presence are ignored.
        if (isCurrentUser(member)) {
            return
        }

        if (newNotification.isTyping || newNotification.isRecording) {
            membersCurrentlyTyping[member] = newNotification

            val timeoutRunnable: Runnable
            // Re-arms the existing timer. A member notifying at 0 s and again at 4 s expires at 10
            // s.
            if (membersToStopTimersMapping.containsKey(member)) {
                timeoutRunnable = membersToStopTimersMapping[member]!!
                handler.removeCallbacks(timeoutRunnable)
            } else {
                timeoutRunnable = otherMemberStoppedCallback(member)
                membersToStopTimersMapping[member] = timeoutRunnable
            }
            handler.postDelayed(timeoutRunnable, NOTIFICATION_TIMEOUT)
        } else {
            // An explicit non-active notification removes the member at once and cancels its
            // timer.
            membersCurrentlyTyping.remove(member)
            val r = membersToStopTimersMapping.remove(member)
            if (r != null) {
                handler.removeCallbacks(r)
            }
        }

        updateTypingNotificationIndicator()
    }

    /**
     * Expiry path: forgets the member and republishes the list.
     */
    private fun otherMemberStoppedCallback(member: String): Runnable = Runnable {
        membersToStopTimersMapping.remove(member)
        membersCurrentlyTyping.remove(member)
        updateTypingNotificationIndicator()
    }

    private fun isCurrentUser(member: String): Boolean = currentUser.item?.id == member

    private fun updateTypingNotificationIndicator() {
        // The publish is posted, and the copy of the map values is taken when it runs.
        handler.post {
            typingNotificationsSubject.onNext(membersCurrentlyTyping.values.toList())
        }
    }

    private fun sendNotification(status: TypingStatus) {
        currentUser.item?.let { user ->
            val notification = TypingNotification(user.id, user.displayName, status)
            presenceCallback(user.id, notification)
        }
    }

    /**
     * Declared lazy so that the Runnable can refer to itself when it re-posts every RESEND_PERIOD,
     * until the status is IDLE.
     */
    private val notifyIsTyping: Runnable by lazy {
        Runnable {
            sendNotification(status)

            if (status != TypingStatus.IDLE) {
                handler.postDelayed(notifyIsTyping, RESEND_PERIOD)
            }
        }
    }

    /**
     * Ends the outgoing loop after the inactivity timeout.
     */
    private val stopNotifying = Runnable {
        handler.removeCallbacks(notifyIsTyping)
        sendNotification(TypingStatus.IDLE)
        status = TypingStatus.IDLE
    }

    override fun destroy() {
        handler.destroy()
    }

}
