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
 * A pager adapter whose pages are fragments built by [createFragment], each under its page's tag,
 * which is the pager's object for the page. Only the page shown is resumed; a page that is not
 * shown keeps its view, started, unless [removesHiddenPages]: then it is removed, and built fresh
 * when it is shown again, unless it is a [TabKeepAlive], which is hidden, started.
 */
abstract class BaseTabAdapter(private val fragmentManager: FragmentManager) : PagerAdapter() {

    private var transaction: FragmentTransaction? = null
    private var shown: Fragment? = null

    protected open val removesHiddenPages = false

    abstract fun createFragment(position: Int): BaseFragment

    /** The fragment of the page at [position], built and added now when it has none. */
    fun getFragment(container: ViewGroup, position: Int): Fragment = page(container, position).also { finishUpdate(container) }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val tag = tag(container, position)
        // The page that the pager is about to show (a tab switched to before its first layout) is not held back.
        if (position == (container as ViewPager).currentItem) return tag
        // A page that is removed while hidden is not added until it is shown.
        val fragment = fragmentManager.findFragmentByTag(tag) ?: createFragment(position)
        if (removesHiddenPages && fragment !is TabKeepAlive) return tag
        if (!fragment.isAdded) transaction().add(container.id, fragment, tag)
        hide(fragment)
        return tag
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        val fragment = page(container, position)
        if (fragment === shown) return
        shown?.let(::hide)
        fragment.setMenuVisibility(true)
        transaction().show(fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        shown = fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        fragmentManager.findFragmentByTag(item as String)?.let { transaction().remove(it) }
    }

    override fun finishUpdate(container: ViewGroup) {
        transaction?.commitNowAllowingStateLoss()
        transaction = null
    }

    override fun isViewFromObject(view: View, item: Any) = fragmentManager.findFragmentByTag(item as String)?.view === view

    private fun tag(container: ViewGroup, position: Int) = "android:switcher:${container.id}:$position"

    private fun page(container: ViewGroup, position: Int): Fragment = tag(container, position).let { tag ->
        fragmentManager.findFragmentByTag(tag) ?: createFragment(position).also { transaction().add(container.id, it, tag) }
    }

    private fun hide(fragment: Fragment) {
        fragment.setMenuVisibility(false)
        when {
            !removesHiddenPages -> transaction().setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            fragment is TabKeepAlive -> transaction().hide(fragment).setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            else -> transaction().remove(fragment)
        }
    }

    private fun transaction() = transaction ?: fragmentManager.beginTransaction().also { transaction = it }
}
