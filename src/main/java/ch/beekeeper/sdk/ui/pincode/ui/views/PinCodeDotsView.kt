/*
 * Shows PIN entry progress as a centered horizontal row of dotCount DotViews with fixed-size
 * spacers between them. fillDots fills the leading dots and empties the rest. setErrorState
 * switches every dot to the error color until fillDots is called again. Changing dotCount rebuilds
 * the row, so any earlier fill is lost.
 */
package ch.beekeeper.sdk.ui.pincode.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.extensions.dimen

internal class PinCodeDotsView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

	companion object {
		/**
		 * The default amount of dots to display.
		 */
		private const val DEFAULT_DOT_COUNT = 4
	}

	private val dotViews: MutableList<DotView> = mutableListOf()

	/**
	 * Both sizes are read once at construction, and every dot and spacer uses them as fixed width
	 * and height.
	 */
	private val dotSize = dimen(R.dimen.material_std_dim_12dp)
	private val spaceSize = dimen(R.dimen.material_std_dim_32dp)

	var dotCount: Int = DEFAULT_DOT_COUNT
		set(value) {
			if (field != value) {
				field = value
				setupViews()
			}
		}

	init {
		orientation = HORIZONTAL
		gravity = Gravity.CENTER
		setupViews()
	}

	/**
	 * Fill [count] of dot views.
	 *
	 * @param count how many dots should be filled
	 */
	fun fillDots(count: Int) {
		dotViews.forEachIndexed { currentIndex, view ->
			if (currentIndex < count) {
				view.state = DotView.DotViewState.FILLED
			} else {
				view.state = DotView.DotViewState.EMPTY
			}
		}
	}

	/**
	 * PIN code input error state.
	 */
	fun setErrorState() {
		dotViews.forEach { view -> view.state = DotView.DotViewState.ERROR }
	}

	private fun setupViews() {
		removeAllViews()
		dotViews.clear()

		for (index in 0 until dotCount) {
			val dotView = DotView(context).apply {
				layoutParams = LayoutParams(dotSize, dotSize)
			}
			dotViews.add(dotView)
			addView(dotView)

			// Spacers go only between dots, so 4 dots get 3 spacers, 7 children in all. A dotCount
			// of 0 adds no children.
			val isLastDot = index == (dotCount - 1)
			if (!isLastDot) {
				val spaceView = View(context).apply {
					layoutParams = LayoutParams(spaceSize, spaceSize)
				}
				addView(spaceView)
			}
		}
	}

}
