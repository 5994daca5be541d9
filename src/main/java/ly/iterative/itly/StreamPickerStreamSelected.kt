package ly.iterative.itly

/**
 * Carries no properties.
 */
class StreamPickerStreamSelected : Event("Stream Picker Stream Selected",
            mapOf(),
            "55679c80-303f-4b3d-a515-06cd9ea59ba6",
            "1.0.0")
