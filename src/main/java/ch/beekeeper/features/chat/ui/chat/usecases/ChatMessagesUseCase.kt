/*
 * Merges four live sources for one chat (loaded messages, outgoing messages, typing notifications
 * and file download states) into a single stream of list items. Each source stores its latest
 * value in a field and then calls emitMessages, which rebuilds the whole list from those fields.
 * Every callback runs on one single-thread worker, so the fields and the emitter are only touched
 * from one thread. Nothing is emitted until messages, outgoing messages and file downloads have
 * each arrived once; typing is optional. Scroll callbacks are forwarded to the message source.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import android.net.Uri
import ch.beekeeper.features.chat.data.dbmodels.ChatMessage
import ch.beekeeper.features.chat.data.getUserIdsFromMessages
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.features.chat.ui.chat.viewmodels.toMessageListItems
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.observableWithDestroyer
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachmentStatus
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import io.reactivex.Emitter
import io.reactivex.Observable
import javax.inject.Inject

internal class ChatMessagesUseCase @Inject constructor(
    private val simpleProfileLookupUseCase: SimpleProfileLookupUseCase,
    private val observeTypingNotificationsUseCase: ObserveTypingNotificationsUseCase,
    private val messageSourceUseCase: MessageSourceUseCase,
    private val observeOutgoingChatMessagesUseCase: ObserveOutgoingChatMessagesUseCase,
    private val observeMessageFileDownloadsUseCase: ObserveMessageFileDownloadsUseCase,
    private val featureFlags: FeatureFlags,
    private val preferences: UserPreferences,
    private val schedulerProvider: SchedulerProvider,
) : ParamsUseCase<ChatMessagesUseCase.Params, Observable<List<MessageListItem>>>() {

    /**
     * Passed by reference to toMessageListItems on every rebuild, so whatever that function stores
     * here carries over between emissions.
     */
    private val messageIdMap = LinkedHashMap<String, String>()
    /**
     * Null means this source has not delivered yet, which blocks emission through
     * getVisibleMessages.
     */
    private var messages: List<ChatMessage>? = null
    private var outgoingMessages: List<ChatMessage>? = null
    private var typingMessages: List<MessageListItem.TypingMessage>? = null
    private var fileDownloads: Map<Uri, FileAttachmentStatus>? = null

    private val currentUserId: String
        get() = preferences.userId

    override fun buildUseCase(params: Params): Observable<List<MessageListItem>> {
        return observableWithDestroyer<List<MessageListItem>> { emitter, destroyer ->
            val singleThreadWorker = schedulerProvider.createSingleThreadWorker()
            // Only group chats show sender names on messages.
            val isGroupChat = params.chatId is ChatId.GroupChatId

            messageSourceUseCase
                .invoke(
                    MessageSourceUseCase.Params(
                        chatId = params.chatId,
                        initialMessageStanzaId = params.initialMessageStanzaId
                    )
                )
                .observeOn(singleThreadWorker)
                .subscribe({ messages ->
                    val userIds = messages.getUserIdsFromMessages()

                    // Runs the lookup on io and re-emits when it completes, so author profiles
                    // reach a rebuilt list. A failure is only logged so the message stream keeps
                    // running. A null result means no lookup is subscribed.
                    fetchUserProfilesIfNeeded(userIds)
                        ?.subscribeOn(schedulerProvider.io())
                        ?.observeOn(singleThreadWorker)
                        ?.subscribe({
                            emitMessages(emitter, isGroupChat)
                        }, {
                            logException(it)
                        })
                        ?.ownedBy(destroyer)

                    // Messages are stored and emitted right away, without waiting for the profile
                    // lookup started above.
                    this@ChatMessagesUseCase.messages = messages
                    emitMessages(emitter, isGroupChat)
                }, emitter::onError)
                .ownedBy(destroyer)

            observeOutgoingChatMessagesUseCase
                .invoke(
                    ObserveOutgoingChatMessagesUseCase.Params(
                        chatId = params.chatId
                    )
                )
                .observeOn(singleThreadWorker)
                .subscribe({ outgoingMessages ->
                    this.outgoingMessages = outgoingMessages
                    emitMessages(emitter, isGroupChat)
                }, emitter::onError)
                .ownedBy(destroyer)

            // Unlike the other sources, a typing error is only logged, so the chat stream does not
            // end because of it.
            observeTypingNotifications(params.chatId)
                .observeOn(singleThreadWorker)
                .subscribe({ typingMessages ->
                    this.typingMessages = typingMessages
                    emitMessages(emitter, isGroupChat)
                }, {
                    logException(it)
                })
                .ownedBy(destroyer)

            observeMessageFileDownloadsUseCase
                .invoke(ObserveMessageFileDownloadsUseCase.Params(params.chatId))
                .observeOn(singleThreadWorker)
                .subscribe({ fileDownloads ->
                    this.fileDownloads = fileDownloads
                    emitMessages(emitter, isGroupChat)
                }, emitter::onError)
                .ownedBy(destroyer)
        }.distinctUntilChanged()
    }

    private fun emitMessages(emitter: Emitter<List<MessageListItem>>, isGroupChat: Boolean) {
        // Until the first download map arrives, no list is emitted.
        fileDownloads?.let { fileDownloads ->
            getVisibleMessages()
                ?.toMessageListItems(
                    messageIdMap = messageIdMap,
                    fileDownloads = fileDownloads,
                    fileDownloadsLocked = !featureFlags.canShareContent(),
                    currentUserId = currentUserId,
                    profileLookup = simpleProfileLookupUseCase::getProfile,
                    includeSenderName = isGroupChat
                )
                ?.let {
                    // The typing indicator is appended after the messages, then the whole list is emitted reversed
                    val listWithTyping = typingMessages?.firstOrNull()
                        ?.let(it::plus)
                        ?: it
                    // Only the first typing item is used. For example, [m1, m2] plus typing t
                    // becomes [m1, m2, t] and is emitted as [t, m2, m1].
                    emitter.onNext(listWithTyping.reversed())
                }
        }
    }

    fun onScrolledCloseToTop() = messageSourceUseCase.onScrolledCloseToTop()

    fun onScrolledCloseToBottom() = messageSourceUseCase.onScrolledCloseToBottom()

    fun onJumpToBottom() = messageSourceUseCase.onJumpToBottom()

    /**
     * Returns null until both stored and outgoing messages have arrived. For example, 3 stored and
     * 1 outgoing give 4 items, with the outgoing one placed after the stored ones.
     */
    fun getVisibleMessages(): List<ChatMessage>? {
        return if (messages != null && outgoingMessages != null) {
            messages.orEmpty() + outgoingMessages.orEmpty()
        } else {
            null
        }
    }

    fun getVisibleMessageById(messageId: MessageId): ChatMessage? {
        // Stored messages are searched first, so if both lists hold the same id, the stored
        // message is returned.
        messages?.find { it.id == messageId }?.let { return it }
        outgoingMessages?.find { it.id == messageId }?.let { return it }
        return null
    }

    private fun fetchUserProfilesIfNeeded(userIds: Set<String>): Observable<Unit>? {
        return simpleProfileLookupUseCase(
            SimpleProfileLookupUseCase.Params(userIds)
        )
    }

    private fun observeTypingNotifications(chatId: ChatId): Observable<List<MessageListItem.TypingMessage>> {
        return observeTypingNotificationsUseCase(
            ObserveTypingNotificationsUseCase.Params(chatId)
        )
    }

    /**
     * initialMessageStanzaId is passed unchanged to the message source and may be null.
     */
    internal data class Params(val chatId: ChatId, val initialMessageStanzaId: String?)
}
