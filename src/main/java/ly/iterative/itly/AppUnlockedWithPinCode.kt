package ly.iterative.itly

/**
 * Carries no properties.
 */
class AppUnlockedWithPinCode : Event("App Unlocked With Pin Code",
            mapOf(),
            "09aa71d7-8bd3-4bbd-b2c3-fe7a7706c91e",
            "1.0.0")
