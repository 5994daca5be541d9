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

    companion object {
        fun getTextViewFromLabel(label: View): TextView? = label as? TextView
    }
}
