/*
 * Builds Realm queries for chat data without running them. Each function returns a RealmQuery that
 * the caller finishes with its own find call on the Realm it passed in. Chat and message ids are
 * matched against serialized string columns through toString(), and outgoing statuses through
 * their order value. A nullable parameter left null adds no filter, so the same function serves
 * both narrowed and broad lookups.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel
import ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel
import ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel
import ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel
import ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel
import ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel
import ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.core.utils.extensions.toStrings

import io.realm.Realm
import io.realm.RealmQuery
import io.realm.Sort
import io.realm.kotlin.where

object ChatQueries {

    /**
     * Sorting by status order first and creation time second groups messages by status and keeps
     * each group oldest first. With no chat id and no status, every outgoing message is returned
     * in that order.
     */
    fun getOutgoingMessages(
        realm: Realm,
        chatId: ChatId? = null,
        status: OutgoingChatMessageStatus? = null,
    ): RealmQuery<OutgoingChatMessageRealmModel> = realm.where<OutgoingChatMessageRealmModel>()
        .apply { chatId?.let { equalTo(OutgoingChatMessageRealmModel::serializedChatId.name, it.toString()) } }
        .apply { status?.let { equalTo(OutgoingChatMessageRealmModel::serializedStatus.name, it.order) } }
        .sort(
            OutgoingChatMessageRealmModel::serializedStatus.name, Sort.ASCENDING,
            OutgoingChatMessageRealmModel::created.name, Sort.ASCENDING,
        )

    fun getMessageById(
        realm: Realm,
        messageId: MessageId,
    ): RealmQuery<ChatMessageRealmModel> = realm.where<ChatMessageRealmModel>()
        .equalTo(ChatMessageRealmModel::serializedMessageId.name, messageId.toString())

    /**
     * No sort is applied here; a non-null status keeps the row only if its stored status order
     * also matches.
     */
    fun getOutgoingMessageById(
        realm: Realm,
        messageId: MessageId,
        status: OutgoingChatMessageStatus? = null,
    ): RealmQuery<OutgoingChatMessageRealmModel> = realm.where<OutgoingChatMessageRealmModel>()
        .equalTo(OutgoingChatMessageRealmModel::serializedMessageId.name, messageId.toString())
        .apply { status?.let { equalTo(OutgoingChatMessageRealmModel::serializedStatus.name, it.order) } }

    fun getOutgoingMessageByQueryId(
        realm: Realm,
        queryId: String,
    ): RealmQuery<OutgoingChatMessageRealmModel> = realm.where<OutgoingChatMessageRealmModel>()
        .equalTo(OutgoingChatMessageRealmModel::queryId.name, queryId)

    /**
     * With a null chat id this spans every chat, still ordered by creation time ascending.
     */
    fun getMessages(
        realm: Realm,
        chatId: ChatId? = null,
    ): RealmQuery<ChatMessageRealmModel> = realm.where<ChatMessageRealmModel>()
        .apply { chatId?.let { equalTo(ChatMessageRealmModel::serializedChatId.name, it.toString()) } }
        .sort(ChatMessageRealmModel::created.name, Sort.ASCENDING)

    fun getMessageByStanzaId(
        realm: Realm,
        stanzaId: String,
    ): RealmQuery<ChatMessageRealmModel> = realm.where<ChatMessageRealmModel>()
        .equalTo(ChatMessageRealmModel::stanzaId.name, stanzaId)

    /**
     * Matches any message whose stanza id appears in the collection, which is converted to an
     * array for Realm's in filter.
     */
    fun getMessagesByStanzaId(
        realm: Realm,
        stanzaIds: Collection<String>,
    ): RealmQuery<ChatMessageRealmModel> = realm.where<ChatMessageRealmModel>()
        .`in`(ChatMessageRealmModel::stanzaId.name, stanzaIds.toTypedArray())

    /**
     * Descending order plus the limit keeps the newest entries: with limit 20 the result holds at
     * most the 20 most recently created messages of the chat, newest first.
     */
    fun getNewestMessages(
        realm: Realm,
        chatId: ChatId,
        limit: Int,
    ): RealmQuery<ChatMessageRealmModel> = getLimitedMessages(realm, chatId, limit, Sort.DESCENDING)

    /**
     * Same as getNewestMessages but ascending, so it yields the earliest created messages of the
     * chat, oldest first.
     */
    fun getOldestMessages(
        realm: Realm,
        chatId: ChatId,
        limit: Int,
    ): RealmQuery<ChatMessageRealmModel> = getLimitedMessages(realm, chatId, limit, Sort.ASCENDING)

    private fun getLimitedMessages(
        realm: Realm,
        chatId: ChatId,
        limit: Int,
        sortOrder: Sort,
    ): RealmQuery<ChatMessageRealmModel> = realm.where<ChatMessageRealmModel>()
        .equalTo(ChatMessageRealmModel::serializedChatId.name, chatId.toString())
        .sort(ChatMessageRealmModel::created.name, sortOrder)
        .limit(limit.toLong())

    /**
     * not() negates the in filter that follows, so this selects messages whose serialized chat id
     * is absent from the given ids.
     */
    fun getMessagesNotIn(
        realm: Realm,
        chatIds: Collection<ChatId>,
    ): RealmQuery<ChatMessageRealmModel> = realm.where<ChatMessageRealmModel>()
        .not()
        .`in`(ChatMessageRealmModel::serializedChatId.name, chatIds.map(ChatId::toString).toTypedArray())

    /**
     * The limit is applied after the descending sort on updated, so limit 10 keeps the ten most
     * recently updated items. A null archive flag includes both archived and unarchived items, and
     * null chat ids skip the chat filter.
     */
    fun getInboxItems(
        realm: Realm,
        archive: Boolean? = null,
        chatIds: Collection<ChatId>? = null,
        limit: Int? = null,
    ): RealmQuery<InboxItemRealmModel> = realm.where<InboxItemRealmModel>()
        .apply { archive?.let { equalTo(InboxItemRealmModel::isArchived.name, it) } }
        .apply { chatIds?.let { `in`(InboxItemRealmModel::serializedChatId.name, it.toStrings().toTypedArray()) } }
        .sort(InboxItemRealmModel::updated.name, Sort.DESCENDING)
        .apply { limit?.let { limit(it.toLong()) } }

    /**
     * Ascending sort with limit 1 yields only the least recently updated item within the chosen
     * archive state.
     */
    fun getOldestInboxItem(
        realm: Realm,
        archive: Boolean,
    ): RealmQuery<InboxItemRealmModel> = realm.where<InboxItemRealmModel>()
        .equalTo(InboxItemRealmModel::isArchived.name, archive)
        .sort(InboxItemRealmModel::updated.name, Sort.ASCENDING)
        .limit(1L)

    fun getInboxItem(
        realm: Realm,
        chatId: ChatId,
    ): RealmQuery<InboxItemRealmModel> = realm.where<InboxItemRealmModel>()
        .equalTo(InboxItemRealmModel::serializedChatId.name, chatId.toString())

    fun getGroupChat(
        realm: Realm,
        groupChatId: String,
    ): RealmQuery<GroupChatRealmModel> = realm.where<GroupChatRealmModel>()
        .equalTo(GroupChatRealmModel::id.name, groupChatId)

    fun getGroupChats(
        realm: Realm,
        groupChatIds: Collection<String>,
    ): RealmQuery<GroupChatRealmModel> = realm.where<GroupChatRealmModel>()
        .`in`(GroupChatRealmModel::id.name, groupChatIds.toTypedArray())

    /**
     * A null userId returns every member row of the group; a given userId narrows it to that
     * user's rows in that group.
     */
    fun getGroupChatMembers(
        realm: Realm,
        groupChatId: String,
        userId: String? = null,
    ): RealmQuery<GroupChatMemberRealmModel> = realm.where<GroupChatMemberRealmModel>()
        .equalTo(GroupChatMemberRealmModel::groupChatId.name, groupChatId)
        .apply { userId?.let { equalTo(GroupChatMemberRealmModel::userId.name, it) } }

    fun getMessageDraft(
        realm: Realm,
        chatId: ChatId,
    ): RealmQuery<MessageDraftRealmModel> = realm.where<MessageDraftRealmModel>()
        .equalTo(MessageDraftRealmModel::serializedChatId.name, chatId.toString())

    fun getChatStateAddons(
        realm: Realm,
        chatId: ChatId,
    ): RealmQuery<ChatStateAddonsRealmModel> = realm.where<ChatStateAddonsRealmModel>()
        .equalTo(ChatStateAddonsRealmModel::serializedChatId.name, chatId.toString())
}
