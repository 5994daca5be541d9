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

    // A tab starts when it is shown: the Notifications tab clears the tray and the count then.
    override val detachesHiddenPages = true

    override fun getCount(): Int = homeTabProvider.tabCount

    /**
     * The position indexes the filtered tab list, so it matches tabCount only while the feature
     * flags stay the same.
     */
    override fun createFragment(position: Int): BaseFragment = homeTabProvider.tabs[position].fragmentBuilder.build()

}
