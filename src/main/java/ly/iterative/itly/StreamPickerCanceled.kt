package ly.iterative.itly

/**
 * Carries no properties.
 */
class StreamPickerCanceled : Event("Stream Picker Canceled",
            mapOf(),
            "7f8893e0-d619-4378-89bc-102f2a438f04",
            "1.0.0")
