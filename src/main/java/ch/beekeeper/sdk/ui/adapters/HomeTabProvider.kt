/*
 * Keeps a priority-ordered registry of home tabs and exposes only those whose condition passes
 * against the injected feature flags. tabCount and tabs re-check every condition on each read,
 * while getTabById also finds tabs whose condition currently fails.
 */
package ch.beekeeper.sdk.ui.adapters

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.dagger.scopes.UIScope
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.fragments.FragmentBuilder

import javax.inject.Inject

@UIScope
class HomeTabProvider @Inject constructor (private val featureFlags: FeatureFlags) {

    class Tab(
        val priority: Int,
        val id: String,
        @StringRes val label: Int,
        @DrawableRes val icon: Int,
        val fragmentBuilder: FragmentBuilder<out BaseFragment>,
        val condition: (FeatureFlags) -> Boolean = { true },
        val onClicked: () -> Unit = {}
    )

    private val registeredTabs = mutableListOf<Tab>()

    fun registerTab(tab: Tab) {
        // The new tab goes before the first lower-priority tab, so equal priorities keep
        // registration order; with priorities [5, 3], registering 4 gives index 1 and [5, 4, 3],
        // while registering 1 gives -1 and is appended.
        val index = registeredTabs.indexOfFirst { it.priority < tab.priority }
        if (index == -1) {
            registeredTabs.add(tab)
        } else {
            registeredTabs.add(index, tab)
        }
    }

    val tabCount: Int get() = registeredTabs.count { it.condition(featureFlags) }

    val tabs: List<Tab>
        get() = registeredTabs.filter { it.condition(featureFlags) }

    fun getTabById(id: String): Tab? {
        return registeredTabs.firstOrNull { it.id == id }
    }
}
