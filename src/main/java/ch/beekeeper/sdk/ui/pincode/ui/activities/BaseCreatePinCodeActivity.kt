/*
 * Drives a four-digit PIN creation screen: keypad, info-button, back and dialog actions go to
 * CreatePinCodeViewModel, and each view state it emits is rendered into the title, description,
 * dots, error label, info button and an optional AlertDialog. onCreate inflates the layout, wires
 * the views, then attaches two observers, one for viewState and one for one-off events passed to
 * handleEvent. The dialogConfig and alertDialog fields are shared by handleDialog and onDestroy,
 * so a new dialog replaces the old one and the last one is dismissed when the activity is
 * destroyed.
 */
package ch.beekeeper.sdk.ui.pincode.ui.activities

import android.os.Bundle
import android.view.animation.Animation
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.customviews.ThemedButton
import ch.beekeeper.sdk.ui.dialogs.applyThemeColorsToButtons
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.pincode.ui.state.PartialCreatePinCodeViewState
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.CreatePinCodeViewModel
import ch.beekeeper.sdk.ui.pincode.ui.views.KeypadButton
import ch.beekeeper.sdk.ui.pincode.ui.views.KeypadButtonType
import ch.beekeeper.sdk.ui.pincode.ui.views.KeypadView
import ch.beekeeper.sdk.ui.pincode.ui.views.PinCodeDotsView
import ch.beekeeper.sdk.ui.utils.animation.AnimationListener
import ch.beekeeper.sdk.ui.utils.animation.AnimationUtils
import ch.beekeeper.sdk.ui.utils.extensions.bindInjectableViewModel
import ch.beekeeper.sdk.ui.utils.extensions.visible
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import kotterknife.bindView

abstract class BaseCreatePinCodeActivity : BaseActivity() {

    private val viewModel by bindInjectableViewModel<CreatePinCodeViewModel>()

    private val titleLabel by bindView<TextView>(R.id.pin_code_title)
    private val descriptionLabel by bindView<TextView>(R.id.pin_code_description)
    private val errorLabel by bindView<TextView>(R.id.pin_code_error_label)
    private val dotsView by bindView<PinCodeDotsView>(R.id.pin_code_dots_view)
    private val keypadView by bindView<KeypadView>(R.id.pin_code_keypad_view)
    private val pinCodeInfoButton by bindView<ThemedButton>(R.id.pin_code_info_button)

    /**
     * Last dialog config rendered; each new state is compared with it so an unchanged config does
     * not rebuild the dialog.
     */
    private var dialogConfig: PartialCreatePinCodeViewState.Dialog? = null
    /**
     * The dialog currently shown, if any; dismissed before a replacement is built and again in
     * onDestroy.
     */
    private var alertDialog: AlertDialog? = null

    companion object {
        val transitionIn: Int
            get() = 0
    }

    override val transitionOut = 0

    // ==================== Activity lifecycle ==================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.create_pin_code_activity)

        // Views are configured before observers attach, so the first state rendered finds the dot
        // count and keypad layout already set.
        initViews()
        subscribeObservers()
    }

    override fun onDestroy() {
        // Dismissing here keeps an open dialog from outliving the activity's window.
        alertDialog?.dismiss()
        alertDialog = null
        super.onDestroy()
    }

    override fun onBackButton() {
        // Back presses are only reported to the view model; what follows is decided there.
        viewModel.onBackButtonClicked()
    }

    // ==================== Private methods ==================

    private fun initViews() {
        // The dot count is fixed at four here and is not taken from the view state.
        dotsView.dotCount = 4

        keypadView.buttonsConfig = getKeypadButtonsConfig()
        keypadView.listener = object : KeypadView.KeypadViewListener {
            override fun onDigitClicked(value: Int) {
                viewModel.onDigitClicked(value)
            }

            override fun onBackspaceClicked() {
                viewModel.onBackspaceClicked()
            }
        }

        pinCodeInfoButton.setOnClickListener {
            viewModel.onPinCodeInfoButtonClicked()
        }
    }

    private fun getKeypadButtonsConfig(): Array<Array<KeypadButton>> {
        // Builds a 4x3 phone-style grid. The last cell gets both Empty and Backspace types plus an
        // isEnabledProvider lambda that queries viewModel.canShowBackspaceButton(), so its enabled
        // state follows the view model instead of being fixed here.
        return arrayOf(
            arrayOf(
                KeypadButton(KeypadButtonType.Digit(digit = 1)),
                KeypadButton(KeypadButtonType.Digit(digit = 2)),
                KeypadButton(KeypadButtonType.Digit(digit = 3))
            ),
            arrayOf(
                KeypadButton(KeypadButtonType.Digit(digit = 4)),
                KeypadButton(KeypadButtonType.Digit(digit = 5)),
                KeypadButton(KeypadButtonType.Digit(digit = 6))
            ),
            arrayOf(
                KeypadButton(KeypadButtonType.Digit(digit = 7)),
                KeypadButton(KeypadButtonType.Digit(digit = 8)),
                KeypadButton(KeypadButtonType.Digit(digit = 9))
            ),
            arrayOf(
                KeypadButton(KeypadButtonType.Empty),
                KeypadButton(KeypadButtonType.Digit(digit = 0)),
                KeypadButton(
                    KeypadButtonType.Empty, KeypadButtonType.Backspace,
                    isEnabledProvider = { viewModel.canShowBackspaceButton() }
                )
            )
        )
    }

    private fun subscribeObservers() {
        // Both subscriptions are handed to getRestarter().own, so their lifetime is managed by the
        // restarter rather than by this activity.
        getRestarter().own(
            RestarterUtil.attach(viewModel.viewState) { viewState ->
                viewState.title?.messageId?.let { updateTitle(it) }
                // Title, description and dots update only when present, so a null keeps what was
                // last shown; the three calls after them run on every state, so a null there
                // closes the dialog, fades out the error and hides the info button.
                viewState.description?.messageId?.let { updateDescription(it) }
                viewState.dotsState?.let { updateDotsView(it) }
                handleDialog(viewState.dialog)
                updateErrorLabel(viewState.error?.messageId)
                updateInfoButton(viewState.infoButton?.visible)
            }
        )
        getRestarter().own(
            RestarterUtil.attach(viewModel.events, ::handleEvent)
        )
    }

    /**
     * True between the fade-out's onAnimationStart and onAnimationEnd, so updateErrorLabel can
     * tell whether a fade-out is in progress.
     */
    private var isFadingOutErrorLabel = false
    private fun updateErrorLabel(messageId: Int?) {
        if (messageId != null) {
            errorLabel.text = getString(messageId)
            // Fade in only when the label is hidden or fading out; a label already fully shown
            // just swaps its text without animating.
            if (!errorLabel.visible || isFadingOutErrorLabel) {
                isFadingOutErrorLabel = false
                AnimationUtils.fadeIn(errorLabel)
            }
        } else if (errorLabel.visible && !isFadingOutErrorLabel) {
            AnimationUtils.fadeOut(errorLabel, object : AnimationListener() {
                override fun onAnimationStart(animation: Animation) {
                    isFadingOutErrorLabel = true
                }

                override fun onAnimationEnd(animation: Animation) {
                    errorLabel.visible = false
                    isFadingOutErrorLabel = false
                }
            })
        }
    }

    private fun updateDotsView(dotsState: PartialCreatePinCodeViewState.DotsState) {
        // An error state wins over filledDots, which is ignored whenever hasError is set.
        if (dotsState.hasError) {
            dotsView.setErrorState()
        } else {
            dotsView.fillDots(dotsState.filledDots)
        }
    }

    private fun updateTitle(@StringRes messageId: Int) {
        titleLabel.text = getString(messageId)
    }

    private fun updateDescription(@StringRes messageId: Int) {
        descriptionLabel.text = getString(messageId)
    }

    private fun updateInfoButton(visible: Boolean?) {
        // A null visibility is treated as hidden.
        pinCodeInfoButton.visible = visible == true
    }

    private fun handleDialog(newDialogConfig: PartialCreatePinCodeViewState.Dialog?) {
        if (dialogConfig == newDialogConfig) return // Avoid creating new dialog instance if the config hasn't been changed

        dialogConfig = newDialogConfig
        // The old dialog is dismissed even when the new config is null, which is how a null config
        // closes it.
        alertDialog?.dismiss()

        val dialogType = newDialogConfig?.dialogType ?: return

        // CONFIRMATION dialogs cannot be dismissed by back or an outside tap; only other types get
        // a cancel listener that reports onDialogCancelled.
        val cancelable = dialogType != PartialCreatePinCodeViewState.Dialog.DialogType.CONFIRMATION

        val alertDialog = AlertDialog.Builder(context).apply {
            newDialogConfig.titleId?.let(::setTitle)
            newDialogConfig.messageId?.let(::setMessage)
            // The dialog type is passed along so the view model knows which dialog was confirmed.
            newDialogConfig.positiveButtonTextId?.let { positiveTextResId ->
                setPositiveButton(positiveTextResId) { _, _ ->
                    viewModel.onDialogConfirmationButtonClicked(dialogType)
                }
            }
            setCancelable(cancelable)
            if (cancelable) {
                setOnCancelListener {
                    viewModel.onDialogCancelled()
                }
            }
        }.create()
        // Colors are applied on show, because AlertDialog creates its buttons only once it is
        // shown.
        alertDialog.setOnShowListener {
            alertDialog.applyThemeColorsToButtons(colors)
        }

        this.alertDialog = alertDialog
        alertDialog.showIfPossible()
    }
}
