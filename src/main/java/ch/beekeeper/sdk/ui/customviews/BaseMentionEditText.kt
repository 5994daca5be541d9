/*
 * An abstract text field that finds a mention query at the caret, runs the autocomplete filter
 * with it and places the suggestion drop-down just below the caret's line. Control starts in
 * onSelectionChanged, which checks enoughToFilter and then calls performFiltering and
 * showDropDown. When a suggestion is picked, replaceText either emits the typed query on
 * searchRequests or passes the query range to the subclass through addMentionFromSuggestion. While
 * the view is attached, a text watcher deletes any MentionReplacementSpan whose covered text no
 * longer matches its original text.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.MentionUtils
import ch.beekeeper.sdk.ui.utils.SimpleTextWatcher
import ch.beekeeper.sdk.ui.utils.ViewUtils
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

abstract class BaseMentionEditText : ImageEditText {

    @Inject
    lateinit var colors: BeekeeperColors

    private val searchRequestsSubject = PublishSubject.create<String>()

    val searchRequests: Observable<String> = searchRequestsSubject

    private val mentionWatcher = MentionWatcher()

    protected val maxLength: Int

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.provideUIComponent().inject(this)
        // Reads android:maxLength from the XML attributes, with Int.MAX_VALUE passed as the
        // default.
        maxLength = ViewUtils.getAttributeValue(context, attrs, android.R.attr.maxLength, Int.MAX_VALUE)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the removal in onDetachedFromWindow, so the watcher is registered only while
        // attached and is not added twice when the view is re-attached.
        addTextChangedListener(mentionWatcher)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeTextChangedListener(mentionWatcher)
    }

    /**
     * Filtering needs a collapsed caret with no range selected, non-empty text and a mention query
     * ending at the caret.
     */
    override fun enoughToFilter(): Boolean =
        selectionStart != NO_SELECTION &&
            selectionStart == selectionEnd &&
            text.isNotEmpty() &&
            MentionUtils.getMentionQuery(text, selectionStart) != null

    override fun performFiltering(text: CharSequence, keyCode: Int) {
        // The text parameter shadows the view's text, and the query is not re-checked here, so a
        // missing query is passed to the filter as null; if filter is null, nothing runs.
        if (selectionStart != NO_SELECTION && selectionStart == selectionEnd && text.isNotEmpty()) {
            filter?.filter(MentionUtils.getMentionQuery(text, selectionStart))
        }
    }

    override fun setSelection(index: Int) {
        // Clamps to the text length, so index 12 on a 10-character text puts the caret at 10.
        super.setSelection(minOf(index, text.length))
    }

    override fun showDropDown() {
        layout?.let {
            val line = layout.getLineForOffset(selectionStart)
            // getLineAscent is negative, so bottom minus ascent adds the ascent height;
            // subtracting height moves the drop-down from below the view to below the caret line,
            // for example 40 - (-12) - 100 = -48 pixels.
            val offset = layout.getLineBottom(line) - layout.getLineAscent(line) - height
            dropDownVerticalOffset = offset
        }
        super.showDropDown()
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)

        // Layout is null before the first layout pass, so nothing is filtered or shown until then.
        layout?.let {
            if (enoughToFilter()) {
                performFiltering(text, 0)
                showDropDown()
            }
        }
    }

    override fun replaceText(text: CharSequence?) {
        if (text.isNullOrEmpty()) return

        clearComposingText()
        val editable = this.text
        // With no query start at the caret, the picked suggestion is ignored.
        val start = MentionUtils.getMentionQueryStart(editable, selectionStart) ?: return
        val end = MentionUtils.getMentionQueryEnd(editable, selectionStart)

        when (text) {
            "search" -> {
                // A search suggestion emits the typed query as a search request
                val searchQuery = editable.subSequence(start + 1, end).toString()
                triggerSearchRequest(searchQuery)
            }
            else -> addMentionFromSuggestion(text.toString(), start, end)
        }
    }

    /**
     * Subclasses insert the mention in place of the query range from start to end.
     */
    protected abstract fun addMentionFromSuggestion(suggestionText: String, start: Int, end: Int)

    private fun triggerSearchRequest(searchQuery: String) {
        searchRequestsSubject.onNext(searchQuery)
    }

    private inner class MentionWatcher : SimpleTextWatcher() {

        /**
         * Editing a mention leaves a span over changed text; the whole span range is then deleted,
         * so a backspace inside a mention removes the entire mention.
         */
        override fun afterTextChanged(s: Editable) {
            val mentionSpans = s.getSpans(0, s.length, MentionReplacementSpan::class.java)

            mentionSpans.forEach { span ->
                val spanStart = s.getSpanStart(span)
                val spanEnd = s.getSpanEnd(span)

                if (s.subSequence(spanStart, spanEnd).toString() != span.originalText) {
                    s.delete(spanStart, spanEnd)
                    // Stops after one deletion, because the delete changes the Editable and makes
                    // the earlier span offsets stale.
                    return
                }
            }
        }
    }

    companion object {
        const val NO_SELECTION = -1
    }
}
