/*
 * Settings screen where the user toggles biometric unlock and starts a PIN change. Switch toggles
 * and button clicks go to the view model. Its view state drives the switch and at most one alert
 * dialog, and its events are passed to handleEvent. Both subscriptions are owned by restarter.
 */
package ch.beekeeper.sdk.ui.pincode.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import ch.beekeeper.sdk.core.analytics.domains.PinCodeAnalytics
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.customviews.IconButton
import ch.beekeeper.sdk.ui.customviews.SwitchIconButton
import ch.beekeeper.sdk.ui.dialogs.applyThemeColorsToButtons
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.pincode.ui.state.PartialPinCodeSettingsViewState
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.PinCodeSettingsViewModel
import ch.beekeeper.sdk.ui.utils.extensions.bindInjectableViewModel
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil.attach
import javax.inject.Inject
import kotterknife.bindView

class PinCodeSettingsActivity : BaseActivity() {

    @Inject lateinit var pinCodeAnalytics: PinCodeAnalytics

    private val viewModel: PinCodeSettingsViewModel by bindInjectableViewModel()

    private val biometricsSwitch: SwitchIconButton by bindView(R.id.biometrics_switch)
    private val changePinCodeButton: IconButton by bindView(R.id.change_pin_code_button)

    private var alertDialog: AlertDialog? = null
    /**
     * Last dialog config handled, kept so handleDialog can skip states whose dialog part has not
     * changed.
     */
    private var dialogConfig: PartialPinCodeSettingsViewState.Dialog? = null

    override val transitionOut: Int = 0

    override fun inject() {
        provideUIActivitySubcomponent(this)
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pin_code_settings_activity)
        initViews()
        subscribeObservers()
    }

    override fun onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity.
        alertDialog?.dismiss()
        alertDialog = null
        super.onDestroy()
    }

    private fun initViews() {
        biometricsSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onBiometricsSwitchChanged(isChecked)
            // Setting isChecked in handleBiometricsSwitcher also runs this listener, so state
            // marked as a user action reaches the view model and analytics again.
            if (isChecked) pinCodeAnalytics.trackBiometricEnabled()
            else pinCodeAnalytics.trackBiometricDisabled()
        }
        changePinCodeButton.setOnClickListener {
            viewModel.onChangePinCodeClicked()
        }
    }

    override fun applyThemeColors() {
        super.applyThemeColors()
        biometricsSwitch.setIconColor(colors.link)
        changePinCodeButton.setIconColor(colors.link)
    }

    private fun subscribeObservers() {
        restarter own viewModel.viewState.attach {
            handleBiometricsSwitcher(it.biometricsSwitch)
            handleDialog(it.dialog)
        }

        restarter own viewModel.events.attach(::handleEvent)
    }

    private fun handleBiometricsSwitcher(biometricsSwitch: PartialPinCodeSettingsViewState.BiometricsSwitch?) {
        // A user-action state sets the switch so listeners fire. Any other state sets it silently,
        // and a null state leaves it unchecked.
        if (biometricsSwitch?.comesFromUserAction == true) {
            this.biometricsSwitch.isChecked = biometricsSwitch.isChecked
        } else {
            this.biometricsSwitch.setCheckedWithoutNotifyingListener(biometricsSwitch?.isChecked == true)
        }
    }

    private fun handleDialog(newDialogConfig: PartialPinCodeSettingsViewState.Dialog?) {
        // An equal config keeps the current dialog, so repeated state emissions do not rebuild or
        // reshow it.
        if (dialogConfig == newDialogConfig) return
        dialogConfig = newDialogConfig
        // The old dialog closes before anything else, so a null or hidden config just removes it.
        alertDialog?.dismiss()
        if (newDialogConfig == null || !newDialogConfig.visible) return
        val builder = AlertDialog.Builder(context)
        newDialogConfig.titleId?.let(builder::setTitle)
        newDialogConfig.messageId?.let(builder::setMessage)
        // The Cancel button and cancelling by back or outside touch both call onDialogCancelled.
        alertDialog = builder
            .setNegativeButton(R.string.btn_cancel) { _, _ ->
                viewModel.onDialogCancelled()
            }
            .setPositiveButton(R.string.btn_open_settings) { _, _ ->
                viewModel.onDialogConfirmationButtonClicked()
            }
            .setOnCancelListener { viewModel.onDialogCancelled() }
            .create()
            .apply {
                // Button colors are applied on show, because AlertDialog creates its buttons only
                // once it is shown.
                setOnShowListener { applyThemeColorsToButtons(this, colors) }
            }
        alertDialog?.showIfPossible()
    }

    class IntentBuilder(private val context: Context) {
        fun build(): Intent {
            return Intent(context, PinCodeSettingsActivity::class.java)
        }
    }

    companion object {
        val transitionIn: Int = 0
    }
}
