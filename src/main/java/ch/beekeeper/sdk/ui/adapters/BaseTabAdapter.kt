package ch.beekeeper.sdk.ui.adapters

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import ch.beekeeper.sdk.ui.fragments.BaseFragment

/**
 * A pager adapter whose pages are fragments built by [createFragment]; only the page shown is
 * resumed.
 */
abstract class BaseTabAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    abstract fun createFragment(position: Int): BaseFragment

    override fun getItem(position: Int): BaseFragment = createFragment(position)
}
