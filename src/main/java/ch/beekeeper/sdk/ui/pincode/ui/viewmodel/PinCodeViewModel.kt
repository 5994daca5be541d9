/*
 * Runs a four-digit PIN lock screen with optional biometric unlock, driving a small FlowStep state
 * machine and publishing partial view states to the reducer. Key presses edit the typed value and
 * call updateFlowStep, which either submits a full PIN to AppLockController or calls
 * refreshViewState to publish dots and error text. A wrong PIN enters a transition step that
 * refreshViewState resolves after a delay. Biometrics start on the first resume or when a paused
 * prompt must reopen. Both paths end in onUserAuthenticated, and subscriptions and listeners are
 * owned by destroyer.
 */
package ch.beekeeper.sdk.ui.pincode.ui.viewmodel

import android.app.Application
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.extensions.delay
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.controllers.ConfigController
import ch.beekeeper.sdk.ui.controllers.UserController
import ch.beekeeper.sdk.ui.pincode.AppLockAuthException
import ch.beekeeper.sdk.ui.pincode.AppLockController
import ch.beekeeper.sdk.ui.pincode.FlowState
import ch.beekeeper.sdk.ui.pincode.ui.activities.ForgotPinCodeActivity
import ch.beekeeper.sdk.ui.pincode.ui.state.PartialPinCodeViewState
import ch.beekeeper.sdk.ui.pincode.ui.state.PinCodeViewState
import ch.beekeeper.sdk.ui.pincode.ui.state.PinCodeViewStateReducer
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import me.sargunvohra.lib.ktunits.TimeValue
import me.sargunvohra.lib.ktunits.milliseconds

internal class PinCodeViewModel @Inject constructor(
    application: Application,
    private val appLockController: AppLockController,
    private val userController: UserController,
    private val configController: ConfigController
) : BaseActivityViewModel<PinCodeViewState, PartialPinCodeViewState>(application) {

    override val viewStateReducer = PinCodeViewStateReducer

    /**
     * Lazy, so the user and config are fetched on first use, which happens in init.
     */
    private val userData by lazy { userController.currentUser }
    private val config by lazy { configController.getClientConfig() }

    /**
     * Read from the controller on every access, so the tries-left count follows each failed
     * attempt; e.g. one recorded invalid try gives pinCodeTriesLeft 2.
     */
    private val pinCodeAttempts get() = appLockController.getInvalidPinCodeTries()

    // At most three PIN code attempts are allowed
    private val pinCodeTriesLeft get() = 3 - pinCodeAttempts

    /**
     * Holds the digits typed so far; canAppendDigit keeps its length between 0 and
     * PIN_CODE_LENGTH.
     */
    private var typedPinCodeValue = ""
    /**
     * Set when a prompt was open as the view paused, or after the back press backgrounds the app;
     * consumed and cleared by the next onViewResumed.
     */
    private var openBiometricsPromptOnViewResume = false
    private var currentBiometricPrompt: Destroyable? = null
    /**
     * True from subscription until the prompt terminates or is disposed.
     */
    private var isBiometricsPromptActive = false
    /**
     * Stays false until the first onViewResumed, so the first resume always tries biometrics.
     */
    private var isViewInitialized = false

    private var currentFlowStep = FlowStep.TYPE_PIN_CODE

    private val isAppLockDisabled: Boolean get() = appLockController.flowState == FlowState.DISABLED

    init {
        // Registers cleanup that detaches the listeners added below when the view model is
        // destroyed.
        destroyer.own {
            userData.removeChangeListeners()
            config.removeChangeListeners()
        }
        destroyer.own(userController)
        destroyer.own(configController)

        userData.addChangeListener { updateAvatarView() }
        // Fires once right away so the avatar is filled without waiting for a change.
        userData.notifyChangeListeners()
        config.addChangeListener { handleConfigChange() }
    }

    fun canUseBiometricsButton(): Boolean = appLockController.canUseBiometricAuth()

    /**
     * Hidden while a wrong PIN is shown, because the input is about to be cleared.
     */
    fun canShowBackspaceButton(): Boolean = when (currentFlowStep) {
        FlowStep.PIN_CODE_INVALID -> false
        else -> typedPinCodeValue.isNotEmpty()
    }

    override fun initNewViewState() = PinCodeViewState(
        error = PartialPinCodeViewState.Error(null, null),
        dotsState = PartialPinCodeViewState.DotsState(0)
    )

    fun onViewResumed(fragmentActivity: FragmentActivity) {
        // Biometrics run on the first resume, or when a reopen was requested before pausing or
        // backgrounding.
        if (openBiometricsPromptOnViewResume || !isViewInitialized) {
            biometricAuthenticate(fragmentActivity)
        }
        isViewInitialized = true
        openBiometricsPromptOnViewResume = false
    }

    fun onViewPaused() {
        // The flag must be read before destroy, since disposing runs doOnDispose, which clears
        // isBiometricsPromptActive.
        if (isBiometricsPromptActive) openBiometricsPromptOnViewResume = true
        currentBiometricPrompt?.destroy()
    }

    /**
     * Outside the typing steps the digit is dropped, but updateFlowStep still runs, so a press
     * during PIN_CODE_INVALID clears the input at once instead of waiting for the delay.
     */
    fun onDigitClicked(value: Int) {
        when (currentFlowStep) {
            FlowStep.TYPE_PIN_CODE,
            FlowStep.TYPE_PIN_CODE_WITH_ERROR_DISPLAYED -> {
                if (typedPinCodeValue.canAppendDigit()) {
                    typedPinCodeValue += value
                }
            }
            else -> {}
        }
        updateFlowStep()
    }

    fun onBackspaceClicked() {
        when (currentFlowStep) {
            FlowStep.TYPE_PIN_CODE,
            FlowStep.TYPE_PIN_CODE_WITH_ERROR_DISPLAYED -> {
                // dropLast on an empty string returns an empty string, so extra backspaces do
                // nothing.
                typedPinCodeValue = typedPinCodeValue.dropLast(1)
            }
            else -> {}
        }
        updateFlowStep()
    }

    fun onBiometricsButtonClicked(fragmentActivity: FragmentActivity) {
        biometricAuthenticate(fragmentActivity)
    }

    fun onForgotPinCodeClicked() {
        sendIntent(ForgotPinCodeActivity.IntentBuilder(context).build())
    }

    fun onBackButtonClicked() {
        // With digits typed, backgrounding waits 200 ms so clearing the dots can animate; with
        // none typed it waits 0 ms.
        val backgroundDelay = if (typedPinCodeValue.isNotEmpty()) {
            BACKGROUND_DELAY_FOR_INDEPENDENT_ANIMATION
        } else {
            0.milliseconds
        }
        when (currentFlowStep) {
            FlowStep.TYPE_PIN_CODE,
            FlowStep.TYPE_PIN_CODE_WITH_ERROR_DISPLAYED -> {
                typedPinCodeValue = ""
            }
            else -> {}
        }
        updateFlowStep()
        delayAction(backgroundDelay) {
            // Arms a biometric prompt for when the app returns to the foreground, then asks to
            // move to the background.
            openBiometricsPromptOnViewResume = appLockController.canUseBiometricAuth()
            emitEvent(BaseActivityEvent.PutAppToBackground)
        }
    }

    private fun handleConfigChange() {
        if (isAppLockDisabled) {
            emitEvent(BaseActivityEvent.HideWindow)
        }
    }

    private fun biometricAuthenticate(fragmentActivity: FragmentActivity) {
        // Any earlier prompt is disposed first, so this field holds at most one live prompt.
        currentBiometricPrompt?.destroy()
        if (!appLockController.canUseBiometricAuth()) {
            return
        }

        // Clears any earlier error text before the prompt appears.
        updatePartialViewState(PartialPinCodeViewState.Error(null))

        currentBiometricPrompt = appLockController.biometricAuthenticate(fragmentActivity)
            .doOnSubscribe { isBiometricsPromptActive = true }
            .doOnTerminate { isBiometricsPromptActive = false }
            .doOnDispose { isBiometricsPromptActive = false }
            .subscribe(
                {
                    onUserAuthenticated()
                },
                { authThrowable ->
                    currentFlowStep = FlowStep.TYPE_PIN_CODE
                    // Cancellation shows no message, a lockout error code shows the
                    // too-many-attempts text, and every other error shows the generic text.
                    val errorMessage = if (authThrowable is AppLockAuthException.Cancellation) {
                        null
                    } else if (authThrowable is AppLockAuthException.Failure &&
                        authThrowable.errorCode == BiometricPrompt.ERROR_LOCKOUT
                    ) {
                        R.string.error_biometrics_auth_too_many_attempts
                    } else {
                        R.string.error_biometrics_auth_generic
                    }
                    updatePartialViewState(PartialPinCodeViewState.Error(errorMessage))
                }
            ).ownedBy(destroyer)
    }

    private fun updateFlowStep() {
        when (currentFlowStep) {
            FlowStep.PIN_CODE_INVALID -> {
                typedPinCodeValue = ""
                currentFlowStep = FlowStep.TYPE_PIN_CODE_WITH_ERROR_DISPLAYED
            }
            FlowStep.TYPE_PIN_CODE -> {
                // The fourth digit submits the PIN; return skips the refresh here because
                // pinCodeAuthenticate refreshes in doAfterTerminate.
                if (typedPinCodeValue.length == PIN_CODE_LENGTH) {
                    pinCodeAuthenticate()
                    return
                }
            }
            FlowStep.TYPE_PIN_CODE_WITH_ERROR_DISPLAYED -> {
                // The first digit typed after an error returns to TYPE_PIN_CODE, which hides the
                // error.
                if (typedPinCodeValue.isNotEmpty()) {
                    currentFlowStep = FlowStep.TYPE_PIN_CODE
                }
            }
            else -> {}
        }
        refreshViewState()
    }

    private fun pinCodeAuthenticate() {
        appLockController.pinCodeAuthenticate(typedPinCodeValue)
            .subscribeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                // Runs after success or failure; after a failure the step is PIN_CODE_INVALID, so
                // this shows the error dots and schedules the delayed clear.
                refreshViewState()
            }
            .subscribe(
                {
                    onUserAuthenticated()
                },
                { error ->
                    if (error is AppLockAuthException.PermanentFailure) {
                        // A permanent failure leaves the PIN flow for the forgot-PIN screen and
                        // hides this window.
                        currentFlowStep = FlowStep.PIN_CODE_FORGOTTEN
                        sendIntent(ForgotPinCodeActivity.IntentBuilder(context).build())
                        emitEvent(BaseActivityEvent.HideWindow)
                    } else {
                        currentFlowStep = FlowStep.PIN_CODE_INVALID
                    }
                }
            )
            .ownedBy(destroyer)
    }

    private fun onUserAuthenticated() {
        currentFlowStep = FlowStep.PIN_CODE_VALIDATED
        // Fills every dot whatever was typed, so a biometric success with zero digits still shows
        // four.
        updatePartialViewState(PartialPinCodeViewState.DotsState(PIN_CODE_LENGTH))
        emitEvent(BaseActivityEvent.HideWindow)
    }

    /**
     * Waits on the computation scheduler, runs the action on the main thread, and is disposed with
     * destroyer if the view model dies first; the default wait is 500 ms.
     */
    private fun delayAction(delay: TimeValue = LAYOUT_AUTO_REFRESH_DELAY, action: () -> Unit) {
        Single.just(action)
            .subscribeOn(Schedulers.computation())
            .delay(delay)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _ -> action() }
            .ownedBy(destroyer)
    }

    private fun refreshViewState() {
        // Both error steps show the plural invalid-PIN text, with tries left as its quantity.
        val errorState = when (currentFlowStep) {
            FlowStep.PIN_CODE_INVALID,
            FlowStep.TYPE_PIN_CODE_WITH_ERROR_DISPLAYED -> {
                PartialPinCodeViewState.Error(
                    messageId = R.plurals.error_invalid_pin_code,
                    quantity = pinCodeTriesLeft
                )
            }
            else -> PartialPinCodeViewState.Error(null)
        }

        val dotsState = PartialPinCodeViewState.DotsState(
            filledDots = typedPinCodeValue.length,
            hasError = currentFlowStep == FlowStep.PIN_CODE_INVALID
        )

        updatePartialViewState(errorState, dotsState)

        // A transition step advances itself: a wrong PIN shows PIN_CODE_INVALID for 500 ms, then
        // updateFlowStep clears the input and moves to TYPE_PIN_CODE_WITH_ERROR_DISPLAYED.
        if (currentFlowStep in TRANSITION_STEPS) {
            delayAction { updateFlowStep() }
        }
    }

    private fun updateAvatarView() {
        // The avatar is null when the user data holds no item.
        updatePartialViewState(
            PartialPinCodeViewState.Avatar(userData.getItem()?.avatar)
        )
    }

    private fun String.canAppendDigit() =
        length < PIN_CODE_LENGTH

    /**
     * PIN_CODE_FORGOTTEN and PIN_CODE_VALIDATED are terminal: key handlers ignore input there, and
     * updateFlowStep only refreshes the view.
     */
    private enum class FlowStep {
        TYPE_PIN_CODE,
        PIN_CODE_INVALID,
        TYPE_PIN_CODE_WITH_ERROR_DISPLAYED,
        PIN_CODE_FORGOTTEN,
        PIN_CODE_VALIDATED
    }

    companion object {
        /**
         * Limits typed input, triggers submission, and sets the filled dot count on success.
         */
        const val PIN_CODE_LENGTH = 4

        private val LAYOUT_AUTO_REFRESH_DELAY = 500.milliseconds
        private val BACKGROUND_DELAY_FOR_INDEPENDENT_ANIMATION = 200.milliseconds
        /**
         * Steps that refreshViewState leaves on its own after LAYOUT_AUTO_REFRESH_DELAY.
         */
        private val TRANSITION_STEPS = listOf(
            FlowStep.PIN_CODE_INVALID,
        )
    }
}
