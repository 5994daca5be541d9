/*
 * Each method forwards one app lock event to its typed Itly call. Only the failed PIN unlock
 * carries a property, the count of invalid tries; the other events are sent by name alone.
 */
package ch.beekeeper.sdk.core.analytics.domains

import javax.inject.Inject

import ly.iterative.itly.Itly

/**
 * App lock events: unlocking with a PIN code or biometrics, and changes to those settings.
 */
class PinCodeAnalytics @Inject constructor() {

    fun trackAppUnlockedWithPinCode() {
        Itly.appUnlockedWithPinCode()
    }

    /**
     * invalidTries is passed through as given; this class neither counts nor checks it.
     */
    fun trackAppUnlockWithPinCodeFailed(invalidTries: Int) {
        Itly.appUnlockWithPinCodeFailed(invalidTries = invalidTries)
    }

    fun trackAppUnlockedWithBiometric() {
        Itly.appUnlockedWithBiometric()
    }

    fun trackAppUnlockWithBiometricFailed() {
        Itly.appUnlockWithBiometricFailed()
    }

    fun trackBiometricUnlockCancelled() {
        Itly.biometricUnlockCancelled()
    }

    fun trackBiometricEnabled() {
        Itly.biometricEnabled()
    }

    fun trackBiometricDisabled() {
        Itly.biometricDisabled()
    }

    fun trackPinCodeCreated() {
        Itly.pinCodeCreated()
    }

    fun trackPinCodeChanged() {
        Itly.pinCodeChanged()
    }

    fun trackPinCodeRepeatFailed() {
        Itly.pinCodeRepeatFailed()
    }
}
