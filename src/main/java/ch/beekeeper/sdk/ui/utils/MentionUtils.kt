package ch.beekeeper.sdk.ui.utils

import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMention
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamMention
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.ui.customviews.MentionReplacementSpan
import ch.beekeeper.sdk.ui.customviews.link.LinkSpan

/**
 * Mentions as the user types them: a query starts with [MENTION_TRIGGER] at the start of the text
 * or after whitespace and runs to the next whitespace; the caret must be inside it.
 */
object MentionUtils {

    const val MENTION_TRIGGER = '@'

    /**
     * The index of the trigger character of the query around the caret, or null when the caret is
     * not in a query.
     */
    fun getMentionQueryStart(text: CharSequence, selection: Int): Int? {
        if (selection < 1 || selection > text.length) return null
        var index = selection - 1
        while (index >= 0 && !text[index].isWhitespace()) {
            if (text[index] == MENTION_TRIGGER && (index == 0 || text[index - 1].isWhitespace())) return index
            index--
        }
        return null
    }

    /**
     * The end (exclusive) of the word the caret is in.
     */
    fun getMentionQueryEnd(text: CharSequence, selection: Int): Int {
        var index = selection.coerceIn(0, text.length)
        while (index < text.length && !text[index].isWhitespace()) index++
        return index
    }

    /**
     * The trigger and what was typed after it up to the caret, or null when the caret is not in a
     * query.
     */
    fun getMentionQuery(text: CharSequence, selection: Int): String? =
        getMentionQueryStart(text, selection)?.let { text.subSequence(it, selection).toString() }

    /**
     * A post's or comment's text with each mention, written as [MENTION_TRIGGER] and the mentioned
     * user's key, shown as the user's name in the link colour. A clickable text links it to the
     * profile; an editable one (clickable false) keeps the written mention under a
     * [MentionReplacementSpan], so the saved text still holds it.
     */
    fun applyStreamMentions(
        text: String,
        mentions: List<StreamMention>,
        @ColorInt linkColor: Int,
        clickable: Boolean = true
    ): CharSequence {
        val builder = SpannableStringBuilder(text)
        mentions.forEach { mention ->
            val rawMention = "$MENTION_TRIGGER${mention.key}"
            var start = builder.indexOf(rawMention)
            while (start >= 0) {
                if (!clickable) {
                    val span = MentionReplacementSpan(linkColor, rawMention, mention.detail, mention.url)
                    builder.setSpan(span, start, start + rawMention.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    start = builder.indexOf(rawMention, start + rawMention.length)
                    continue
                }
                val end = start + mention.detail.length
                builder.replace(start, start + rawMention.length, mention.detail)
                builder.setSpan(LinkSpan(mention.url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(ForegroundColorSpan(linkColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = builder.indexOf(rawMention, end)
            }
        }
        return builder
    }

    /**
     * A conversation message's text with each mention (a range of the text) in the given colour,
     * linked to the mentioned user's profile; ranges outside the text are left out.
     */
    fun applyConversationMentions(text: CharSequence, mentions: List<ConversationMention>, @ColorInt color: Int): CharSequence {
        val builder = SpannableStringBuilder(text)
        mentions.filter { it.offset >= 0 && it.length > 0 && it.offset + it.length <= text.length }.forEach { mention ->
            val end = mention.offset + mention.length
            mention.userId?.let { builder.setSpan(LinkSpan(UrlRepository.profileUrl(it).toString()), mention.offset, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            builder.setSpan(ForegroundColorSpan(color), mention.offset, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    /**
     * The text with each written mention replaced by the mentioned user's name, without styling.
     */
    fun replaceStreamMentionsWithDisplayNames(text: String, mentions: List<StreamMention>): String =
        mentions.fold(text) { result, mention -> result.replace("$MENTION_TRIGGER${mention.key}", mention.detail) }

    /**
     * A copy of the text where each mention span is set apart from the words around it by a
     * space, so the server reads the mention as a word of its own.
     */
    fun ensureMentionSpacing(text: Spannable): Spannable {
        val builder = SpannableStringBuilder(text)
        builder.getSpans(0, builder.length, MentionReplacementSpan::class.java)
            .sortedByDescending { builder.getSpanStart(it) }
            .forEach { span ->
                val end = builder.getSpanEnd(span)
                if (end < builder.length && !builder[end].isWhitespace()) builder.insert(end, " ")
                val start = builder.getSpanStart(span)
                if (start > 0 && !builder[start - 1].isWhitespace()) builder.insert(start, " ")
            }
        return builder
    }

    /**
     * Replaces the selection with [MENTION_TRIGGER], after a space when the character before it
     * is not whitespace, and returns how many characters went in.
     */
    fun insertMentionTriggerCharacter(text: Editable, start: Int, end: Int): Int {
        val trigger = if (start > 0 && !text[start - 1].isWhitespace()) " $MENTION_TRIGGER" else "$MENTION_TRIGGER"
        text.replace(start, end, trigger)
        return trigger.length
    }
}
