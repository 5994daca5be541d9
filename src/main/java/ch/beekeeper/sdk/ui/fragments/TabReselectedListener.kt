package ch.beekeeper.sdk.ui.fragments

/**
 * A tab's fragment that reacts when its already selected tab is tapped again, e.g. by scrolling
 * back to the top.
 */
interface TabReselectedListener {
    fun onTabReselected()
}
