/*
 * Stores a tenant config with chats v2 on and chats v1 off, registers the chat feature's tabs, and
 * checks that the home tab provider then holds exactly one tab, "Inbox", whose fragment builder
 * builds the chats tab fragment.
 */
package ch.beekeeper.features.chat.initialization

import android.app.Application
import ch.beekeeper.features.chat.ui.inbox.ChatsTabFragment
import ch.beekeeper.sdk.ui.dagger.components.UIComponentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TabRegistratorTest {

    @Test
    fun `the chats tab joins the home tabs while chats v2 is on`() {
        val app = RuntimeEnvironment.getApplication()
        val ui = UIComponentProvider[app]
        // The flags are stored before create runs, so the registration below finds them in place.
        ui.userPreferences().setTenantConfigJson("""{"feature_flags": {"chats_v1": false, "chats_v2": true}}""")

        TabRegistrator().create(app)

        // single() fails on none as well as on several tabs, so this also checks that only one tab
        // is added.
        val tab = ui.homeTabProvider().tabs.single()
        assertEquals("Inbox", tab.id)
        assertTrue(tab.fragmentBuilder.build() is ChatsTabFragment)
    }
}
