package ly.iterative.itly

/**
 * Carries no properties.
 */
class AppUnlockWithBiometricFailed : Event("App Unlock With Biometric Failed",
            mapOf(),
            "0bed9883-0079-4337-947b-673296f9c8ad",
            "1.0.0")
