/*
 * Converts chat data between XMPP stanza DTOs, REST DTOs, Realm database models and domain models.
 * JIDs become user and group chat ids through a JIDTranslator passed in by the caller. Inbox items
 * and messages both build their ChatId from getUserId and getGroupChatId, so one message yields
 * the same ChatId in both stores. Attachment payloads are JSON parsed with the shared Gson
 * instance, and the collection helpers gather the user and group chat ids that stored rows refer
 * to.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dbmodels.AttachmentRealmModel
import ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel
import ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel
import ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel
import ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel
import ch.beekeeper.features.chat.data.dtos.GroupChatDTO
import ch.beekeeper.features.chat.data.dtos.GroupChatMemberDTO
import ch.beekeeper.features.chat.data.models.EventMessageWrapper
import ch.beekeeper.features.chat.data.models.GroupChat
import ch.beekeeper.features.chat.data.models.GroupChatMember
import ch.beekeeper.features.chat.data.models.MessageDetails
import ch.beekeeper.features.chat.data.models.TypingNotification
import ch.beekeeper.features.chat.extensions.toJID
import ch.beekeeper.features.chat.xmpp.JIDTranslator
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.features.chat.xmpp.dto.EventMessage
import ch.beekeeper.features.chat.xmpp.dto.InboxItem
import ch.beekeeper.features.chat.xmpp.dto.JID
import ch.beekeeper.features.chat.xmpp.dto.Message
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.FileAttachment
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.core.utils.gson.GsonUtil

import com.google.gson.reflect.TypeToken

import org.jivesoftware.smackx.chatstates.ChatState

/**
 * Every item gets the same isArchived flag, and the list order is kept.
 */
fun List<InboxItem>.toRealmModels(
    isArchived: Boolean,
    userJID: JID,
    jidTranslator: JIDTranslator
): List<InboxItemRealmModel> {
    return this.map { it.toRealmModel(isArchived, userJID, jidTranslator) }
}

fun InboxItem.toRealmModel(
    isArchived: Boolean,
    userJID: JID,
    jidTranslator: JIDTranslator
): InboxItemRealmModel {
    // Exactly one of these is normally set: userId for one-to-one chats, groupChatId for group
    // chats; ChatId.create receives both.
    val userId = getUserId(message, userJID, jidTranslator)
    val groupChatId = getGroupChatId(message, jidTranslator)

    return InboxItemRealmModel(
        chatId = ChatId.create(userId, groupChatId),
        updated = updated,
        messageBody = message.body,
        messageAttachmentUsageType = message.fileAttachment?.usageType,
        eventMessage = message.eventMessage?.toWrapper(),
        messageSenderUserId = message.sender?.let { jidTranslator.getUserIdFromJID(it) },
        messageStanzaId = message.stanzaId,
        unreadMessageCount = unreadMessageCount,
        isArchived = isArchived,
        mutedUntil = mutedUntil
    )
}

fun ch.beekeeper.features.chat.xmpp.dto.MessageDetails.toMessageDetails(jidTranslator: JIDTranslator): MessageDetails {
    return MessageDetails(
        readList = readList.map { it.toUserInfoItem(jidTranslator) },
        unreadList = unreadList.map { it.toUserInfoItem(jidTranslator) }
    )
}

fun ch.beekeeper.features.chat.xmpp.dto.MessageDetails.UserInfoItem.toUserInfoItem(
    jidTranslator: JIDTranslator
): MessageDetails.UserInfoItem {
    return MessageDetails.UserInfoItem(
        timestamp = timestamp,
        userId = userJid?.let { userJIDStr -> userJIDStr.toJID()?.let { jidTranslator.getUserIdFromJID(it) } }
    )
}

// User id of the other party of a one-to-one chat (or the user itself for self messages); null for group chats.
fun getUserId(message: Message, userJID: JID, jidTranslator: JIDTranslator): String? {
    // Group messages skip the one-to-one logic, which makes the result null.
    val sender = if (message.groupChat != null) {
        null
    } else {
        // Examples: an incoming message (recipient is the user) yields the sender, and an outgoing
        // one yields the recipient. A message from the user with no recipient yields the user. A
        // message involving neither yields null. If sender and recipient both equal the user, the
        // first branch returns the same JID as the third would.
        when {
            message.recipient == userJID -> message.sender
            message.sender == userJID && message.recipient != null -> message.recipient
            message.sender == userJID -> message.sender
            else -> null
        }
    }

    // The translator is called only when a JID was chosen.
    return sender?.let { jidTranslator.getUserIdFromJID(it) }
}

fun getGroupChatId(message: Message, jidTranslator: JIDTranslator): String? {
    // Null for one-to-one messages.
    return message.groupChat?.let { jidTranslator.getGroupChatIdFromJID(it) }
}

fun List<GroupChatRealmModel>.toGroupChats(): List<GroupChat> {
    return this.map { it.toGroupChat() }
}

fun GroupChatRealmModel.toGroupChat(): GroupChat {
    return GroupChat(
        id = id,
        title = title,
        avatar = avatar
    )
}

fun List<GroupChatDTO>.toRealmModels(): List<GroupChatRealmModel> {
    return this.map { it.toRealmModel() }
}

fun GroupChatDTO.toRealmModel(): GroupChatRealmModel {
    // Empty avatar and description strings are stored as null. Each permission flag is true only
    // when the DTO lists that operation name.
    return GroupChatRealmModel(
        id = id,
        avatar = avatar?.takeUnlessEmpty(),
        title = title,
        description = description?.takeUnlessEmpty(),
        updateTitle = hasOperation("update_title"),
        updateDescription = hasOperation("update_description"),
        updateAvatar = hasOperation("update_avatar"),
        addMember = hasOperation("add_member"),
        leave = hasOperation("leave")
    )
}

fun List<GroupChatMemberRealmModel>.toGroupChatMembers(): List<GroupChatMember> {
    return this.map { it.toGroupChatMember() }
}

fun GroupChatMemberRealmModel.toGroupChatMember(): GroupChatMember {
    return GroupChatMember(
        userId = userId,
        groupChatId = groupChatId,
        role = GroupChatMember.Role.parse(role.toString())
    )
}

fun List<GroupChatMemberDTO>.toRealmModels(groupChatId: String): List<GroupChatMemberRealmModel> {
    return this.map { it.toRealmModel(groupChatId) }
}

/**
 * The DTO carries no group chat id, so the caller's groupChatId is written to every member in the
 * list.
 */
fun GroupChatMemberDTO.toRealmModel(groupChatId: String): GroupChatMemberRealmModel {
    return GroupChatMemberRealmModel(
        userId = userId,
        groupChatId = groupChatId,
        role = role,
        removeGroupChatMember = hasOperation("remove"),
        grantGroupChatAdmin = hasOperation("grant_admin"),
        revokeGroupChatAdmin = hasOperation("revoke_admin")
    )
}

fun EventMessage.toWrapper(): EventMessageWrapper {
    return EventMessageWrapper(type, payload)
}

/**
 * The arguments are in the opposite order to InboxItem.toRealmModel. The chat id is built with the
 * same two helpers, so it matches the message's inbox entry.
 */
fun Message.toRealmModel(jidTranslator: JIDTranslator, userJID: JID): ChatMessageRealmModel {
    val groupChatId = getGroupChatId(this, jidTranslator)
    val userId = getUserId(this, userJID, jidTranslator)

    return ChatMessageRealmModel(
        stanzaId = stanzaId,
        chatId = ChatId.create(userId, groupChatId),
        senderUserId = sender?.let { jidTranslator.getUserIdFromJID(it)},
        body = body,
        attachment = fileAttachment?.toRealmModel(),
        eventMessage = eventMessage?.toWrapper(),
        created = created,
        queryId = queryId,
        receiptState = receiptState
    )
}

fun FileAttachment.toRealmModel(): AttachmentRealmModel {
    // The raw JSON payload is mapped directly onto AttachmentRealmModel. Its field names must
    // match that class, and malformed JSON makes Gson throw.
    return GsonUtil.gson.fromJson(
        payload,
        object : TypeToken<AttachmentRealmModel>() {}.type
    )
}

fun FileUpload.toAttachment(): AttachmentRealmModel {
    return AttachmentRealmModel(
        id = id.hashCode(),
        width = mediaWidth,
        height = mediaHeight,
        url = originalFileUri,
        usageTypeString = usageType.toString()
    )
}

fun FileAttachment.toMedium(): Medium? {
    // Parses the payload only when usageType is non-null and is a medium type. Any other
    // attachment yields null.
    return if (usageType?.isMedium() == true) {
        GsonUtil.gson.fromJson(
            payload,
            object : TypeToken<Medium>() {}.type
        )
    } else {
        null
    }
}

fun Collection<ChatMessageRealmModel>.getUserIdsFromMessages(): Set<String> {
    // Combines message senders with users named in event messages, and the set drops duplicates.
    // Each event message is parsed again on every call.
    return mapNotNull { it.senderUserId }
        .plus(
            flatMap { it.eventMessage?.toEventMessage()?.userIds.orEmpty() }
        )
        .toSet()
}

fun Collection<InboxItemRealmModel>.getUserIds(): Set<String> {
    // Collects ids from three sources: the one-to-one partner, the last message sender, and users
    // named in event messages.
    return mapNotNull { it.userId }
        .plus(
            mapNotNull { it.messageSenderUserId }
        )
        .plus(
            flatMap { it.eventMessage?.toEventMessage()?.userIds.orEmpty() }
        )
        .toSet()
}

fun Collection<InboxItemRealmModel>.getGroupChatIds(): Set<String> {
    // Only group chat inbox items have a non-null groupChatId, so one-to-one items add nothing.
    return mapNotNull { it.groupChatId }.toSet()
}

fun TypingNotification.State.toChatState(): ChatState {
    // The when covers both enum states, so it needs no else branch.
    return when (this) {
        TypingNotification.State.COMPOSING -> ChatState.composing
        TypingNotification.State.PAUSED -> ChatState.paused
    }
}

fun ch.beekeeper.features.chat.xmpp.dto.TypingNotification.toTypingNotification(
    jidTranslator: JIDTranslator
): TypingNotification {
    return TypingNotification(
        state = when (chatState) {
            // Only composing maps to COMPOSING. Paused, active, inactive and gone all map to
            // PAUSED.
            ChatState.composing -> TypingNotification.State.COMPOSING
            else -> TypingNotification.State.PAUSED
        },
        userId = jidTranslator.getUserIdFromJID(user)
    )
}
