/*
 * Provides the incoming chat bubble: it names its own layout and adds a sender label that callers
 * fill and show or hide. It also overrides the base bubble's colors with fixed values: regular
 * text colors, the default background and the link color for mentions.
 */
package ch.beekeeper.sdk.ui.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import kotterknife.bindView

@SuppressLint("ViewConstructor")
internal class ReceivedMessageBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MessageBubbleView(context, attrs, defStyleAttr) {

    /**
     * Resolved lazily from the inflated view on first use, so the layout named by layoutResource
     * must contain message_sender.
     */
    private val senderTextView by bindView<TextView>(R.id.message_sender)

    override val layoutResource: Int
        get() = R.layout.customviews_messagebubbleview_received

    /**
     * Shows the text in the _sender_ view.
     */
    fun setSenderText(text: CharSequence?) {
        senderTextView.text = text
    }

    /**
     * Makes the _sender_ view visible or not depending on the [visible] flag.
     */
    fun setSenderTextVisible(visible: Boolean) {
        senderTextView.setVisible(visible)
    }

    override val primaryTextColor: Int
        get() = color(R.color.text_high_emphasis)

    override val secondaryTextColor: Int
        get() = color(R.color.text_low_emphasis)

    override val backgroundColor: Int get() = defaultBackgroundColor
    override val mentionColor: Int get() = colors.link
    override val isOnLinkColor: Boolean get() = false

}
