/*
 * Feeds label strings to a flow layout. The labels setter copies the list into labelField and
 * calls dataChanged. getItemView reuses or inflates a label view, sets its text and sends clicks
 * to onLabelClick. getAbbreviationView builds a label showing how many labels are hidden.
 */
package ch.beekeeper.sdk.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.LabelsView

abstract class LabelAdapter(val context: Context) : FlowLayoutAdapter() {

    var abbreviationViewClickListener: ((View) -> Unit)? = null

    protected val labelField = mutableListOf<String>()

    /**
     * The getter returns a copy, so callers cannot change labelField without going through the
     * setter.
     */
    var labels: List<String>
        get() = labelField.toList()
        set(value) {
            labelField.clear()
            labelField.addAll(value)
            dataChanged()
        }

    override fun getCount(): Int = labelField.size

    override fun getItemView(view: View?, parent: ViewGroup, position: Int): View? {
        val label = labelField[position]
        val labelView = view ?: LayoutInflater
                .from(context)
                .inflate(R.layout.label_view, parent, false)
        val textView = LabelsView.getTextViewFromLabel(labelView)
        textView?.text = label
        textView?.setOnClickListener { onLabelClick(label) }
        return labelView
    }

    protected abstract fun onLabelClick(label: String)

    override fun getAbbreviationView(parent: ViewGroup, hiddenElementsCount: Int): View? {
        val layout = LayoutInflater
                .from(context)
                .inflate(R.layout.label_view, parent, false)
        val textView = LabelsView.getTextViewFromLabel(layout)
        textView?.text = StringFormatter.format(context.getString(R.string.label_hidden_labels_count), hiddenElementsCount)
        // The click listener is attached only if abbreviationViewClickListener is set when the
        // view is built; assigning it later leaves views that already exist without one.
        abbreviationViewClickListener?.let { continuation -> layout.setOnClickListener { continuation(it) } }
        return layout
    }
}
