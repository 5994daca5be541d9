package ly.iterative.itly

/**
 * Carries no properties.
 */
class PinCodeChanged : Event("Pin Code Changed",
            mapOf(),
            "602d5535-c545-4e7d-a495-454445577b49",
            "1.0.0")
