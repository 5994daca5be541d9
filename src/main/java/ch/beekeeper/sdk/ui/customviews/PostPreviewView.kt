/*
 * Compact stream preview of a Post built on PostView. It hides the full text view and the comments
 * header, and shows the text in a TruncatingTextView capped at eight lines, with mention spans and
 * clickable links. Polls show at most three options, behind an overlay with a view-poll button.
 * The card's click listener is also set on the text views, so tapping text acts like tapping the
 * card.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import ch.beekeeper.sdk.core.domains.streams.dbmodels.Post
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.controllers.TranslationController
import ch.beekeeper.sdk.ui.utils.MentionUtils
import ch.beekeeper.sdk.ui.utils.extensions.visible

import com.bumptech.glide.RequestManager

import kotterknife.bindView

open class PostPreviewView(
    context: Context,
    translationController: TranslationController,
    glide: RequestManager
) : PostView(context, translationController, glide) {

    internal val truncatedText by bindView<TruncatingTextView>(R.id.stream_post_text_truncated)

    override fun updateText() {
        // Items that are not a Post leave the view unchanged.
        val post = this.postData.item as? Post ?: return
        val text = post.text
        if (text.isNullOrEmpty()) {
            truncatedText.visible = false
        } else {
            truncatedText.visible = true
            // Mention spans are set before the link color and movement method, so mentions styled
            // as links are colored and tappable.
            setTextWithMentions(truncatedText, text)
            truncatedText.setLinkTextColor(colors.link)
            truncatedText.movementMethod = LinkMovementMethod.getInstance()
            truncatedText.maxLines = MAX_TEXT_LINES_PREVIEW
        }
    }

    override fun setTextWithMentions(textView: TextView, text: String) {
        val post = this.postData.item as? Post ?: return
        textView.text = MentionUtils.applyStreamMentions(text, post.mentionDetails, colors.link)
    }

    override fun updatePoll() {
        val post = this.postData.item as? Post ?: return
        // POLL_OPTION_LIMIT (3) is passed as the option limit, which keeps the preview short.
        pollView.setOptions(
            post.options,
            post.isVoted,
            post.voteCount,
            colors.link,
            false,
            POLL_OPTION_LIMIT
        )
        pollView.tag = false

        // With no options, the button's background is cleared and the button and overlay are
        // hidden. Otherwise the saved pollButtonBackground is put back.
        if (post.options.isEmpty()) {
            pollButton.background = null
            pollButton.visible = false
            pollOverlay.visible = false
        } else {
            pollOverlay.visible = true
            pollButton.visible = true
            pollButton.background = pollButtonBackground
            pollButton.setText(R.string.btn_view_poll)
        }
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        super.setOnClickListener(listener)
        // Both text views get the same listener, so text taps reach the card's handler.
        truncatedText.setOnClickListener(listener)
        translatedText.setOnClickListener(listener)
    }

    override fun setOnCommentButtonClickListener(listener: ((View) -> Unit)?) {
        // The lambda is wrapped in an OnClickListener for both views. A null lambda clears both
        // listeners.
        commentButton.setOnClickListener(listener?.let { View.OnClickListener { v -> it(v) } })
        commentCounter.setOnClickListener(listener?.let { View.OnClickListener { v -> it(v) } })
    }

    companion object {
        private const val MAX_TEXT_LINES_PREVIEW = 8
        private const val POLL_OPTION_LIMIT = 3
    }

    init {
        // The full text view stays hidden because truncatedText shows the text instead.
        text.visible = false
        commentsHeader.visible = false
        labelView.singleLine = true
    }
}
