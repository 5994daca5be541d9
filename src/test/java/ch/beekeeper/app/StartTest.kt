package ch.beekeeper.app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ch.beekeeper.sdk.ui.activities.HomeActivity
import ch.beekeeper.sdk.ui.activities.InformationActivity
import ch.beekeeper.sdk.ui.dagger.components.UIComponentProvider
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.host.Host
import standin.host.StartHost

/**
 * The start: the manifest's application and its launcher, against the stand-ins, through the web
 * sign-in of a seed user, to the home tabs that the stand-in's feature flags select (`home_screen`:
 * Home; `chats_v2`: Chats; Streams, Notifications and More always).
 */
@RunWith(StartHost.Device::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Test
    fun `the app starts from its launcher, signs a seed user in and shows the home tabs`() {
        val host = Host()
        host.launch()
        assertTrue("the sign-in page is shown", host.runUntil { host.signInPage != null })

        host.signIn("ben", "ben")

        assertTrue("the app settles on its launcher", host.runUntil { host.settled() })
        val home = host.launched as HomeActivity
        host.screen(File("target/start/start-test.png"))
        val texts = host.texts(home)
        assertTrue("$texts", texts.containsAll(listOf("Home", "Streams", "Chats", "Notifications", "More")))
    }

    @Test
    fun `logout from More and a token the server rejects both end the session at the sign-in page`() {
        val host = Host()
        host.launch()
        assertTrue(host.runUntil { host.signInPage != null })
        host.signIn("ben", "ben")
        assertTrue(host.runUntil { host.settled() })
        val home = host.launched as HomeActivity
        host.closeScreensOver(home)
        home.tap("More")
        val shown = ShadowDialog.getLatestDialog()
        home.tap("Log out")
        assertTrue(host.runUntil { ShadowDialog.getLatestDialog() !== shown })
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1)!!.performClick()
        assertTrue("More ▸ Log out: the sign-in page", host.runUntil { host.signInPage != null && home.isDestroyed })

        host.signIn("ben", "ben")
        assertTrue(host.runUntil { host.settled() })
        val again = host.launched as HomeActivity
        UIComponentProvider[again].beekeeperCredentials().token = "rejected-token"
        // Back on the home tabs, the app polls the status with the token, which the server rejects.
        InformationActivity.IntentBuilder(again).startActivity(again)
        assertTrue(host.runUntil { host.top is InformationActivity })
        host.closeScreensOver(again)
        assertTrue("a rejected token: the sign-in page", host.runUntil { host.signInPage != null && again.isDestroyed })
    }

    /** The user closes the screens opened over the home tabs (the welcome prompt, ...). */
    private fun Host.closeScreensOver(home: HomeActivity) {
        while (top !== home && !home.isFinishing) top!!.let { shown -> shown.finish(); assertTrue(runUntil(5_000) { top !== shown }) }
    }

    /** The user taps the shown view with this text (or its clickable parent). */
    private fun HomeActivity.tap(text: String) {
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } }.orEmpty())
        views(window.decorView).filter { it is TextView && it.isShown && it.text.toString() == text }
            .firstNotNullOf { shown -> generateSequence(shown) { it.parent as? View }.firstOrNull { it.isClickable } }.performClick()
    }
}
