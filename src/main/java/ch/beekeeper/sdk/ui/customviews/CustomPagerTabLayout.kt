/*
 * Draws a tab strip for a ViewPager, with its own sliding indicator view and a custom view for
 * each tab. The TabLayout is first linked to the pager. A posted task then sizes the indicator to
 * one tab's share of the strip once layout has measured it. A page-change listener moves the
 * indicator with each scroll and marks the selected tab active. Each tab receives a
 * CustomPagerTabView showing the adapter's title, and indicatorWidth is the value shared between
 * the posted sizing and the scroll callback.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import com.google.android.material.tabs.TabLayout
import kotterknife.bindView

class CustomPagerTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val tabLayout: TabLayout by bindView(R.id.tab_layout)
    private val indicator: View by bindView(R.id.indicator)
    /**
     * Width of one tab slot in pixels; it stays 0 until the posted task runs, so any earlier
     * scroll leaves the indicator at the left edge.
     */
    private var indicatorWidth = 0

    init {
        setContentView(R.layout.custom_pager_tab_layout)
    }

    fun setupWithViewPager(viewPager: ViewPager, pagerAdapter: PagerAdapter) {
        tabLayout.setupWithViewPager(viewPager)
        // Posted because the TabLayout has no width until it is laid out; for example, 900 px with
        // 3 tabs gives 300 px per slot, and the tab count check avoids dividing by zero when there
        // are no pages.
        tabLayout.post {
            if (tabLayout.tabCount > 0) {
                indicatorWidth = tabLayout.width / tabLayout.tabCount
                val indicatorParams = indicator.layoutParams
                indicatorParams.width = indicatorWidth
                indicator.layoutParams = indicatorParams
            }
        }
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // The cast requires the indicator's parent in the inflated layout to be a
                // RelativeLayout.
                val params = indicator.layoutParams as RelativeLayout.LayoutParams
                // Adding the fractional offset moves the indicator smoothly: at page 1 half
                // scrolled with 300 px slots, the margin is 450 px.
                params.leftMargin = ((position + positionOffset) * indicatorWidth).toInt()
                indicator.layoutParams = params
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                updateActiveTab(position)
            }
        })
        // This must run after setupWithViewPager, because that call creates the tabs whose views
        // are replaced here.
        var i = 0
        while (i <= tabLayout.tabCount) {
            tabLayout.getTabAt(i)?.let { tab ->
                val view = CustomPagerTabView(context)
                pagerAdapter.getPageTitle(i)?.let {
                    view.setTitle(it)
                }
                tab.customView = view
            }
            i++
        }
        // The initial state assumes page 0 is shown.
        updateActiveTab(0)
    }

    /**
     * Activates the tab at position and deactivates the others; tabs whose view is not a
     * CustomPagerTabView are skipped by the safe cast.
     */
    private fun updateActiveTab(position: Int) {
        var i = 0
        while (i <= tabLayout.tabCount) {
            val view = tabLayout.getTabAt(i)?.customView
            (view as? CustomPagerTabView)?.setActive(i == position)
            i++
        }
    }
}
