/*
 * Backs AppLockStorage with account data and app settings. The PIN hash, salt and failure counter
 * live on the credentials object and are written to the account manager after every change, so
 * lockouts survive restarts. The biometric opt-in lives in app preferences, and the feature flag
 * comes from FeatureFlags. The fields are injected in init, so they are ready once construction
 * finishes. Time comes from elapsedRealtime, so changing the wall clock cannot move the grace
 * window.
 */
package ch.beekeeper.sdk.ui.pincode

import android.content.Context
import android.os.SystemClock

import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.authentication.AccountManagerHelper
import ch.beekeeper.sdk.ui.dagger.scopes.UIScope
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent

import javax.inject.Inject

@UIScope
class AppLockStorageImpl @Inject constructor(
    val context: Context
) : AppLockStorage {

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var credentials: BeekeeperCredentials

    @Inject
    lateinit var featureFlags: FeatureFlags

    init {
        // Field injection happens here, so any call before init completes would hit uninitialized
        // lateinit properties.
        context.provideUIComponent().inject(this)
    }

    override fun isFeatureFlagEnabled(): Boolean {
        return featureFlags.isPinCodeAuthEnabled()
    }

    /**
     * Sets the hash and salt together before one persist, so the stored pair stays matched.
     * Passing null for both clears the PIN.
     */
    override fun savePinCodeHash(pinCodeHash: String?, salt: String?) {
        credentials.pinCodeHash = pinCodeHash
        credentials.pinCodeHashSalt = salt
        AccountManagerHelper.updateAccountTokenBundle(context, credentials)
    }

    override fun getPinCodeHash(): String? {
        return credentials.pinCodeHash
    }

    override fun getSalt(): String? {
        return credentials.pinCodeHashSalt
    }

    override fun getNumberOfInvalidPinCodeTries(): Int {
        return credentials.pinCodeInvalidTries
    }

    override fun setNumberOfInvalidPinCodeTries(numberOfTries: Int) {
        credentials.pinCodeInvalidTries = numberOfTries
        // Each change is persisted at once, so the lockout count is not lost if the process dies.
        AccountManagerHelper.updateAccountTokenBundle(context, credentials)
    }

    override fun getMonotonicTime(): Long {
        // This clock counts from boot, including deep sleep, and never goes backwards while the
        // device is running.
        return SystemClock.elapsedRealtime()
    }

    override fun setBiometricAuthState(enabled: Boolean) {
        // Stored only in preferences, not in the account credentials that hold the PIN data.
        appPreferences.pinCodeBiometricAuthEnabled = enabled
    }

    override fun isBiometricsAuthEnabled(): Boolean {
        return appPreferences.pinCodeBiometricAuthEnabled
    }
}
