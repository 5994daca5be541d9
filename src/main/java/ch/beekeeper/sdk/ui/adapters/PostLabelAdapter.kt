/*
 * Shows labels and opens a stream filtered to a tapped label. Changing the marked label or the
 * stream id refreshes the list.
 */
package ch.beekeeper.sdk.ui.adapters

import android.content.Context

import ch.beekeeper.sdk.ui.activities.StreamActivity

class PostLabelAdapter(context: Context): LabelAdapter(context) {

    var markedLabel: String? = null
        set(value) {
            field = value
            dataChanged()
        }

    var streamId: Int? = null
        set(value) {
            field = value
            dataChanged()
        }

    override fun onLabelClick(label: String) {
        // Nothing happens until streamId is set. Tapping the marked label, in any letter case,
        // also does nothing.
        if(streamId != null && !isMarked(label)) {
            StreamActivity.IntentBuilder(context, streamId!!).filterLabel(label).startActivity(context)
        }
    }

    private fun isMarked(label: String) = label.equals(markedLabel, ignoreCase = true)
}
