package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

/**
 * The labels of a post or stream, laid out in rows; each label is a [TextView] (layout label_view).
 */
class LabelsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FlowLayout(context, attrs) {

    /**
     * Draws attention to the label at the index (one typed again): it blinks once.
     */
    fun highlightLabel(index: Int) {
        val label = getChildAt(index) ?: return
        label.animate().cancel()
        label.alpha = 0.2f
        label.animate().alpha(1f).setDuration(HIGHLIGHT_DURATION_MS).start()
    }

    companion object {
        private const val HIGHLIGHT_DURATION_MS = 400L

        fun getTextViewFromLabel(label: View): TextView? = label as? TextView
    }
}
