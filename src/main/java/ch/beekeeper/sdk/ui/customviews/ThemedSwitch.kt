/*
 * Shows a switch styled with the Beekeeper_Switch theme. The track is a two-layer transition
 * drawable: it is grey when off and fades to colors.link when checked. On each measure, the track
 * width that SwitchCompat computed is capped at 48dp. That width is held in SwitchCompat's private
 * mSwitchWidth field, which is read and written by reflection. Injection runs before updateView,
 * because the track's checked layer needs colors.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.view.ContextThemeWrapper
import androidx.appcompat.widget.SwitchCompat
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.drawable
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject
import kotlin.math.min
import me.sargunvohra.lib.ktunits.milliseconds

@Suppress("LeakingThis")
class ThemedSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwitchCompat(ContextThemeWrapper(context, R.style.Beekeeper_Switch), attrs) {

    companion object {
        private const val SWITCH_WIDTH_FIELD_NAME = "mSwitchWidth"
    }

    @Inject
    lateinit var colors: BeekeeperColors

    private val maxSwitchWidth = dimen(R.dimen.material_std_dim_48dp)

    init {
        context.provideUIComponent().inject(this)
        updateView()
    }

    private fun updateView() {
        trackDrawable = createTrackDrawable()
        thumbDrawable = createThumbDrawable()
    }

    /**
     * The two layers are the unchecked state (index 0) and the checked state (index 1). mutate
     * gives each copy its own state, so tinting one does not change other drawables loaded from
     * the same resource.
     */
    private fun createTrackDrawable(): SwitchTrackTransitionDrawable = SwitchTrackTransitionDrawable(
        arrayOf(
            drawable(R.drawable.switch_themed_track).mutate().apply { setTint(color(R.color.background_grey)) },
            drawable(R.drawable.switch_themed_track).mutate().apply { setTint(colors.link) }
        )
    )

    private fun createThumbDrawable(): Drawable = drawable(R.drawable.switch_themed_thumb)

    /**
     * The cap is applied after super.onMeasure has stored its width. For example, a computed 60 px
     * with a 48 px limit becomes 48 px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        try {
            // If the field is not found, the method returns and the width stays unchanged. Any
            // reflection exception is caught and logged instead.
            val switchWidthField = SwitchCompat::class.java.declaredFields
                .find { it.name == SWITCH_WIDTH_FIELD_NAME }
                ?.apply { isAccessible = true }
                ?: return

            val value = switchWidthField.get(this)
            if (value is Int) {
                switchWidthField.set(this, min(value, maxSwitchWidth))
            }
        } catch (e: Exception) {
            logError("Couldn't set the max width of ThemedSwitch via reflection: ${e.message}")
        }
    }

    private class SwitchTrackTransitionDrawable(layers: Array<Drawable>) : TransitionDrawable(layers) {

        companion object {
            private val TRANSITION_DURATION = 200.milliseconds
        }

        /**
         * Remembers the last seen checked state. Transitions then run only when that state
         * changes, not on every state update such as a press.
         */
        private var isChecked = false

        override fun setState(stateSet: IntArray): Boolean {
            if (!isChecked && StateSet.stateSetMatches(intArrayOf(android.R.attr.state_checked), stateSet)) {
                isChecked = true
                startTransition(TRANSITION_DURATION.toMilliseconds.toInt())
            } else if (isChecked && StateSet.stateSetMatches(intArrayOf(-android.R.attr.state_checked), stateSet)) {
                isChecked = false
                reverseTransition(TRANSITION_DURATION.toMilliseconds.toInt())
            }
            return super.setState(stateSet)
        }

        /**
         * Always reports itself as stateful, so the view passes state changes through setState.
         */
        override fun isStateful() = true
    }
}
