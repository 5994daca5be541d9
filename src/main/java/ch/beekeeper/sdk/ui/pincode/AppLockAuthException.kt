package ch.beekeeper.sdk.ui.pincode

/**
 * Why unlocking failed: the user cancelled the biometric prompt, the check failed (with the
 * biometric prompt's error code, -1 if none), or too many wrong PIN codes lock the user out.
 */
sealed class AppLockAuthException : Exception() {
    object Cancellation : AppLockAuthException()
    class Failure(val errorCode: Int = -1) : AppLockAuthException()
    object PermanentFailure : AppLockAuthException()
}
