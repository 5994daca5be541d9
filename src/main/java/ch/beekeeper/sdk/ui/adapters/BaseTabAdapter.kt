package ch.beekeeper.sdk.ui.adapters

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.fragments.TabKeepAlive

/**
 * A pager adapter whose pages are fragments built by [createFragment]. Only the page shown is
 * resumed; a page that is not shown keeps its view, started, unless [detachesHiddenPages]: then it
 * is detached, its view destroyed, so that it starts again when shown, unless it is a
 * [TabKeepAlive].
 */
abstract class BaseTabAdapter(private val fragmentManager: FragmentManager) : PagerAdapter() {

    private var transaction: FragmentTransaction? = null
    private var shown: Fragment? = null

    protected open val detachesHiddenPages = false

    abstract fun createFragment(position: Int): BaseFragment

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val tag = "android:switcher:${container.id}:$position"
        val fragment = fragmentManager.findFragmentByTag(tag) ?: createFragment(position).also { transaction().add(container.id, it, tag) }
        // The page that the pager is about to show (a tab switched to before its first layout) is not held back.
        if (position == (container as ViewPager).currentItem) transaction().attach(fragment) else hide(fragment)
        return fragment
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        if (item === shown) return
        shown?.let(::hide)
        (item as Fragment).setMenuVisibility(true)
        transaction().attach(item).setMaxLifecycle(item, Lifecycle.State.RESUMED)
        shown = item
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        transaction().detach(item as Fragment)
    }

    override fun finishUpdate(container: ViewGroup) {
        transaction?.commitNowAllowingStateLoss()
        transaction = null
    }

    override fun isViewFromObject(view: View, item: Any) = (item as Fragment).view === view

    private fun hide(fragment: Fragment) {
        fragment.setMenuVisibility(false)
        if (fragment is TabKeepAlive || !detachesHiddenPages) transaction().attach(fragment).setMaxLifecycle(fragment, Lifecycle.State.STARTED) else transaction().detach(fragment)
    }

    private fun transaction() = transaction ?: fragmentManager.beginTransaction().also { transaction = it }
}
