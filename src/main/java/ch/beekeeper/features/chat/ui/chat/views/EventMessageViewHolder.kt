/*
 * Binds an event message item to a single text view whose links can be tapped.
 */
package ch.beekeeper.features.chat.ui.chat.views

import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import android.widget.TextView

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.setText

import kotterknife.bindView

internal class EventMessageViewHolder(
    parent: ViewGroup,
    colors: BeekeeperColors
) : MessageViewHolder<MessageListItem.EventMessage>(R.layout.event_message_view, parent) {

    private val textView: TextView by bindView(R.id.message_text)

    init {
        // LinkMovementMethod lets clickable spans in the body respond to taps, drawn in the link
        // color from the injected colors.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setLinkTextColor(colors.link)
    }

    override fun updateViews(message: MessageListItem.EventMessage) {
        textView.setText(message.body)
    }

}
