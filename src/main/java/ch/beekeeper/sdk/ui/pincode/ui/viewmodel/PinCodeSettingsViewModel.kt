/*
 * Backs the PIN settings screen: a biometrics switch, a dialog that sends users to device
 * enrollment, opening the PIN change screen, and hiding the window when app lock is turned off.
 * The client config is loaded lazily on first use in init. Its change listener re-checks the lock
 * flow state on every update. Listener removal and the config controller are both handed to
 * destroyer for teardown. The switch starts from the controller's stored biometric flag and
 * changes only through the handlers below.
 */
package ch.beekeeper.sdk.ui.pincode.ui.viewmodel

import android.app.Application
import android.content.Intent
import android.os.Build
import android.provider.Settings

import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.domains.config.dbmodels.ClientConfig
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.controllers.ConfigController
import ch.beekeeper.sdk.ui.pincode.AppLockController
import ch.beekeeper.sdk.ui.pincode.FlowState
import ch.beekeeper.sdk.ui.pincode.ui.activities.ChangePinCodeActivity
import ch.beekeeper.sdk.ui.pincode.ui.state.PartialPinCodeSettingsViewState
import ch.beekeeper.sdk.ui.pincode.ui.state.PartialPinCodeSettingsViewState.BiometricsSwitch
import ch.beekeeper.sdk.ui.pincode.ui.state.PartialPinCodeSettingsViewState.Dialog
import ch.beekeeper.sdk.ui.pincode.ui.state.PinCodeSettingsViewState
import ch.beekeeper.sdk.ui.pincode.ui.state.PinCodeSettingsViewStateReducer
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel

import javax.inject.Inject

class PinCodeSettingsViewModel @Inject constructor(
    application: Application,
    private val appLockController: AppLockController,
    private val configController: ConfigController
) : BaseActivityViewModel<PinCodeSettingsViewState, PartialPinCodeSettingsViewState>(application) {

    override val viewStateReducer = PinCodeSettingsViewStateReducer

    private val config: SingleItemData<ClientConfig> by lazy { configController.getClientConfig() }

    /**
     * Teardown is registered before the listener is attached, so any listener added here is
     * removed when destroyer runs.
     */
    init {
        destroyer.own {
            config.removeChangeListeners()
        }
        destroyer.own(configController)
        config.addChangeListener {
            handleConfigChange()
        }
    }

    fun onBiometricsSwitchChanged(isChecked: Boolean) {
        // Biometrics are stored as enabled only when the user turns the switch on and the device
        // has them configured. Example: switching on with nothing enrolled stores false, leaves
        // the switch off and shows the dialog.
        val hasBiometricsConfigured = isChecked && appLockController.isBiometricsConfiguredOnDevice()
        appLockController.setBiometricAuthState(hasBiometricsConfigured)
        val updateBiometricsSwitch = BiometricsSwitch(hasBiometricsConfigured)
        val showBiometricsNotConfiguredDialog =
            if (isChecked && !appLockController.isBiometricsConfiguredOnDevice()) {
                Dialog(
                    titleId = R.string.title_dialog_biometrics_not_configured,
                    messageId = R.string.message_dialog_biometrics_not_configured,
                    visible = true
                )
            } else {
                Dialog(visible = false)
            }
        // The switch and dialog updates are passed in one call.
        updatePartialViewState(updateBiometricsSwitch, showBiometricsNotConfiguredDialog)
    }

    fun onChangePinCodeClicked() {
        sendIntent(ChangePinCodeActivity.IntentBuilder(context).build())
    }

    fun onDialogConfirmationButtonClicked() {
        updatePartialViewState(Dialog(visible = false))
        // On API 28 and newer the fingerprint enrollment screen opens directly; older versions
        // fall back to the general security settings.
        val intent = if (Build.VERSION.SDK_INT >= 28) {
            Intent(Settings.ACTION_FINGERPRINT_ENROLL)
        } else {
            Intent(Settings.ACTION_SECURITY_SETTINGS)
        }
        sendIntent(intent)
    }

    fun onDialogCancelled() {
        // Not from a user action, so the switch is reset without it being treated as a fresh user
        // toggle.
        updatePartialViewState(
            BiometricsSwitch(isChecked = false),
            Dialog(visible = false)
        )
    }

    /**
     * The initial switch reflects the stored setting, not whether the device currently has
     * biometrics configured.
     */
    override fun initNewViewState(): PinCodeSettingsViewState {
        return PinCodeSettingsViewState(
            BiometricsSwitch(
                isChecked = appLockController.isBiometricsAuthEnabled()
            )
        )
    }

    /**
     * Only a change that leaves the flow state DISABLED has an effect. It closes any open dialog
     * and hides the window, and other config changes are ignored.
     */
    private fun handleConfigChange() {
        if (isAppLockDisabled()) {
            updatePartialViewState(Dialog(visible = false))
            emitEvent(BaseActivityEvent.HideWindow)
        }
    }

    private fun isAppLockDisabled() = appLockController.flowState == FlowState.DISABLED
}
