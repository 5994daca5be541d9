/*
 * Forwards home screen open, close, profile-click and search-click events to the typed Itly
 * tracking plan, each without properties.
 */
package ch.beekeeper.sdk.core.analytics.domains

import javax.inject.Inject

import ly.iterative.itly.Itly

class HomeScreenAnalytics @Inject constructor() {

    fun trackHomeScreenOpened() {
        Itly.homeScreenOpened()
    }

    fun trackHomeScreenClosed() {
        Itly.homeScreenClosed()
    }

    fun trackHomeScreenProfileClicked() {
        Itly.homeScreenProfileClicked()
    }

    fun trackHomeScreenSearchClicked() {
        Itly.homeScreenSearchClicked()
    }
}
