package ly.iterative.itly

/**
 * Names the marker of the onboarding tour by its analytics key.
 */
class OnboardingMarkerSkipped(
    marker: String, // The analytics key of the onboarding marker
) : Event("Onboarding Marker Skipped",
            mapOf(
                "Marker" to marker,
            ),
            "23333978-db95-4185-a5f1-e8978c198816",
            "1.0.0")
