/*
 * Incoming-message variant of MessageBubbleView: it gives the base class the received layout,
 * high- and low-emphasis text colours, the default background and a false link-colour flag, and
 * adds a sender label that callers fill and show or hide.
 */
package ch.beekeeper.features.chat.ui.chat.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import ch.beekeeper.features.chat.R
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import kotterknife.bindView

class ReceivedMessageBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MessageBubbleView(context, attrs, defStyleAttr) {

    /**
     * Bound by id, so the received layout has to contain message_sender.
     */
    private val senderTextView: TextView by bindView(R.id.message_sender)

    fun setSenderText(text: CharSequence?) {
        senderTextView.text = text
    }

    fun setSenderTextVisible(visible: Boolean) {
        senderTextView.setVisible(visible)
    }

    override val layoutResource: Int
        get() = R.layout.chat_message_bubble_received

    /**
     * Resolved on every read, unlike a lazy value.
     */
    override val primaryTextColor: Int
        get() = color(R.color.text_high_emphasis)

    override val secondaryTextColor: Int
        get() = color(R.color.text_low_emphasis)

    /**
     * Reuses the base class default, so received bubbles get no tint of their own.
     */
    override val backgroundColor: Int
        get() = defaultBackgroundColor

    override val isOnLinkColor: Boolean
        get() = false
}
