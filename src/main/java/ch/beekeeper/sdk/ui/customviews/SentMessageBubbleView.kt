/*
 * Provides the outgoing chat bubble, with a receipt icon that follows the message's
 * MessageReceiptState. Its colors depend on whether the text view holds only big emojis: then it
 * uses the regular text colors and the default background, otherwise link-contrast text on a
 * link-colored background. Callers set the receipt state and its visibility separately. A
 * long-click listener set on the bubble is also passed on to the receipt icon.
 */
package ch.beekeeper.sdk.ui.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageReceiptState
import ch.beekeeper.sdk.core.utils.ColorUtils
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.drawable
import ch.beekeeper.sdk.ui.utils.extensions.setVectorImageWithCustomPathsColor
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import kotterknife.bindView

@SuppressLint("ViewConstructor")
internal class SentMessageBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MessageBubbleView(context, attrs, defStyleAttr) {

    private val messageReceiptStateView by bindView<ImageView>(R.id.message_receipt_state)

    override val layoutResource: Int
        get() = R.layout.customviews_messagebubbleview_sent

    /**
     * Loaded once on first use and reused each time the state switches to SENDING or SENT.
     */
    private val iconMessageSending by lazy { drawable(R.drawable.ic_message_sending) }
    private val iconMessageSent by lazy { drawable(R.drawable.ic_message_sent) }

    /**
     * Forwarded so that a long press on the receipt icon reaches the same listener as a long press
     * on the bubble.
     */
    override fun setOnLongClickListener(listener: OnLongClickListener?) {
        super.setOnLongClickListener(listener)
        messageReceiptStateView.setOnLongClickListener(listener)
    }

    /**
     * Shows the receipt [receiptType] on this message bubble.
     */
    fun setMessageReceiptState(receiptType: MessageReceiptState) {
        when (receiptType) {
            // Read states recolor named paths of the vector with the link color: one path for
            // READ, two for PARTIALLY_READ.
            MessageReceiptState.READ -> {
                messageReceiptStateView.setVectorImageWithCustomPathsColor(
                    R.drawable.ic_message_read,
                    colors.link,
                    R.string.link_color_vector_path_name_1
                )
            }
            MessageReceiptState.PARTIALLY_READ -> {
                messageReceiptStateView.setVectorImageWithCustomPathsColor(
                    R.drawable.ic_message_partial_read,
                    colors.link,
                    R.string.link_color_vector_path_name_1,
                    R.string.link_color_vector_path_name_2
                )
            }
            MessageReceiptState.SENT -> {
                messageReceiptStateView.setImageDrawable(iconMessageSent)
            }
            MessageReceiptState.SENDING -> {
                messageReceiptStateView.setImageDrawable(iconMessageSending)
            }
            MessageReceiptState.FAILED -> {
                messageReceiptStateView.setImageResource(R.drawable.ic_message_failed)
            }
            else -> {
                messageReceiptStateView.setImageDrawable(null)
            }
        }
    }

    /**
     * Makes the _message receipt badge_ (see [setMessageReceiptState]) visible or not depending on the [isVisible] flag.
     */
    fun setMessageReceiptBadgeVisible(isVisible: Boolean) {
        messageReceiptStateView.setVisible(isVisible)
    }

    /**
     * Big-emoji-only messages sit on the default background, so they take the regular text color
     * instead of the contrast color meant for the link background.
     */
    override val primaryTextColor: Int
        get() = if (messageTextView.isBigEmojisOnly()) {
            color(R.color.text_high_emphasis)
        } else {
            colors.linkContrast
        }

    override val secondaryTextColor: Int
        get() = if (messageTextView.isBigEmojisOnly()) {
            color(R.color.text_low_emphasis)
        } else {
            // Passes the factor 0.86 to ColorUtils.adjustAlpha, so secondary text is a faded form
            // of the link-contrast color.
            ColorUtils.adjustAlpha(colors.linkContrast, ALPHA_SECONDARY_TEXT)
        }

    override val backgroundColor: Int
        get() = if (messageTextView.isBigEmojisOnly()) {
            defaultBackgroundColor
        } else {
            colors.link
        }

    override val mentionColor: Int get() = colors.linkContrast
    override val isOnLinkColor: Boolean get() = true

    companion object {
        private const val ALPHA_SECONDARY_TEXT = 0.86f
    }

}
