package ch.beekeeper.sdk.ui.pincode

/**
 * Where the app lock stands: off, a PIN code still to create, unlocked, locked, or locked out
 * after too many wrong PIN codes.
 */
enum class FlowState {
    DISABLED,
    MANDATORY_CREATE_PIN,
    AUTH_STILL_VALID,
    PIN_CODE_REQUIRED,
    PIN_CODE_FORGOTTEN,
}
