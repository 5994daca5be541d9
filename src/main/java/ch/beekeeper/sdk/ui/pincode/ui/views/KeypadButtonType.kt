package ch.beekeeper.sdk.ui.pincode.ui.views

/**
 * What a keypad key shows and does: a digit, the biometric prompt, backspace, an empty key, or
 * nothing yet.
 */
abstract class KeypadButtonType {
    data class Digit(val digit: Int) : KeypadButtonType() {
        val value: Int get() = digit
    }

    object Biometrics : KeypadButtonType()
    object Backspace : KeypadButtonType()
    object Empty : KeypadButtonType()
    object None : KeypadButtonType()
}
