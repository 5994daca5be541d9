/*
 * Shows a chat marker as a title flanked by two bars, or hides the whole view when no marker is
 * set. Assigning a different marker triggers updateView, which sets visibility and text and then
 * colours the title and both bars with the marker's colour or a default.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.chatmarkers.ChatMarker
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.visible
import kotterknife.bindView

class ChatMarkerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val title: TextView by bindView(R.id.chat_marker_title)
    private val leftBar: View by bindView(R.id.chat_marker_left_bar)
    private val rightBar: View by bindView(R.id.chat_marker_right_bar)

    var marker: ChatMarker? = null
        set(value) {
            // Assigning an equal marker is ignored, so repeated binds of the same data do not redo
            // the layout.
            if (field != value) {
                field = value
                updateView()
            }
        }

    init {
        setContentView(R.layout.chat_marker)
        // The marker is still null here, so the view starts hidden until a marker is assigned.
        updateView()
    }

    /**
     * A missing colour or one that Color.parseColor rejects with IllegalArgumentException gives
     * null, and the theme's high-emphasis text colour is used instead; "#FF0000" parses to opaque
     * red.
     */
    private fun getMarkerColor() = marker?.let {
        it.color?.let { color ->
            try {
                Color.parseColor(color)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    } ?: this.color(R.color.text_high_emphasis)

    private fun updateView() {
        visible = marker != null
        val marker = marker ?: return

        visible = true
        // An empty or null title hides the right bar too, leaving only the left bar visible.
        if (marker.title.isNullOrEmpty()) {
            title.visible = false
            rightBar.visible = false
        } else {
            title.visible = true
            rightBar.visible = true
            title.text = marker.title
        }
        updateColor(getMarkerColor())
    }

    private fun updateColor(color: Int) {
        title.setTextColor(color)
        leftBar.setBackgroundColor(color)
        rightBar.setBackgroundColor(color)
    }
}
