/*
 * Shows one keypad key as either a digit label or an icon. The key's effective type is the
 * button's customType while its predicate returns true, and otherwise its base type. Assigning
 * button or calling refreshButton recomputes that type, and the views update only when it actually
 * changes. A change away from a real type is animated by zooming out, swapping the content, then
 * zooming in. The first change away from None is applied without animation.
 */
package ch.beekeeper.sdk.ui.pincode.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.drawable
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.visible
import ch.beekeeper.sdk.ui.utils.extensions.zoomIn
import ch.beekeeper.sdk.ui.utils.extensions.zoomOut
import javax.inject.Inject
import kotterknife.bindView
import me.sargunvohra.lib.ktunits.milliseconds

class KeypadButtonView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

	companion object {
		/**
		 * This is the length of each zoom half, so an animated swap takes about 200 ms in all.
		 */
		private val ANIMATION_DURATION = 100.milliseconds
	}

	@Inject
	lateinit var colors: BeekeeperColors

	var button: KeypadButton = KeypadButton(KeypadButtonType.None)
		set(value) {
			field = value
			refreshButton()
		}

	var currentButtonType: KeypadButtonType = button.type
		private set(value) {
			if (field != value) {
				// This reads the old value before it is overwritten. For example, None to Digit(1)
				// sets no animation, while Digit(1) to Backspace does.
				shouldAnimate = field != KeypadButtonType.None
				field = value
				updateViews()
			}
		}

	private var shouldAnimate = false

	private val buttonBackground: ImageView by bindView(R.id.keypad_button_background)
	private val buttonImage: ImageView by bindView(R.id.keypad_button_image)
	private val buttonText: TextView by bindView(R.id.keypad_button_text)

	init {
		context.provideUIComponent().inject(this)
		// The layout must be inflated here, because the bindView properties look up their children
		// in it when first accessed.
		setContentView(R.layout.keypad_button)
	}

	public fun refreshButton() {
		currentButtonType = when {
			// A null predicate counts as false. For example, a customType of Biometrics with a
			// predicate returning false falls back to button.type.
			button.customType != null && button.customTypePredicate?.invoke() == true -> button.customType!!
			else -> button.type
		}
	}

	private fun updateViews() {
		when {
			shouldAnimate -> animateContentChange()
			else -> updateMainContent()
		}
	}

	private fun updateMainContent() {
		// The two lines are complementary, so exactly one of the label and the icon is shown.
		buttonText.visible = currentButtonType is KeypadButtonType.Digit
		buttonImage.visible = currentButtonType !is KeypadButtonType.Digit

		updateColors()

		when (val buttonType = currentButtonType) {
			is KeypadButtonType.Digit -> buttonText.text = buttonType.value.toString()
			is KeypadButtonType.Biometrics -> buttonImage.setImageResource(R.drawable.ic_fingerprint)
			is KeypadButtonType.Backspace -> buttonImage.setImageResource(R.drawable.ic_arrow_left)

			else -> {
				// Empty, None and any other type clear both the label and the icon, leaving the
				// key blank.
				buttonText.text = ""
				buttonImage.setImageDrawable(null)
			}
		}
	}

	private fun updateColors() {
		// Empty and None get no background and therefore no touch ripple. Every other type gets a
		// circular ripple in the very-low-opacity link color.
		val probablyStaticContacts = listOf<KeypadButtonType>(KeypadButtonType.Empty, KeypadButtonType.None).contains(currentButtonType)
		buttonBackground.background = if (probablyStaticContacts) {
			null
		} else {
			RippleDrawable(ColorStateList.valueOf(colors.linkVeryLowOpacity), null, drawable(R.drawable.button_background_circle))
		}
	}

	private fun animateContentChange() {
		// The flag is reset first, so the next type change decides again whether to animate.
		shouldAnimate = false

		// When the view does not report itself visible, there is no zoom-out; the content is
		// swapped at once and only the zoom-in runs.
		if (visible) {
			// The content is replaced inside the callback given to zoomOut, so the new content is
			// set before zoomIn starts.
			zoomOut(duration = ANIMATION_DURATION) {
				updateMainContent()
				zoomIn(duration = ANIMATION_DURATION)
			}
		} else {
			updateMainContent()
			zoomIn(duration = ANIMATION_DURATION)
		}
	}

}
