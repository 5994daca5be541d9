package ch.beekeeper.sdk.ui.utils

import android.view.View
import android.view.WindowManagerGlobal
import android.widget.TextView
import ch.beekeeper.app.signedInAsCarla
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.HomeActivity
import ch.beekeeper.sdk.ui.activities.OnboardingVideoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import standin.host.Host
import standin.host.StartHost
import standin.rest.RestStandIn

/**
 * With the tenant's onboarding video and tour turned on, the launcher offers the video and
 * starts the tour (one step a home tab) at the first signed-in start; once seen, neither shows again.
 */
@RunWith(StartHost.Device::class)
// StartTest's sandbox: in the other one, the users that earlier tests signed in stay in the in-memory Realm.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingTest {

    private val server = RestStandIn().apply { start() }

    @After
    fun tearDown() = server.close()

    /** The shown views of the windows over the activities: dialogs and the tour's balloons. */
    private fun <T : View> shown(id: Int): T? = WindowManagerGlobal.getInstance().let { windows ->
        windows.viewRootNames.mapNotNull { windows.getRootView(it)?.findViewById<T>(id) }.firstOrNull { it.isShown }
    }

    private fun tourStep() = shown<TextView>(R.id.onboarding_tour_steps)?.text?.toString()

    @Test
    fun `the onboarding video and tour show at the first signed-in start, not again once seen, and the video can be backed out of`() {
        // The tenant turns both on; Carla's credentials are those her sign-in leaves.
        server.store.tenant.getAsJsonObject("feature_flags").apply {
            addProperty("onboarding_video_v2", true)
            addProperty("PLO_onboarding_mobile", true)
        }
        val host = Host()
        host.signedInAsCarla(server.domain)
        host.launch()
        assertTrue("the app settles on its launcher", host.runUntil { host.settled() })
        val first = host.launched!!

        // The tour's first of its steps: Home, Streams, Chats, Notifications and More. Carla skips both.
        assertTrue("the video is offered", shown<View>(R.id.skip_video_onboarding_video_button) != null)
        assertEquals("1/5", tourStep())
        shown<View>(R.id.skip_video_onboarding_video_button)!!.performClick()
        shown<View>(R.id.onboarding_tour_skip_button)!!.performClick()
        assertTrue(host.runUntil(5_000) { shown<View>(R.id.skip_video_onboarding_video_button) == null && tourStep() == null })

        // The app starts again: neither shows.
        first.finish()
        assertTrue(host.runUntil { host.launched == null })
        host.launch()
        assertTrue(host.runUntil { host.settled() })
        assertTrue(host.launched !== first)
        assertNull(shown<View>(R.id.skip_video_onboarding_video_button))
        assertNull(tourStep())

        // More ▸ Restart the introduction: Carla starts the video and backs out of it; the app goes on.
        val home = host.launched as HomeActivity
        home.showOnboarding()
        shown<View>(R.id.start_video_onboarding_video_button)!!.performClick()
        assertTrue(host.runUntil { host.top is OnboardingVideoActivity })
        val video = host.top!!.apply { onBackPressed() }
        assertTrue(host.runUntil { video.isDestroyed } && !host.runUntil(10_000) { home.isFinishing })
    }
}
