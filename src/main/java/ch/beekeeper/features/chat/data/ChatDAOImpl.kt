/*
 * Implements ChatDAO on Realm through BaseDAO's helpers. Reads return a Single (queryItem,
 * queryList) or an Observable that emits again on every change. Writes return a Completable that
 * commits one transaction, made from either a prepared create-or-update or replace transaction or
 * a block run against the open realm. Message methods pick the default or the temporary realm
 * through the temporaryDB flag. Stored messages remove the outgoing messages they confirm, and
 * inbox items carry unread counts, archive state and mute state. The two shouldUpdate methods read
 * synchronously from an instance they open themselves and compare stored timestamps against a
 * maximum age.
 */
package ch.beekeeper.features.chat.data

import android.net.Uri
import ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel
import ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel
import ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel
import ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel
import ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel
import ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel
import ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel
import ch.beekeeper.features.chat.data.dtos.GroupChatMemberDTO
import ch.beekeeper.features.chat.data.models.EventMessageWrapper
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.features.chat.xmpp.dto.ChatStateAddon
import ch.beekeeper.features.chat.xmpp.dto.MessageReceiptState
import ch.beekeeper.sdk.core.database.BaseDAO
import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.RealmType
import ch.beekeeper.sdk.core.database.model.Updatable
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.database.transactions.ReplaceTransaction
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUsageType
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import me.sargunvohra.lib.ktunits.TimeValue
import java.util.Date

/**
 * The chat's Realm store: messages (stored and outgoing), the inbox, group chats and their
 * members, drafts and chat state addons.
 */
class ChatDAOImpl(
    private val realmFactory: RealmFactory,
    realmTransactionHandler: RealmTransactionHandler,
) : BaseDAO(realmFactory, realmTransactionHandler), ChatDAO {

    /* Chat state addons */

    override fun getChatStateAddons(chatId: ChatId): Single<ChatStateAddonsRealmModel> =
        queryItem { ChatQueries.getChatStateAddons(it, chatId) }

    /**
     * Emits the chat's addons again whenever the stored record changes, unlike the one-shot
     * getChatStateAddons above.
     */
    override fun getObservableChatStateAddons(chatId: ChatId): Observable<ChatStateAddonsRealmModel> =
        queryItemWithLiveUpdating { ChatQueries.getChatStateAddons(it, chatId) }

    /**
     * Writes one record keyed by the chat and holding exactly the given list. Nothing is read
     * first, so no earlier addon is merged in.
     */
    override fun updateChatStateAddons(chatId: ChatId, addons: List<ChatStateAddon>): Completable =
        commitTransaction(CreateOrUpdateTransaction(ChatStateAddonsRealmModel(chatId, addons)))

    /* Messages */

    override fun getMessagesByStanzaIds(stanzaIds: Collection<String>, temporaryDB: Boolean): Single<List<ChatMessageRealmModel>> =
        queryList(realmType(temporaryDB)) { ChatQueries.getMessagesByStanzaId(it, stanzaIds) }

    /**
     * A stored message takes the place of the outgoing message with its query id, in the same
     * transaction, so a sent message never shows twice.
     */
    override fun storeMessages(messages: Collection<ChatMessageRealmModel>): Completable = commitTransaction { realm ->
        messages.mapNotNull { it.queryId?.takeIf(String::isNotEmpty) }.forEach { queryId ->
            ChatQueries.getOutgoingMessageByQueryId(realm, queryId).findAll().deleteAllFromRealm()
        }
        // This runs in the same transaction as the deletes above. A null or empty query id deletes
        // nothing. Example: for messages with query ids "a", null and "", only outgoing messages
        // with query id "a" are deleted, and then all three messages are written.
        CreateOrUpdateTransaction(messages).execute(realm)
    }

    /**
     * Prunes the stored messages that ChatQueries.getMessagesNotIn matches for chats outside
     * chatIds, all in one transaction.
     */
    override fun deleteMessagesNotIn(chatIds: Collection<ChatId>): Completable = commitTransaction { realm ->
        ChatQueries.getMessagesNotIn(realm, chatIds).findAll().deleteAllFromRealm()
    }

    override fun getOldestMessages(chatId: ChatId, limit: Int): Single<List<ChatMessageRealmModel>> =
        queryList { ChatQueries.getOldestMessages(it, chatId, limit) }

    /**
     * Fails with NoSuchElementException when the chat has no stored message.
     */
    override fun getNewestMessage(chatId: ChatId): Single<ChatMessageRealmModel> =
        queryItem { ChatQueries.getNewestMessages(it, chatId, 1) }

    /**
     * The temporaryDB flag chooses which realm is watched. Messages written to the other realm
     * never appear in this stream.
     */
    override fun getObservableMessages(chatId: ChatId, temporaryDB: Boolean): Observable<List<ChatMessageRealmModel>> =
        queryListWithLiveUpdating(realmType(temporaryDB)) { ChatQueries.getMessages(it, chatId) }

    /**
     * This only creates or updates. Stored messages of the chat that are not in the list stay,
     * unlike with insertAndReplaceOldMessages.
     */
    override fun insertMessages(chatId: ChatId, messages: List<ChatMessageRealmModel>, temporaryDB: Boolean): Completable =
        commitTransaction(realmType(temporaryDB), CreateOrUpdateTransaction(messages))

    /**
     * Only messages whose stanza id is already stored are written, and those with a null stanza id
     * are dropped. When none match, no write is made at all. Example: of messages with stanza ids
     * s1 (stored), s2 (not stored) and null, only s1 is written.
     */
    override fun updateMessagesIfExist(messages: Collection<ChatMessageRealmModel>): Completable = commitTransaction { realm ->
        messages
            .filter { message -> message.stanzaId?.let { ChatQueries.getMessageByStanzaId(realm, it).findFirst() } != null }
            .takeIf { it.isNotEmpty() }
            ?.let { CreateOrUpdateTransaction(it).execute(realm) }
    }

    /**
     * The chat's stored messages that are not among messages are deleted.
     */
    override fun insertAndReplaceOldMessages(chatId: ChatId, messages: Collection<ChatMessageRealmModel>, temporaryDB: Boolean): Completable =
        commitTransaction(realmType(temporaryDB), ReplaceTransaction(messages, { realm -> ChatQueries.getMessages(realm, chatId) }))

    /**
     * Sets the state on all messages that the stanza id query finds. With no match, the
     * transaction commits without changes.
     */
    override fun updateMessageReceiptState(stanzaId: String, messageReceiptState: MessageReceiptState): Completable =
        commitTransaction { realm ->
            ChatQueries.getMessageByStanzaId(realm, stanzaId).findAll().forEach { it.receiptState = messageReceiptState }
        }

    override fun getMessageById(messageId: MessageId): Single<ChatMessageRealmModel> =
        queryItem { ChatQueries.getMessageById(it, messageId) }

    /* Inbox */

    /**
     * The item takes the message as its snippet unless it already shows a newer one; its archive
     * state is set and its unread count updated as asked. A muted chat stays muted.
     */
    override fun createOrUpdateInboxItem(
        chatId: ChatId,
        updated: Date,
        messageBody: String?,
        messageAttachmentUsageType: FileUsageType?,
        eventMessage: EventMessageWrapper?,
        messageSenderUserId: String?,
        messageStanzaId: String?,
        isArchived: Boolean,
        unreadCountUpdate: ChatDAO.UnreadCountUpdate,
    ): Completable = commitTransaction { realm ->
        val existing = ChatQueries.getInboxItem(realm, chatId).findFirst()
        // This is read before the item may be replaced by a new object, so the stored count feeds
        // the INCREMENT and KEEP cases below. A chat with no item starts from zero.
        val unreadCount = existing?.unreadMessageCount ?: 0
        // A stored item with a strictly later timestamp is detached by copyFromRealm and kept, so
        // an older message never overwrites a newer snippet. Otherwise a new item is built from
        // the arguments, and from the existing item only mutedUntil carries over. Example: stored
        // at 10:05, a call with 10:00 keeps the stored snippet, while a call with 10:05 builds a
        // new item.
        val item = existing?.takeIf { it.updated.after(updated) }?.let(realm::copyFromRealm)
            ?: InboxItemRealmModel(
                chatId = chatId,
                updated = updated,
                messageBody = messageBody,
                messageAttachmentUsageType = messageAttachmentUsageType,
                eventMessage = eventMessage,
                messageSenderUserId = messageSenderUserId,
                messageStanzaId = messageStanzaId,
                mutedUntil = existing?.mutedUntil,
            )
        // Applied in both branches, so archive state and unread count follow this call even when
        // the stored snippet is kept.
        item.isArchived = isArchived
        // Example: a stored count of 3 gives 0 for RESET, 4 for INCREMENT and 3 for KEEP. With no
        // stored item, the results are 0, 1 and 0.
        item.unreadMessageCount = when (unreadCountUpdate) {
            ChatDAO.UnreadCountUpdate.RESET -> 0
            ChatDAO.UnreadCountUpdate.INCREMENT -> unreadCount + 1
            ChatDAO.UnreadCountUpdate.KEEP -> unreadCount
        }
        // The item is unmanaged in both branches, so this write is what saves the changes above.
        CreateOrUpdateTransaction(item).execute(realm)
    }

    override fun storeInboxItem(inboxItem: InboxItemRealmModel): Completable =
        commitTransaction(CreateOrUpdateTransaction(inboxItem))

    /**
     * Marking unread gives a read chat an unread count of one; marking read clears the count.
     */
    override fun updateInboxItem(chatId: ChatId, archive: Boolean, mutedUntil: Date?, read: Boolean): Completable =
        commitTransaction { realm ->
            ChatQueries.getInboxItem(realm, chatId).findFirst()?.apply {
                // With no stored item for the chat, nothing happens. Changes land on the managed
                // object inside the transaction, so no separate write is needed.
                isArchived = archive
                this.mutedUntil = mutedUntil
                // Example: unread 5 with read false stays 5, and unread 0 becomes 1. With read
                // true, the count is 0 either way.
                unreadMessageCount = if (read) 0 else maxOf(unreadMessageCount, 1)
            }
        }

    /**
     * True when no item of that box is stored, or one is older than maxAge (else its own cache age).
     */
    override fun shouldUpdateInbox(archive: Boolean, maxAge: TimeValue?): Single<Boolean> = Single.fromCallable {
        // Reads synchronously on the subscribing thread. use closes the instance even when the
        // query throws.
        realmFactory.createInstance().use { realm ->
            val items = ChatQueries.getInboxItems(realm, archive = archive).findAll()
            // Example: with maxAge null, each item is judged against its own maxCacheAge. One
            // stale item among many is enough to return true.
            items.isEmpty() || items.any { it.isOlderThan(maxAge) }
        }
    }

    /**
     * With stanza ids: true when one of them is not stored or is outdated. Without: true when a
     * stored message of the chat is outdated. A chat without stored messages gives includeEmpty.
     */
    override fun shouldUpdateMessages(
        chatId: ChatId,
        stanzaIds: Collection<String>?,
        maxAge: TimeValue?,
        includeEmpty: Boolean,
    ): Single<Boolean> = Single.fromCallable {
        realmFactory.createInstance().use { realm ->
            val messages = when (stanzaIds) {
                // With stanzaIds null, the whole chat is checked. Otherwise only the ids narrow
                // the query, and chatId plays no part.
                null -> ChatQueries.getMessages(realm, chatId).findAll()
                else -> ChatQueries.getMessagesByStanzaId(realm, stanzaIds).findAll()
            }
            when {
                // Checked first, so includeEmpty also decides the result when none of the given
                // stanza ids is stored.
                messages.isEmpty() -> includeEmpty
                // toSet folds duplicate ids before comparing. Example: ids [a, a, b] with only a
                // stored gives 1 < 2, so the result is true.
                stanzaIds != null && messages.size < stanzaIds.toSet().size -> true
                else -> messages.any { it.isOlderThan(maxAge) }
            }
        }
    }

    override fun getInboxItems(chatIds: Collection<ChatId>?, archive: Boolean?, limit: Int?): Single<List<InboxItemRealmModel>> =
        queryList { ChatQueries.getInboxItems(it, archive = archive, chatIds = chatIds, limit = limit) }

    override fun getObservableInboxItems(archive: Boolean?): Observable<List<InboxItemRealmModel>> =
        queryListWithLiveUpdating { ChatQueries.getInboxItems(it, archive = archive) }

    override fun getObservableInboxItem(chatId: ChatId): Observable<InboxItemRealmModel> =
        queryItemWithLiveUpdating { ChatQueries.getInboxItem(it, chatId) }

    override fun removeInboxItem(chatId: ChatId): Completable = commitTransaction { realm ->
        ChatQueries.getInboxItem(realm, chatId).findAll().deleteAllFromRealm()
    }

    /**
     * Adds or updates the given items and leaves every other stored item in place, unlike
     * replaceInbox.
     */
    override fun appendInbox(newInboxItems: List<InboxItemRealmModel>, archive: Boolean): Completable =
        commitTransaction(CreateOrUpdateTransaction(newInboxItems))

    /**
     * Items of that box that the new list does not hold are removed.
     */
    override fun replaceInbox(newInboxItems: List<InboxItemRealmModel>, archive: Boolean): Completable =
        commitTransaction(ReplaceTransaction(newInboxItems, { realm -> ChatQueries.getInboxItems(realm, archive = archive) }))

    override fun getOldestInboxItem(archive: Boolean): Single<InboxItemRealmModel> =
        queryItem { ChatQueries.getOldestInboxItem(it, archive) }

    /**
     * Chats in the map that have no stored inbox item are skipped, not created.
     */
    override fun setUnreadMessageCount(data: Map<ChatId, Int>): Completable = updateInboxItems(data) { count ->
        unreadMessageCount = count
    }

    /**
     * Only the count goes to zero; the stanza id names the message read last.
     */
    override fun resetInboxItemUnreadCount(chatId: ChatId, stanzaId: String): Completable =
        setUnreadMessageCount(mapOf(chatId to 0))

    override fun archiveChats(data: Map<ChatId, Boolean>): Completable = updateInboxItems(data) { archived ->
        isArchived = archived
    }

    /**
     * A null value in the map clears that chat's mute date.
     */
    override fun muteChats(data: Map<ChatId, Date?>): Completable = updateInboxItems(data) { mutedUntil ->
        this.mutedUntil = mutedUntil
    }

    /**
     * Runs every update in one transaction. update is an extension lambda applied to the managed
     * item, so its assignments are saved on commit. An empty map commits an empty transaction.
     */
    private fun <T> updateInboxItems(data: Map<ChatId, T>, update: InboxItemRealmModel.(T) -> Unit): Completable =
        commitTransaction { realm ->
            data.forEach { (chatId, value) -> ChatQueries.getInboxItem(realm, chatId).findFirst()?.update(value) }
        }

    /* Group chats */

    override fun storeGroupChat(groupChat: GroupChatRealmModel): Completable =
        commitTransaction(CreateOrUpdateTransaction(groupChat))

    override fun storeGroupChats(groupChats: List<GroupChatRealmModel>): Completable =
        commitTransaction(CreateOrUpdateTransaction(groupChats))

    override fun getGroupChats(groupChatIds: Set<String>): Single<List<GroupChatRealmModel>> =
        queryList { ChatQueries.getGroupChats(it, groupChatIds) }

    override fun getObservableGroupChats(groupChatIds: Set<String>): Observable<List<GroupChatRealmModel>> =
        queryListWithLiveUpdating { ChatQueries.getGroupChats(it, groupChatIds) }

    override fun getObservableGroupChat(groupChatId: String): Observable<GroupChatRealmModel> =
        queryItemWithLiveUpdating { ChatQueries.getGroupChat(it, groupChatId) }

    /**
     * Null values keep what is stored.
     */
    override fun updateGroupChat(groupChatId: String, title: String?, description: String?, avatar: Uri?): Completable =
        commitTransaction { realm ->
            ChatQueries.getGroupChat(realm, groupChatId).findFirst()?.apply {
                // A null argument skips that field, so this method cannot clear a title,
                // description or avatar.
                title?.let { this.title = it }
                description?.let { this.description = it }
                // The avatar Uri is stored in its string form.
                avatar?.let { this.avatar = it.toString() }
            }
        }

    override fun getGroupChatMembers(groupChatId: String, userId: String): Single<List<GroupChatMemberRealmModel>> =
        queryList { ChatQueries.getGroupChatMembers(it, groupChatId, userId) }

    override fun getObservableGroupChatMembers(groupChatId: String): Observable<List<GroupChatMemberRealmModel>> =
        queryListWithLiveUpdating { ChatQueries.getGroupChatMembers(it, groupChatId) }

    override fun storeGroupChatMember(groupChatMember: GroupChatMemberRealmModel): Completable =
        commitTransaction(CreateOrUpdateTransaction(groupChatMember))

    /**
     * Every member record matching both the group and the user gets the role. With no match,
     * nothing changes.
     */
    override fun setGroupChatMemberRole(groupChatId: String, userId: String, role: GroupChatMemberDTO.Role): Completable =
        commitTransaction { realm ->
            ChatQueries.getGroupChatMembers(realm, groupChatId, userId).findAll().forEach { it.role = role }
        }

    /**
     * The delete runs before the write in the same transaction, so the group ends up with exactly
     * the given members.
     */
    override fun replaceMembersForGroupChat(groupChatMembers: List<GroupChatMemberRealmModel>, groupChatId: String): Completable =
        commitTransaction { realm ->
            ChatQueries.getGroupChatMembers(realm, groupChatId).findAll().deleteAllFromRealm()
            CreateOrUpdateTransaction(groupChatMembers).execute(realm)
        }

    override fun removeGroupChatMember(groupChatId: String, userId: String): Completable = commitTransaction { realm ->
        ChatQueries.getGroupChatMembers(realm, groupChatId, userId).findAll().deleteAllFromRealm()
    }

    override fun removeGroupChatMembers(groupChatId: String): Completable = commitTransaction { realm ->
        ChatQueries.getGroupChatMembers(realm, groupChatId).findAll().deleteAllFromRealm()
    }

    /**
     * Only the group chat record is removed. Its members and inbox item stay until
     * removeGroupChatMembers and removeInboxItem are called.
     */
    override fun removeGroupChat(groupChatId: String): Completable = commitTransaction { realm ->
        ChatQueries.getGroupChat(realm, groupChatId).findAll().deleteAllFromRealm()
    }

    /* Outgoing messages */

    override fun storeOutgoingMessage(message: OutgoingChatMessageRealmModel): Completable =
        commitTransaction { realm -> realm.copyToRealmOrUpdate(message) }

    /**
     * Loads the outgoing messages of the chat, or of all chats when chatId is null, and keeps
     * those in messageIds, or all of them when it is null. The id filter runs in memory, after the
     * query. Each non-null argument is then set, and a null status or created leaves that field
     * unchanged.
     */
    override fun updateOutgoingMessages(
        chatId: ChatId?,
        messageIds: Set<MessageId>?,
        newStatus: OutgoingChatMessageStatus?,
        created: Date?,
    ): Completable = commitTransaction { realm ->
        ChatQueries.getOutgoingMessages(realm, chatId).findAll()
            .filter { messageIds == null || it.id in messageIds }
            .forEach { message ->
                newStatus?.let { message.status = it }
                created?.let { message.created = it }
            }
    }

    override fun getOutgoingMessages(chatId: ChatId?, status: OutgoingChatMessageStatus?): Single<List<OutgoingChatMessageRealmModel>> =
        queryList { ChatQueries.getOutgoingMessages(it, chatId, status) }

    override fun getObservableOutgoingMessages(chatId: ChatId?, status: OutgoingChatMessageStatus?): Observable<List<OutgoingChatMessageRealmModel>> =
        queryListWithLiveUpdating { ChatQueries.getOutgoingMessages(it, chatId, status) }

    /**
     * Without a message id every outgoing message of the chat (with that status, when given) goes.
     */
    override fun deleteOutgoingMessages(chatId: ChatId, messageId: MessageId?, status: OutgoingChatMessageStatus?): Completable =
        commitTransaction { realm ->
            when (messageId) {
                // The status filter applies in both branches. With a message id, chatId does not
                // narrow the query.
                null -> ChatQueries.getOutgoingMessages(realm, chatId, status)
                else -> ChatQueries.getOutgoingMessageById(realm, messageId, status)
            }.findAll().deleteAllFromRealm()
        }

    /* Drafts */

    override fun getMessageDraft(chatId: ChatId): Single<MessageDraftRealmModel> =
        queryItem { ChatQueries.getMessageDraft(it, chatId) }

    /**
     * A null body is stored as an empty string, so a draft record exists after every call.
     */
    override fun storeMessageDraft(chatId: ChatId, messageBody: String?): Completable = commitTransaction { realm ->
        realm.copyToRealmOrUpdate(MessageDraftRealmModel(chatId, messageBody.orEmpty()))
    }

    override fun deleteMessageDraft(chatId: ChatId): Completable = commitTransaction { realm ->
        ChatQueries.getMessageDraft(realm, chatId).findAll().deleteAllFromRealm()
    }

    /**
     * Maps the message methods' flag to the realm they read and write.
     */
    private fun realmType(temporaryDB: Boolean) = if (temporaryDB) RealmType.TEMPORARY else RealmType.DEFAULT

    /**
     * Example: with a maxAge of five minutes, a record stamped six minutes ago is older, but one
     * stamped exactly five minutes ago is not, because the comparison is strict. A null maxAge
     * falls back to the record's own maxCacheAge.
     */
    private fun Updatable.isOlderThan(maxAge: TimeValue?): Boolean =
        System.currentTimeMillis() - timestamp > (maxAge ?: this.maxCacheAge).toMilliseconds
}
