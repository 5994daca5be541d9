package ly.iterative.itly

/**
 * Carries no properties.
 */
class BiometricUnlockCancelled : Event("Biometric Unlock Cancelled",
            mapOf(),
            "71bd8893-924c-4067-98db-7e633969d96d",
            "1.0.0")
