package ly.iterative.itly

/**
 * Carries no properties.
 */
class BiometricDisabled : Event("Biometric Disabled",
            mapOf(),
            "d3032eeb-5d50-4daf-a445-5240814decea",
            "1.0.0")
