package ch.beekeeper.sdk.ui.pincode.ui.views

/**
 * A keypad key: its default type, and the alternative type it shows while [customTypePredicate]
 * holds.
 */
class KeypadButton(
    defaultType: KeypadButtonType,
    alternativeType: KeypadButtonType? = null,
    isEnabledProvider: (() -> Boolean)? = null,
) {
    val type: KeypadButtonType = defaultType
    val customType: KeypadButtonType? = alternativeType
    val customTypePredicate: (() -> Boolean)? = isEnabledProvider
}
