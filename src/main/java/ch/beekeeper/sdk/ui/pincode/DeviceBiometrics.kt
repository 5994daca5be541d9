package ch.beekeeper.sdk.ui.pincode

import androidx.fragment.app.FragmentActivity
import io.reactivex.Completable

/**
 * The device's biometric sign-in: whether it has the hardware, whether the user set it up, and a
 * prompt that completes when the user is recognised (else fails with [AppLockAuthException]).
 */
interface DeviceBiometrics {
    fun hasBiometricsHardware(): Boolean
    fun canAuthenticate(): Boolean
    fun authenticate(fragmentActivity: FragmentActivity): Completable
}
