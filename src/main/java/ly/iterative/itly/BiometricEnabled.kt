package ly.iterative.itly

/**
 * Carries no properties.
 */
class BiometricEnabled : Event("Biometric Enabled",
            mapOf(),
            "3f24f31a-acb6-44cb-af67-7c8665cab4ea",
            "1.0.0")
