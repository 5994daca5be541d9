package ly.iterative.itly

/**
 * Carries no properties.
 */
class PinCodeCreated : Event("Pin Code Created",
            mapOf(),
            "64b1f45c-7950-4041-96d4-4b3a6c4484b2",
            "1.0.0")
