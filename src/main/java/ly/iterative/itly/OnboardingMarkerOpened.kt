package ly.iterative.itly

/**
 * Names the marker of the onboarding tour by its analytics key.
 */
class OnboardingMarkerOpened(
    marker: String, // The analytics key of the onboarding marker
) : Event("Onboarding Marker Opened",
            mapOf(
                "Marker" to marker,
            ),
            "041b8f22-e9ca-4833-afb7-31b086332309",
            "1.0.0")
