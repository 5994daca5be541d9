/*
 * Partial updates for the message info screen, each subclass wrapping one value: the message
 * itself, the lists of read and of unread receipts, a loading flag, an illustration config that
 * may be null, and a flag for hiding the empty tab.
 */
package ch.beekeeper.features.chat.ui.messageinfo.viewstate

import ch.beekeeper.features.chat.ui.messageinfo.models.MessageInfo
import ch.beekeeper.features.chat.ui.messageinfo.models.MessageReceiptItem
import ch.beekeeper.sdk.ui.customviews.viewconfig.IllustrationConfig

sealed class PartialMessageInfoViewState {

    data class Message(val data: MessageInfo) : PartialMessageInfoViewState()

    data class ReadMessageReceipts(val data: List<MessageReceiptItem>) : PartialMessageInfoViewState()

    data class UnreadMessageReceipts(val data: List<MessageReceiptItem>) : PartialMessageInfoViewState()

    data class Loading(val data: Boolean) : PartialMessageInfoViewState()

    data class Illustration(val data: IllustrationConfig?) : PartialMessageInfoViewState()

    data class HideEmptyTab(val data: Boolean) : PartialMessageInfoViewState()
}
