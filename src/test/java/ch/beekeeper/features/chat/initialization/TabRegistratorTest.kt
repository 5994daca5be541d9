package ch.beekeeper.features.chat.initialization

import ch.beekeeper.features.chat.ChatTestApplication
import ch.beekeeper.features.chat.dagger.components.ChatComponent
import ch.beekeeper.features.chat.ui.inbox.ChatsTabFragment
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.adapters.HomeTabProvider
import ch.beekeeper.sdk.ui.analytics.ChatAnalytics
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ChatTestApplication::class)
class TabRegistratorTest {

    @Test
    fun `the chats tab joins the home tabs while chats v2 is on`() {
        val app = RuntimeEnvironment.getApplication() as ChatTestApplication
        val preferences = UserPreferences(app)
        val provider = HomeTabProvider(FeatureFlags(preferences))
        // What DaggerChatComponent injects into the registrator.
        app.chatComponent = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChatComponent::class.java)) { _, _, args ->
            val registrator = args!!.single() as TabRegistrator
            TabRegistrator_MembersInjector.injectHomeTabProvider(registrator, provider)
            TabRegistrator_MembersInjector.injectChatAnalytics(registrator, ChatAnalytics())
        } as ChatComponent
        preferences.setTenantConfigJson("""{"feature_flags": {"chats_v1": false, "chats_v2": true}}""")

        TabRegistrator().create(app)

        val tab = provider.tabs.single()
        assertEquals("Inbox", tab.id)
        assertTrue(tab.fragmentBuilder.build() is ChatsTabFragment)
    }
}
