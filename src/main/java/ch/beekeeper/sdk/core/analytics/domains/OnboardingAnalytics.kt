/*
 * Passes onboarding events to typed Itly calls. The marker methods forward the caller's analytics
 * key as the marker property, and the video-played event carries whether playback was canceled,
 * with its position and duration.
 */
package ch.beekeeper.sdk.core.analytics.domains

import javax.inject.Inject

import ly.iterative.itly.Itly

/**
 * Onboarding tour and welcome video events. Markers are named by their analytics key; video times
 * are in milliseconds.
 */
class OnboardingAnalytics @Inject constructor() {

    fun trackOnboardingMarkerOpened(analyticsKey: String) {
        Itly.onboardingMarkerOpened(marker = analyticsKey)
    }

    fun trackOnboardingMarkerSkipped(analyticsKey: String) {
        Itly.onboardingMarkerSkipped(marker = analyticsKey)
    }

    fun trackOnboardingMarkerDiscarded(analyticsKey: String) {
        Itly.onboardingMarkerDiscarded(marker = analyticsKey)
    }

    fun trackOnboardingTourRestart() {
        Itly.onboardingTourRestarted()
    }

    fun trackOnboardingVideoPlayed(canceled: Boolean, position: Long, duration: Long) {
        // Position and duration are both Long and are passed by name, so the different order of
        // the arguments here cannot swap them.
        Itly.onboardingVideoPlayed(canceled = canceled, duration = duration, position = position)
    }

    fun trackOnboardingVideoSkipped() {
        Itly.onboardingVideoSkipped()
    }
}
