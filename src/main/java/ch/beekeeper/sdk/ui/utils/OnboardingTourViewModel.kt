/*
 * Computes, at construction, every text and value one tour balloon needs from a marker and its
 * 1-based position.
 */
package ch.beekeeper.sdk.ui.utils

import android.content.Context
import android.net.Uri
import ch.beekeeper.sdk.ui.R

class OnboardingTourViewModel(
    val context: Context,
    val marker: OnboardingMarker,
    markerIndex: Int,
    markerCount: Int
) {
    val analyticsKey = marker.markerType.analyticsKey
    val stepText = "$markerIndex/$markerCount"
    val titleText = marker.markerType.getTitle(context)
    val descriptionText = marker.markerType.getDescription(context)
    val targetUrl: Uri = marker.url
    val skipButtonText = context.getString(R.string.btn_skip)
    /**
     * The last step reads "Finish" instead of "Next": with markerIndex 5 and markerCount 5, the
     * step text is 5/5 and btn_finish is used.
     */
    val nextButtonText = if (markerIndex == markerCount) {
        context.getString(R.string.btn_finish)
    } else {
        context.getString(R.string.btn_next)
    }
}
