package ch.beekeeper.sdk.ui.pincode

/**
 * Where the app lock keeps its state: the feature flag, the PIN code's hash and salt, the count of
 * wrong PIN codes and the biometric setting, and the clock it measures the unlocked time with.
 */
interface AppLockStorage {
    fun isFeatureFlagEnabled(): Boolean
    fun savePinCodeHash(pinCodeHash: String?, salt: String?)
    fun getPinCodeHash(): String?
    fun getSalt(): String?
    fun getNumberOfInvalidPinCodeTries(): Int
    fun setNumberOfInvalidPinCodeTries(numberOfTries: Int)
    fun getMonotonicTime(): Long
    fun setBiometricAuthState(enabled: Boolean)
    fun isBiometricsAuthEnabled(): Boolean
}
