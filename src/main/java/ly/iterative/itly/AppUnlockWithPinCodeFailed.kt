package ly.iterative.itly

/**
 * Carries the number of invalid tries, this one included.
 */
class AppUnlockWithPinCodeFailed(
    invalidTries: Int, // The number of invalid pin codes entered in a row
) : Event("App Unlock With Pin Code Failed",
            mapOf(
                "Invalid Tries" to invalidTries,
            ),
            "ebe760d4-c68b-4bc5-9e6c-05198f1b98df",
            "1.0.0")
