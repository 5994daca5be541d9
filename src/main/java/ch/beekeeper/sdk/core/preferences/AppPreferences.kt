/*
 * Persists app-wide flags for logout history, the onboarding tour and video, and biometric PIN
 * unlock in a preferences file separate from the per-user one. Each property reads through the
 * base class with a default of false. Each write uses the non-blocking save, so a read right after
 * a set returns the new value before it reaches disk.
 */
package ch.beekeeper.sdk.core.preferences

import android.content.Context
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import javax.inject.Inject

@CoreScope
class AppPreferences @Inject constructor(context: Context) : PreferenceEditor(context) {

    /**
     * Names the preferences file that every read and write in this class goes to.
     */
    override val settingsName = PREF_NAME

    var loggedOutBefore: Boolean
        get() = getBoolean(PREF_KEY_LOGGED_OUT_BEFORE, false)
        set(loggedOut) = setBoolean(PREF_KEY_LOGGED_OUT_BEFORE, loggedOut)

    var onboardingTourShown: Boolean
        get() = getBoolean(PREF_ONBOARDING_TOUR_SHOWN, false)
        set(value) = setBoolean(PREF_ONBOARDING_TOUR_SHOWN, value)

    var onboardingVideoShown: Boolean
        get() = getBoolean(PREF_ONBOARDING_VIDEO_SHOWN, false)
        set(value) = setBoolean(PREF_ONBOARDING_VIDEO_SHOWN, value)

    var pinCodeBiometricAuthEnabled: Boolean
        get() = getBoolean(PREF_PIN_CODE_BIOMETRIC_AUTH_ENABLED, false)
        set(value) = setBoolean(PREF_PIN_CODE_BIOMETRIC_AUTH_ENABLED, value)

    companion object {

        private const val PREF_NAME = "app_preferences"

        private const val PREF_KEY_LOGGED_OUT_BEFORE = "logged_out_before"
        private const val PREF_PIN_CODE_SETUP_SKIP_DATE = "pin_code_setup_skip_date"

        private const val PREF_ONBOARDING_VIDEO_SHOWN = "onboarding_video_shown"
        private const val PREF_ONBOARDING_TOUR_SHOWN = "onboarding_tour_shown"

        private const val PREF_ONBOARDING_DIALOG_SHOWN = "onboarding_dialog_shown"

        private const val PREF_PIN_CODE_BIOMETRIC_AUTH_ENABLED = "pin_code_biometric_auth_enabled"
    }
}
