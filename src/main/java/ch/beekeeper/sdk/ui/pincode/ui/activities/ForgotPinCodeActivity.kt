/*
 * Shows a single logout button and mirrors the view model's state: whether the up button appears
 * and whether a progress dialog is on screen. Logout and back presses only notify the view model,
 * and its events go to handleEvent.
 */
package ch.beekeeper.sdk.ui.pincode.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.app.Dialog
import ch.beekeeper.sdk.core.analytics.domains.PinCodeAnalytics
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.ActivityNotProtectedByPinCode
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.customviews.ThemedButton
import ch.beekeeper.sdk.ui.dialogs.CommonDialogs
import ch.beekeeper.sdk.ui.pincode.ui.state.ForgotPinCodeViewState
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.ForgotPinCodeViewModel
import ch.beekeeper.sdk.ui.utils.extensions.bindInjectableViewModel
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil.attach
import javax.inject.Inject
import kotterknife.bindView

/**
 * Shown after too many wrong PIN codes, or when the user says they forgot it: the only way on is
 * to log out and sign in again.
 */
class ForgotPinCodeActivity : BaseActivity(), ActivityNotProtectedByPinCode {

    @Inject lateinit var pinCodeAnalytics: PinCodeAnalytics

    private val viewModel: ForgotPinCodeViewModel by bindInjectableViewModel()

    private val logoutButton: ThemedButton by bindView(R.id.forgot_pin_code_logout_button)

    private var progressDialog: Dialog? = null

    override fun inject() {
        provideUIActivitySubcomponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.forgot_pin_code_activity)
        logoutButton.setOnClickListener { viewModel.onLogoutClicked() }
        restarter own viewModel.viewState.attach(::render)
        restarter own viewModel.events.attach(::handleEvent)
    }

    override fun onBackButton() {
        // Back does not close the screen itself; the view model decides what happens next.
        viewModel.onBackButtonClicked()
    }

    private fun render(viewState: ForgotPinCodeViewState) {
        // A missing back-button state counts as hidden.
        supportActionBar?.setDisplayHomeAsUpEnabled(viewState.backButton?.visible == true)
        val showProgress = viewState.progressDialog?.visible == true
        // A dialog is created only when none is shown, so repeated renders with progress on do not
        // stack dialogs. When progress is off, any shown dialog is dismissed and the reference is
        // cleared, so the next render can show a new one.
        if (showProgress && progressDialog == null) {
            progressDialog = CommonDialogs.showProgressDialog(context, colors)
        } else if (!showProgress) {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    class IntentBuilder(private val context: Context) {
        fun build(): Intent = Intent(context, ForgotPinCodeActivity::class.java)
    }
}
