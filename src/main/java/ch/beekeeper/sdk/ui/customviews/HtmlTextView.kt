/*
 * Renders every assigned text as HTML, with clickable links handled through LinkifyTextView's
 * movement method.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import ch.beekeeper.sdk.ui.utils.html.htmlSpanned

open class HtmlTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : EmojiTextView(context, attrs) {

    init {
        linksClickable = true
        movementMethod = LinkifyTextView.NoLongClickLinkMovementMethod()
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType) {
        // Null text becomes an empty string before conversion.
        val htmlText = (text?.toString() ?: "").htmlSpanned
        super.setText(htmlText, type)
    }
}
