package ch.beekeeper.sdk.ui.activities

import android.app.NotificationManager
import android.content.ComponentName
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import ch.beekeeper.app.api
import ch.beekeeper.app.closeScreensOver
import ch.beekeeper.app.postAs
import ch.beekeeper.app.signInToHome
import ch.beekeeper.app.tab
import ch.beekeeper.features.chat.xmpp.ChatManagerImpl
import ch.beekeeper.features.chat.xmpp.JIDTranslator
import ch.beekeeper.features.chat.xmpp.XMPPSession
import ch.beekeeper.features.chat.xmpp.dto.OutgoingMessage
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dagger.components.UIComponentProvider
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationPayloadParser
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import standin.host.Host
import standin.host.StartHost

/**
 * The status that the launcher polls on each start carries the unread counts to the
 * Notifications tab's badge and to the launcher's badge (here a launcher that takes the default
 * badge broadcast); a push stays in the tray until the Notifications tab is shown. While
 * the home tabs are shown, the status comes over the user's real-time channel too, and with it a
 * chat message that comes shows on the Inbox tab's badge and is counted once on its chat's row.
 */
@RunWith(StartHost.Device::class)
class HomeStatusTest {

    private val host = Host()

    private fun launcherBadge() = shadowOf(host.app).broadcastIntents.lastOrNull { it.action == BADGE_COUNT_UPDATE }?.getIntExtra("badge_count", -1)

    @Before
    fun installLauncher() {
        val launcher = ComponentName("com.example.launcher", "com.example.launcher.BadgeReceiver")
        shadowOf(host.app.packageManager).apply {
            addReceiverIfNotPresent(launcher)
            addIntentFilterForReceiver(launcher, IntentFilter(BADGE_COUNT_UPDATE))
        }
    }

    /** Ben leaves the app: the services its screens bound end, so no chat session of his lives on into the next test. */
    @After
    fun leaveApp() {
        host.started.forEach { it.finish() }
        assertTrue(host.runUntil { host.top == null })
    }

    @Test
    fun `a notification made for the user while the app is closed shows on the tab's badge and the launcher's after the start's poll`() {
        val home = showHomeTabs()
        assertFalse("Ben has no unread notification yet", home.notificationsBadge().visibility == View.VISIBLE)
        val before = launcherBadge()!!
        // Ben closes the app: the home tabs finish, and with them his real-time channel.
        home.onBackPressed()
        assertTrue("the app is closed", host.runUntil { host.top == null && home.isDestroyed })

        // Anna likes Ben's post: the stand-in makes a notification for Ben, and its push shows in his tray.
        host.postAs("anna-token-0001", "posts/2/like")
        UIComponentProvider[host.app].pushNotificationHandler().handlePushNotification(
            PushNotificationPayloadParser.parse(mapOf("category" to "streams", "url" to host.api("posts/2"), "message" to "Anna Admin likes your post"))
        )
        val inTray = { shadowOf(host.app.getSystemService(NotificationManager::class.java)).activeNotifications.isNotEmpty() }
        assertTrue(inTray())

        // Ben starts the app again: the launcher polls on its start.
        host.launch()
        assertTrue(host.runUntil { host.settled() && host.launched !== home })
        val again = host.launched as HomeActivity
        host.closeScreensOver(again)
        val badge = again.notificationsBadge()
        host.runUntil(20_000) { badge.visibility == View.VISIBLE && launcherBadge() == before + 1 }
        assertTrue("the Notifications tab shows its badge", badge.visibility == View.VISIBLE)
        assertEquals(before + 1, launcherBadge())
        assertTrue("the push stays in the tray while the Home tab is shown", inTray())
        // Ben opens the Notifications tab: the push leaves the tray.
        again.tab("Notifications").performClick()
        assertTrue("the push leaves the tray", host.runUntil(20_000) { !inTray() })
    }

    @Test
    fun `a notification made for the user shows on the launcher's badge at once, through the user's real-time channel`() {
        val home = showHomeTabs()
        val before = launcherBadge()!!

        // Anna comments on Ben's post while Ben stays on the home tabs: no poll runs.
        host.postAs("anna-token-0001", "posts/2/comments", """{"text": "Curry, please"}""")

        assertTrue("the launcher's badge counts it", host.runUntil(20_000) { launcherBadge() == before + 1 })

        // Anna writes to Ben in the chat: the Inbox tab's badge shows and the launcher's counts it too.
        val xmpp = OkHttpClient().newCall(Request.Builder().url(host.api("config/client")).header("Authorization", "Token anna-token-0001").build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonObject("xmpp") }
        val (credentials, tcp) = xmpp.getAsJsonObject("credentials") to xmpp.getAsJsonObject("channels").getAsJsonObject("tcp")
        val anna = XMPPSession(tcp["host"].asString, tcp["port"].asInt, credentials["xmpp_domain"].asString, credentials["username"].asString,
            credentials["secret"].asString, requireSSL = false).apply { connect() }
        try {
            val ben = JIDTranslator(xmpp["jid_pattern"].asString, xmpp["muclight_jid_pattern"].asString).getJIDForUserId(BEN)
            ChatManagerImpl(SchedulerProvider(), anna).sendMessage(ben, false, OutgoingMessage("m1", "Lunch?"))
            val tab = home.tab("Inbox")
            val inbox = tab.findViewById<View>(R.id.badge)!!
            assertTrue("the Inbox tab shows its badge", host.runUntil(20_000) { inbox.visibility == View.VISIBLE && launcherBadge() == before + 2 })
            // On the Inbox tab, the chat's row counts the one message once.
            tab.performClick()
            assertTrue(host.runUntil { host.settled() && home.findViewById<View>(R.id.inbox_item_unread_count)?.isShown == true })
            assertEquals("1", home.findViewById<TextView>(R.id.inbox_item_unread_count)!!.text.toString())
        } finally {
            anna.connection.disconnect()
        }
    }

    /**
     * Ben signs in and closes the screens opened over the home tabs (the welcome prompt). The home
     * tabs show the status only while they are shown, so the launcher's badge is set by then.
     */
    private fun showHomeTabs(): HomeActivity {
        val home = host.signInToHome("ben")
        host.closeScreensOver(home)
        assertTrue("the home tabs show the status", host.runUntil { host.settled() && launcherBadge() != null })
        return home
    }

    private fun HomeActivity.notificationsBadge() = tab("Notifications").findViewById<View>(R.id.badge)!!

    private companion object {
        const val BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE"
        const val BEN = "5f0c6a1e-0002-4d2a-9c11-0000000000b2"
    }
}
