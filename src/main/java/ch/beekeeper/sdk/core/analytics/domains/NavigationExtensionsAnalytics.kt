/*
 * Reports that a navigation extension was opened, passing the caller's values unchanged to the
 * typed Itly event.
 */
package ch.beekeeper.sdk.core.analytics.domains

import javax.inject.Inject

import ly.iterative.itly.Itly

class NavigationExtensionsAnalytics @Inject constructor() {

    /**
     * buttonPosition is zero-based among the buttonCount URL extensions shown.
     */
    fun trackNavigationExtensionOpened(
        navigationExtensionId: String,
        trackingType: String,
        urlDomain: String?,
        buttonPosition: Int,
        buttonCount: Int,
    ) {
        // Arguments are passed by name, so their order here need not match the parameter order;
        // urlDomain may be null.
        Itly.navigationExtensionOpened(
            buttonCount = buttonCount,
            buttonPosition = buttonPosition,
            navigationExtensionId = navigationExtensionId,
            trackingType = trackingType,
            urlDomain = urlDomain,
        )
    }
}
