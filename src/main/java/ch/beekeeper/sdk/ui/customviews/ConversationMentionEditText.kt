package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.text.Editable
import android.text.Spanned
import android.util.AttributeSet

import ch.beekeeper.sdk.ui.adapters.ConversationMentionSuggestionAdapter

/**
 * An edit text that swallows conversation mention suggestions and replaces them with Spans that
 * show the mention, while the raw mention text stays in place.
 */
class ConversationMentionEditText : BaseMentionEditText {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun addMentionFromSuggestion(suggestionText: String, start: Int, end: Int) {
        val suggestion = ConversationMentionSuggestionAdapter.deserializeFromSuggestionString(suggestionText)
        replaceTextWithMention(start, end, suggestion.displayName, suggestion.url)
    }

    fun addMention(displayName: String, url: String, originalQuery: String?) {
        val query = "@${originalQuery ?: ""}"
        val text = text
        // For example, with the cursor at 8 and query "@ann", start is 4 only if text 4..8 equals
        // "@ann".
        val start = (selectionStart - query.length)
                .takeIf { it >= 0 && text.subSequence(it, selectionStart).toString() == query }
                ?: selectionStart.takeIf { it != -1 } ?: text.length
        val end = selectionStart.takeIf { it != -1 } ?: text.length

        replaceTextWithMention(start, end, displayName, url)
    }

    private fun replaceTextWithMention(start: Int, end: Int, displayName: String, url: String) {
        val rawMention = "@$displayName"
        val rawMentionWithSpace = "$rawMention "
        // The mention is skipped entirely, not cut short, if it would push the text past
        // maxLength.
        if (text.length - (end - start) + rawMentionWithSpace.length > maxLength) {
            return
        }

        // A trailing space is added so the next typed word stays outside the span.
        text.replace(start, end, rawMentionWithSpace)

        // Re-read after replace so the span is set on the current Editable.
        val text = text
        applyMention(rawMention, displayName, url, text, start)
        setSelection(start + rawMentionWithSpace.length)
    }

    /**
     * Applies a span of type [MentionReplacementSpan] in the text given as
     * [originalText].
     *
     * This [EditText] will still retain the raw text, and only draw the replacement with the span.
     * Whenever the text is gotten via [Editable.toString], the raw text will be returned.
     *
     * @param rawMention Value of the raw mention
     * @param displayName Value of the item displayed in the mention
     * @param url Value of the url where the item displayed in the mention is retrieved
     * @param originalText Edit text being affected
     * @param start First position where [rawMention] starts
     */
    private fun applyMention(
        rawMention: String,
        displayName: String,
        url: String?,
        originalText: Editable,
        start: Int
    ) {
        // The span covers "@displayName" only, leaving out the trailing space. EXCLUSIVE_EXCLUSIVE
        // stops text typed at either edge from joining the mention.
        originalText.setSpan(
            MentionReplacementSpan(
                colors.link,
                rawMention,
                displayName,
                url
            ),
            start,
            start + rawMention.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
