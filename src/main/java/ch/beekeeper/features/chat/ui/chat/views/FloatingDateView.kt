/*
 * A date label that slides down into place when given non-empty text and slides up out of sight
 * when the text is cleared, over 250 ms.
 */
package ch.beekeeper.features.chat.ui.chat.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.core.view.ViewCompat

import ch.beekeeper.sdk.ui.utils.extensions.setDuration
import ch.beekeeper.sdk.ui.utils.extensions.setVisible

import me.sargunvohra.lib.ktunits.TimeValue
import me.sargunvohra.lib.ktunits.milliseconds

internal class FloatingDateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    private var isShowing: Boolean = false

    init {
        visibility = View.INVISIBLE
        // Posted so the first hide runs after layout; moving up by bottom then puts the view's
        // lower edge at its parent's top.
        post { updateView(false) }
    }

    private fun setShowing(value: Boolean) {
        // Only a change of state animates, so successive non-empty texts just swap the text.
        if (isShowing != value) {
            isShowing = value
            updateView(value)
        }
    }

    override fun setText(text: CharSequence?, type: BufferType) {
        val value = text?.isNotEmpty() ?: false
        setShowing(value)
        // When hiding, the old text stays so the label slides out still showing it; going from
        // "Today" to "" keeps "Today" visible during the slide.
        super.setText(if (isShowing.not()) getText() else text, type)
    }

    private fun updateView(show: Boolean) {
        ViewCompat.animate(this)
            .translationY(if (show) 0f else -bottom.toFloat())
            .setDuration(ANIMATION_DURATION)
            .apply {
                if (show) {
                    withStartAction { setVisible(true) }
                }
            }
            .start()
    }

    companion object {
        private val ANIMATION_DURATION: TimeValue = 250.milliseconds
    }

}
