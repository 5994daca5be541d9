package ly.iterative.itly

/**
 * Sent when the onboarding video is skipped before it plays.
 */
class OnboardingVideoSkipped : Event("Onboarding Video Skipped",
            mapOf(),
            "0c6340b4-f49e-40b0-9d09-7d07b9440da9",
            "1.0.0")
