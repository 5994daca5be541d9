/*
 * Runs the screen that offers biometric unlock: enable turns it on only when the device has
 * biometrics set up, skip turns it off, and both close the screen. When biometrics are missing, a
 * dialog explains it and its confirm button opens the device settings. The dialog lives in the
 * view state and is shown or hidden only through partial updates.
 */
package ch.beekeeper.sdk.ui.pincode.ui.viewmodel

import android.app.Application
import android.content.Intent
import android.os.Build
import android.provider.Settings
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.pincode.AppLockController
import ch.beekeeper.sdk.ui.pincode.ui.state.EnableBiometricsViewState
import ch.beekeeper.sdk.ui.pincode.ui.state.EnableBiometricsViewStateReducer
import ch.beekeeper.sdk.ui.pincode.ui.state.PartialEnableBiometricsViewState
import ch.beekeeper.sdk.ui.pincode.ui.state.PartialEnableBiometricsViewState.Dialog
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import javax.inject.Inject

/**
 * Offers biometric unlock once a PIN code is created: enabling it needs biometrics set up on the
 * device, else a dialog leads to the device settings.
 */
internal class EnableBiometricsViewModel @Inject constructor(
    application: Application,
    private val appLockController: AppLockController
) : BaseActivityViewModel<EnableBiometricsViewState, PartialEnableBiometricsViewState>(application) {

    override val viewStateReducer = EnableBiometricsViewStateReducer

    /**
     * The screen starts with a Dialog built from its defaults, not with the null dialog that
     * EnableBiometricsViewState's default gives.
     */
    override fun initNewViewState() = EnableBiometricsViewState(Dialog())

    /**
     * Returns whether biometric unlock is now enabled.
     */
    fun onEnableClicked(): Boolean {
        if (!appLockController.isBiometricsConfiguredOnDevice()) {
            updatePartialViewState(
                Dialog(
                    titleId = R.string.title_dialog_biometrics_not_configured,
                    messageId = R.string.message_dialog_biometrics_not_configured,
                    visible = true
                )
            )
            // The setting stays unchanged and the screen stays open, so the user can tap enable
            // again after setting up biometrics.
            return false
        }
        appLockController.setBiometricAuthState(true)
        emitEvent(BaseActivityEvent.HideWindow)
        return true
    }

    fun onSkipClicked() {
        appLockController.setBiometricAuthState(false)
        emitEvent(BaseActivityEvent.HideWindow)
    }

    fun onDialogConfirmationButtonClicked() {
        updatePartialViewState(Dialog(visible = false))
        // Settings.ACTION_FINGERPRINT_ENROLL exists from API 28; older versions get the general
        // security settings.
        sendIntent(
            if (Build.VERSION.SDK_INT >= 28) Intent(Settings.ACTION_FINGERPRINT_ENROLL)
            else Intent(Settings.ACTION_SECURITY_SETTINGS)
        )
    }

    fun onDialogCancelled() {
        updatePartialViewState(Dialog(visible = false))
    }
}
