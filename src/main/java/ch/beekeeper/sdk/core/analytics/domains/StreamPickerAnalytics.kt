/*
 * Tracks the stream picker through Itly: opened, a stream selected, or canceled. No stream details
 * are sent.
 */
package ch.beekeeper.sdk.core.analytics.domains

import javax.inject.Inject

import ly.iterative.itly.Itly

class StreamPickerAnalytics @Inject constructor() {

    fun trackStreamPickerOpened() {
        Itly.streamPickerOpened()
    }

    fun trackStreamPickerStreamSelected() {
        Itly.streamPickerStreamSelected()
    }

    fun trackStreamPickerCanceled() {
        Itly.streamPickerCanceled()
    }
}
