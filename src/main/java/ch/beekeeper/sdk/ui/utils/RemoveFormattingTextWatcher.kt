package ch.beekeeper.sdk.ui.utils

import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.CharacterStyle
import android.text.style.ParagraphStyle

import ch.beekeeper.sdk.ui.customviews.MentionReplacementSpan

/**
 * Drops the styling that pasted text brings along (bold, colours, sizes, quotes...), so a post
 * holds plain text. The mention spans the field sets itself and the keyboard's composing
 * underline stay.
 */
class RemoveFormattingTextWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        val spans = s.getSpans(0, s.length, CharacterStyle::class.java).filter { it !is MentionReplacementSpan } +
            s.getSpans(0, s.length, ParagraphStyle::class.java)
        spans.filter { s.getSpanFlags(it) and Spanned.SPAN_COMPOSING == 0 }.forEach { s.removeSpan(it) }
    }
}
