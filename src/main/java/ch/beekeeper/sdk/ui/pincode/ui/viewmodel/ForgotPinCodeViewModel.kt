/*
 * Drives the forgot-PIN screen: logging out behind a progress dialog, then resetting the activity
 * stack, and choosing what the back button does. One check on the app lock controller's flow state
 * decides whether back navigation is allowed. That check sets the initial back-button state and
 * picks the event emitted on back clicks.
 */
package ch.beekeeper.sdk.ui.pincode.ui.viewmodel

import android.app.Application

import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.authentication.LogoutManager
import ch.beekeeper.sdk.ui.pincode.AppLockController
import ch.beekeeper.sdk.ui.pincode.FlowState
import ch.beekeeper.sdk.ui.pincode.ui.state.ForgotPinCodeViewState
import ch.beekeeper.sdk.ui.pincode.ui.state.ForgotPinCodeViewStateReducer
import ch.beekeeper.sdk.ui.pincode.ui.state.PartialForgotPinCodeViewState
import ch.beekeeper.sdk.ui.pincode.ui.state.PartialForgotPinCodeViewState.BackButton
import ch.beekeeper.sdk.ui.pincode.ui.state.PartialForgotPinCodeViewState.ProgressDialog
import ch.beekeeper.sdk.ui.utils.ErrorHandler
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel

import javax.inject.Inject

internal class ForgotPinCodeViewModel @Inject constructor(
    application: Application,
    private val appLockController: AppLockController,
    private val errorHandler: ErrorHandler,
    private val logoutManager: LogoutManager
) : BaseActivityViewModel<ForgotPinCodeViewState, PartialForgotPinCodeViewState>(application) {

    override val viewStateReducer = ForgotPinCodeViewStateReducer

    fun onLogoutClicked() {
        // The dialog is shown on subscribe and hidden on terminate or on dispose, so it is cleared
        // whether logout finishes, fails or is dropped. Errors go to the error handler.
        logoutManager.ownedBy(destroyer)
            .logout(sessionExpired = false)
            .doOnSubscribe { updatePartialViewState(ProgressDialog(true)) }
            .doOnTerminate {
                updatePartialViewState(ProgressDialog(false))
                // This runs on terminate, so the stack is reset after a failed logout as well as a
                // successful one.
                emitEvent(BaseActivityEvent.ResetActivityStack)
            }
            .doOnDispose { updatePartialViewState(ProgressDialog(false)) }
            .subscribe(
                {},
                { throwable -> errorHandler.handle(throwable) }
            ).ownedBy(destroyer)
    }

    fun onBackButtonClicked() {
        // Example: with flow state PIN_CODE_FORGOTTEN this is false, so back closes the app
        // instead of hiding the window.
        if (getBackNavigationAllowed()) {
            emitEvent(BaseActivityEvent.HideWindow)
        } else {
            emitEvent(BaseActivityEvent.CloseApp)
        }
    }

    override fun initNewViewState(): ForgotPinCodeViewState {
        return ForgotPinCodeViewState(
            BackButton(getBackNavigationAllowed())
        )
    }

    private fun getBackNavigationAllowed(): Boolean {
        return appLockController.flowState != FlowState.PIN_CODE_FORGOTTEN
    }
}
