/*
 * An autocomplete text field that applies emoji wrapping to text set in code and to each typed or
 * pasted fragment. onTextChanged tags the changed range with a marker span, and afterTextChanged
 * wraps each marked range and then removes the marker. The watcher is attached while the view is
 * in a window and removed when it leaves.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import ch.beekeeper.sdk.ui.utils.SimpleTextWatcher
import ch.beekeeper.sdk.ui.utils.extensions.wrapEmojis

open class EmojiEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatAutoCompleteTextView(context, attrs) {

    private val watcher = object : SimpleTextWatcher() {

        // The inclusive flags let the marker grow if more text is inserted at its edges before
        // afterTextChanged runs.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            (s as? Spannable)?.setSpan(NewTextMarker(), start, start + count, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }

        override fun afterTextChanged(s: Editable) {
            // The watcher is removed during replacement so that its own edits don't come back
            // through onTextChanged and get marked again.
            removeTextChangedListener(this)

            for (marker in s.getSpans(0, s.length, NewTextMarker::class.java)) {
                replaceEmojis(s, marker)
                s.removeSpan(marker)
            }
            addTextChangedListener(this)
        }

        private fun replaceEmojis(s: Editable, span: Any) {
            val start = s.getSpanStart(span)
            // A marker whose text was deleted reports -1 and is skipped.
            if (start == -1) return
            val end = s.getSpanEnd(span)
            if (end == -1) return
            val replacement = s.subSequence(start, end).wrapEmojis(context)
            s.replace(start, end, replacement)
        }
    }

    override fun setText(text: CharSequence?, type: BufferType) {
        // Text set in code is wrapped in full before it reaches the base class, and null is passed
        // on unchanged.
        super.setText(text?.wrapEmojis(context), type)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addTextChangedListener(watcher)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeTextChangedListener(watcher)
    }

    /**
     * An empty type used as a span tag to find the ranges changed since the last pass.
     */
    class NewTextMarker
}
