package ly.iterative.itly

/**
 * Sent when the onboarding tour is restarted from the settings.
 */
class OnboardingTourRestarted : Event("Onboarding Tour Restarted",
            mapOf(),
            "10156c38-02c8-4dfa-a0be-fb6d02ba21be",
            "1.0.0")
