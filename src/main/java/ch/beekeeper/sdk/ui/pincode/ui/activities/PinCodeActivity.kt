/*
 * Runs a PIN entry screen: keypad taps, the forgot-PIN button, back presses and resume/pause go to
 * PinCodeViewModel, and each emission of its viewState redraws the avatar, error label, dots and
 * bottom-right key. Layout and listeners are set up in onCreate before observers attach, so the
 * first emission finds bound views and a configured keypad. Events from the view model are routed
 * to handleEvent. The isFadingOutErrorLabel flag carries the error label's animation status across
 * state emissions.
 */
package ch.beekeeper.sdk.ui.pincode.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.Animation
import android.widget.TextView

import androidx.annotation.AnimRes

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.ActivityNotProtectedByPinCode
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.customviews.ThemedButton
import ch.beekeeper.sdk.ui.pincode.ui.state.PartialPinCodeViewState
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.PinCodeViewModel
import ch.beekeeper.sdk.ui.pincode.ui.views.KeypadButton
import ch.beekeeper.sdk.ui.pincode.ui.views.KeypadButtonType
import ch.beekeeper.sdk.ui.pincode.ui.views.KeypadButtonView
import ch.beekeeper.sdk.ui.pincode.ui.views.KeypadView
import ch.beekeeper.sdk.ui.pincode.ui.views.PinCodeDotsView
import ch.beekeeper.sdk.ui.utils.QuantityStrings
import ch.beekeeper.sdk.ui.utils.animation.AnimationListener
import ch.beekeeper.sdk.ui.utils.animation.AnimationUtils
import ch.beekeeper.sdk.ui.utils.extensions.bindInjectableViewModel
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.visible
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil

import kotterknife.bindView

class PinCodeActivity : BaseActivity(), ActivityNotProtectedByPinCode {

    @AnimRes
    override val transitionOut: Int = 0

    private val viewModel: PinCodeViewModel by bindInjectableViewModel()

    private val avatarView: AvatarView by bindView(R.id.pin_code_avatar)
    private val errorLabel: TextView by bindView(R.id.pin_code_error_label)
    private val dotsView: PinCodeDotsView by bindView(R.id.pin_code_dots_view)
    private val keypadView: KeypadView by bindView(R.id.pin_code_keypad_view)
    private val forgotPinCodeButton: ThemedButton by bindView(R.id.forgot_pin_code_button)

    /**
     * A getter, so biometrics availability is re-checked each time the bottom-right key is
     * rebuilt.
     */
    private val updatableButtonDefaultType: KeypadButtonType
        get() = if (viewModel.canUseBiometricsButton()) KeypadButtonType.Biometrics else KeypadButtonType.Empty

    // Bottom-right key: switches to backspace once digits have been entered
    private val updatableKeypadButton get() = KeypadButton(defaultType = updatableButtonDefaultType, alternativeType = KeypadButtonType.Backspace) { viewModel.canShowBackspaceButton() }
    /**
     * Must stay in step with keypadButtonsConfig, whose fourth row ends with
     * updatableKeypadButton.
     */
    private val updatableKeypadButtonView: KeypadButtonView? get() = keypadView.getButtonAt(rowNumber = 4, columnNumber = 3)

    /**
     * True only while a fade-out of the error label is running; updateErrorLabel reads it to fade
     * the label back in mid-fade and to avoid starting a second fade-out.
     */
    private var isFadingOutErrorLabel = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pin_code_activity)
        // Views come from bindView, so this must follow setContentView.
        initViews()
        subscribeObservers()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onViewResumed(this)
    }

    override fun onPause() {
        // The view model is told before the superclass pauses, the reverse of onResume.
        viewModel.onViewPaused()
        super.onPause()
    }

    override fun onBackButton() {
        // Back is handled only by the view model; the superclass version is not called.
        viewModel.onBackButtonClicked()
    }

    private fun initViews() {
        // Four dots shown for the entered digits.
        dotsView.dotCount = 4
        keypadView.buttonsConfig = keypadButtonsConfig
        keypadView.listener = object : KeypadView.KeypadViewListener {
            override fun onDigitClicked(value: Int) = viewModel.onDigitClicked(value)
            override fun onBackspaceClicked() = viewModel.onBackspaceClicked()
            override fun onBiometricsButtonClicked() = viewModel.onBiometricsButtonClicked(this@PinCodeActivity)
        }
        forgotPinCodeButton.setOnClickListener {
            viewModel.onForgotPinCodeClicked()
        }
    }

    private fun refreshKeypadButtons() {
        // A fresh KeypadButton is built each time, so its default type and backspace predicate
        // reflect the current view model state.
        updatableKeypadButtonView?.button = updatableKeypadButton
        updatableKeypadButtonView?.refreshButton()
    }

    /**
     * A getter returning new arrays on each access: four rows of three keys, digits 1–9, then an
     * empty key, 0 and the updatable key.
     */
    private val keypadButtonsConfig get() = arrayOf(
        arrayOf(
            KeypadButton(KeypadButtonType.Digit(1)),
            KeypadButton(KeypadButtonType.Digit(2)),
            KeypadButton(KeypadButtonType.Digit(3))
        ),
        arrayOf(
            KeypadButton(KeypadButtonType.Digit(4)),
            KeypadButton(KeypadButtonType.Digit(5)),
            KeypadButton(KeypadButtonType.Digit(6))
        ),
        arrayOf(
            KeypadButton(KeypadButtonType.Digit(7)),
            KeypadButton(KeypadButtonType.Digit(8)),
            KeypadButton(KeypadButtonType.Digit(9))
        ),
        arrayOf(
            KeypadButton(KeypadButtonType.Empty),
            KeypadButton(KeypadButtonType.Digit(0)),
            updatableKeypadButton
        )
    )

    private fun subscribeObservers() {
        // restarter.own ties both subscriptions to this activity's restarter.
        restarter.own(RestarterUtil.attach(viewModel.viewState) { viewState ->
            updateAvatarView(viewState.avatar?.url)
            // A null error leaves the label untouched; an error whose messageId is null fades it
            // out below.
            viewState.error?.let { updateErrorLabel(it) }
            viewState.dotsState?.let { updateDotsView(it) }
            // Runs on every emission so the key switches to backspace or back as digits are
            // entered or removed.
            refreshKeypadButtons()
        })
        restarter.own(RestarterUtil.attach(viewModel.events, ::handleEvent))
    }

    private fun updateErrorLabel(error: PartialPinCodeViewState.Error) {
        error.messageId?.let {
            // With a quantity, QuantityStrings picks a plural form, e.g. a count of remaining
            // attempts; otherwise the plain string is used.
            errorLabel.text =
                if (error.quantity != null) QuantityStrings.get(context, it, error.quantity)
                else getString(it)
            // Fades in when hidden, or when a fade-out is still running so the new message does
            // not vanish when that animation ends.
            if (errorLabel.visible.not() || isFadingOutErrorLabel) {
                isFadingOutErrorLabel = false
                AnimationUtils.fadeIn(errorLabel)
            }
        } ?: run {
            // Fades out only a visible label not already fading, so repeated emissions without a
            // message start one animation.
            if (errorLabel.visible && isFadingOutErrorLabel.not()) {
                AnimationUtils.fadeOut(errorLabel, object : AnimationListener() {
                    override fun onAnimationStart(animation: Animation) {
                        isFadingOutErrorLabel = true
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        // The label is hidden only after the animation ends, and the flag cleared
                        // so later messages fade in normally.
                        errorLabel.visible = false
                        isFadingOutErrorLabel = false
                    }
                })
            }
        }
    }

    private fun updateDotsView(dotsState: PartialPinCodeViewState.DotsState) {
        // An error state takes priority; filledDots is ignored while hasError is true.
        if (dotsState.hasError) dotsView.setErrorState() else dotsView.fillDots(dotsState.filledDots)
    }

    private fun updateAvatarView(url: String?) {
        avatarView.setAvatarUrl(url, glide)
    }

    override fun inject() {
        provideUIActivitySubcomponent(this).inject(this)
    }

    class IntentBuilder(private val context: Context) {

        /**
         * Carries no extras; the activity takes all data from its view model.
         */
        fun build(): Intent = Intent(context, PinCodeActivity::class.java)
    }

    companion object {
        @AnimRes val transitionIn: Int = 0
    }
}
