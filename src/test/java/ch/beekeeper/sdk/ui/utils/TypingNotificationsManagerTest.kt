/*
 * Drives a TypingNotificationsManager whose current user comes from a fixed SingleItemData and
 * whose sender records each outgoing isTyping flag. The main looper is advanced to run its timers.
 * One test checks what is sent while the user types, the other which typing notifications from
 * others are shown, and the manager is destroyed after each test.
 */
package ch.beekeeper.sdk.ui.utils

import android.app.Application
import android.os.Looper
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.domains.config.dbmodels.User
import ch.beekeeper.sdk.core.dto.TypingNotification
import ch.beekeeper.sdk.core.dto.TypingStatus
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * Typing in a legacy conversation: what the user sends while typing, and who the indicator shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TypingNotificationsManagerTest {

    private val me = User().apply { id = "anna"; displayName = "Anna" }
    private val sent = mutableListOf<Boolean>()
    private val manager = TypingNotificationsManager(object : SingleItemData<User>() {
        override fun getItem() = me
    }) { userId, state ->
        assertEquals("anna", userId)
        sent += (state as TypingNotification).isTyping
    }

    @After
    fun tearDown() = manager.destroy()

    /**
     * Advances the main looper clock by whole seconds, running every timer that falls due along
     * the way.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun typingIsSentEverySecondUntilIdleForEightSeconds() {
        manager.onTyping()
        // Zero seconds still runs work posted now, so the first true goes out at once.
        idleFor(0)
        assertEquals(listOf(true), sent)
        idleFor(1)
        manager.onTyping()
        // Typing is repeated at 1 s, so at 8 s the last send is still true. By 10 s, more than
        // eight seconds after that keystroke, false has gone out.
        idleFor(7)
        assertEquals(true, sent.last())
        idleFor(2)
        assertEquals(false, sent.last())
        val count = sent.size
        // Once idle has been reported, further waiting sends nothing.
        idleFor(5)
        assertEquals(count, sent.size)
    }

    @Test
    fun othersShowWhileTheyTypeAndDropAfterSixSecondsWithoutNews() {
        val shown = manager.typingNotifications.map { list -> list.map { it.userId } }.test()
        // A notification about the current user is expected to be ignored, and the later IDLE
        // status removes the earlier voice recording, leaving one typist shown.
        manager.onReceiveNotification(TypingNotification("anna", "Anna", TypingStatus.TYPING))
        manager.onReceiveNotification(TypingNotification("ben", "Ben", TypingStatus.TYPING))
        manager.onReceiveNotification(TypingNotification("carl", "Carl", TypingStatus.VOICE_RECORDING))
        manager.onReceiveNotification(TypingNotification("carl", "Carl", TypingStatus.IDLE))
        idleFor(0)
        assertEquals(listOf("ben"), shown.values().last())
        // Seven seconds without news is past six, so the remaining typist drops and the list is
        // empty.
        idleFor(7)
        assertEquals(emptyList<String>(), shown.values().last())
    }
}
