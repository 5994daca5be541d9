/*
 * Pulls the chat inbox and recent messages from the server into local storage, then loads the user
 * profiles and group chats those chats refer to. The active inbox is synced first and the archive
 * second; each pass may refresh the stored inbox, reads the cached inbox items, and updates
 * messages one chat at a time. Each step returns a ChatSyncMetaData, and the `+` operator merges
 * them into a single value. That merged value decides which chats keep their messages and which
 * profiles and group chats get updated.
 */
package ch.beekeeper.features.chat.xmpp.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.data.getGroupChatIds
import ch.beekeeper.features.chat.data.getUserIds
import ch.beekeeper.features.chat.data.getUserIdsFromMessages
import ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel
import ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.features.chat.xmpp.dto.Message
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository
import ch.beekeeper.sdk.core.utils.Page
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.onTrue
import ch.beekeeper.sdk.ui.viewmodels.usecases.CompletableUseCase
import io.reactivex.Completable
import io.reactivex.Single
import me.sargunvohra.lib.ktunits.seconds
import javax.inject.Inject

class SyncChatsUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
    private val profileRepository: ProfileRepository,
) : CompletableUseCase() {

    companion object {
        private const val MESSAGES_INITAL_FETCH_LIMIT = 10
        private const val MESSAGES_ADDITIONAL_FETCH_LIMIT = 20
        private const val EMPTY_CHAT_MESSAGES_FETCH_LIMIT = 30
        /**
         * With the page counter starting at 0 and stopping once it reaches 2, a chat can need up
         * to three requests of 10, 20 and 20, so at most 50 messages.
         */
        private const val MAX_FETCH_ADDITIONAL_MESSAGE_PAGES = 2

        private const val INBOX_FETCH_LIMIT = 30
        private const val INBOX_FETCH_MESSAGES_LIMIT = 15

        private const val ARCHIVE_FETCH_LIMIT = 10
        private const val ARCHIVE_FETCH_MESSAGES_LIMIT = 10

        private val MAX_INBOX_ITEM_CACHE_AGE = 10.seconds
    }

    override fun buildUseCase(): Completable {

        // The archive pass starts only after the inbox pass succeeds, and the two metadata results
        // are combined. This means archived chats also count as active when messages are cleared.
        return updateInboxAndMessages(
            archive = false,
            inboxLimit = INBOX_FETCH_LIMIT,
            messageLimit = INBOX_FETCH_MESSAGES_LIMIT,
        ).flatMap { inboxRequiredMetaData ->
            updateInboxAndMessages(
                archive = true,
                inboxLimit = ARCHIVE_FETCH_LIMIT,
                messageLimit = ARCHIVE_FETCH_MESSAGES_LIMIT,
            ).map { inboxRequiredMetaData + it }
        }.flatMapCompletable { chatSyncMetaData ->
            // Remove all messages from inactive chats
            clearMessagesFromInactiveChats(chatSyncMetaData.updatedChatIds)
                // Update required metadata (group chats and user profiles)
                .mergeWith(updateRequiredMetaData(chatSyncMetaData))
        }
    }

    private fun updateInboxAndMessages(
        archive: Boolean,
        inboxLimit: Int,
        messageLimit: Int,
    ): Single<ChatSyncMetaData> {
        // andThen subscribes to updateMessages only after the inbox update completes, so
        // getInboxItems reads the refreshed inbox.
        return updateInbox(
            archive = archive,
            limit = inboxLimit,
        ).andThen(
            updateMessages(
                archive = archive,
                limit = messageLimit,
            )
        )
    }


    private fun updateInbox(archive: Boolean, limit: Int): Completable {
        return chatRepository.shouldUpdateInbox(archive, MAX_INBOX_ITEM_CACHE_AGE).onTrue {
            logDebug("Fetching inbox (archive = $archive, limit = $limit)")
            chatRepository.fetchInbox(archive, limit).flatMapCompletable {
                // The fetched items replace the stored inbox for this archive flag instead of
                // being merged into it.
                chatRepository.replaceInbox(
                    inboxItems = it,
                    archive = archive,
                )
            }
        }
    }

    private fun updateMessages(archive: Boolean, limit: Int): Single<ChatSyncMetaData> {

        // Here the limit is how many inbox items get their messages synced: 15 for the inbox and
        // 10 for the archive, against 30 inbox items fetched.
        return chatRepository.getInboxItems(
            archive = archive,
            limit = limit,
        ).flatMap { inboxItems ->
            updateMessagesForChats(inboxItems)
                .map { requiredMetaDataForMessages ->

                    requiredMetaDataForMessages + ChatSyncMetaData(
                        userIds = inboxItems.getUserIds(),
                        groupChatIds = inboxItems.getGroupChatIds(),
                    )
                }
        }
    }

    private fun updateMessagesForChats(inboxItems: List<InboxItemRealmModel>): Single<ChatSyncMetaData> {
        // Every listed chat is seeded as updated, even one that is skipped as up to date or gets
        // no messages. Its cached messages therefore survive clearMessagesNotIn.
        val updatedChatIds = inboxItems.map { it.chatId }.toSet()

        var result: Single<ChatSyncMetaData> =
            Single.just(ChatSyncMetaData(updatedChatIds = updatedChatIds))

        // Each chat's request is chained onto the previous one with flatMap, so chats run one
        // after another in list order. An error in any chat fails the whole Single. An empty list
        // yields just the seed.
        inboxItems.forEach { inboxItem ->
            result = result.flatMap { previousRequiredMetaData ->
                updateMessagesForChat(inboxItem.chatId, inboxItem.messageStanzaId).map { newRequiredMetaData ->
                    previousRequiredMetaData + newRequiredMetaData
                }
            }
        }
        return result
    }

    private fun updateMessagesForChat(
        chatId: ChatId,
        latestMessageStanzaId: String?,
    ): Single<ChatSyncMetaData> {

        // If the newest cached message has the same stanza id as the inbox item's latest message,
        // nothing new exists. A null latest id only matches a null cached id.
        return chatRepository.getNewestMessage(chatId).flatMap { newestMessage ->

            if (newestMessage.stanzaId == latestMessageStanzaId) {
                logDebug("Chat $chatId is already up-to-date, skipping message fetching")
                Single.just(emptyList())
            } else {
                fetchMessagesUntilOverlapOrThreshold(
                    chatId = chatId,
                    newestMessage = newestMessage,
                    maxPages = MAX_FETCH_ADDITIONAL_MESSAGE_PAGES,
                )
            }

        }.onErrorResumeNext { error ->
            if (error is NoSuchElementException) {
                // An empty cache shows up as NoSuchElementException. In that case only one page of
                // 30 is fetched, with no overlap check.
                logDebug("No cached messages found in chat $chatId, only fetching one page")
                fetchMessages(
                    chatId = chatId,
                    beforeMessageId = null,
                    limit = EMPTY_CHAT_MESSAGES_FETCH_LIMIT,
                )
            } else {
                Single.error(error)
            }

        }.flatMap { messages ->

            if (messages.isNotEmpty()) {
                // Only a non-empty list is stored. The user ids are read from what
                // mergeOrReplaceMessages returns, not from the fetched list.
                chatRepository
                    .mergeOrReplaceMessages(chatId, messages)
                    .map { it.getUserIdsFromMessages() }
            } else Single.just(listOf())

        }.map {
            // This metadata carries only user ids, because chat ids were already seeded in
            // updateMessagesForChats.
            ChatSyncMetaData(userIds = it.toSet())
        }

    }

    /**
     * Pages backward from the newest server message. The checks run in this order: server reports
     * no more, page cap, overlap with the newest cached message. Only hasMore equal to false stops
     * paging, so a null hasMore falls through to the other checks. For example, with maxPages 2,
     * page 0 fetches 10 with no overlap, page 1 fetches 20 older ones, and page 2 fetches 20 more
     * and then stops on the cap.
     */
    private fun fetchMessagesUntilOverlapOrThreshold(
        chatId: ChatId,
        newestMessage: ChatMessageRealmModel,
        beforeMessageId: String? = null,
        pageNumber: Int = 0,
        maxPages: Int,
    ): Single<List<Message>> {

        return fetchMessages(chatId, beforeMessageId, getMessagesPageSize(pageNumber))
            .flatMap { fetchedMessages ->

                when {

                    // We have fetched all messages available
                    fetchedMessages.hasMore == false -> {
                        logDebug("Last page reached, not fetching additional messages for $chatId")
                        Single.just(fetchedMessages)
                    }

                    pageNumber >= maxPages -> {
                        logDebug("Page limit reached, not fetching additional messages for $chatId")
                        Single.just(fetchedMessages)
                    }

                    // Newly fetched page of messages contains the newest cached message
                    fetchedMessages.any { it.stanzaId == newestMessage.stanzaId } -> {
                        logDebug("Message overlap detected, not fetching additional messages for $chatId")
                        Single.just(fetchedMessages)
                    }

                    // Continue fetching the next page
                    else -> {
                        logDebug("No message overlap detected, fetching additional messages for $chatId")

                        // The oldest fetched message by creation time becomes the cursor for the
                        // next, older page.
                        val oldestFetchedMessageId =
                            fetchedMessages.minByOrNull { it.created }?.stanzaId

                        // Older pages are placed in front of newer ones, so the list runs from the
                        // oldest page to the newest.
                        fetchMessagesUntilOverlapOrThreshold(
                            chatId = chatId,
                            newestMessage = newestMessage,
                            beforeMessageId = oldestFetchedMessageId,
                            pageNumber = pageNumber + 1,
                            maxPages = maxPages,
                        ).map { moreFetchedMessages ->
                            moreFetchedMessages + fetchedMessages
                        }
                    }

                }

            }
    }

    private fun fetchMessages(
        chatId: ChatId,
        beforeMessageId: String?,
        limit: Int,
    ): Single<Page<Message>> {
        logDebug("Fetching next $limit messages from $chatId, before message $beforeMessageId")

        return chatRepository.fetchMessagesBefore(chatId, limit, beforeMessageId)
    }


    private fun clearMessagesFromInactiveChats(activeChats: Set<ChatId>): Completable {
        // activeChats is the union of chat ids synced in both the inbox and archive passes.
        // Messages of every other chat are cleared.
        return chatRepository.clearMessagesNotIn(activeChats)
    }

    private fun updateRequiredMetaData(chatSyncMetaData: ChatSyncMetaData): Completable {

        // Profiles and group chats are updated at the same time. The result completes when both
        // complete and fails if either fails.
        return updateProfiles(chatSyncMetaData.userIds)
            .mergeWith(updateGroupChats(chatSyncMetaData.groupChatIds))
    }

    private fun updateProfiles(userIds: Set<String>): Completable {
        // The loaded profiles are discarded, and only completion or error is passed on.
        return profileRepository.getOrFetchSimpleProfiles(userIds).ignoreElements()
    }

    private fun updateGroupChats(groupChatIds: Set<String>): Completable {
        return chatRepository.fetchAndStoreGroupChatsIfNeeded(groupChatIds)
    }

    // Utility methods

    private fun getMessagesPageSize(pageNumber: Int): Int {
        // Page 0 uses 10 and every later page uses 20.
        return when (pageNumber) {
            0 -> MESSAGES_INITAL_FETCH_LIMIT
            else -> MESSAGES_ADDITIONAL_FETCH_LIMIT
        }
    }


    data class ChatSyncMetaData(
        val updatedChatIds: Set<ChatId> = setOf(),
        val userIds: Set<String> = setOf(),
        val groupChatIds: Set<String> = setOf(),
    ) {
        /**
         * Each field is a set union, so ids that appear in several chats or passes collapse into
         * one.
         */
        operator fun plus(other: ChatSyncMetaData): ChatSyncMetaData {
            return ChatSyncMetaData(
                updatedChatIds = this.updatedChatIds + other.updatedChatIds,
                userIds = this.userIds + other.userIds,
                groupChatIds = this.groupChatIds + other.groupChatIds,
            )
        }
    }
}
