/*
 * Wraps the current session's ChatManager in Rx calls and republishes its events and typing
 * notifications through subjects that outlast reconnects. connect first runs disconnect, then
 * stores the session's JID, translator and manager. It pipes manager events through
 * ChatEventHandler into the event subject. Fetch and update calls build a Single or Completable
 * that looks up the manager only when subscribed, on the io scheduler. So one built before connect
 * but subscribed after it still works. sendMessage and sendTypingNotification run at once on the
 * calling thread instead.
 */
package ch.beekeeper.features.chat.xmpp

import ch.beekeeper.features.chat.xmpp.dto.ChatEvent
import ch.beekeeper.features.chat.xmpp.dto.ConversationState
import ch.beekeeper.features.chat.xmpp.dto.InboxItem
import ch.beekeeper.features.chat.xmpp.dto.JID
import ch.beekeeper.features.chat.xmpp.dto.Message
import ch.beekeeper.features.chat.xmpp.dto.MessageDetails
import ch.beekeeper.features.chat.xmpp.dto.OutgoingMessage
import ch.beekeeper.features.chat.xmpp.dto.TypingNotification
import ch.beekeeper.features.chat.xmpp.dto.TypingNotifications
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.utils.Page
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import me.sargunvohra.lib.ktunits.TimeValue
import java.util.Date
import javax.inject.Inject

/**
 * The chat's entry point to the XMPP session, for the whole app: the session service connects the
 * current session's chat manager (with the user's JID and the JID translator), and every call
 * goes to it. Calls fail with XMPPException while no session is connected; the event and typing
 * streams outlive sessions.
 */
class ChatActions @Inject constructor(
    private val chatEventHandler: ChatEventHandler,
    private val schedulerProvider: SchedulerProvider,
) {
    /**
     * Volatile so the io threads running single and completable see the manager that connect or
     * disconnect last wrote.
     */
    @Volatile
    private var chatManager: ChatManager? = null

    /**
     * Only connect and disconnect write it; readers may see null between sessions.
     */
    @Volatile
    var userJID: JID? = null
        private set

    @Volatile
    var jidTranslator: JIDTranslator? = null
        private set

    /**
     * Holds the subscriptions to the current manager's streams; clear disposes them but keeps the
     * container usable for the next connect.
     */
    private val sessionDisposables = CompositeDisposable()
    /**
     * A PublishSubject, so a subscriber gets only events emitted after it subscribed.
     */
    private val eventSubject: PublishSubject<ChatEvent> = PublishSubject.create()
    /**
     * Starts with an empty TypingNotifications, so each new subscriber at once gets the latest
     * list.
     */
    private val typingNotificationsSubject: BehaviorSubject<TypingNotifications> = BehaviorSubject.createDefault(TypingNotifications())

    val events: Observable<ChatEvent>
        get() = eventSubject

    val typingNotifications: Observable<TypingNotifications>
        get() = typingNotificationsSubject

    /**
     * connect and disconnect share the instance lock, so their field updates never interleave.
     */
    @Synchronized
    fun connect(chatManager: ChatManager, userJID: JID, jidTranslator: JIDTranslator) {
        // Drops the previous session's subscriptions and fields first, so two managers never feed
        // the subjects at once.
        disconnect()
        this.userJID = userJID
        this.jidTranslator = jidTranslator
        this.chatManager = chatManager
        // Each manager event can yield zero or more chat events, flattened in order. An error is
        // logged and ends only this subscription, not eventSubject, so subscribers to events stay
        // attached.
        sessionDisposables.add(
            chatManager.events
                .concatMapIterable { chatEventHandler.handle(it, jidTranslator, userJID) }
                .subscribe(eventSubject::onNext) { error -> Logging.exception(javaClass.name, error) },
        )
        sessionDisposables.add(chatManager.typingNotifications.subscribe(typingNotificationsSubject::onNext))
    }

    @Synchronized
    fun disconnect() {
        sessionDisposables.clear()
        chatManager = null
        userJID = null
        jidTranslator = null
        // Clears any shown typing indicators, since the old session's typing state no longer
        // applies.
        typingNotificationsSubject.onNext(TypingNotifications())
    }

    /**
     * Reads the volatile field once and throws when no session is connected.
     */
    private fun chatManager(): ChatManager = chatManager ?: throw XMPPException("Not connected")

    /**
     * fromCallable defers the call to subscription time, so the manager is looked up then; a
     * thrown XMPPException becomes the Single's error.
     */
    private fun <T> single(call: (ChatManager) -> T): Single<T> =
        Single.fromCallable { call(chatManager()) }.subscribeOn(schedulerProvider.io())

    /**
     * Same deferral as single, for calls without a result.
     */
    private fun completable(call: (ChatManager) -> Unit): Completable =
        Completable.fromAction { call(chatManager()) }.subscribeOn(schedulerProvider.io())

    fun fetchMessagesBefore(chat: JID, isGroupChat: Boolean, limit: Int, beforeMessageStanzaId: String?): Single<Page<Message>> =
        single { it.fetchMessagesBefore(chat, isGroupChat, limit, beforeMessageStanzaId) }

    fun fetchMessagesFrom(chat: JID, isGroupChat: Boolean, limit: Int, fromMessageStanzaId: String?): Single<Page<Message>> =
        single { it.fetchMessagesFrom(chat, isGroupChat, limit, fromMessageStanzaId) }

    fun fetchMessages(chat: JID, isGroupChat: Boolean, limit: Int): Single<List<Message>> =
        single { it.fetchMessages(chat, isGroupChat, limit) }

    fun fetchMessage(chat: JID, isGroupChat: Boolean, messageStanzaId: String): Single<Message> =
        single { it.fetchMessage(chat, isGroupChat, messageStanzaId) }

    fun fetchMessageRange(chat: JID, isGroupChat: Boolean, firstMessageStanzaId: String, lastMessageStanzaId: String): Single<List<Message>> =
        single { it.fetchMessageRange(chat, isGroupChat, firstMessageStanzaId, lastMessageStanzaId) }

    fun fetchMessageDetails(chat: JID, messageStanzaId: String): Single<MessageDetails> =
        single { it.fetchMessageDetails(chat, messageStanzaId) }

    fun fetchInbox(archive: Boolean, before: Date?, limit: Int): Single<List<InboxItem>> =
        single { it.fetchInbox(archive, before, limit) }

    fun fetchConversationState(jid: JID): Single<ConversationState> =
        single { it.fetchConversationState(jid) }

    fun archiveChats(archive: Boolean, chatIds: Collection<JID>): Completable =
        completable { it.archiveChats(archive, chatIds) }

    fun markChatsAsRead(read: Boolean, chatIds: Collection<JID>): Completable =
        completable { it.markChatsAsRead(read, chatIds) }

    /**
     * A null duration unmutes (0 seconds for the server).
     */
    fun muteChats(mutedFor: TimeValue?, chatIds: Collection<JID>): Completable =
        completable { it.muteChats(mutedFor?.toSeconds ?: 0L, chatIds) }

    /**
     * messages maps message stanza ids to a JID or null and is passed on unchanged.
     */
    fun markMessagesAsRead(chat: JID, isGroupChat: Boolean, messages: Map<String, JID?>, lastMessageStanzaId: String?): Completable =
        completable { it.markMessagesAsRead(chat, isGroupChat, messages, lastMessageStanzaId) }

    /**
     * Blocks until the message is sent (for a stored 1:1 message, until the server acknowledged it).
     */
    fun sendMessage(to: JID, isGroupChat: Boolean, message: OutgoingMessage) =
        chatManager().sendMessage(to, isGroupChat, message)

    /**
     * Like sendMessage, runs synchronously on the caller's thread and throws XMPPException at once
     * when not connected, unlike the Rx wrappers above.
     */
    fun sendTypingNotification(typingNotification: TypingNotification) =
        chatManager().sendTypingNotification(typingNotification)
}
