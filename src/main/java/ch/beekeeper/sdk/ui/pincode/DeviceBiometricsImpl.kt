/*
 * Each authenticate subscription builds a new BiometricPrompt on the given activity and runs its
 * callbacks on the main thread. The prompt's outcome is mapped onto the Completable. The two query
 * methods ask androidx BiometricManager about weak biometrics.
 */
package ch.beekeeper.sdk.ui.pincode

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import ch.beekeeper.sdk.ui.R
import io.reactivex.Completable

/**
 * [DeviceBiometrics] over androidx.biometric: the prompt completes when the user is recognised,
 * fails with [AppLockAuthException.Cancellation] when dismissed, else with a
 * [AppLockAuthException.Failure] carrying the prompt's error code. Disposing closes the prompt.
 */
class DeviceBiometricsImpl(private val context: Context) : DeviceBiometrics {

    private val biometricManager get() = BiometricManager.from(context)

    /**
     * True whenever hardware is present, even if no biometric is enrolled.
     * BIOMETRIC_ERROR_NONE_ENROLLED passes both checks here, while canAuthenticate returns false
     * for it.
     */
    override fun hasBiometricsHardware(): Boolean =
        biometricManager.canAuthenticate(BIOMETRIC_WEAK) != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE &&
            biometricManager.canAuthenticate(BIOMETRIC_WEAK) != BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE

    override fun canAuthenticate(): Boolean =
        biometricManager.canAuthenticate(BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS

    override fun authenticate(fragmentActivity: FragmentActivity): Completable = Completable.create { emitter ->
        val prompt = BiometricPrompt(
            fragmentActivity,
            ContextCompat.getMainExecutor(fragmentActivity),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = emitter.onComplete()

                // A biometric that is read but not recognised only reaches onAuthenticationFailed,
                // which is not overridden. The prompt stays open, and the Completable waits for a
                // success or a final error.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    // tryOnError is used instead of onError so that an error arriving after
                    // disposal is dropped, rather than sent to RxJava's global error handler.
                    emitter.tryOnError(
                        when (errorCode) {
                            BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON,
                            BiometricPrompt.ERROR_CANCELED -> AppLockAuthException.Cancellation
                            else -> AppLockAuthException.Failure(errorCode)
                        }
                    )
                }
            }
        )
        // Set before the prompt is shown, so disposing the subscription while the prompt is open
        // closes it.
        emitter.setCancellable { prompt.cancelAuthentication() }
        // androidx requires the negative button text because device credentials are not among the
        // allowed authenticators. A tap on that button arrives as ERROR_NEGATIVE_BUTTON and
        // becomes Cancellation.
        prompt.authenticate(
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(fragmentActivity.getString(R.string.title_biometrics_prompt))
                .setNegativeButtonText(fragmentActivity.getString(R.string.btn_cancel))
                .setAllowedAuthenticators(BIOMETRIC_WEAK)
                .build()
        )
    }
}
