/*
 * Two buttons feed the view model: enable, and skip, which the back button also triggers. The view
 * model answers through a view state, of which only the dialog part is used here, and through
 * events that are passed to handleEvent. handleDialog keeps at most one AlertDialog for the
 * current dialog config and routes its buttons and its cancellation back to the view model.
 */
package ch.beekeeper.sdk.ui.pincode.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import ch.beekeeper.sdk.core.analytics.domains.PinCodeAnalytics
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.customviews.ThemedButton
import ch.beekeeper.sdk.ui.dialogs.applyThemeColorsToButtons
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.pincode.ui.state.PartialEnableBiometricsViewState
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.EnableBiometricsViewModel
import ch.beekeeper.sdk.ui.utils.extensions.bindInjectableViewModel
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil.attach
import javax.inject.Inject
import kotterknife.bindView

/**
 * Shown after the mandatory PIN code is created on a device with biometric hardware: turns
 * biometric unlock on, or skips it.
 */
class EnableBiometricsActivity : BaseActivity() {

    @Inject lateinit var pinCodeAnalytics: PinCodeAnalytics

    private val viewModel: EnableBiometricsViewModel by bindInjectableViewModel()

    private val enableButton: ThemedButton by bindView(R.id.enable_biometrics_button)
    private val skipButton: ThemedButton by bindView(R.id.skip_biometrics_button)

    private var alertDialog: AlertDialog? = null
    private var dialogConfig: PartialEnableBiometricsViewState.Dialog? = null

    override fun inject() {
        provideUIActivitySubcomponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.enable_biometrics_activity)
        enableButton.setOnClickListener {
            // onEnableClicked reports whether enabling went ahead, and the analytics event is
            // tracked only when it returns true.
            if (viewModel.onEnableClicked()) pinCodeAnalytics.trackBiometricEnabled()
        }
        skipButton.setOnClickListener { viewModel.onSkipClicked() }
        restarter own viewModel.viewState.attach { handleDialog(it.dialog) }
        restarter own viewModel.events.attach(::handleEvent)
    }

    override fun onDestroy() {
        // Dismissing here keeps a shown dialog from outliving the activity's window. The reference
        // is cleared afterwards so the activity no longer holds the dialog.
        alertDialog?.dismiss()
        alertDialog = null
        super.onDestroy()
    }

    override fun onBackButton() {
        viewModel.onSkipClicked()
    }

    private fun handleDialog(newDialogConfig: PartialEnableBiometricsViewState.Dialog?) {
        // An equal config means nothing changed, so repeated view states neither close nor reopen
        // the same dialog.
        if (dialogConfig == newDialogConfig) return
        dialogConfig = newDialogConfig
        alertDialog?.dismiss()
        // The old dialog has already been dismissed at this point, so a null or hidden config
        // leaves no dialog on screen.
        if (newDialogConfig == null || !newDialogConfig.visible) return
        val builder = AlertDialog.Builder(this)
        newDialogConfig.titleId?.let(builder::setTitle)
        newDialogConfig.messageId?.let(builder::setMessage)
        // The Cancel button and cancelling the dialog, for example with the back key, both call
        // onDialogCancelled. The theme colours are applied in the show listener because an
        // AlertDialog's buttons exist only once it is shown.
        alertDialog = builder
            .setNegativeButton(R.string.btn_cancel) { _, _ -> viewModel.onDialogCancelled() }
            .setPositiveButton(R.string.btn_open_settings) { _, _ -> viewModel.onDialogConfirmationButtonClicked() }
            .setOnCancelListener { viewModel.onDialogCancelled() }
            .create()
            .apply { setOnShowListener { applyThemeColorsToButtons(colors) } }
        alertDialog?.showIfPossible()
    }

    class IntentBuilder(private val context: Context) {
        fun build(): Intent = Intent(context, EnableBiometricsActivity::class.java)
    }
}
