/*
 * A horizontal bar of equal-width tabs, keyed by string id, where each tab's index is its position
 * in the order tabs were added. Setting activeTab updates the active flag of every tab, and each
 * tab's click either reports a reselection or switches the active tab and reports the switch. The
 * first tab added becomes active.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.beekeeper.sdk.ui.utils.ViewUtils

class BottomNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Maps each id to its add index and view; LinkedHashMap keeps the tabs in insertion order.
     */
    private val tabs = LinkedHashMap<String, Pair<Int, BottomNavigationTab>>()

    var activeTab: String = ""
        set(value) {
            // Unknown ids are ignored, so activeTab is either empty or a registered id.
            if (tabs.containsKey(value)) {
                field = value
                tabs.forEach { (id, tabPair) -> tabPair.second.active = id == value }
            }
        }

    var tabReselectedListener: ((tabId: String, index: Int) -> Unit)? = null
    var tabSwitchedListener: ((tabId: String, index: Int) -> Unit)? = null

    fun addTab(tabId: String, @StringRes labelRes: Int, @DrawableRes iconRes: Int) {
        // A duplicate id throws IllegalArgumentException before any view or map entry is created.
        val tabIndex = tabs.size

        require(!tabs.containsKey(tabId)) { "Tab already added" }

        val navView = BottomNavigationTab(context, labelRes, iconRes)

        tabs[tabId] = Pair(tabIndex, navView)

        // For the first tab, the activeTab setter already marks it active; for later tabs, the
        // next line sets the flag to false.
        if (activeTab.isEmpty()) activeTab = tabId
        navView.active = tabId == activeTab

        addView(navView)
        with(navView.layoutParams as LinearLayout.LayoutParams) {
            weight = 1f
            // A width of 0 with weight 1 gives every tab an equal share of the bar.
            width = 0
            height = LayoutParams.WRAP_CONTENT
        }

        // Each listener captures its own tabId and tabIndex.
        ViewUtils.setOnClickListener(navView, {
            if (activeTab == tabId) {
                tabReselectedListener?.invoke(tabId, tabIndex)
            } else {
                activeTab = tabId
                tabSwitchedListener?.invoke(tabId, tabIndex)
            }
        }, true)
    }

    fun setBadgeVisible(tabId: String, visible: Boolean) {
        tabs[tabId]?.second?.badgeVisible = visible
    }

    /**
     * An unknown id returns 0, the same index as the first tab.
     */
    fun getTabIndex(tabId: String) = tabs[tabId]?.first ?: 0

    val activeTabIndex get() = getTabIndex(activeTab)

    fun getNavigationTab(tabId: String) = tabs[tabId]?.second
}
