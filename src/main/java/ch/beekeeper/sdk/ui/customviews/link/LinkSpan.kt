package ch.beekeeper.sdk.ui.customviews.link

import android.text.TextPaint
import android.text.style.URLSpan

/**
 * A link in rich text, drawn in the link colour without underline.
 */
class LinkSpan(url: String) : URLSpan(url) {

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        textPaint.isUnderlineText = false
    }
}
