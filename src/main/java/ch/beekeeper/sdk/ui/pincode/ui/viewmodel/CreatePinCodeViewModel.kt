/*
 * Runs the screen that creates or changes a four-digit app-lock PIN, as a small state machine over
 * FlowStep. Digit and backspace clicks edit the typed or retyped value, then updateFlowStep moves
 * to the next step and pushes partial view states to the reducer. Steps listed in TRANSITION_STEPS
 * advance again on their own after a delay. A matching retype saves the PIN and authenticates with
 * it through AppLockController, which ends on a confirmation dialog. A config listener closes the
 * screen when app lock becomes disabled.
 */
package ch.beekeeper.sdk.ui.pincode.ui.viewmodel

import android.app.Application
import ch.beekeeper.sdk.core.analytics.domains.PinCodeAnalytics
import ch.beekeeper.sdk.core.utils.extensions.delay
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent.CloseApp
import ch.beekeeper.sdk.ui.controllers.ConfigController
import ch.beekeeper.sdk.ui.pincode.AppLockController
import ch.beekeeper.sdk.ui.pincode.FlowState
import ch.beekeeper.sdk.ui.pincode.ui.activities.EnableBiometricsActivity
import ch.beekeeper.sdk.ui.pincode.ui.state.CreatePinCodeViewState
import ch.beekeeper.sdk.ui.pincode.ui.state.CreatePinCodeViewStateReducer
import ch.beekeeper.sdk.ui.pincode.ui.state.PartialCreatePinCodeViewState
import ch.beekeeper.sdk.ui.pincode.ui.state.PartialCreatePinCodeViewState.Dialog
import ch.beekeeper.sdk.ui.pincode.ui.state.PartialCreatePinCodeViewState.Dialog.DialogType
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.sargunvohra.lib.ktunits.milliseconds
import javax.inject.Inject

internal class CreatePinCodeViewModel @Inject constructor(
    application: Application,
    private val appLockController: AppLockController,
    private val configController: ConfigController,
    private val pinCodeAnalytics: PinCodeAnalytics
) : BaseActivityViewModel<CreatePinCodeViewState, PartialCreatePinCodeViewState>(application) {

    companion object {
        /**
         * Caps how many digits canAppendDigit allows, and marks the length at which typing or
         * retyping counts as complete.
         */
        const val PIN_CODE_LENGTH = 4
        private val LAYOUT_AUTO_REFRESH_DELAY = 500.milliseconds
        // Steps that advance on their own after LAYOUT_AUTO_REFRESH_DELAY
        private val TRANSITION_STEPS = listOf(FlowStep.TYPE_PIN_CODE_COMPLETE, FlowStep.RETYPE_PIN_CODE_ERROR)
    }

    override val viewStateReducer = CreatePinCodeViewStateReducer

    /**
     * Read once at construction. It picks create or change texts and analytics, and decides
     * whether back closes the app.
     */
    private val isMandatoryFlowState = appLockController.flowState == FlowState.MANDATORY_CREATE_PIN
    private val config by lazy { configController.getClientConfig() }
    /**
     * Unlike isMandatoryFlowState, this is read afresh on each access, so handleConfigChange sees
     * the flow state at the time of the change.
     */
    private val isAppLockDisabled: Boolean
        get() = appLockController.flowState == FlowState.DISABLED

    /**
     * Both values are cleared together when the retype fails, so typing starts again from an empty
     * PIN.
     */
    private var typedPinCodeValue = ""
    private var retypedPinCodeValue = ""

    private var currentFlowStep = FlowStep.TYPE_PIN_CODE

    /**
     * Accessing config here loads it lazily. The listener removal and configController are handed
     * to destroyer, and the change listener is then registered.
     */
    init {
        destroyer.own { config.removeChangeListeners() }
        destroyer.own(configController)
        config.addChangeListener { handleConfigChange() }
    }

    /**
     * Backspace shows only while a value is being edited and has at least one digit. It stays
     * hidden in the complete, error and confirmation steps.
     */
    fun canShowBackspaceButton(): Boolean {
        return when (currentFlowStep) {
            FlowStep.TYPE_PIN_CODE, FlowStep.TYPE_PIN_CODE_WITH_ERROR_DISPLAYED, FlowStep.RETYPE_PIN_CODE -> getCurrentPinCodeValue().isNotEmpty()
            else -> false
        }
    }

    /**
     * Digits beyond PIN_CODE_LENGTH are dropped. For example, typing 5 onto "1234" leaves it
     * unchanged.
     */
    fun onDigitClicked(value: Int) {
        when (currentFlowStep) {
            FlowStep.TYPE_PIN_CODE, FlowStep.TYPE_PIN_CODE_WITH_ERROR_DISPLAYED -> {
                if (typedPinCodeValue.canAppendDigit()) typedPinCodeValue += value
            }
            FlowStep.RETYPE_PIN_CODE -> {
                if (retypedPinCodeValue.canAppendDigit()) retypedPinCodeValue += value
            }
            else -> Unit
        }
        // This runs even when the click changed nothing, so a click in another step still advances
        // the flow.
        updateFlowStep()
    }

    fun onBackspaceClicked() {
        when (currentFlowStep) {
            FlowStep.TYPE_PIN_CODE, FlowStep.TYPE_PIN_CODE_WITH_ERROR_DISPLAYED -> typedPinCodeValue = typedPinCodeValue.dropLast(1)
            FlowStep.RETYPE_PIN_CODE -> retypedPinCodeValue = retypedPinCodeValue.dropLast(1)
            else -> Unit
        }
        updateFlowStep()
    }

    fun onDialogConfirmationButtonClicked(dialogType: PartialCreatePinCodeViewState.Dialog.DialogType) {
        when (dialogType) {
            PartialCreatePinCodeViewState.Dialog.DialogType.INITIAL_SETUP_EXPLANATION -> {
                updatePartialViewState(PartialCreatePinCodeViewState.Dialog(null))
            }
            PartialCreatePinCodeViewState.Dialog.DialogType.CONFIRMATION -> {
                // Biometrics are offered only when a PIN is first created and the device has the
                // hardware. The window is hidden in every case.
                if (isMandatoryFlowState && appLockController.hasBiometricsHardware()) {
                    sendIntent(EnableBiometricsActivity.IntentBuilder(context).build())
                }
                emitEvent(BaseActivityEvent.HideWindow)
            }
            else -> Unit
        }
    }

    fun onDialogCancelled() {
        updatePartialViewState(PartialCreatePinCodeViewState.Dialog(null))
    }

    fun onBackButtonClicked() {
        // In the mandatory flow the PIN cannot be skipped, so back closes the app instead of just
        // hiding this screen.
        emitEvent(if (isMandatoryFlowState) CloseApp else BaseActivityEvent.HideWindow)
    }

    fun onPinCodeInfoButtonClicked() {
        updatePartialViewState(getExplanationDialog())
    }

    private fun handleConfigChange() {
        // Any open dialog is cleared before hiding, so no dialog is left showing for a flow that
        // no longer applies.
        if (isAppLockDisabled) {
            updatePartialViewState(PartialCreatePinCodeViewState.Dialog(null))
            emitEvent(BaseActivityEvent.HideWindow)
        }
    }

    /**
     * Runs after each edit and after each delayed transition. Example: "123" plus 4 leads to
     * TYPE_PIN_CODE_COMPLETE, then after 500 ms to RETYPE_PIN_CODE. Retyping "1234" saves the PIN
     * and authenticates. Retyping "1235" leads to RETYPE_PIN_CODE_ERROR, then to
     * TYPE_PIN_CODE_WITH_ERROR_DISPLAYED with both values cleared. The else branch can only be
     * CONFIRMATION.
     */
    private fun updateFlowStep() {
        when (currentFlowStep) {
            FlowStep.TYPE_PIN_CODE -> if (typedPinCodeValue.length == PIN_CODE_LENGTH) currentFlowStep = FlowStep.TYPE_PIN_CODE_COMPLETE
            // The error text stays visible until the first new digit is typed.
            FlowStep.TYPE_PIN_CODE_WITH_ERROR_DISPLAYED -> if (typedPinCodeValue.isNotEmpty()) currentFlowStep = FlowStep.TYPE_PIN_CODE
            FlowStep.RETYPE_PIN_CODE -> if (retypedPinCodeValue.length == PIN_CODE_LENGTH) {
                if (typedPinCodeValue != retypedPinCodeValue) {
                    currentFlowStep = FlowStep.RETYPE_PIN_CODE_ERROR
                    pinCodeAnalytics.trackPinCodeRepeatFailed()
                } else {
                    // When saving works, the step stays RETYPE_PIN_CODE until pinCodeAuthenticate
                    // completes and sets the next step. When saving fails, the error path is
                    // taken, as for a mismatch.
                    val result = appLockController.savePinCode(retypedPinCodeValue)
                    if (result) {
                        pinCodeAuthenticate(retypedPinCodeValue)
                    } else {
                        currentFlowStep = FlowStep.RETYPE_PIN_CODE_ERROR
                    }
                }
            }
            FlowStep.TYPE_PIN_CODE_COMPLETE -> currentFlowStep = FlowStep.RETYPE_PIN_CODE
            // No delay follows from here, so the cleared values and the error text appear in the
            // same refresh.
            FlowStep.RETYPE_PIN_CODE_ERROR -> {
                typedPinCodeValue = ""
                retypedPinCodeValue = ""
                currentFlowStep = FlowStep.TYPE_PIN_CODE_WITH_ERROR_DISPLAYED
            }
            else -> currentFlowStep = FlowStep.CONFIRMATION
        }

        refreshViewState()

        // The delayed call runs updateFlowStep again, which moves each transition step exactly one
        // step onward.
        if (currentFlowStep in TRANSITION_STEPS) {
            delayAction { updateFlowStep() }
        }
    }

    /**
     * Both callbacks set the step first, then doAfterTerminate calls updateFlowStep. Success leads
     * to CONFIRMATION and its dialog. Failure sets RETYPE_PIN_CODE_ERROR, which that call turns at
     * once into TYPE_PIN_CODE_WITH_ERROR_DISPLAYED with both values cleared. The subscription is
     * tied to destroyer.
     */
    private fun pinCodeAuthenticate(pinCode: String) {
        appLockController
            .pinCodeAuthenticate(pinCode)
            .subscribeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { updateFlowStep() }
            .subscribe(
                {
                    currentFlowStep = FlowStep.CONFIRMATION
                    trackFlowFinish()
                }, {
                    logException(RuntimeException("Failed to verify pin code after creation", it))
                    currentFlowStep = FlowStep.RETYPE_PIN_CODE_ERROR
                }
            ).ownedBy(destroyer)
    }

    /**
     * Waits LAYOUT_AUTO_REFRESH_DELAY off the main thread, then runs the action on the main
     * thread. The subscription is tied to destroyer.
     */
    private fun delayAction(action: () -> Unit) {
        Single
            .just(action)
            .subscribeOn(Schedulers.computation())
            .delay(LAYOUT_AUTO_REFRESH_DELAY)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _ -> action() }
            .ownedBy(destroyer)
    }

    private fun refreshViewState() {
        // The mismatch message shows in both error steps. Other steps pass null to clear it.
        val errorResourceId = when (currentFlowStep) {
            FlowStep.TYPE_PIN_CODE_WITH_ERROR_DISPLAYED, FlowStep.RETYPE_PIN_CODE_ERROR -> R.string.error_create_pin_code_no_match
            else -> null
        }

        val partialViewStates = mutableListOf<PartialCreatePinCodeViewState>(
            PartialCreatePinCodeViewState.Error(errorResourceId),
            PartialCreatePinCodeViewState.DotsState(getCurrentPinCodeValue().length, currentFlowStep == FlowStep.RETYPE_PIN_CODE_ERROR),
            PartialCreatePinCodeViewState.Description(getDescriptionId())
        )

        if (currentFlowStep == FlowStep.CONFIRMATION) {
            partialViewStates += PartialCreatePinCodeViewState.Dialog(
                dialogType = DialogType.CONFIRMATION,
                titleId = getConfirmationDialogTitleId(),
                positiveButtonTextId = R.string.btn_ok
            )
        }

        updatePartialViewState(*partialViewStates.toTypedArray())
    }

    /**
     * The when is exhaustive, so a new FlowStep needs a branch here. The error step returns "" so
     * that no dots appear filled.
     */
    private fun getCurrentPinCodeValue() = when (currentFlowStep) {
        FlowStep.TYPE_PIN_CODE, FlowStep.TYPE_PIN_CODE_WITH_ERROR_DISPLAYED, FlowStep.TYPE_PIN_CODE_COMPLETE -> typedPinCodeValue
        FlowStep.RETYPE_PIN_CODE, FlowStep.CONFIRMATION -> retypedPinCodeValue
        FlowStep.RETYPE_PIN_CODE_ERROR -> ""
    }

    /**
     * TYPE_PIN_CODE_COMPLETE already falls to the retype text, so the description changes before
     * the delayed move to RETYPE_PIN_CODE.
     */
    private fun getDescriptionId(): Int = when (currentFlowStep) {
        FlowStep.TYPE_PIN_CODE, FlowStep.TYPE_PIN_CODE_WITH_ERROR_DISPLAYED, FlowStep.RETYPE_PIN_CODE_ERROR -> getInitialDescriptionId()
        else -> R.string.description_retype_pin_code
    }

    private fun getInitialTitleId(): Int {
        return if (isMandatoryFlowState) {
            R.string.title_create_pin_code
        } else {
            R.string.title_change_pin_code
        }
    }

    private fun getInitialDescriptionId(): Int {
        return if (isMandatoryFlowState) {
            R.string.description_create_pin_code
        } else {
            R.string.description_change_pin_code
        }
    }

    private fun getConfirmationDialogTitleId(): Int {
        return if (isMandatoryFlowState) {
            R.string.title_dialog_pin_code_created
        } else {
            R.string.title_dialog_pin_code_changed
        }
    }

    private fun getExplanationDialog() = Dialog(
        dialogType = DialogType.INITIAL_SETUP_EXPLANATION,
        titleId = R.string.title_dialog_pin_code_explanation,
        messageId = R.string.message_dialog_pin_code_explanation,
        positiveButtonTextId = R.string.btn_got_it
    )

    private fun trackFlowFinish() {
        if (isMandatoryFlowState) {
            pinCodeAnalytics.trackPinCodeCreated()
        } else {
            pinCodeAnalytics.trackPinCodeChanged()
        }
    }

    /**
     * Also used as the guard for backspace-free appends. An empty string accepts digits, and a
     * four-digit string accepts none.
     */
    private fun String.canAppendDigit() = length < PIN_CODE_LENGTH

    /**
     * The mandatory flow opens with the explanation dialog and shows the info button. The change
     * flow starts with no dialog.
     */
    override fun initNewViewState(): CreatePinCodeViewState {
        return CreatePinCodeViewState(
            PartialCreatePinCodeViewState.Title(getInitialTitleId()),
            PartialCreatePinCodeViewState.Description(getInitialDescriptionId()),
            PartialCreatePinCodeViewState.Error(null),
            PartialCreatePinCodeViewState.DotsState(0),
            PartialCreatePinCodeViewState.InfoButton(isMandatoryFlowState),
            if (isMandatoryFlowState) getExplanationDialog() else Dialog(null)
        )
    }

    /**
     * The usual path is TYPE_PIN_CODE, TYPE_PIN_CODE_COMPLETE, RETYPE_PIN_CODE, CONFIRMATION. A
     * mismatch or a failure goes through RETYPE_PIN_CODE_ERROR and
     * TYPE_PIN_CODE_WITH_ERROR_DISPLAYED back to TYPE_PIN_CODE.
     */
    private enum class FlowStep {
        TYPE_PIN_CODE,
        TYPE_PIN_CODE_COMPLETE,
        RETYPE_PIN_CODE,
        CONFIRMATION,
        RETYPE_PIN_CODE_ERROR,
        TYPE_PIN_CODE_WITH_ERROR_DISPLAYED
    }
}
