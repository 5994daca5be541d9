/*
 * The contract ChatActions delegates to. Its blocking fetch and update methods run on the io
 * scheduler through ChatActions' Single and Completable wrappers. sendMessage and
 * sendTypingNotification are called directly on the caller's thread. ChatActions subscribes to
 * events and typingNotifications on connect. The other three streams carry incoming messages,
 * inbox changes and receipt updates.
 */
package ch.beekeeper.features.chat.xmpp

import ch.beekeeper.features.chat.xmpp.dto.ChatStateAddon
import ch.beekeeper.features.chat.xmpp.dto.ConversationState
import ch.beekeeper.features.chat.xmpp.dto.EventMessage
import ch.beekeeper.features.chat.xmpp.dto.InboxItem
import ch.beekeeper.features.chat.xmpp.dto.InboxItemUpdate
import ch.beekeeper.features.chat.xmpp.dto.JID
import ch.beekeeper.features.chat.xmpp.dto.Message
import ch.beekeeper.features.chat.xmpp.dto.MessageDetails
import ch.beekeeper.features.chat.xmpp.dto.MessageReceiptStateUpdate
import ch.beekeeper.features.chat.xmpp.dto.OutgoingMessage
import ch.beekeeper.features.chat.xmpp.dto.TypingNotification
import ch.beekeeper.features.chat.xmpp.dto.TypingNotifications
import ch.beekeeper.sdk.core.utils.Page
import io.reactivex.Observable
import java.util.Date

/**
 * The chat over one XMPP session: streams of what arrives, and blocking calls for what is sent or
 * fetched (they throw XMPPException).
 */
interface ChatManager {

    val incomingMessages: Observable<Message>
    val inboxItemUpdates: Observable<InboxItemUpdate>
    val messageReceiptStateUpdates: Observable<MessageReceiptStateUpdate>
    /**
     * ChatActions turns these into app ChatEvents through ChatEventHandler.
     */
    val events: Observable<Event>
    /**
     * Each emission is the full current list, not a single change.
     */
    val typingNotifications: Observable<TypingNotifications>

    /**
     * Blocks until done; ChatActions calls it on whatever thread invokes sendMessage.
     */
    fun sendMessage(destination: JID, isGroupChat: Boolean, message: OutgoingMessage)

    fun sendTypingNotification(typingNotification: TypingNotification)

    fun fetchInbox(archive: Boolean, before: Date?, limit: Int): List<InboxItem>

    fun fetchConversationState(jid: JID): ConversationState

    fun archiveChats(archive: Boolean, jids: Collection<JID>)

    fun markChatsAsRead(read: Boolean, jids: Collection<JID>)

    /**
     * Receives 0 to unmute, as ChatActions passes for a null duration; otherwise a duration in
     * seconds, e.g. 120 for two minutes.
     */
    fun muteChats(seconds: Long, jids: Collection<JID>)

    /**
     * The anchor stanza id may be null.
     */
    fun fetchMessagesBefore(jid: JID, isGroupChat: Boolean, limit: Int, beforeMessageStanzaId: String?): Page<Message>

    fun fetchMessagesFrom(jid: JID, isGroupChat: Boolean, limit: Int, fromMessageStanzaId: String?): Page<Message>

    fun fetchMessages(jid: JID, isGroupChat: Boolean, limit: Int): List<Message>

    fun fetchMessage(jid: JID, isGroupChat: Boolean, messageStanzaId: String): Message

    fun fetchMessageRange(jid: JID, isGroupChat: Boolean, firstMessageStanzaId: String, lastMessageStanzaId: String): List<Message>

    fun fetchMessageDetails(jid: JID, messageStanzaId: String): MessageDetails

    /**
     * messages maps message stanza ids to a JID or null.
     */
    fun markMessagesAsRead(jid: JID, isGroupChat: Boolean, messages: Map<String, JID?>, lastMessageStanzaId: String?)

    /**
     * What the session reports about chats besides messages.
     */
    sealed class Event {
        /** A group chat event message (member added, title changed, ...) from the room chat. */
        data class EventMessageReceived(val chat: JID, val eventMessage: EventMessage) : Event()

        /** New chat state addons for chat. */
        data class ChatStateChanged(val chat: JID, val addons: List<ChatStateAddon>) : Event()
    }
}
