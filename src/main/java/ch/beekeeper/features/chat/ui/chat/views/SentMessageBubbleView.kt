/*
 * Draws the bubble for messages the user sent, giving the MessageBubbleView base its own layout
 * and colors and adding a receipt-state icon. The colors depend on whether the text view holds
 * only big emojis. In that case the bubble uses the default background with high- and low-emphasis
 * text; otherwise it uses a link-colored background with link-contrast text. The holder sets the
 * receipt icon through setMessageReceiptState and shows or hides it with
 * setMessageReceiptBadgeVisible.
 */
package ch.beekeeper.features.chat.ui.chat.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import ch.beekeeper.features.chat.R
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageReceiptState
import ch.beekeeper.sdk.core.utils.ColorUtils
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.drawable
import ch.beekeeper.sdk.ui.utils.extensions.setVectorImageWithCustomPathsColor
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import kotterknife.bindView

internal class SentMessageBubbleView : MessageBubbleView {

    private val messageReceiptStateView: ImageView by bindView(R.id.message_receipt_state)

    /**
     * Lazy, so the drawable is loaded on first use and the same instance is reused by later SENT
     * or SENDING binds.
     */
    private val iconMessageSending: Drawable by lazy {
        drawable(R.drawable.ic_message_sending)
    }

    private val iconMessageSent: Drawable by lazy {
        drawable(R.drawable.ic_message_sent)
    }

    /**
     * Each shorter constructor chains to the three-argument one, passing null attributes and
     * default style 0.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    @get:LayoutRes
    override val layoutResource: Int get() = R.layout.chat_message_bubble_sent

    /**
     * The icon gets the same long-click listener, so a long press on the receipt icon acts like
     * one on the bubble.
     */
    override fun setOnLongClickListener(listener: OnLongClickListener?) {
        super.setOnLongClickListener(listener)
        messageReceiptStateView.setOnLongClickListener(listener)
    }

    /**
     * READ tints one named path of its vector with the link color, and PARTIALLY_READ tints two.
     * SENT and SENDING reuse the cached drawables. FAILED loads its resource on each call. Any
     * other state clears the icon.
     */
    fun setMessageReceiptState(receiptType: MessageReceiptState) {
        when (receiptType) {
            MessageReceiptState.READ -> messageReceiptStateView.setVectorImageWithCustomPathsColor(
                vectorResId = R.drawable.ic_message_read,
                color = colors.link,
                R.string.link_color_vector_path_name_1
            )
            MessageReceiptState.PARTIALLY_READ -> messageReceiptStateView.setVectorImageWithCustomPathsColor(
                vectorResId = R.drawable.ic_message_partial_read,
                color = colors.link,
                R.string.link_color_vector_path_name_1,
                R.string.link_color_vector_path_name_2
            )
            MessageReceiptState.SENT -> messageReceiptStateView.setImageDrawable(iconMessageSent)
            MessageReceiptState.SENDING -> messageReceiptStateView.setImageDrawable(
                iconMessageSending
            )
            MessageReceiptState.FAILED -> messageReceiptStateView.setImageResource(R.drawable.ic_message_failed)
            else -> messageReceiptStateView.setImageDrawable(null)
        }
    }

    fun setMessageReceiptBadgeVisible(isVisible: Boolean) {
        messageReceiptStateView.setVisible(isVisible)
    }

    @get:ColorInt
    override val primaryTextColor: Int get() {
        // Big-emoji-only messages use the default background (see backgroundColor), so they get
        // the standard text color instead of the link-contrast one.
        return if (messageTextView.isBigEmojisOnly) {
            color(R.color.text_high_emphasis)
        } else {
            colors.linkContrast
        }
    }

    @get:ColorInt
    override val secondaryTextColor: Int get() {
        return if (messageTextView.isBigEmojisOnly) {
            color(R.color.text_low_emphasis)
        } else {
            // Uses the link-contrast color with its alpha adjusted by ALPHA_SECONDARY_TEXT (0.86),
            // so secondary text is a little fainter than primary text.
            ColorUtils.adjustAlpha(colors.linkContrast, ALPHA_SECONDARY_TEXT)
        }
    }

    @get:ColorInt
    override val backgroundColor: Int get() =
        if (messageTextView.isBigEmojisOnly) {
            defaultBackgroundColor
        } else {
            colors.link
        }

    /**
     * Returns true in every case, including the big-emoji case where the background is not the
     * link color.
     */
    override val isOnLinkColor: Boolean get() = true

    companion object {
        private const val ALPHA_SECONDARY_TEXT = 0.86f
    }
}
