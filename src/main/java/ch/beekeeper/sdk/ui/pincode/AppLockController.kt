/*
 * Decides which lock screen the app needs by checking, in order, the feature flag, whether a PIN
 * hash is stored, the in-memory session, and the stored count of failed PIN tries. A PIN is never
 * stored in plain form: savePinCode stores a salted SHA-512 hash and a fresh salt, and
 * pinCodeAuthenticate rehashes the input with the stored salt and compares the strings.
 * onAppBackgrounded and onAppReturnedFromBackground work as a pair. Backgrounding records a
 * monotonic timestamp and drops the session, and returning within the grace window restores it.
 * Any successful unlock sets the session flag, and that also clears the failure counter.
 */
package ch.beekeeper.sdk.ui.pincode

import android.util.Base64

import androidx.fragment.app.FragmentActivity

import ch.beekeeper.sdk.core.analytics.Analytics
import ch.beekeeper.sdk.core.analytics.domains.PinCodeAnalytics
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.ui.dagger.scopes.UIScope

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

import javax.inject.Inject

import me.sargunvohra.lib.ktunits.seconds

/**
 * The [AppLockController] manages the state of the app locker, e.g. changes the [FlowState] based on user interaction.
 */
@UIScope
class AppLockController @Inject constructor(
    private val deviceBiometrics: DeviceBiometrics,
    private val appLockStorage: AppLockStorage,
    private val pinCodeAnalytics: PinCodeAnalytics,
    private val analytics: Analytics,
) {

    companion object {
        /**
         * savePinCode rejects any other length. Only the length is checked, not the characters.
         */
        private const val PIN_CODE_LENGTH = 4
        /**
         * This is the count of random bytes before Base64. For example, 64 bytes become 88 Base64
         * characters, plus the line break that Base64.DEFAULT appends.
         */
        private const val SALT_LENGTH = 64
        /**
         * This is public. Once the stored failure count reaches it, flowState reports
         * PIN_CODE_FORGOTTEN and pinCodeAuthenticate fails with PermanentFailure without hashing.
         */
        const val MAX_PIN_RETRIES_ALLOWED = 3

        /**
         * This is the grace period after backgrounding during which the app opens again without
         * asking for the PIN.
         */
        private val APP_UNLOCKED_TIMEOUT = 30.seconds

        /**
         * Hashes the UTF-8 bytes of the PIN followed by the Base64 salt text, then Base64-encodes
         * the digest. The same PIN and salt always give the same string, which is what
         * verification relies on. MessageDigest.getInstance can throw NoSuchAlgorithmException,
         * and both callers catch it.
         */
        private fun generateHash(pinCode: String, salt: String): String {
            val messageDigest = MessageDigest.getInstance("SHA-512")
            return (pinCode + salt)
                .toByteArray(Charsets.UTF_8)
                .let { messageDigest.digest(it) }
                .let { Base64.encode(it, Base64.DEFAULT) }
                .toString(Charsets.UTF_8)
        }

        private fun generateSalt(): String {
            val random = SecureRandom()
            val data = ByteArray(SALT_LENGTH)
            random.nextBytes(data)

            return Base64.encode(data, Base64.DEFAULT)
                .toString(Charsets.UTF_8)
        }
    }

    /**
     * This flag is kept in memory only. Setting it to true also resets the stored failure counter
     * to 0, so any unlock clears earlier failures. Setting it to false leaves the counter
     * untouched.
     */
    private var isAuthenticated: Boolean = false
        set(value) {
            field = value
            if (value) appLockStorage.setNumberOfInvalidPinCodeTries(0)
        }

    private var lastAppBackgroundTime: Long

    init {
        // This makes the sum with the timeout 0 at start. The grace check in flowState then fails
        // for any positive clock value, so a fresh launch never counts as still unlocked.
        lastAppBackgroundTime = -APP_UNLOCKED_TIMEOUT.toMilliseconds
    }

    /**
     * The first matching case wins, so DISABLED and MANDATORY_CREATE_PIN override everything else.
     * A valid session is checked before the lockout count. For example, if the app was
     * backgrounded at 100000 ms, then at 120000 ms the check 130000 > 120000 gives
     * AUTH_STILL_VALID, and at 131000 ms the check falls through to the lockout or PIN check.
     */
    val flowState: FlowState
        get() = when {
            !isFeatureFlagEnabled() -> FlowState.DISABLED
            !isPinCodeSet() -> FlowState.MANDATORY_CREATE_PIN
            isAuthenticated || lastAppBackgroundTime + APP_UNLOCKED_TIMEOUT.toMilliseconds > appLockStorage.getMonotonicTime() -> FlowState.AUTH_STILL_VALID
            appLockStorage.getNumberOfInvalidPinCodeTries() >= MAX_PIN_RETRIES_ALLOWED -> FlowState.PIN_CODE_FORGOTTEN
            else -> FlowState.PIN_CODE_REQUIRED
        }

    fun onAppReturnedFromBackground() {
        if (!isFeatureFlagEnabled()) return
        // Restoring the flag here matters because onAppBackgrounded only records a new timestamp
        // while authenticated. Without it, a return inside the grace window would not extend the
        // session the next time.
        if (flowState == FlowState.AUTH_STILL_VALID) {
            isAuthenticated = true
        }
    }

    fun onAppBackgrounded() {
        if (!isFeatureFlagEnabled()) return
        // A locked app going to the background keeps the old timestamp, so repeated pauses on a
        // lock screen cannot stretch the grace window.
        if (isAuthenticated) {
            lastAppBackgroundTime = appLockStorage.getMonotonicTime()
        }
        isAuthenticated = false
    }

    /**
     * Returns false if the flag is off, the length is wrong or SHA-512 is unavailable. Each call
     * draws a new salt and replaces the hash and salt together, so any earlier PIN stops matching.
     */
    fun savePinCode(pinCode: String): Boolean {
        if (!isFeatureFlagEnabled()) return false
        if (pinCode.length != PIN_CODE_LENGTH) return false
        try {
            val salt = generateSalt()
            val hash = generateHash(pinCode, salt)
            appLockStorage.savePinCodeHash(hash, salt)
            appLockStorage.setNumberOfInvalidPinCodeTries(0)
            updateAnalyticsProperties()
        } catch (e: NoSuchAlgorithmException){
            logError("Couldn't save pin code: ${e.message}")
            return false
        }

        return true
    }

    /**
     * Returns false when no PIN hash is stored. Otherwise it drops the session and grace
     * timestamp, clears the hash and salt (so isPinCodeSet turns false), turns off biometrics and
     * zeroes the counter. With the flag on, flowState then becomes MANDATORY_CREATE_PIN.
     */
    fun reset(): Boolean {
        if (!isPinCodeSet()) return false
        isAuthenticated = false
        lastAppBackgroundTime = -APP_UNLOCKED_TIMEOUT.toMilliseconds
        appLockStorage.apply {
            savePinCodeHash(null, null)
            setBiometricAuthState(false)
            setNumberOfInvalidPinCodeTries(0)
        }
        updateAnalyticsProperties()
        return true
    }

    fun getInvalidPinCodeTries(): Int {
        return appLockStorage.getNumberOfInvalidPinCodeTries()
    }

    fun hasBiometricsHardware(): Boolean {
        return deviceBiometrics.hasBiometricsHardware()
    }

    fun isBiometricsConfiguredOnDevice(): Boolean {
        return deviceBiometrics.canAuthenticate()
    }

    fun isBiometricsAuthEnabled(): Boolean {
        return appLockStorage.isBiometricsAuthEnabled()
    }

    /**
     * All four must hold. A stored PIN is required even for biometric unlock, so biometrics never
     * replace creating a PIN.
     */
    fun canUseBiometricAuth(): Boolean {
        return isFeatureFlagEnabled() &&
                isPinCodeSet() &&
                isBiometricsAuthEnabled() &&
                isBiometricsConfiguredOnDevice()
    }

    fun setBiometricAuthState(enabled: Boolean) {
        if (!isFeatureFlagEnabled()) return
        appLockStorage.setBiometricAuthState(enabled)
        updateAnalyticsProperties()
    }

    /**
     * When biometrics cannot be used, it returns a Failure error at once without prompting. On
     * success, the session flag is set on the main thread. The cancellation and failure branches
     * only choose which analytics event to send, and the error still reaches the subscriber.
     * Nothing runs until the Completable is subscribed.
     */
    fun biometricAuthenticate(fragmentActivity: FragmentActivity): Completable {
        return if (canUseBiometricAuth()) {
            deviceBiometrics.authenticate(fragmentActivity)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    isAuthenticated = true
                    pinCodeAnalytics.trackAppUnlockedWithBiometric()
                }
                .doOnError { error ->
                    if (error is AppLockAuthException.Cancellation) {
                        pinCodeAnalytics.trackBiometricUnlockCancelled()
                    } else {
                        pinCodeAnalytics.trackAppUnlockWithBiometricFailed()
                    }
                }
        } else {
            Completable.error(AppLockAuthException.Failure())
        }
    }

    fun pinCodeAuthenticate(pinCode: String): Completable {
        // The checks and hashing run on the io scheduler when subscribed. A missing salt or hash
        // fails without counting as a wrong try.
        return Completable.create { emitter ->
            if (!isFeatureFlagEnabled()) {
                emitter.onError(AppLockAuthException.Failure())
                return@create
            }

            // Checking the lockout before hashing means no further comparisons happen once the
            // limit is reached.
            if (appLockStorage.getNumberOfInvalidPinCodeTries() >= MAX_PIN_RETRIES_ALLOWED) {
                emitter.onError(AppLockAuthException.PermanentFailure)
                return@create
            }

            try {
                val salt = appLockStorage.getSalt()
                if (salt == null){
                    emitter.onError(AppLockAuthException.Failure())
                    return@create
                }

                val savedPinCodeHash = appLockStorage.getPinCodeHash()
                if (savedPinCodeHash == null){
                    emitter.onError(AppLockAuthException.Failure())
                    return@create
                }

                val inputPinCodeHash = generateHash(pinCode, salt)
                if (savedPinCodeHash == inputPinCodeHash) {
                    emitter.onComplete()
                } else {
                    // Persists the incremented count. For example, with 2 earlier failures this
                    // returns 3, which reaches the limit, so the caller gets PermanentFailure
                    // instead of Failure.
                    val numberOfInvalidTries = onInvalidPinCodeEntered()
                    val exception =
                        if (numberOfInvalidTries >= MAX_PIN_RETRIES_ALLOWED) {
                            AppLockAuthException.PermanentFailure
                        } else {
                            AppLockAuthException.Failure(-2)
                        }

                    emitter.onError(exception)
                }
            } catch (e: NoSuchAlgorithmException) {
                logError("Couldn't auth via pin code: ${e.message}")
                // The NoSuchAlgorithmException is passed to the subscriber as it is, not wrapped
                // in AppLockAuthException.
                emitter.onError(e)
            }
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnComplete {
            isAuthenticated = true
            pinCodeAnalytics.trackAppUnlockedWithPinCode()
        }
        .doOnError {
            pinCodeAnalytics.trackAppUnlockWithPinCodeFailed(
                invalidTries = appLockStorage.getNumberOfInvalidPinCodeTries(),
            )
        }
    }

    /**
     * Called after every change to the PIN or biometric setting, so analytics reflects the stored
     * state.
     */
    fun updateAnalyticsProperties() {
        analytics.setPinCodeInfo(
            biometricAuthSet = isBiometricsAuthEnabled(),
            pinCodeSet = isPinCodeSet(),
        )
    }

    private fun isFeatureFlagEnabled(): Boolean {
        return appLockStorage.isFeatureFlagEnabled()
    }

    private fun isPinCodeSet(): Boolean {
        // Only the hash decides. The salt is not checked here, and a missing salt only surfaces in
        // pinCodeAuthenticate.
        return appLockStorage.getPinCodeHash() != null
    }

    /**
     * Reads, increments and writes the stored count, then returns the new value.
     */
    private fun onInvalidPinCodeEntered(): Int {
        val numberOfInvalidTries = appLockStorage.getNumberOfInvalidPinCodeTries()
        appLockStorage.setNumberOfInvalidPinCodeTries(numberOfInvalidTries + 1)
        return numberOfInvalidTries + 1
    }

}
