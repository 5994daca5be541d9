/*
 * Declares the chat feature's local storage contract for messages, inbox items, group chats and
 * their members, outgoing messages, drafts and chat-state addons. Every write returns a
 * Completable, and every read returns either a Single for one result or an Observable for a stream
 * of results, so callers compose them in RxJava chains. Several message operations take a
 * temporaryDB flag that defaults to false. getGroupChat is the only method given a body, and it is
 * built on getGroupChats.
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
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUsageType

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.util.Date

import me.sargunvohra.lib.ktunits.TimeValue

interface ChatDAO {

    /**
     * The Single gives one read, while the Observable can keep emitting so a subscriber can follow
     * later values for the same chat.
     */
    fun getChatStateAddons(chatId: ChatId): Single<ChatStateAddonsRealmModel>
    fun getObservableChatStateAddons(chatId: ChatId): Observable<ChatStateAddonsRealmModel>

    fun updateChatStateAddons(
        chatId: ChatId,
        addons: List<ChatStateAddon>,
    ): Completable

    /**
     * stanzaIds is a plain Collection, so duplicates can be passed. temporaryDB defaults to false
     * here and in insertMessages and insertAndReplaceOldMessages, while getObservableMessages
     * requires it explicitly.
     */
    fun getMessagesByStanzaIds(
        stanzaIds: Collection<String>,
        temporaryDB: Boolean = false
    ): Single<List<ChatMessageRealmModel>>

    fun storeMessages(messages: Collection<ChatMessageRealmModel>): Completable

    fun deleteMessagesNotIn(
        chatIds: Collection<ChatId>
    ): Completable

    fun getOldestMessages(
        chatId: ChatId,
        limit: Int
    ): Single<List<ChatMessageRealmModel>>

    /**
     * RxJava 2 Singles cannot emit null, so a chat with no message cannot complete this Single
     * with a null result.
     */
    fun getNewestMessage(
        chatId: ChatId
    ): Single<ChatMessageRealmModel>

    fun getObservableMessages(
        chatId: ChatId,
        temporaryDB: Boolean
    ): Observable<List<ChatMessageRealmModel>>

    fun insertMessages(
        chatId: ChatId,
        messages: List<ChatMessageRealmModel>,
        temporaryDB: Boolean = false
    ): Completable

    fun updateMessagesIfExist(messages: Collection<ChatMessageRealmModel>): Completable

    fun insertAndReplaceOldMessages(
        chatId: ChatId,
        messages: Collection<ChatMessageRealmModel>,
        temporaryDB: Boolean = false
    ): Completable

    fun updateMessageReceiptState(stanzaId: String, messageReceiptState: MessageReceiptState): Completable

    fun getMessageById(messageId: MessageId): Single<ChatMessageRealmModel>

    /**
     * Tells createOrUpdateInboxItem what to do with the unread counter, so each call must pick one
     * of the three values.
     */
    enum class UnreadCountUpdate {
        RESET, INCREMENT, KEEP
    }

    /**
     * All five message fields are nullable, so an update can omit the body, attachment type,
     * event, sender or stanza id. isArchived and unreadCountUpdate must always be given.
     */
    fun createOrUpdateInboxItem(
        chatId: ChatId,
        updated: Date,
        messageBody: String?,
        messageAttachmentUsageType: FileUsageType?,
        eventMessage: EventMessageWrapper?,
        messageSenderUserId: String?,
        messageStanzaId: String?,
        isArchived: Boolean,
        unreadCountUpdate: UnreadCountUpdate,
    ): Completable

    fun storeInboxItem(inboxItem: InboxItemRealmModel): Completable

    fun updateInboxItem(
        chatId: ChatId,
        archive: Boolean,
        mutedUntil: Date?,
        read: Boolean,
    ): Completable

    /**
     * maxAge defaults to null, so a call may pass only the archive flag.
     */
    fun shouldUpdateInbox(archive: Boolean, maxAge: TimeValue? = null): Single<Boolean>

    /**
     * stanzaIds and maxAge are nullable but have no defaults, so every caller must pass them, even
     * when the value is null.
     */
    fun shouldUpdateMessages(
        chatId: ChatId,
        stanzaIds: Collection<String>?,
        maxAge: TimeValue?,
        includeEmpty: Boolean
    ): Single<Boolean>

    /**
     * All three filters default to null, so a call may name any subset of chat ids, archive flag
     * and limit.
     */
    fun getInboxItems(
        chatIds: Collection<ChatId>? = null,
        archive: Boolean? = null,
        limit: Int? = null,
    ): Single<List<InboxItemRealmModel>>

    fun getObservableInboxItems(
        archive: Boolean? = null,
    ): Observable<List<InboxItemRealmModel>>

    /**
     * Emits nothing while the chat has no inbox item.
     */
    fun getObservableInboxItem(
        chatId: ChatId,
    ): Observable<InboxItemRealmModel>

    fun removeInboxItem(chatId: ChatId): Completable

    fun appendInbox(newInboxItems: List<InboxItemRealmModel>, archive: Boolean): Completable

    fun replaceInbox(newInboxItems: List<InboxItemRealmModel>, archive: Boolean): Completable

    fun getOldestInboxItem(archive: Boolean): Single<InboxItemRealmModel>

    fun storeGroupChat(groupChat: GroupChatRealmModel): Completable

    fun storeGroupChats(groupChats: List<GroupChatRealmModel>): Completable

    /**
     * The ids come as a Set, so repeated ids collapse before the call.
     */
    fun getGroupChats(groupChatIds: Set<String>): Single<List<GroupChatRealmModel>>

    /**
     * Wraps the id in a one-element set and takes first(). If the list comes back empty, first()
     * throws NoSuchElementException inside map, and the Single fails with that error instead of
     * emitting.
     */
    fun getGroupChat(groupChatId: String): Single<GroupChatRealmModel> =
        getGroupChats(setOf(groupChatId)).map { it.first() }

    fun getObservableGroupChats(groupChatIds: Set<String>): Observable<List<GroupChatRealmModel>>

    fun getObservableGroupChat(groupChatId: String): Observable<GroupChatRealmModel>

    fun updateGroupChat(groupChatId: String, title: String?, description: String?, avatar: Uri?): Completable

    /**
     * Unlike getObservableGroupChatMembers, this also takes a userId alongside the groupChatId.
     */
    fun getGroupChatMembers(groupChatId: String, userId: String): Single<List<GroupChatMemberRealmModel>>

    fun getObservableGroupChatMembers(groupChatId: String): Observable<List<GroupChatMemberRealmModel>>

    fun storeGroupChatMember(groupChatMember: GroupChatMemberRealmModel): Completable

    fun setGroupChatMemberRole(groupChatId: String, userId: String, role: GroupChatMemberDTO.Role): Completable

    /**
     * The parameter order here is list first, then id, which is the reverse of the other group
     * chat methods. Named arguments keep calls unambiguous.
     */
    fun replaceMembersForGroupChat(
        groupChatMembers: List<GroupChatMemberRealmModel>,
        groupChatId: String
    ): Completable

    fun removeGroupChatMember(groupChatId: String, userId: String): Completable

    fun removeGroupChatMembers(groupChatId: String): Completable

    fun removeGroupChat(groupChatId: String): Completable

    fun storeOutgoingMessage(message: OutgoingChatMessageRealmModel): Completable

    /**
     * Every parameter defaults to null, so callers pass by name only the fields they mean to give.
     */
    fun updateOutgoingMessages(
        chatId: ChatId? = null,
        messageIds: Set<MessageId>? = null,
        newStatus: OutgoingChatMessageStatus? = null,
        created: Date? = null
    ): Completable

    /**
     * A null chatId reaches messages across all chats.
     */
    fun getOutgoingMessages(
        chatId: ChatId?,
        status: OutgoingChatMessageStatus? = null,
    ): Single<List<OutgoingChatMessageRealmModel>>

    /**
     * Both filters default to null, unlike getOutgoingMessages, where chatId has no default and
     * must be stated.
     */
    fun getObservableOutgoingMessages(
        chatId: ChatId? = null,
        status: OutgoingChatMessageStatus? = null,
    ): Observable<List<OutgoingChatMessageRealmModel>>

    /**
     * chatId is required, while messageId and status are nullable without defaults, so each call
     * states them explicitly.
     */
    fun deleteOutgoingMessages(
        chatId: ChatId,
        messageId: MessageId?,
        status: OutgoingChatMessageStatus?,
    ): Completable

    fun getMessageDraft(chatId: ChatId): Single<MessageDraftRealmModel>

    fun storeMessageDraft(chatId: ChatId, messageBody: String?): Completable

    fun deleteMessageDraft(chatId: ChatId): Completable

    /**
     * Keyed by ChatId, so each chat appears at most once per call.
     */
    fun setUnreadMessageCount(data: Map<ChatId, Int>): Completable

    fun resetInboxItemUnreadCount(chatId: ChatId, stanzaId: String): Completable

    fun archiveChats(data: Map<ChatId, Boolean>): Completable

    /**
     * Map values are nullable Dates, so an entry can carry null in place of a mute time.
     */
    fun muteChats(data: Map<ChatId, Date?>): Completable

}
