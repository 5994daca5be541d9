package ch.beekeeper.sdk.ui.controllers

import android.content.Context

import ch.beekeeper.sdk.core.analytics.domains.LegacyChatAnalytics
import ch.beekeeper.sdk.core.client.v2.dto.AddConversationMember
import ch.beekeeper.sdk.core.client.v2.dto.CreateConversation
import ch.beekeeper.sdk.core.client.v2.dto.UpdateConversation
import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.utils.ProcessedResult
import ch.beekeeper.sdk.core.data.RealmResultsData
import ch.beekeeper.sdk.core.data.RealmResultsSingleItemData
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.database.RealmType
import ch.beekeeper.sdk.core.database.RealmUtils
import ch.beekeeper.sdk.core.database.Repository
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Conversation
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMember
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Message
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageReceipt
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.PendingMessage
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.realm.RealmObject
import io.realm.Sort

import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Date

import javax.inject.Inject

import ly.iterative.itly.ChatArchived

/**
 * The legacy conversations: one conversation, its folder, mute and read state, new 1:1 and group
 * conversations and their members. What the server answers is stored, so the screens follow it.
 */
class ConversationController(context: Context) : BaseController(context) {

    @Inject
    lateinit var chatAnalytics: LegacyChatAnalytics

    init {
        context.provideUIComponent().inject(this)
    }

    /**
     * The stored conversation; its update fetches it, and with [markAsRead] (opened at its newest
     * messages) also marks it read when it is unread.
     */
    fun getConversation(conversationId: Int, markAsRead: Boolean = false): SingleItemData<Conversation> {
        val query = persistedRealm.where(Conversation::class.java).equalTo(Conversation.FIELD_ID, conversationId)
        return RealmResultsSingleItemData(query).apply {
            updater = {
                call(client.conversations.getConversation(conversationId)).flatMap { conversation ->
                    if (markAsRead && conversation.isUnread) {
                        call(client.conversations.updateConversation(conversationId, UpdateConversation(isUnread = false)))
                    } else {
                        Single.just(conversation)
                    }
                }.flatMapCompletable { store(it) }
            }
        }
    }

    /**
     * The stored conversations of the inbox or the archive, newest first; its updaters fetch the
     * first page and the older ones.
     */
    fun getConversations(archived: Boolean): ListData<Conversation> {
        val query = persistedRealm.where(Conversation::class.java)
            .equalTo(Conversation.FIELD_FOLDER, folder(archived))
            .sort(Conversation.FIELD_MODIFIED, Sort.DESCENDING)
        return RealmResultsData(query).apply {
            initialUpdater = { fetchConversations(archived, null) }
            nextUpdater = { fetchConversations(archived, if (count > 0) get(count - 1).modified else null) }
        }
    }

    private fun fetchConversations(archived: Boolean, before: Date?): Single<ProcessedResult> =
        call(client.conversations.getConversations(folder(archived), before?.toInstant()?.toString(), CONVERSATIONS_LIMIT))
            .flatMap { conversations ->
                realmTransactionHandler.commit(CreateOrUpdateTransaction(conversations))
                    .toSingle { ProcessedResult(hasNext = conversations.size >= CONVERSATIONS_LIMIT) }
            }

    /**
     * The message's stored receipts, read ones (newest first) or the others (by name); the update
     * fetches them all.
     */
    fun getMessageReceipts(conversationId: Int, messageId: Int, read: Boolean): ListData<MessageReceipt> {
        val query = if (read) {
            Repository.getMessageReceiptsRead(persistedRealm, messageId)
        } else {
            Repository.getMessageReceiptsUnread(persistedRealm, messageId)
        }
        return RealmResultsData(query).apply {
            initialUpdater = {
                call(client.messages.getMessageReceipts(conversationId, messageId))
                    .flatMap { receipts ->
                        realmTransactionHandler.commit(CreateOrUpdateTransaction(receipts))
                            .toSingle { ProcessedResult(hasNext = false) }
                    }
            }
        }
    }

    /**
     * Updates only while connected and while [condition] holds.
     */
    fun shouldUpdate(data: SingleItemData<*>, condition: () -> Boolean): Single<Boolean> =
        shouldUpdate(data).map { it && condition() }

    /**
     * Drops the conversation's messages that the in-memory realm holds back until their gap is
     * fetched; opening the conversation fetches its newest page instead.
     */
    fun invalidateConversationInCache(conversationId: Int): Completable =
        realmTransactionHandler.commit(RealmType.TEMPORARY) { realm ->
            Repository.getMessages(realm, conversationId).findAll().deleteAllFromRealm()
        }

    /**
     * The id of the 1:1 conversation with the user; when none is stored and [createIfMissing], the
     * server gives the existing one or starts it.
     */
    fun getConversationIdForUser(usernameOrUserId: String, createIfMissing: Boolean): Single<Int> {
        Repository.getConversationByUsernameOrUserId(persistedRealm, usernameOrUserId)?.let {
            return Single.just(it.id)
        }
        if (!createIfMissing) {
            return Single.error(NoSuchElementException("No conversation with $usernameOrUserId"))
        }
        val request = CreateConversation(conversationType = Conversation.TYPE_ONE_ON_ONE, userId = usernameOrUserId)
        return call(client.conversations.createConversation(request))
            .flatMap { store(it).toSingleDefault(it.id) }
            .doOnSuccess { chatAnalytics.trackConversationCreatedWithUser() }
    }

    fun createGroupConversation(name: String, avatarFileId: Int?, members: List<String>): Single<Int> {
        val request = CreateConversation(
            conversationType = Conversation.TYPE_GROUP,
            name = name,
            avatar = avatarFileId,
            members = members,
        )
        return call(client.conversations.createConversation(request))
            .flatMap { store(it).toSingleDefault(it.id) }
            .doOnSuccess { chatAnalytics.trackConversationCreated(it) }
    }

    fun addConversationMember(conversationId: Int, userId: String): Completable =
        call(client.conversations.addMember(conversationId, AddConversationMember(userId)))
            .flatMapCompletable { store(it) }
            .doOnComplete { chatAnalytics.trackChatMemberAdded(conversationId) }

    /**
     * The stored members of the conversation, by name; the update fetches them all.
     */
    fun getConversationMembers(conversationId: Int): ListData<ConversationMember> =
        RealmResultsData(Repository.getConversationMembers(persistedRealm, conversationId)).apply {
            initialUpdater = {
                call(client.conversations.getMembers(conversationId)).flatMap { members ->
                    realmTransactionHandler.commit { realm ->
                        Repository.getConversationMembers(realm, conversationId).findAll().deleteAllFromRealm()
                        CreateOrUpdateTransaction(members).execute(realm)
                    }.toSingle { ProcessedResult(hasNext = false) }
                }
            }
        }

    /**
     * Removes the member from the group; with [leave], the member is the current user leaving it.
     */
    fun removeConversationMember(conversationId: Int, userId: String, leave: Boolean): Completable =
        call(client.conversations.removeMember(conversationId, userId))
            .flatMapCompletable {
                realmTransactionHandler.commit { realm ->
                    Repository.getConversationMembers(realm, conversationId)
                        .equalTo(RealmUtils.linkedFields(ConversationMember.FIELD_USER, "id"), userId)
                        .findAll().deleteAllFromRealm()
                }
            }
            .doOnComplete {
                if (leave) chatAnalytics.trackConversationLeft(conversationId) else chatAnalytics.trackChatMemberRemoved(conversationId)
            }

    fun archive(conversationId: Int, archive: Boolean, triggeredFrom: ChatArchived.TriggeredFrom): Completable =
        call(client.conversations.updateConversation(conversationId, UpdateConversation(folder = folder(archive))))
            .flatMapCompletable { conversation ->
                // The stored copy would be read on the commit's thread: track the answer instead.
                store(conversation).doOnComplete {
                    if (archive) {
                        chatAnalytics.trackConversationArchived(conversation, triggeredFrom)
                    } else {
                        chatAnalytics.trackConversationUnarchived(conversation)
                    }
                }
            }

    fun archiveAll(conversationIds: List<Int>, archive: Boolean): Completable =
        updateAll(conversationIds, UpdateConversation(folder = folder(archive)))
            .doOnComplete {
                if (archive) {
                    chatAnalytics.trackConversationsArchived(conversationIds.size, ChatArchived.TriggeredFrom.INBOX)
                } else {
                    chatAnalytics.trackConversationsUnarchived(conversationIds.size)
                }
            }

    /**
     * Mutes the conversations for the given hours, or unmutes them when [hours] is null.
     */
    fun mute(conversationIds: List<Int>, hours: Long?): Completable {
        val update = if (hours == null) {
            UpdateConversation(muted = false)
        } else {
            UpdateConversation(muted = true, mutedUntil = Instant.now().plus(hours, ChronoUnit.HOURS).toString())
        }
        return updateAll(conversationIds, update).doOnComplete {
            conversationIds.forEach {
                if (hours == null) chatAnalytics.trackConversationUnmuted(it) else chatAnalytics.trackConversationMuted(it, hours)
            }
        }
    }

    fun markAllAsReadOrUnread(conversationIds: List<Int>, unread: Boolean): Completable =
        updateAll(conversationIds, UpdateConversation(isUnread = unread))
            .doOnComplete { if (!unread) chatAnalytics.trackConversationsMarkedAsRead(conversationIds.size) }

    /**
     * Removes the pending messages that the server already stored (an app ended between sending
     * and replacing them), so they are neither shown twice nor sent again.
     */
    fun fixSentMessages(): Completable = realmTransactionHandler.commit { realm ->
        realm.where(PendingMessage::class.java).findAll().toList()
            .filter { realm.where(Message::class.java).equalTo("uuid", it.uuid).findFirst() != null }
            .forEach { it.deleteFromRealm() }
    }

    private fun folder(archive: Boolean) = if (archive) Conversation.FOLDER_ARCHIVE else Conversation.FOLDER_INBOX

    private fun update(conversationId: Int, update: UpdateConversation): Completable =
        call(client.conversations.updateConversation(conversationId, update)).flatMapCompletable { store(it) }

    private fun updateAll(conversationIds: List<Int>, update: UpdateConversation): Completable =
        Observable.fromIterable(conversationIds).concatMapCompletable { update(it, update) }

    private fun <T : RealmObject> store(item: T): Completable =
        realmTransactionHandler.commit(CreateOrUpdateTransaction(item))

    private companion object {
        const val CONVERSATIONS_LIMIT = 30
    }
}
