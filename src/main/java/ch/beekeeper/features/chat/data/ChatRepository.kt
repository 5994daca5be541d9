/*
 * Bridges three sources for the chat feature: the live XMPP connection (chatActions), a
 * request-based group chat service (chatService) and the local store (chatDAO). Fetch methods turn
 * a ChatId into a JID with the translator and ask the server. Store and get methods convert XMPP
 * DTOs into Realm models and read or write them through the DAO. Several mutating methods pair a
 * local write with a server call and undo the local change if the call fails. The JID translator
 * and the user's JID exist only while chatActions is connected; without them the lookups throw
 * IllegalStateException. Inside Rx callables that exception reaches subscribers as an error, but
 * in the plain synchronous send methods it is thrown to the caller.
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
import ch.beekeeper.features.chat.data.dtos.GroupChatDTO
import ch.beekeeper.features.chat.data.dtos.GroupChatMemberDTO
import ch.beekeeper.features.chat.data.models.ChatState
import ch.beekeeper.features.chat.data.models.GroupChat
import ch.beekeeper.features.chat.data.models.GroupChatMember
import ch.beekeeper.features.chat.data.models.MessageDetails
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import ch.beekeeper.features.chat.data.models.TypingNotification
import ch.beekeeper.features.chat.extensions.toJid
import ch.beekeeper.features.chat.extensions.toJIDs
import ch.beekeeper.features.chat.xmpp.ChatActions
import ch.beekeeper.features.chat.xmpp.JIDTranslator
import ch.beekeeper.features.chat.xmpp.dto.ChatEvent
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.features.chat.xmpp.dto.ChatStateAddon
import ch.beekeeper.features.chat.xmpp.dto.InboxItem
import ch.beekeeper.features.chat.xmpp.dto.JID
import ch.beekeeper.features.chat.xmpp.dto.Message
import ch.beekeeper.features.chat.xmpp.dto.MessageAddon
import ch.beekeeper.features.chat.xmpp.dto.MessageReceiptState
import ch.beekeeper.features.chat.xmpp.dto.OutgoingMessage
import ch.beekeeper.features.chat.xmpp.dto.TypingNotification as TypingNotificationDTO
import ch.beekeeper.sdk.core.client.v2.BeekeeperServiceException
import ch.beekeeper.sdk.core.domains.config.ConfigDAO
import ch.beekeeper.sdk.core.domains.config.dbmodels.User
import ch.beekeeper.sdk.core.domains.files.FileDAO
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.core.utils.Page
import ch.beekeeper.sdk.core.utils.RepositoryUtil
import ch.beekeeper.sdk.core.utils.UUIDUtils
import ch.beekeeper.sdk.core.utils.extensions.toDateFromNow
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.core.utils.extensions.onErrorResumeNextAndRethrowError
import ch.beekeeper.sdk.core.utils.extensions.toOptional
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import me.sargunvohra.lib.ktunits.TimeValue
import java.util.Date
import javax.inject.Inject

/**
 * Holds no mutable fields of its own: every piece of chat state lives in chatDAO, chatActions or
 * configDAO, so any number of injected instances see the same data.
 */
@SuppressWarnings("LargeClass", "TooManyFunctions")
class ChatRepository @Inject internal constructor(
    private val chatActions: ChatActions,
    internal val chatDAO: ChatDAO,
    private val chatService: ChatServiceProvider,
    private val configDAO: ConfigDAO,
    private val fileDAO: FileDAO,
    private val schedulerProvider: SchedulerProvider,
) {
    /* Messages */

    fun appendMessageToStore(message: Message): Completable =
        appendMessagesToStore(listOf(message))

    /**
     * Works inside the current-user lookup because the unread-count decision needs the user's id.
     * The whole batch is stored, but only one inbox item is touched: the one for the chat of the
     * newest message. Messages from other chats in the same batch leave their inbox items
     * unchanged. mergeWith subscribes to the message write and the inbox update together, so
     * neither waits for the other. isArchived = false means any incoming or own message pulls the
     * chat back out of the archive.
     */
    fun appendMessagesToStore(messages: Collection<Message>): Completable =
        configDAO.getCurrentUser().flatMapCompletable { currentUser ->
            val messagesRealmModels = messages.map { message ->
                message.toRealmModel(getJidTranslator(), getUserJid())
            }
            // An empty collection completes here without storing anything or touching the inbox.
            // On a tie in created, maxByOrNull keeps the first element in list order.
            val latestRealmMessage = messagesRealmModels.maxByOrNull { it.created }
                ?: return@flatMapCompletable Completable.complete()

            // Read from the DTO list rather than the Realm models. Because map keeps order and
            // maxByOrNull breaks ties the same way in both lists, this is the same message as
            // latestRealmMessage.
            val hasInboxSnippetFlag = messages.maxByOrNull { it.created }?.hasInboxSnippetFlag ?: false
            // Compares the Realm model's sender id with the id of the current user from configDAO.
            // This decides whether the update resets or increments the unread count.
            val isFromCurrentUser = latestRealmMessage.senderUserId == currentUser.id
            val storeMessages = chatDAO.storeMessages(messagesRealmModels)

            storeMessages.mergeWith(
                chatDAO.createOrUpdateInboxItem(
                    chatId = latestRealmMessage.chatId,
                    updated = latestRealmMessage.created,
                    messageBody = latestRealmMessage.body,
                    messageAttachmentUsageType = latestRealmMessage.attachment?.usageType,
                    eventMessage = latestRealmMessage.eventMessage,
                    messageSenderUserId = latestRealmMessage.senderUserId,
                    messageStanzaId = latestRealmMessage.stanzaId,
                    unreadCountUpdate = when {
                        // Branch order matters: the snippet flag wins over the sender check. An
                        // own message that carries the flag keeps the count instead of resetting
                        // it.
                        hasInboxSnippetFlag -> ChatDAO.UnreadCountUpdate.KEEP
                        // A message the current user sent clears the unread count. Any other
                        // message without the flag adds to it.
                        isFromCurrentUser -> ChatDAO.UnreadCountUpdate.RESET
                        else -> ChatDAO.UnreadCountUpdate.INCREMENT
                    },
                    isArchived = false,
                ),
            )
        }

    /**
     * Single-message convenience wrapper that shares all behaviour with the collection variant
     * below.
     */
    fun updateMessageIfExists(message: Message): Completable =
        updateMessagesIfExist(listOf(message))

    /**
     * Wrapped in defer so the conversion, including the translator and user JID lookups, runs at
     * subscription time. A disconnected chatActions then becomes an onError instead of a throw at
     * call time. Unlike appendMessagesToStore, this never changes inbox items.
     */
    fun updateMessagesIfExist(messages: Collection<Message>) =
        Completable.defer {
            val messagesRealmModels = messages.map { message ->
                message.toRealmModel(getJidTranslator(), getUserJid())
            }
            chatDAO.updateMessagesIfExist(messagesRealmModels)
        }

    /**
     * Passes both filters straight to the DAO; how a null chatId or status is handled is decided
     * there.
     */
    fun getObservableOutgoingMessages(
        chatId: ChatId? = null,
        status: OutgoingChatMessageStatus? = null,
    ): Observable<List<OutgoingChatMessageRealmModel>> =
        chatDAO.getObservableOutgoingMessages(chatId, status)

    /**
     * temporaryDB selects the store the DAO reads from, matching the flag given to
     * mergeOrReplaceMessages.
     */
    fun getObservableMessages(chatId: ChatId, temporaryDB: Boolean = false): Observable<List<ChatMessageRealmModel>> =
        chatDAO.getObservableMessages(chatId, temporaryDB)

    fun getOutgoingMessages(
        chatId: ChatId? = null,
        status: OutgoingChatMessageStatus? = null,
    ): Single<List<OutgoingChatMessageRealmModel>> =
        chatDAO.getOutgoingMessages(chatId, status)

    /**
     * Every argument is optional and goes unchanged to the DAO, which decides what a null selector
     * or null new value means.
     */
    fun updateOutgoingMessageStatus(
        chatId: ChatId? = null,
        messageIds: Set<MessageId>? = null,
        newStatus: OutgoingChatMessageStatus? = null,
        created: Date? = null,
    ): Completable = chatDAO.updateOutgoingMessages(
        chatId = chatId,
        messageIds = messageIds,
        newStatus = newStatus,
        created = created,
    )

    fun deleteOutgoingMessage(
        chatId: ChatId,
        messageId: MessageId?,
        status: OutgoingChatMessageStatus?,
    ): Completable =
        chatDAO.deleteOutgoingMessages(chatId, messageId, status)

    /**
     * Pages backwards from beforeMessageStanzaId. The translator is resolved at subscription, and
     * the group flag comes from the ChatId subtype, so the same method serves user and group
     * chats.
     */
    fun fetchMessagesBefore(
        chatId: ChatId,
        limit: Int,
        beforeMessageStanzaId: String? = null,
    ): Single<Page<Message>> =
        getJidTranslatorSingle().flatMap { jidTranslator ->
            chatActions.fetchMessagesBefore(
                chat = chatId.toJid(jidTranslator),
                isGroupChat = chatId is ChatId.GroupChatId,
                limit = limit,
                beforeMessageStanzaId = beforeMessageStanzaId,
            )
        }

    /**
     * Mirror of fetchMessagesBefore that pages forward from fromMessageStanzaId with the same JID
     * and group-flag handling.
     */
    fun fetchMessagesFrom(
        chatId: ChatId,
        limit: Int,
        fromMessageStanzaId: String? = null,
    ): Single<Page<Message>> =
        getJidTranslatorSingle().flatMap { jidTranslator ->
            chatActions.fetchMessagesFrom(
                chat = chatId.toJid(jidTranslator),
                isGroupChat = chatId is ChatId.GroupChatId,
                limit = limit,
                fromMessageStanzaId = fromMessageStanzaId,
            )
        }

    /**
     * first() throws NoSuchElementException when the stanza id is not stored, so an unknown id
     * ends the Single with that error.
     */
    fun getMessageByStanzaId(messageStanzaId: String): Single<ChatMessageRealmModel> =
        chatDAO.getMessagesByStanzaIds(listOf(messageStanzaId)).map { it.first() }

    fun getMessageById(messageId: MessageId): Single<ChatMessageRealmModel> =
        chatDAO.getMessageById(messageId)

    /**
     * Asks the server for up to limit messages of the chat without an anchor stanza id. Nothing is
     * written to the store.
     */
    fun fetchMessages(chatId: ChatId, limit: Int): Single<List<Message>> =
        getJidTranslatorSingle().flatMap { jidTranslator ->
            chatActions.fetchMessages(
                chat = chatId.toJid(jidTranslator),
                isGroupChat = chatId is ChatId.GroupChatId,
                limit = limit,
            )
        }

    /**
     * Fetches one message by stanza id from the server. Callers must store it themselves, for
     * example via appendMessageToStore.
     */
    fun fetchMessage(chatId: ChatId, messageStanzaId: String): Single<Message> =
        getJidTranslatorSingle().flatMap { jidTranslator ->
            chatActions.fetchMessage(
                chat = chatId.toJid(jidTranslator),
                isGroupChat = chatId is ChatId.GroupChatId,
                messageStanzaId = messageStanzaId,
            )
        }

    /**
     * Fetches the messages between two known stanza ids. Nothing is written locally.
     */
    fun fetchMessageRange(
        chatId: ChatId,
        firstMessageStanzaId: String,
        lastMessageStanzaId: String,
    ): Single<List<Message>> =
        getJidTranslatorSingle().flatMap { jidTranslator ->
            chatActions.fetchMessageRange(
                chat = chatId.toJid(jidTranslator),
                isGroupChat = chatId is ChatId.GroupChatId,
                firstMessageStanzaId = firstMessageStanzaId,
                lastMessageStanzaId = lastMessageStanzaId,
            )
        }

    /**
     * Converts the raw details with the same translator instance used to build the request JID.
     */
    fun fetchMessageDetails(chatId: ChatId, messageStanzaId: String): Single<MessageDetails> =
        getJidTranslatorSingle().flatMap { jidTranslator ->
            chatActions.fetchMessageDetails(
                chat = chatId.toJid(jidTranslator),
                messageStanzaId = messageStanzaId,
            ).map { messageDetails -> messageDetails.toMessageDetails(jidTranslator) }
        }

    /**
     * Converts every message with one translator and user JID resolved at subscription. It emits
     * the converted models after the write completes; they are the in-memory objects, not a
     * re-read from the store.
     */
    fun mergeOrReplaceMessages(
        chatId: ChatId,
        messages: List<Message>,
        temporaryDB: Boolean = false,
    ): Single<List<ChatMessageRealmModel>> =
        getJidTranslatorSingle().flatMap { jidTranslator ->
            getUserJidSingle().flatMap { userJid ->
                val messagesRealmModels = messages.map { message ->
                    message.toRealmModel(jidTranslator, userJid)
                }
                // The merge or replace choice is made in mergeOrReplace from overlap with already
                // stored messages.
                mergeOrReplace(
                    chatId = chatId,
                    messages = messagesRealmModels,
                    temporaryDB = temporaryDB,
                ).toSingleDefault(messagesRealmModels)
            }
        }

    /**
     * Always uses the replacing insert on the default store, skipping the overlap check of
     * mergeOrReplace.
     */
    fun mergeOrReplaceMessageRealmModels(
        chatId: ChatId, messages: Collection<ChatMessageRealmModel>,
    ): Completable =
        chatDAO.insertAndReplaceOldMessages(
            chatId = chatId,
            messages = messages,
        )

    /**
     * Probes the store with the stanza ids of only the first and last message of the batch;
     * messages without a stanza id drop out of the probe. If either is already stored, the batch
     * overlaps the cached range. Example: batch [A, B, C] with C cached leads to insertMessages;
     * batch [X, Y] with neither cached leads to insertAndReplaceOldMessages. A one-message batch
     * probes the same id twice. An empty batch sends an empty id list, and the branch depends on
     * what the DAO returns for it.
     */
    private fun mergeOrReplace(
        chatId: ChatId,
        messages: List<ChatMessageRealmModel>,
        temporaryDB: Boolean = false,
    ) =
        listOf(messages.firstOrNull(), messages.lastOrNull())
            .mapNotNull { message ->
                message?.stanzaId
            }
            .let { stanzas ->
                chatDAO.getMessagesByStanzaIds(stanzas, temporaryDB)
            }
            .map { existingMessages ->
                existingMessages.isNotEmpty()
            }
            .flatMapCompletable { hasOverlap ->
                if (hasOverlap) {
                    // Overlap found: the new page joins the cached messages, so plain insertion
                    // keeps the existing ones.
                    chatDAO.insertMessages(chatId, messages, temporaryDB)
                } else {
                    // No overlap: the batch is not contiguous with what is stored, so the DAO's
                    // replacing insert is used instead of a plain insert.
                    chatDAO.insertAndReplaceOldMessages(chatId, messages, temporaryDB)
                }
            }

    /**
     * Pure pass-through. stanzaIds, maxAge and includeEmpty are interpreted by the DAO.
     */
    fun shouldUpdateMessages(
        chatId: ChatId,
        stanzaIds: Collection<String>? = null,
        maxAge: TimeValue? = null,
        includeEmpty: Boolean = true,
    ): Single<Boolean> =
        chatDAO.shouldUpdateMessages(
            chatId = chatId,
            stanzaIds = stanzaIds,
            maxAge = maxAge,
            includeEmpty = includeEmpty,
        )

    /**
     * Reads from the local store only. Its result is typically the anchor for fetchMessagesBefore.
     */
    fun getOldestMessages(chatId: ChatId, limit: Int): Single<List<ChatMessageRealmModel>> =
        chatDAO.getOldestMessages(chatId, limit)

    fun getNewestMessage(chatId: ChatId): Single<ChatMessageRealmModel> =
        chatDAO.getNewestMessage(chatId)

    /* Inbox */

    fun shouldUpdateInbox(archive: Boolean, maxAge: TimeValue? = null): Single<Boolean> =
        chatDAO.shouldUpdateInbox(archive = archive, maxAge = maxAge)

    /**
     * Needs no JID translator, because the inbox query is not addressed to a single chat.
     */
    fun fetchInbox(archive: Boolean, limit: Int, before: Date? = null): Single<List<InboxItem>> =
        chatActions.fetchInbox(archive = archive, before = before, limit = limit)

    /**
     * Keeps only archived, mutedUntil and read from the server's conversation state.
     */
    fun fetchChatState(chatId: ChatId): Single<ChatState> =
        getJidTranslatorSingle().flatMap { jidTranslator ->
            chatActions.fetchConversationState(
                chatId.toJid(jidTranslator),
            ).map { state ->
                ChatState(
                    archived = state.archived,
                    mutedUntil = state.mutedUntil,
                    read = state.read,
                )
            }
        }

    /**
     * first() fails with NoSuchElementException when the chat has no stored inbox item.
     */
    fun getInboxItem(chatId: ChatId): Single<InboxItemRealmModel> =
        chatDAO.getInboxItems(chatIds = setOf(chatId))
            .map { it.first() }

    fun getInboxItems(archive: Boolean? = null, limit: Int? = null) =
        chatDAO.getInboxItems(archive = archive, limit = limit)

    fun getOldestInboxItem(archive: Boolean): Single<InboxItemRealmModel> =
        chatDAO.getOldestInboxItem(archive = archive)

    fun getObservableInboxItems(archive: Boolean? = null): Observable<List<InboxItemRealmModel>> =
        chatDAO.getObservableInboxItems(archive = archive)

    fun getObservableInboxItem(chatId: ChatId): Observable<InboxItemRealmModel> =
        chatDAO.getObservableInboxItem(chatId)

    /**
     * fromCallable defers the conversion, so a disconnected chatActions surfaces as an error. The
     * archive flag both tags the converted items and tells the DAO which inbox section to replace.
     */
    fun replaceInbox(inboxItems: List<InboxItem>, archive: Boolean): Completable =
        Single.fromCallable {
            inboxItems.toRealmModels(
                isArchived = archive,
                userJID = getUserJid(),
                jidTranslator = getJidTranslator(),
            )
        }.flatMapCompletable { inboxRealmItems ->
            chatDAO.replaceInbox(inboxRealmItems, archive)
        }

    /**
     * Same conversion as replaceInbox, but the DAO adds the items to the stored section instead of
     * replacing it. This suits paging with fetchInbox's before date.
     */
    fun appendInbox(inboxItems: List<InboxItem>, archive: Boolean): Completable =
        Single.fromCallable {
            inboxItems.toRealmModels(
                isArchived = archive,
                userJID = getUserJid(),
                jidTranslator = getJidTranslator(),
            )
        }.flatMapCompletable { inboxRealmItems ->
            chatDAO.appendInbox(inboxRealmItems, archive)
        }

    /**
     * Writes server-reported state locally only; no server request is made.
     */
    fun updateInboxItem(chatId: ChatId, archive: Boolean, mutedUntil: Date?, read: Boolean): Completable =
        chatDAO.updateInboxItem(
            chatId = chatId,
            archive = archive,
            mutedUntil = mutedUntil,
            read = read,
        )

    /**
     * Local-only reset. The stanzaId is forwarded so the DAO can tie the reset to a specific
     * message.
     */
    fun resetInboxItemUnreadCount(chatId: ChatId, stanzaId: String): Completable =
        chatDAO.resetInboxItemUnreadCount(chatId, stanzaId)

    /**
     * First reads the stored inbox items to capture the current archive flags. Then it hands
     * RepositoryUtil the server call, a map with every requested chat set to archive, the captured
     * map, and the DAO setter used to write either map. Chat ids without a stored inbox item are
     * missing from the captured map.
     */
    fun archiveChats(archive: Boolean, chatIds: Collection<ChatId>): Completable =
        getJidTranslatorSingle()
            .flatMapCompletable { jidTranslator ->
                chatDAO.getInboxItems(chatIds = chatIds).flatMapCompletable { inboxItems ->
                    RepositoryUtil.changeStateImmediatelyOrRevert(
                        operation = chatActions.archiveChats(archive = archive, chatIds = chatIds.toJIDs(jidTranslator)),
                        getNewState = { chatIds.associateWith { archive } },
                        getOldState = { inboxItems.associate { it.chatId to it.isArchived } },
                        setState = chatDAO::archiveChats,
                    )
                }
            }

    /**
     * New state is computed from now when getNewState runs. Example: mutedFor of eight hours gives
     * each chat a mutedUntil eight hours later. A null mutedFor maps every chat to a null date.
     * The old state comes from the stored mutedUntil values.
     */
    fun muteChats(mutedFor: TimeValue?, chatIds: Collection<ChatId>): Completable =
        getJidTranslatorSingle()
            .flatMapCompletable { jidTranslator ->
                chatDAO.getInboxItems(chatIds = chatIds).flatMapCompletable { inboxItems ->
                    RepositoryUtil.changeStateImmediatelyOrRevert(
                        operation = chatActions.muteChats(mutedFor = mutedFor, chatIds = chatIds.toJIDs(jidTranslator)),
                        getNewState = { chatIds.associateWith { mutedFor?.toDateFromNow() } },
                        getOldState = { inboxItems.associate { it.chatId to it.mutedUntil } },
                        setState = chatDAO::muteChats,
                    )
                }
            }

    /**
     * Expresses read state through unread counts. Read sets each chat to 0; unread sets each chat
     * to 1, whatever count it had before. Example: marking three chats with counts 5, 0 and 2 as
     * unread gives 1, 1 and 1, and the captured map holds 5, 0 and 2.
     */
    fun markChatsAsRead(read: Boolean, chatIds: Collection<ChatId>): Completable =
        getJidTranslatorSingle()
            .flatMapCompletable { jidTranslator ->
                chatDAO.getInboxItems(chatIds = chatIds).flatMapCompletable { inboxItems ->
                    RepositoryUtil.changeStateImmediatelyOrRevert(
                        operation = chatActions.markChatsAsRead(read = read, chatIds = chatIds.toJIDs(jidTranslator)),
                        getNewState = { chatIds.associateWith { if (read) 0 else 1 } },
                        getOldState = { inboxItems.associate { it.chatId to it.unreadMessageCount } },
                        setState = chatDAO::setUnreadMessageCount,
                    )
                }
            }

    /**
     * Defers the lookup so the IllegalStateException thrown when disconnected becomes an onError
     * of the returned Single.
     */
    private fun getJidTranslatorSingle(): Single<JIDTranslator> =
        Single.fromCallable { getJidTranslator() }

    /**
     * Throws rather than returning null, so every caller either runs inside an Rx chain that turns
     * the throw into an error or lets it reach its own caller.
     */
    private fun getJidTranslator(): JIDTranslator =
        chatActions.jidTranslator ?: throw IllegalStateException("ChatActions not connected, cannot access JIDTransaltor")

    /**
     * Same deferral as getJidTranslatorSingle, for the signed-in user's JID.
     */
    private fun getUserJidSingle(): Single<JID> =
        Single.fromCallable { getUserJid() }

    /**
     * Reads the JID from chatActions on each call instead of caching it, so a reconnect is picked
     * up.
     */
    private fun getUserJid(): JID =
        chatActions.userJID ?: throw IllegalStateException("ChatActions not connected, cannot access user's JID")

    /* Group chat */

    fun getGroupChat(groupChatId: String): Single<GroupChatRealmModel> =
        chatDAO.getGroupChat(groupChatId)

    /**
     * Hits the network only for ids that are absent or outdated in the cache. Example: requesting
     * {a, b, c} with a fresh, b outdated and c not cached fetches {b, c}. When nothing is missing,
     * takeUnlessEmpty yields null and the method completes without a request.
     */
    fun fetchAndStoreGroupChatsIfNeeded(groupChatIds: Set<String>) =
        chatDAO.getGroupChats(groupChatIds).flatMapCompletable { groupChats ->
            getMissingGroupChatIds(groupChats, groupChatIds)
                .takeUnlessEmpty()
                ?.let { missingGroupChatIds ->
                    fetchAndStoreGroupChats(
                        groupChatIds = missingGroupChatIds,
                    ).ignoreElement()
                } ?: Completable.complete()
        }

    /**
     * Maps each emitted list of Realm models to domain GroupChat objects, so every cache change
     * produces a new converted list.
     */
    fun getObservableGroupChats(groupChatIds: Set<String>): Observable<List<GroupChat>> =
        chatDAO.getObservableGroupChats(groupChatIds).map { groupChats -> groupChats.toGroupChats() }

    /**
     * Set difference: requested ids minus ids of cached chats that are not outdated. Outdated
     * cached chats therefore count as missing.
     */
    private fun getMissingGroupChatIds(groupChats: List<GroupChatRealmModel>, groupChatIds: Set<String>): Set<String> =
        groupChats.filter { !it.isOutdated() }
            .let { upToDateGroupChats -> groupChatIds - upToDateGroupChats.map { it.id } }

    fun fetchAndStoreGroupChat(groupChatId: String): Single<List<GroupChat>> =
        fetchAndStoreGroupChats(groupChatIds = setOf(groupChatId))

    /**
     * Emits domain objects built from the same models just written, not the chats as read back
     * from the store.
     */
    fun fetchAndStoreGroupChats(groupChatIds: Set<String>): Single<List<GroupChat>> =
        chatService.fetchGroupChats(groupChatIds).flatMap { groupChats ->
            val groupChatsRealmModels = groupChats.toRealmModels()
            chatDAO.storeGroupChats(groupChatsRealmModels).andThen(Single.just(groupChatsRealmModels.toGroupChats()))
        }

    /**
     * Removes the chat, its inbox item and its members from the cache only on a not-found or
     * forbidden service error. Every error, those included, is then re-emitted, so callers always
     * see the failure. Success completes after storing the fresh chat.
     */
    fun refreshGroupChat(groupChatId: String): Completable =
        fetchAndStoreGroupChats(setOf(groupChatId))
            .onErrorResumeNext { error ->
                when {
                    error is BeekeeperServiceException && (error.isNotFoundError() || error.isForbidden()) ->
                        removeGroupChatFromCache(groupChatId)
                    else -> Completable.complete()
                }.andThen(Single.error(error))
            }.ignoreElement()

    /**
     * The three removals run as merged Completables, subscribed together, so their order is not
     * fixed. The inbox item is addressed through a GroupChatId built from the same id.
     */
    fun removeGroupChatFromCache(groupChatId: String): Completable =
        chatDAO.removeGroupChat(groupChatId)
            .mergeWith(chatDAO.removeInboxItem(ChatId.GroupChatId(groupChatId)))
            .mergeWith(chatDAO.removeGroupChatMembers(groupChatId))

    /**
     * Replaces all stored members of the group with the fetched list. Members no longer returned
     * by the server are dropped from the cache.
     */
    fun fetchAndStoreGroupChatMembers(groupChatId: String): Single<List<GroupChatMember>> =
        chatService.fetchGroupChatMembers(groupChatId).flatMap { groupChatMembers ->
            val groupChatMembersRealmModels = groupChatMembers.toRealmModels(groupChatId)
            chatDAO.replaceMembersForGroupChat(
                groupChatMembers = groupChatMembersRealmModels,
                groupChatId = groupChatId,
            ).andThen(
                Single.just(groupChatMembersRealmModels.toGroupChatMembers()),
            )
        }

    fun getObservableGroupChatMembers(groupChatId: String): Observable<List<GroupChatMemberRealmModel>> =
        chatDAO.getObservableGroupChatMembers(groupChatId)

    /**
     * Uses the cached member's role as the old state. If the member is not cached, oldRole is null
     * and that null is what getOldState supplies. On success, the member returned by the server is
     * written over the cache.
     */
    fun updateGroupChatMember(groupChatId: String, userId: String, role: GroupChatMember.Role): Completable =
        chatDAO.getGroupChatMembers(groupChatId = groupChatId, userId = userId).flatMapCompletable { members ->
            val newRole = GroupChatMemberDTO.Role.parse(role.value)
            // firstOrNull is used because the DAO lookup returns a list and the member may not be
            // cached.
            val oldRole = members.firstOrNull()?.role
            // Gives RepositoryUtil the server call and the DAO setter for the role, plus the
            // requested and the captured role.
            RepositoryUtil.changeStateImmediatelyOrRevert(
                operation = chatService.updateGroupChatMember(
                    groupChatId = groupChatId,
                    userId = userId,
                    role = newRole,
                ).flatMapCompletable { member ->
                    chatDAO.storeGroupChatMember(member.toRealmModel(groupChatId))
                },
                getNewState = { _ -> newRole },
                getOldState = { oldRole },
                setState = { updatedRole ->
                    chatDAO.setGroupChatMemberRole(groupChatId = groupChatId, userId = userId, role = updatedRole)
                },
            )
        }

    /**
     * Removes the cached member before calling the server, so observers of the member list see the
     * removal at once. The snapshot taken here is what can be written back.
     */
    fun removeGroupChatMember(groupChatId: String, userId: String): Completable =
        chatDAO.getGroupChatMembers(groupChatId = groupChatId, userId = userId).flatMapCompletable { members ->
            val member: GroupChatMemberRealmModel? = members.firstOrNull()
            // Built here but only runs when the andThen chain below is subscribed.
            val removeFromCache = chatDAO.removeGroupChatMember(groupChatId, userId)
            val removeFromService = chatService.removeGroupChatMember(groupChatId, userId)
            removeFromCache.andThen(
                // Restore the cached member if the removal on the server fails
                if (member != null) {
                    removeFromService.onErrorResumeNextAndRethrowError {
                        chatDAO.storeGroupChatMember(member)
                    }
                } else {
                    // When the member was not cached there is nothing to put back, and any server
                    // error passes straight through.
                    removeFromService
                },
            )
        }

    /**
     * Local-only handling of a member removal. When the removed user is the current user, the
     * whole group chat, its inbox item and its members leave the cache. Otherwise only that member
     * row goes.
     */
    fun removeGroupChatMemberFromCache(groupChatId: String, userId: String): Completable =
        configDAO.getCurrentUser().flatMapCompletable { user: User ->
            when (userId) {
                user.id -> removeGroupChatFromCache(groupChatId = groupChatId)
                else -> chatDAO.removeGroupChatMember(groupChatId, userId)
            }
        }

    /**
     * Stores the new member locally with the requested role before the server call, then
     * overwrites that row with the member the server returns. The DTO is built once, when the
     * method is called, and reused for both writes.
     */
    fun addGroupChatMember(groupChatId: String, userId: String, role: GroupChatMember.Role): Completable =
        Single.just(GroupChatMemberDTO(userId = userId, role = GroupChatMemberDTO.Role.parse(role.value)))
            .flatMapCompletable { newMember ->
                chatDAO.storeGroupChatMember(
                    newMember.toRealmModel(groupChatId = groupChatId),
                ).andThen(
                    chatService.addGroupChatMember(groupChatId = groupChatId, groupChatMember = newMember).flatMapCompletable {
                        // The server's answer replaces the locally guessed row, so any field the
                        // server sets itself ends up in the cache.
                        chatDAO.storeGroupChatMember(it.toRealmModel(groupChatId = groupChatId))
                    }.onErrorResumeNextAndRethrowError {
                        // On failure the locally added row is removed again by the same userId
                        // that was stored.
                        chatDAO.removeGroupChatMember(
                            groupChatId = groupChatId,
                            userId = newMember.userId,
                        )
                    },
                )
            }

    /**
     * Server first: nothing is stored until the chat exists remotely. Then a bare inbox item
     * holding only the new chat id and the returned group chat are stored together. The Single
     * emits the server-assigned id after both writes complete.
     */
    fun createGroupChat(
        title: String,
        avatar: Uri?,
        userIds: Set<String>,
    ): Single<String> =
        chatService.createGroupChat(
            title = title,
            avatar = avatar?.toString(),
            userIds = userIds,
        )
            .flatMap { chatCreated ->
                chatDAO.storeInboxItem(
                    InboxItemRealmModel(
                        chatId = ChatId.GroupChatId(chatCreated.id),
                    ),
                ).mergeWith(storeGroupChat(chatCreated))
                    .toSingle { chatCreated.id }
            }

    /**
     * Shared by createGroupChat and editGroupChat, so both store the server's DTO in the same
     * Realm form.
     */
    private fun storeGroupChat(groupChatDTO: GroupChatDTO): Completable =
        chatDAO.storeGroupChat(groupChatDTO.toRealmModel())

    fun getObservableGroupChat(groupChatId: String): Observable<GroupChatRealmModel> =
        chatDAO.getObservableGroupChat(groupChatId)

    /**
     * Needs the chat in the cache; if the DAO lookup fails, no request is sent. Null arguments
     * fall back to the cached values, and description falls back to an empty string when both are
     * null. The group chat returned by the server is stored, not the arguments.
     */
    fun editGroupChat(
        groupChatId: String,
        title: String? = null,
        description: String? = null,
        avatar: Uri? = null,
    ): Completable =
        chatDAO.getGroupChat(groupChatId = groupChatId)
            .flatMap { oldGroupChat ->
                chatService.updateGroupChat(
                    groupChatId = groupChatId,
                    title = title ?: oldGroupChat.title,
                    description = description ?: oldGroupChat.description ?: "",
                    avatar = avatar?.toString() ?: oldGroupChat.avatar,
                )
            }
            .flatMapCompletable { newGroupChat ->
                storeGroupChat(newGroupChat)
            }

    /**
     * Local-only counterpart of editGroupChat that writes the given fields through the DAO without
     * contacting the server.
     */
    fun updateGroupChat(
        groupChatId: String,
        title: String? = null,
        description: String? = null,
        avatar: Uri? = null,
    ) = chatDAO.updateGroupChat(
        groupChatId = groupChatId,
        title = title,
        description = description,
        avatar = avatar,
    )

    /* Other */

    fun createOutgoingMessage(
        chatId: ChatId,
        body: String? = null,
        fileUploadId: String? = null,
        chatStateAddons: List<ChatStateAddon>? = null,
        messageAddons: List<MessageAddon>? = null,
        created: Date = Date(),
    ): Completable =
        configDAO.getCurrentUser().flatMapCompletable { currentUser ->
            getFileUpload(fileUploadId).flatMapCompletable { optionalFileUpload ->
                chatDAO.storeOutgoingMessage(
                    OutgoingChatMessageRealmModel(
                        senderUserId = currentUser.id,
                        queryId = UUIDUtils.createUUID(),
                        chatId = chatId,
                        body = body,
                        attachment = optionalFileUpload.value?.toAttachment(),
                        chatStateAddons = chatStateAddons,
                        messageAddons = messageAddons,
                        created = created,
                        fileUploadId = fileUploadId,
                    ),
                )
            }
        }

    /**
     * Feeds createOutgoingMessage. A null id yields an empty Optional without touching fileDAO;
     * otherwise the upload lookup is wrapped, so the message's attachment is set only when a value
     * is present.
     */
    private fun getFileUpload(fileUploadId: String?): Single<Optional<FileUpload>> =
        when (fileUploadId) {
            null -> Single.just(Optional.empty())
            else -> fileDAO.getFileUpload(fileUploadId).toOptional()
        }

    /**
     * Reads the stored messages for the given stanza ids and sends a map of stanza id to sender
     * JID. Ids that are not stored, and stored messages missing a stanza id or sender, are left
     * out. Example: three ids where one is not cached and one has no sender send a single entry.
     * The !! operators rely on the preceding filter.
     */
    fun markMessagesAsRead(
        chatId: ChatId,
        stanzaIds: Collection<String>,
        lastMessageStanzaId: String? = null,
    ): Completable =
        getJidTranslatorSingle()
            .flatMapCompletable { jidTranslator ->
                chatDAO.getMessagesByStanzaIds(
                    stanzaIds,
                ).flatMapCompletable { messages ->
                    chatActions.markMessagesAsRead(
                        chat = chatId.toJid(jidTranslator),
                        isGroupChat = chatId is ChatId.GroupChatId,
                        messages = messages
                            .filter { msg ->
                                msg.stanzaId != null && msg.senderUserId != null
                            }
                            .associate { msg ->
                                msg.stanzaId!! to jidTranslator.getJIDForUserId(
                                    msg.senderUserId!!,
                                )
                            },
                        lastMessageStanzaId = lastMessageStanzaId,
                    )
                }
            }

    /**
     * Local write only; nothing is sent to the server.
     */
    fun updateMessageReceiptState(
        stanzaId: String,
        messageReceiptState: MessageReceiptState,
    ): Completable =
        chatDAO.updateMessageReceiptState(stanzaId, messageReceiptState)

    /**
     * Keeps messages of the listed chats and deletes every other chat's messages through the DAO.
     */
    fun clearMessagesNotIn(chatIds: Set<ChatId>): Completable =
        chatDAO.deleteMessagesNotIn(chatIds)

    /**
     * Exposes the live event stream of chatActions unchanged.
     */
    fun getChatEvents(): Observable<ChatEvent> = chatActions.events

    /**
     * Narrows the shared typing stream to one chat. For a group chat it keeps group notifications
     * whose group JID maps to that id; for a user chat it keeps user notifications from that user.
     * Work moves to the computation scheduler first. Each lookup calls getJidTranslator, so a
     * disconnect while subscribed ends the stream with IllegalStateException. distinctUntilChanged
     * suppresses lists equal to the previous one.
     */
    fun getTypingNotifications(chatId: ChatId): Observable<List<TypingNotification>> =
        chatActions.typingNotifications
            .observeOn(schedulerProvider.computation())
            .map { references -> references.list }
            .map { typingNotifications ->
                when (chatId) {
                    is ChatId.GroupChatId ->
                        typingNotifications
                            .filterIsInstance<TypingNotificationDTO.GroupChatTypingNotification>()
                            .filter { notification ->
                                // Show groupChat typing notifications that match given groupChatId
                                getJidTranslator().getGroupChatIdFromJID(
                                    notification.groupChat,
                                ) == chatId.groupChatId
                            }

                    is ChatId.UserChatId ->
                        typingNotifications
                            .filterIsInstance<TypingNotificationDTO.UserChatTypingNotification>()
                            .filter { notification ->
                                // Show userChat typing notifications that match given userId
                                getJidTranslator().getUserIdFromJID(notification.user) == chatId.userId
                            }
                }
            }
            .map { typingNotifications ->
                typingNotifications.map { notification ->
                    notification.toTypingNotification(getJidTranslator())
                }
            }
            .distinctUntilChanged()

    /**
     * The result depends on the DAO when the chat has no stored draft.
     */
    fun getMessageDraft(chatId: ChatId): Single<MessageDraftRealmModel> =
        chatDAO.getMessageDraft(chatId = chatId)

    /**
     * Local-only, keyed by chat; storing again for the same chat goes to the DAO with the same
     * key.
     */
    fun storeMessageDraft(
        chatId: ChatId,
        messageBody: String,
    ): Completable =
        chatDAO.storeMessageDraft(chatId = chatId, messageBody = messageBody)

    /**
     * Local-only delete; it touches neither messages nor outgoing messages.
     */
    fun deleteMessageDraft(chatId: ChatId): Completable =
        chatDAO.deleteMessageDraft(chatId = chatId)

    /**
     * Runs synchronously on the caller's thread and throws IllegalStateException if chatActions is
     * not connected.
     */
    fun sendTypingNotificationState(
        currentUserId: String,
        chatId: ChatId,
        state: TypingNotification.State,
    ) {
        // The two cases fill the DTO differently: a user chat passes the other user's JID and no
        // group, while a group chat passes the current user's JID plus the group's JID.
        val typingNotification =
            when (chatId) {
                is ChatId.UserChatId -> {
                    // currentUserId is not used in this branch. The JID is the chat partner's,
                    // taken from the ChatId.
                    TypingNotificationDTO.create(
                        state.toChatState(),
                        getJidTranslator().getJIDForUserId(userId = chatId.userId),
                        null,
                    )
                }

                is ChatId.GroupChatId -> {
                    // Group notifications need both the typing user and the room, so the sender
                    // JID is built from currentUserId.
                    TypingNotificationDTO.create(
                        state.toChatState(),
                        getJidTranslator().getJIDForUserId(userId = currentUserId),
                        getJidTranslator().getJIDForGroupChat(groupChatId = chatId.groupChatId),
                    )
                }
            }
        // Handed to chatActions at once. Unlike the Rx methods, there is no subscription step that
        // could delay or cancel it.
        chatActions.sendTypingNotification(typingNotification)
    }

    /**
     * Reads stored addons without asking the server.
     */
    fun getChatStateAddons(chatId: ChatId): Single<ChatStateAddonsRealmModel> =
        chatDAO.getChatStateAddons(chatId = chatId)

    fun getObservableChatStateAddons(chatId: ChatId): Observable<ChatStateAddonsRealmModel> =
        chatDAO.getObservableChatStateAddons(chatId = chatId)

    /**
     * Writes the given addon list locally for the chat; nothing is sent to the server.
     */
    fun updateChatStateAddons(
        chatId: ChatId,
        addons: List<ChatStateAddon>,
    ): Completable =
        chatDAO.updateChatStateAddons(chatId = chatId, addons = addons)

    /**
     * Synchronous like sendTypingNotificationState: the JID lookup throws when disconnected,
     * before anything reaches chatActions.
     */
    fun sendMessageToUser(userId: String, message: OutgoingMessage) {
        chatActions.sendMessage(
            to = getJidTranslator().getJIDForUserId(userId),
            isGroupChat = false,
            message = message,
        )
    }

    /**
     * Same as sendMessageToUser, but addresses the group chat's JID and sets isGroupChat to true.
     */
    fun sendMessageToGroupChat(groupChatId: String, message: OutgoingMessage) {
        chatActions.sendMessage(
            to = getJidTranslator().getJIDForGroupChat(groupChatId),
            isGroupChat = true,
            message = message,
        )
    }
}
