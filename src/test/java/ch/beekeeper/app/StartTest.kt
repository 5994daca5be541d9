package ch.beekeeper.app

import ch.beekeeper.sdk.ui.activities.HomeActivity
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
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
}
