/*
 * Turns a stored inbox row into the InboxItem the inbox list shows, and most of that work is
 * choosing its one-line preview snippet. toInboxItem copies the row's ids, unread count, mute time
 * and update time. The caller computes the title, avatar, sender name and flags and passes them
 * in. getSnippet picks a text, attachment or event source and hands it to private helpers, which
 * build a localizable value with a sender prefix. A missing sender name falls back to a dash.
 */
package ch.beekeeper.features.chat.ui.inbox.viewmodels

import android.net.Uri

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel
import ch.beekeeper.features.chat.ui.chat.viewmodels.toLocalizable
import ch.beekeeper.features.chat.ui.inbox.models.InboxItem
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUsageType
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.ui.utils.extensions.toLocalizable
import ch.beekeeper.sdk.ui.utils.html.htmlSpanned
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable

/**
 * When hasFailedMessages is true, the failure string replaces the snippet outright and getSnippet
 * is never called. The same flag is also copied into hasError.
 */
fun InboxItemRealmModel.toInboxItem(
    currentUserId: String,
    title: Localizable,
    avatarUrl: Uri?,
    senderName: Localizable?,
    isSelected: Boolean,
    hasFailedMessages: Boolean,
    isDisabled: Boolean,
    profileLookup: (userId: String) -> SimpleProfileRealmModel,
) = InboxItem(
    chatId = chatId,
    userId = userId,
    groupChatId = groupChatId,
    title = title,
    avatarUrl = avatarUrl,
    snippet = if (hasFailedMessages) StringResLocalizable(R.string.error_inbox_message_failed_to_send) else getSnippet(
        inboxItem = this,
        currentUserId = currentUserId,
        senderName = senderName,
        profileLookup = profileLookup,
    ),
    unreadMessageCount = unreadMessageCount,
    mutedUntil = mutedUntil,
    updated = updated,
    isSelected = isSelected,
    hasError = hasFailedMessages,
    isDisabled = isDisabled,
)

// Text body wins over attachment, which wins over event message.
fun getSnippet(
    inboxItem: InboxItemRealmModel,
    currentUserId: String,
    senderName: Localizable?,
    profileLookup: (userId: String) -> SimpleProfileRealmModel,
): Localizable = with(inboxItem) {
    // The body's markup is read, as the chat reads it.
    // An empty body counts as absent, so an attachment or event message can still supply the
    // snippet.
    val bodySnippet = messageBody?.htmlSpanned?.toString()?.takeUnlessEmpty()
    val attachmentSnippet = messageAttachmentUsageType
    val messageSnippet = eventMessage
    // The sender id is compared directly with the current user's id. Any other value, including a
    // missing one, counts as someone else's message.
    val isMine = messageSenderUserId == currentUserId
    // Branches are tried top to bottom. Your own text always gets the "you" prefix, even in a
    // one-to-one chat. Another member's text gets a name prefix only in a group chat with a known
    // senderName. For example, a group-chat body whose senderName is null falls through to the
    // bare body text.
    when {
        bodySnippet != null && isMine -> getSnippetWithNamePrefix(
            name = StringResLocalizable(R.string.chat_snippet_you),
            messageText = bodySnippet
        )

        bodySnippet != null && isGroupChat && senderName != null -> getSnippetWithNamePrefix(
            name = senderName,
            messageText = bodySnippet
        )

        bodySnippet != null -> bodySnippet.toLocalizable()

        // This branch is reached only when there is no usable body. Unlike the prefixed text
        // branches, it accepts a null senderName.
        attachmentSnippet != null -> getAttachmentSnippet(
            name = senderName,
            isMe = isMine,
            attachmentUsageType = attachmentSnippet,
        )

        // profileLookup is used only on this branch.
        messageSnippet != null -> messageSnippet.toLocalizable(profileLookup)

        else -> StringResLocalizable(R.string.chat_snippet_unsupported_message)
    }
}

/**
 * The sender becomes the template's first argument and the message text its second.
 */
private fun getSnippetWithNamePrefix(
    name: Localizable,
    messageText: String
): Localizable = StringResLocalizable(
    R.string.template_chat_message_snippet,
    getSender(name),
    messageText.toLocalizable()
)

/**
 * The dash stands in for any sender whose name is not known.
 */
private fun getSender(name: Localizable?): Localizable {
    return name ?: "-".toLocalizable()
}

/**
 * Your own attachments use "you sent" strings that carry no name, while others' attachments pass
 * the sender into the string. Any usage type other than image, voice recording or file gives the
 * unsupported-message string in both cases.
 */
private fun getAttachmentSnippet(
    name: Localizable?,
    isMe: Boolean,
    attachmentUsageType: FileUsageType,
): Localizable {
    return if (isMe) {
        when (attachmentUsageType) {
            FileUsageType.ATTACHMENT_IMAGE -> StringResLocalizable(R.string.chat_snippet_you_sent_image)
            FileUsageType.VOICE_RECORDING -> StringResLocalizable(R.string.chat_snippet_you_sent_voice_recording)
            FileUsageType.ATTACHMENT_FILE -> StringResLocalizable(R.string.chat_snippet_you_sent_file)
            else -> StringResLocalizable(R.string.chat_snippet_unsupported_message)
        }
    } else {
        when (attachmentUsageType) {
            FileUsageType.ATTACHMENT_IMAGE -> StringResLocalizable(
                R.string.chat_snippet_user_sent_image,
                getSender(name)
            )
            FileUsageType.VOICE_RECORDING -> StringResLocalizable(
                R.string.chat_snippet_user_sent_voice_recording,
                getSender(name)
            )
            FileUsageType.ATTACHMENT_FILE -> StringResLocalizable(
                R.string.chat_snippet_user_sent_file,
                getSender(name)
            )
            else -> StringResLocalizable(R.string.chat_snippet_unsupported_message)
        }
    }
}
