/*
 * Registers four tabs on a HomeTabProvider backed by real UserPreferences and FeatureFlags. It
 * checks the order and visibility of the provider's tabs as the tenant config's chats_v1 flag
 * flips from false to true.
 */
package ch.beekeeper.sdk.ui.adapters

import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.fragments.OnboardingStartFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeTabProviderTest {

    private val preferences = UserPreferences(RuntimeEnvironment.getApplication())
    private val flags = FeatureFlags(preferences)
    private val provider = HomeTabProvider(flags)

    /**
     * Only priority, id and condition differ. Title, icon and fragment builder are shared, and the
     * condition defaults to always shown.
     */
    private fun tab(priority: Int, id: String, condition: (FeatureFlags) -> Boolean = { true }) =
        HomeTabProvider.Tab(priority, id, R.string.title_home, R.drawable.ic_popup_arrow, OnboardingStartFragment.Builder(), condition)

    @Test
    fun `tabs come by priority, registration order breaking ties, and show while their flag is on`() {
        preferences.setTenantConfigJson("""{"feature_flags": {"chats_v1": false}}""")
        provider.registerTab(tab(20, "More Tab"))
        // Hidden while chats_v1 is false, yet getTabById below still finds it, so lookup by id
        // ignores the condition.
        provider.registerTab(tab(60, "Conversations") { it.isChatsV1Enabled() })
        provider.registerTab(tab(100, "Home Screen"))
        provider.registerTab(tab(20, "Settings"))

        assertEquals(listOf("Home Screen", "More Tab", "Settings"), provider.tabs.map { it.id })
        assertEquals(3, provider.tabCount)
        assertEquals("Conversations", provider.getTabById("Conversations")?.id)

        preferences.setTenantConfigJson("""{"feature_flags": {"chats_v1": true}}""")
        // Clears the cached flags so the updated tenant config is read.
        flags.clearCachedFlags()

        // Higher priority comes first: 100, then 60, then the two 20s in the order they were
        // registered.
        assertEquals(listOf("Home Screen", "Conversations", "More Tab", "Settings"), provider.tabs.map { it.id })
    }
}
