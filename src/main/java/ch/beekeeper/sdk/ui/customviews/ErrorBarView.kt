/*
 * Shows a localized error message in a bar and hides the bar whenever the message is empty.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import kotterknife.bindView

class ErrorBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflation must happen before titleView is first read, since the binding looks up its child
     * on first access.
     */
    init {
        View.inflate(context, R.layout.error_bar_view, this)
    }

    private val titleView: TextView by bindView(R.id.error_label)

    private var text: String
        get() = titleView.text.toString()
        set(value) {
            titleView.text = value
        }

    fun setError(message: Localizable?) {
        // A null message, or one that localizes to null or to empty text, gives an empty string
        // and so hides the bar.
        text = message?.localize(context)?.toString() ?: ""
        setVisible(text.isNotEmpty())
    }
}
