package ch.beekeeper.sdk.ui.utils

import android.net.Uri
import android.view.View

/**
 * One step of the onboarding tour: the tab it explains, the view its balloon points at and the
 * screen it opens.
 */
data class OnboardingMarker(
    val markerType: OnboardingMarkerType,
    val targetView: View,
    val url: Uri,
)
