package ly.iterative.itly

/**
 * Carries no properties.
 */
class AppUnlockedWithBiometric : Event("App Unlocked With Biometric",
            mapOf(),
            "6bf67d81-9f7e-4a8e-b942-c3ebed530f2b",
            "1.0.0")
