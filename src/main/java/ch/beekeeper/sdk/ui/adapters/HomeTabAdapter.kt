package ch.beekeeper.sdk.ui.adapters

import androidx.fragment.app.FragmentManager

import ch.beekeeper.sdk.ui.fragments.BaseFragment

/**
 * Fragments are built fresh on each createFragment call, from the tabs whose condition currently
 * holds.
 */
class HomeTabAdapter(
        fragmentManager: FragmentManager,
        private val homeTabProvider: HomeTabProvider
) : BaseTabAdapter(fragmentManager) {

    // A tab is built when it is shown and ends when another is (the Notifications tab clears the tray and the count as it starts).
    override val removesHiddenPages = true

    override fun getCount(): Int = homeTabProvider.tabCount

    /**
     * The position indexes the filtered tab list, so it matches tabCount only while the feature
     * flags stay the same.
     */
    override fun createFragment(position: Int): BaseFragment = homeTabProvider.tabs[position].fragmentBuilder.build()

}
