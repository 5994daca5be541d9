/*
 * Draws a round dot whose background color shows one of three states: empty, filled or error.
 * Assigning a different state animates the background from its current solid color to the color
 * for the new state. Empty and filled colors come from the injected color palette, and the error
 * color comes from app resources.
 */
package ch.beekeeper.sdk.ui.pincode.ui.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.customviews.CircularLayout
import ch.beekeeper.sdk.ui.utils.animation.AnimationUtils
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject

public class DotView(context: Context, attrs: AttributeSet? = null) : CircularLayout(context, attrs) {

	@Inject
	lateinit var colors: BeekeeperColors

	public var state: DotViewState = DotViewState.EMPTY
		set(value) {
			// Only a real change starts an animation, so assigning the current state again does
			// nothing.
			if (field != value) {
				field = value
				updateView()
			}
		}

	init {
		// Injection has to come before updateView, because getColorForState reads the lateinit
		// colors field.
		context.provideUIComponent().inject(this)
		updateView()
	}

	private fun updateView() {
		// If the background is not a solid ColorDrawable, as on the first call from init, the
		// animation starts from transparent.
		val currentColor = (background as? ColorDrawable)?.color ?: Color.TRANSPARENT
		val newColor = getColorForState(state)
		AnimationUtils.animateBackgroundColorChange(this, currentColor, newColor)
	}

	private fun getColorForState(state: DotViewState): Int {
		return when (state) {
			DotViewState.EMPTY -> colors.linkLowOpacity
			DotViewState.FILLED -> colors.link
			DotViewState.ERROR -> ContextCompat.getColor(this.context, R.color.error)
		}
	}

	public enum class DotViewState {
		EMPTY, FILLED, ERROR
	}

}
