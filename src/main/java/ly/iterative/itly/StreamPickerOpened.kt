package ly.iterative.itly

/**
 * Carries no properties.
 */
class StreamPickerOpened : Event("Stream Picker Opened",
            mapOf(),
            "1724e722-dd1e-42c0-b5d4-bb6a487120e1",
            "1.0.0")
