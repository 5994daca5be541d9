package ly.iterative.itly

/**
 * Carries no properties.
 */
class PinCodeRepeatFailed : Event("Pin Code Repeat Failed",
            mapOf(),
            "360355b7-e8fb-4b43-9153-13ad8d9de995",
            "1.0.0")
