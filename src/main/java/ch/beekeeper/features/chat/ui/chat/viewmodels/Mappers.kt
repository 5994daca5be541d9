/*
 * Converts stored and XMPP chat messages into chat-screen list items and message-info models. The
 * list mapper walks each message with its neighbours, adds a date separator when the day changes,
 * and then builds an event, sent or received item. Grouping by same day and same sender decides
 * spacing, sender names and avatars. Attachments become a medium or a file attachment depending on
 * their usage type, and XMPP receipt states collapse into the stored receipt enum. A caller-owned
 * mutable map keeps sent-message ids stable across calls.
 */
package ch.beekeeper.features.chat.ui.chat.viewmodels

import android.net.Uri

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.dbmodels.AttachmentRealmModel
import ch.beekeeper.features.chat.data.dbmodels.ChatMessage
import ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel
import ch.beekeeper.features.chat.data.models.EventMessageWrapper
import ch.beekeeper.features.chat.data.toMedium
import ch.beekeeper.features.chat.data.toRealmModel
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.features.chat.ui.chat.models.MessageSpacing
import ch.beekeeper.features.chat.ui.messageinfo.models.MessageInfo
import ch.beekeeper.features.chat.xmpp.dto.Message
import ch.beekeeper.features.chat.xmpp.dto.MessageReceiptState as XmppMessageReceiptState
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumVersion
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageReceiptState
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import ch.beekeeper.sdk.core.utils.extensions.forEachWithPrevAndNext
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachment
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachmentStatus
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachmentType
import ch.beekeeper.sdk.ui.domains.profiles.getLocalizableName
import ch.beekeeper.sdk.ui.domains.profiles.getLocalizableNames
import ch.beekeeper.sdk.ui.utils.extensions.toLocalizable
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable

import io.realm.RealmList

import kotlin.math.abs

import me.sargunvohra.lib.ktunits.minutes

import org.apache.commons.lang3.time.DateUtils

/**
 * Same-group messages more than five minutes apart get the larger in-group spacing; the check is
 * strict, so exactly five minutes still counts as a small gap.
 */
private val TIME_GAP_BETWEEN_MESSAGES = 5.minutes

/**
 * Used when an attachment has no stored width or height, so a mapped medium never has missing
 * dimensions.
 */
private const val MEDIUM_FALLBACK_WIDTH = 300
private const val MEDIUM_FALLBACK_HEIGHT = 300

/**
 * The result can be longer than the input, because a date separator goes before a message whose
 * previous message is missing or falls on another calendar day. Example: Monday, Monday, Tuesday
 * gives separator, item, item, separator, item. messageIdMap is written during mapping, so reuse
 * the same map between calls to keep ids stable.
 */
fun List<ChatMessage>.toMessageListItems(
    messageIdMap: MutableMap<String, String>,
    fileDownloads: Map<Uri, FileAttachmentStatus>,
    fileDownloadsLocked: Boolean,
    currentUserId: String,
    profileLookup: (String) -> SimpleProfileRealmModel?,
    includeSenderName: Boolean
): List<MessageListItem> {
    val messages = mutableListOf<MessageListItem>()
    forEachWithPrevAndNext { previousMessage, currentMessage, nextMessage ->
        if (shouldShowDateSeparator(previousMessage, currentMessage)) {
            messages.add(MessageListItem.DateSeparator(currentMessage.created))
        }
        messages.add(
            currentMessage.toMessageListItem(
                messageIdMap,
                fileDownloads,
                fileDownloadsLocked,
                currentUserId,
                profileLookup,
                includeSenderName,
                previousMessage,
                nextMessage
            )
        )
    }
    return messages
}

/**
 * The event branch is checked first, so an event sent by the current user still renders as an
 * event. A received message must have a stanzaId, or checkNotNull throws IllegalStateException.
 */
private fun ChatMessage.toMessageListItem(
    messageIdMap: MutableMap<String, String>,
    fileDownloads: Map<Uri, FileAttachmentStatus>,
    fileDownloadsLocked: Boolean,
    currentUserId: String,
    profileLookup: (String) -> SimpleProfileRealmModel?,
    includeSenderName: Boolean,
    previousMessage: ChatMessage?,
    nextMessage: ChatMessage?
): MessageListItem {
    // The local copy allows a smart cast to non-null inside the when branch, which a property read
    // would not guarantee.
    val eventMessage = eventMessage
    return when {
        eventMessage != null -> MessageListItem.EventMessage(
            stableId = getStableSentMessageId(stanzaId, queryId, messageIdMap),
            body = eventMessage.toLocalizable(profileLookup)
        )
        // Top spacing compares against the previous message and bottom spacing against the next,
        // so two adjacent items agree on the gap between them.
        senderUserId == currentUserId -> MessageListItem.RegularMessage.SentMessage(
            stableId = getStableSentMessageId(stanzaId, queryId, messageIdMap),
            messageId = id,
            body = (body ?: "").toLocalizable(),
            medium = attachment?.toMedium(),
            fileAttachment = attachment?.toFileAttachment(fileDownloads, fileDownloadsLocked),
            time = created,
            hasContextMenu = true,
            topSpacing = getMessageSpacing(previousMessage, this),
            bottomSpacing = getMessageSpacing(this, nextMessage),
            messageReceiptState = getMessageReceiptState(receiptState, isFailed)
        )
        else -> {
            // True only for the last message of a group, meaning the next message is missing, from
            // another sender or from another day. The value drives both the avatar and showAvatar;
            // the sender name shows only on a group's first message.
            val avatarVisible = shouldShowAvatar(this, nextMessage)
            MessageListItem.RegularMessage.ReceivedMessage(
                stableId = checkNotNull(stanzaId),
                messageId = id,
                body = (body ?: "").toLocalizable(),
                medium = attachment?.toMedium(),
                fileAttachment = attachment?.toFileAttachment(fileDownloads, fileDownloadsLocked),
                time = created,
                hasContextMenu = true,
                topSpacing = getMessageSpacing(previousMessage, this),
                bottomSpacing = getMessageSpacing(this, nextMessage),
                sender = if (includeSenderName) getSenderName(previousMessage, this, profileLookup) else null,
                avatar = if (avatarVisible) getAvatar(this, profileLookup) else null,
                showAvatar = avatarVisible
            )
        }
    }
}

/**
 * Actor and member names come from profileLookup; a null profile is still passed to
 * getLocalizableName, which accepts a nullable receiver. Events that toEventMessage cannot
 * recognise (null) show the unsupported-message text.
 */
fun EventMessageWrapper.toLocalizable(profileLookup: (String) -> SimpleProfileRealmModel?): Localizable {
    return when (val eventMessage = toEventMessage()) {
        is EventMessageWrapper.EventMessage.ChatCreated -> {
            StringResLocalizable(R.string.chat_event_chat_created, profileLookup(eventMessage.actor).getLocalizableName())
        }
        is EventMessageWrapper.EventMessage.MembersAdded -> {
            StringResLocalizable(
                R.string.chat_event_chat_members_added,
                profileLookup(eventMessage.actor).getLocalizableName(),
                eventMessage.members.map(profileLookup).getLocalizableNames()
            )
        }
        is EventMessageWrapper.EventMessage.MemberRemoved -> {
            // When a member removes themselves, the text reads as leaving rather than being
            // removed by someone.
            if (eventMessage.actor == eventMessage.member) {
                StringResLocalizable(R.string.chat_event_chat_member_left, profileLookup(eventMessage.actor).getLocalizableName())
            } else {
                StringResLocalizable(
                    R.string.chat_event_chat_member_removed,
                    profileLookup(eventMessage.actor).getLocalizableName(),
                    profileLookup(eventMessage.member).getLocalizableName()
                )
            }
        }
        is EventMessageWrapper.EventMessage.ChatTitleChangedCreated -> {
            StringResLocalizable(
                R.string.chat_event_chat_renamed,
                profileLookup(eventMessage.actor).getLocalizableName(),
                eventMessage.newTitle
            )
        }
        is EventMessageWrapper.EventMessage.ChatDescriptionChangedCreated -> {
            StringResLocalizable(R.string.chat_event_chat_description_changed, profileLookup(eventMessage.actor).getLocalizableName())
        }
        is EventMessageWrapper.EventMessage.ChatAvatarChangedCreated -> {
            StringResLocalizable(R.string.chat_event_chat_avatar_changed, profileLookup(eventMessage.actor).getLocalizableName())
        }
        is EventMessageWrapper.EventMessage.Generic -> {
            // Generic events show their raw body without any name substitution.
            eventMessage.body.toLocalizable()
        }
        null -> {
            StringResLocalizable(R.string.chat_snippet_unsupported_message)
        }
    }
}

/**
 * Returns null unless the usage type is a medium. The versions list is always set to a fresh empty
 * RealmList, so the result never has null versions, even when the source has none.
 */
fun AttachmentRealmModel.toMedium(): Medium? = if (usageType.isMedium()) {
    Medium().also {
        it.id = id
        it.width = width ?: MEDIUM_FALLBACK_WIDTH
        it.height = height ?: MEDIUM_FALLBACK_HEIGHT
        it.usageType = usageType
        it.url = url
        it.duration = duration
        it.versions = RealmList()
        // The `!!` cannot fail because versions was assigned just above; mapTo appends each
        // converted version into that list.
        versions?.mapTo(it.versions!!) { version ->
            MediumVersion(version.url, version.name, version.height, version.width)
        }
    }
} else {
    null
}

/**
 * Status resolution: with a downloads map, the entry for this uri wins; otherwise the status is
 * Locked when downloads are locked and Initial when they are not. Without a map, which is the
 * default the info mappers rely on, the status is Disabled. Returns null for non-file usage types.
 */
private fun AttachmentRealmModel.toFileAttachment(
    fileDownloads: Map<Uri, FileAttachmentStatus>? = null,
    fileDownloadsLocked: Boolean = false
): FileAttachment? = if (usageType.isFileAttachment()) {
    FileAttachment(
        name = name,
        type = FileAttachmentType.fromMimeType(mediaType),
        status = fileDownloads?.getOrDefault(uri, if (fileDownloadsLocked) FileAttachmentStatus.Locked else FileAttachmentStatus.Initial)
            ?: FileAttachmentStatus.Disabled,
        size = size
    )
} else {
    null
}

/**
 * A null usage type yields no file attachment, and the file attachment always ends up Disabled
 * because no downloads map is passed. A null body becomes an empty localizable, and the message
 * never counts as failed.
 */
fun Message.toMessageInfo(): MessageInfo = MessageInfo(
    body = body?.toLocalizable() ?: Localizable.EMPTY,
    medium = fileAttachment?.toMedium(),
    fileAttachment = fileAttachment?.takeIf { it.usageType?.isFileAttachment() == true }?.toRealmModel()?.toFileAttachment(),
    time = created,
    receiptState = getMessageReceiptState(receiptState, false),
    fileSendingFeatureEnabled = true
)

/**
 * Same mapping as the XMPP variant, except the failure flag comes from the stored model.
 */
fun ChatMessageRealmModel.toMessageInfo(): MessageInfo = MessageInfo(
    body = body?.toLocalizable() ?: Localizable.EMPTY,
    medium = attachment?.toMedium(),
    fileAttachment = attachment?.toFileAttachment(),
    time = created,
    receiptState = getMessageReceiptState(receiptState, isFailed),
    fileSendingFeatureEnabled = true,
)

// Remembers stanza id -> query id pairs so a message keeps the same id once its query id is known
private fun getStableSentMessageId(stanzaId: String?, queryId: String?, messageIdMap: MutableMap<String, String>): String = when {
    // With no stanza id, the query id is used; the `!!` throws if both ids are null.
    stanzaId == null -> queryId!!
    // If there is no query id, a query id remembered earlier for this stanza id is reused;
    // otherwise the stanza id is used. Example: stanza "s1" with query "q1" returns "q1" and
    // stores s1→q1, and a later call with stanza "s1" and no query id also returns "q1".
    queryId == null -> messageIdMap[stanzaId] ?: stanzaId
    else -> queryId.also { messageIdMap[stanzaId] = queryId }
}

/**
 * A null receipt means no receipt has arrived yet, so the isFailed flag separates FAILED from
 * SENDING. Every other non-null state that is not a read state maps to SENT.
 */
private fun getMessageReceiptState(receiptState: XmppMessageReceiptState?, isFailed: Boolean): MessageReceiptState = when (receiptState) {
    XmppMessageReceiptState.FULLY_READ -> MessageReceiptState.READ
    XmppMessageReceiptState.PARTIALLY_READ -> MessageReceiptState.PARTIALLY_READ
    null -> if (isFailed) MessageReceiptState.FAILED else MessageReceiptState.SENDING
    else -> MessageReceiptState.SENT
}

/**
 * DateUtils.isSameDay compares calendar days in the default time zone, so 23:59 and 00:01 count as
 * different days.
 */
private fun shouldShowDateSeparator(previousMessage: ChatMessage?, currentMessage: ChatMessage): Boolean =
    previousMessage == null || !DateUtils.isSameDay(previousMessage.created, currentMessage.created)

/**
 * Two messages form a group only when both exist, fall on the same day, are not events and share a
 * sender id. A missing neighbour returns false, so the list edges always start and end groups. Two
 * null sender ids compare as equal.
 */
private fun areMessagesInSameGroup(firstMessage: ChatMessage?, secondMessage: ChatMessage?): Boolean {
    val firstMessageCreation = firstMessage?.created ?: return false
    val secondMessageCreation = secondMessage?.created ?: return false
    return when {
        !DateUtils.isSameDay(firstMessageCreation, secondMessageCreation) -> false
        !firstMessage.isEvent && !secondMessage.isEvent -> isSameUser(firstMessage, secondMessage)
        else -> false
    }
}

private fun isSameUser(message: ChatMessage, otherMessage: ChatMessage): Boolean =
    message.senderUserId == otherMessage.senderUserId

/**
 * Returns null within a group and also when the sender id is null.
 */
private fun getSenderName(
    previousMessage: ChatMessage?,
    currentMessage: ChatMessage,
    profileLookup: (String) -> SimpleProfileRealmModel?
): Localizable? =
    if (areMessagesInSameGroup(previousMessage, currentMessage)) {
        null
    } else {
        currentMessage.senderUserId?.let { profileLookup(it).getLocalizableName() }
    }

private fun shouldShowAvatar(currentMessage: ChatMessage, nextMessage: ChatMessage?): Boolean =
    !areMessagesInSameGroup(currentMessage, nextMessage)

/**
 * A null sender id or a failed profile lookup still produces an avatar, with a null URL and not
 * disabled.
 */
private fun getAvatar(
    currentMessage: ChatMessage,
    profileLookup: (String) -> SimpleProfileRealmModel?
): MessageListItem.RegularMessage.ReceivedMessage.Avatar =
    currentMessage.senderUserId
        ?.let(profileLookup)
        .let { profile ->
            MessageListItem.RegularMessage.ReceivedMessage.Avatar(
                avatarUrl = profile?.avatarUrl,
                isDisabled = profile?.isDeleted ?: false
            )
        }

/**
 * The argument order is earlier message then later message; a null on either side gives
 * DIFFERENT_GROUPS.
 */
private fun getMessageSpacing(message: ChatMessage?, otherMessage: ChatMessage?): MessageSpacing =
    if (areMessagesInSameGroup(message, otherMessage)) {
        if (isThereATimeGap(message, otherMessage)) {
            MessageSpacing.SAME_GROUP_LARGE_TIME_GAP
        } else {
            MessageSpacing.SAME_GROUP_SMALL_TIME_GAP
        }
    } else {
        MessageSpacing.DIFFERENT_GROUPS
    }

/**
 * The absolute difference makes argument order irrelevant. Example: 10:00 and 10:06 differ by six
 * minutes, which exceeds five, so the result is true.
 */
private fun isThereATimeGap(message: ChatMessage?, otherMessage: ChatMessage?): Boolean {
    val firstMessageTime = message?.created?.time ?: return false
    val secondMessageTime = otherMessage?.created?.time ?: return false
    return abs(firstMessageTime - secondMessageTime) > TIME_GAP_BETWEEN_MESSAGES.toMilliseconds
}
