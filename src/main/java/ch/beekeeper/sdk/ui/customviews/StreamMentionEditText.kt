/*
 * Inserts @username mentions into an editable field, either from a chosen suggestion string or
 * from a username plus the query the user typed. Both paths end in replaceTextWithMention. It
 * first checks the result against maxLength and, if too long, only sets an error. Otherwise it
 * writes the mention with a trailing space, covers it with a MentionReplacementSpan and moves the
 * caret past it. The error is cleared whenever the field loses focus.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.StreamMentionSuggestionAdapter

/**
 * A wrapper around the regular [android.widget.EditText], where you can add inline mentions on the go (see [addMention]).
 */
class StreamMentionEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseMentionEditText(context, attrs) {

    init {
        onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                error = null
            }
        }
    }

    override fun addMentionFromSuggestion(suggestionText: String, start: Int, end: Int) {
        val suggestion = StreamMentionSuggestionAdapter.deserializeFromSuggestionString(suggestionText)
        replaceTextWithMention(start, end, suggestion.displayName, suggestion.username)
    }

    private fun showErrorIfResultTooLong(start: Int, end: Int, replacement: String): Boolean {
        // Example: 10 characters, replacing 3 of them with "@bob " (5) gives 10 - 3 + 5 = 12,
        // which sets the error if maxLength is 11.
        val resultTextLength = text.length - (end - start) + replacement.length
        return if (resultTextLength > maxLength) {
            error = StringFormatter.format(context.getString(R.string.error_title_too_long), maxLength)
            true
        } else {
            false
        }
    }

    /**
     * Inserts a mention from a _username_ and _display name_ (in that order).
     */
    fun addMention(username: String, displayName: String, originalQuery: String?) {
        val query = "@${originalQuery.orEmpty()}"
        val originalText = text
        val queryStart = selectionStart - query.length
        val queryEnd = selectionStart.takeIf { it != -1 } ?: originalText.length
        // Example: text "hi @jo", caret at 6, query "jo": queryStart is 3 and "@jo" matches, so
        // that text is replaced. With no match, the mention is inserted at queryEnd. With no
        // caret, it is appended at the end of the text.
        val start = queryStart.takeIf { it >= 0 && originalText.subSequence(it, queryEnd).toString() == query } ?: queryEnd

        replaceTextWithMention(start, queryEnd, displayName, username)
    }

    /**
     * Replaces a section of the current [EditText]'s content at [start]:[end] (see [android.text.Editable.replace]) and formats it in accent color.
     */
    private fun replaceTextWithMention(start: Int, end: Int, displayName: String, username: String) {
        val rawDisplay = "@$username"
        // The space is written but left outside the span, and the span's exclusive bounds keep
        // later typing at its edges out of it.
        val displayWithPadding = "@$username "

        if (!showErrorIfResultTooLong(start, end, displayWithPadding)) {
            text.replace(start, end, displayWithPadding)
            applyMention(rawDisplay, displayName, start)
            setSelection(start + displayWithPadding.length)
        }
    }

    private fun applyMention(rawMention: String, displayName: String, start: Int) {
        val mentionSpan = MentionReplacementSpan(colors.link, rawMention, displayName)
        text.setSpan(mentionSpan, start, start + rawMention.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
