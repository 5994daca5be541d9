/*
 * Models each row a chat message list can show as a sealed hierarchy: regular messages, which are
 * either received or sent, plus date separators, event lines and a typing indicator. Every row
 * exposes a stableId. Separators and regular messages also implement WithTime, so their timestamp
 * can be read without knowing which kind of row it is.
 */
package ch.beekeeper.features.chat.ui.chat.models

import android.net.Uri
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageReceiptState
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachment
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import java.util.Date

sealed class MessageListItem {
    abstract val stableId: String

    /**
     * Holds the fields that received and sent messages share; beyond these, a received message
     * adds sender and avatar data and a sent message adds a receipt state.
     */
    sealed class RegularMessage : MessageListItem(), WithTime {
        abstract val messageId: MessageId
        abstract val body: Localizable
        abstract val medium: Medium?
        abstract val fileAttachment: FileAttachment?
        abstract val hasContextMenu: Boolean

        /**
         * Spacing above and below the bubble is stored per message, so neighbouring rows can be
         * given different gaps.
         */
        abstract val topSpacing: MessageSpacing
        abstract val bottomSpacing: MessageSpacing

        data class ReceivedMessage(
            override val stableId: String,
            override val messageId: MessageId,
            override val body: Localizable,
            override val medium: Medium?,
            override val fileAttachment: FileAttachment?,
            override val time: Date,
            override val hasContextMenu: Boolean,
            override val topSpacing: MessageSpacing,
            override val bottomSpacing: MessageSpacing,
            val sender: Localizable?,
            val avatar: Avatar?,
            val showAvatar: Boolean
        ) : RegularMessage() {

            /**
             * The URL is nullable, so an avatar can exist with no image.
             */
            data class Avatar(
                val avatarUrl: Uri?,
                val isDisabled: Boolean,
            )
        }

        data class SentMessage(
            override val stableId: String,
            override val messageId: MessageId,
            override val body: Localizable,
            override val medium: Medium?,
            override val fileAttachment: FileAttachment?,
            override val time: Date,
            override val hasContextMenu: Boolean,
            override val topSpacing: MessageSpacing,
            override val bottomSpacing: MessageSpacing,
            val messageReceiptState: MessageReceiptState?
        ) : RegularMessage()
    }

    data class DateSeparator(
        override val time: Date
    ): MessageListItem(), WithTime {
        /**
         * The id is built from the time's string form, so two separators created from equal Dates
         * get identical ids.
         */
        override val stableId = "date/${time}"
    }

    data class EventMessage(
        override val stableId: String,
        val body: Localizable
    ): MessageListItem()

    data class TypingMessage(
        val avatars: List<Uri?>,
        val label: Localizable?,
        val isGroupAvatar: Boolean,
    ): MessageListItem() {
        /**
         * The id is a constant, so every TypingMessage shares the same id.
         */
        override val stableId = "typingMessage"
    }

    /**
     * Because this interface is sealed, all its implementers must sit in this module and package.
     */
    sealed interface WithTime {
        val time: Date
    }
}
