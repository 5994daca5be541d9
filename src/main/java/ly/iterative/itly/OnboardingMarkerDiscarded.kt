package ly.iterative.itly

/**
 * Names the marker of the onboarding tour by its analytics key.
 */
class OnboardingMarkerDiscarded(
    marker: String, // The analytics key of the onboarding marker
) : Event("Onboarding Marker Discarded",
            mapOf(
                "Marker" to marker,
            ),
            "baa61870-3844-4bcd-be4c-c61cb5354602",
            "1.0.0")
