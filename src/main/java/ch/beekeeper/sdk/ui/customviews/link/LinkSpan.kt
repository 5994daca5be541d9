package ch.beekeeper.sdk.ui.customviews.link

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import ch.beekeeper.sdk.ui.utils.LinkHandler

/**
 * A link in rich text, drawn in the link colour without underline, opened through the app's
 * [LinkHandler].
 */
class LinkSpan(url: String) : URLSpan(url) {

    override fun onClick(widget: View) {
        LinkHandler.handle(widget.context, url)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        textPaint.isUnderlineText = false
    }
}
