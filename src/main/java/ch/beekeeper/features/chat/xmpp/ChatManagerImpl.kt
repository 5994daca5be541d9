/*
 * Bridges an XMPP connection to reactive streams and blocking request calls for chat. One stanza
 * listener, registered at construction, passes each incoming message to several processors. They
 * push chat messages, inbox item updates, receipt updates and events onto publish subjects, and
 * typing notifications through a handler into a behavior subject. The operations that talk to the
 * server first assert the session is connected and build stanzas on the session's current
 * connection. Most then block on a StanzaCollector for the server's reply. Smack exceptions are
 * rethrown as this package's XMPPException by wrapExceptions, and destroy() releases the objects
 * the destroyer owns.
 */
package ch.beekeeper.features.chat.xmpp

import ch.beekeeper.features.chat.extensions.addStanzaListener
import ch.beekeeper.features.chat.extensions.belongsToGroupChat
import ch.beekeeper.features.chat.extensions.toJID
import ch.beekeeper.features.chat.extensions.toJid
import ch.beekeeper.features.chat.utils.ChatHtmlSanitizer
import ch.beekeeper.features.chat.xmpp.dto.ConversationState
import ch.beekeeper.features.chat.xmpp.dto.InboxItem
import ch.beekeeper.features.chat.xmpp.dto.InboxItemUpdate
import ch.beekeeper.features.chat.xmpp.dto.JID
import ch.beekeeper.features.chat.xmpp.dto.Message
import ch.beekeeper.features.chat.xmpp.dto.MessageDetails
import ch.beekeeper.features.chat.xmpp.dto.MessageReceiptState
import ch.beekeeper.features.chat.xmpp.dto.MessageReceiptStateUpdate
import ch.beekeeper.features.chat.xmpp.dto.OutgoingMessage
import ch.beekeeper.features.chat.xmpp.dto.TypingNotification
import ch.beekeeper.features.chat.xmpp.dto.TypingNotifications
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.ChatStateAddons
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.EventMessage
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.FileAttachment
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.InboxConversationUpdate
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.InboxMessageResult
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.InboxSnippet
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.MessageAddons
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.MessageReceipt
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.MessageReceiptMark
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.StanzaAck
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.ArchiveIQ
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.CustomMamFinIQ
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.InboxConversationStateIQ
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.InboxConversationStateIQResult
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.InboxIQ
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.MarkReadIQ
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.MessageDetailsIQ
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.MessageDetailsIQResult
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.MuteIQ
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.utils.Page
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.Date

import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.StanzaCollector
import org.jivesoftware.smack.filter.StanzaFilter
import org.jivesoftware.smack.packet.EmptyResultIQ
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.MessageBuilder
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smackx.carbons.packet.CarbonExtension
import org.jivesoftware.smackx.chat_markers.element.ChatMarkersElements
import org.jivesoftware.smackx.chatstates.ChatState
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension
import org.jivesoftware.smackx.delay.packet.DelayInformation
import org.jivesoftware.smackx.hints.element.NoCopyHint
import org.jivesoftware.smackx.hints.element.NoStoreHint
import org.jivesoftware.smackx.hints.element.StoreHint
import org.jivesoftware.smackx.mam.MamManager
import org.jivesoftware.smackx.muclight.MultiUserChatLightManager
import org.jivesoftware.smackx.sid.element.StanzaIdElement
import org.jivesoftware.smackx.xdata.FormField
import org.jxmpp.jid.Jid

/**
 * Implements ChatManager on top of an XMPPSession, turning stanzas into DTOs and DTO requests into
 * stanzas and IQs.
 */
class ChatManagerImpl(
    schedulerProvider: SchedulerProvider,
    private val xmppSession: XMPPSession,
) : ChatManager, Destroyable {

    /**
     * Owns disposable helpers so that destroy() releases them together; in this class it holds the
     * typing notifications handler.
     */
    private val destroyer = Destroyer()

    /**
     * Read from the session on each access rather than cached, so every call uses whatever
     * connection the session holds at that moment. The stanza listener in init is attached only to
     * the connection present at construction.
     */
    internal val connection: XMPPTCPConnection get() = xmppSession.connection

    /**
     * Publish subjects deliver only to current subscribers; a message arriving while nobody
     * subscribes is not replayed later.
     */
    private val messageSource: PublishSubject<Message> = PublishSubject.create()
    private val inboxItemUpdateSource: PublishSubject<InboxItemUpdate> = PublishSubject.create()
    private val messageReceiptStateUpdateSource: PublishSubject<MessageReceiptStateUpdate> = PublishSubject.create()
    private val eventSubject: PublishSubject<ChatManager.Event> = PublishSubject.create()
    /**
     * Behavior subject, so a new subscriber immediately gets the latest typing notifications
     * state.
     */
    private val typingNotificationsSubject: BehaviorSubject<TypingNotifications> = BehaviorSubject.create()
    /**
     * The handler receives single TypingNotification values and writes its aggregated state into
     * typingNotificationsSubject.
     */
    private val typingNotificationsHandler: TypingNotificationsHandler = destroyer.own(
        TypingNotificationsHandler(
            schedulerProvider = schedulerProvider,
            typingNotificationsObserver = typingNotificationsSubject
        )
    )

    /**
     * The subjects are exposed typed as Observable, so consumers of the interface see streams
     * without the onNext side.
     */
    override val incomingMessages: Observable<Message>
        get() = messageSource
    override val inboxItemUpdates: Observable<InboxItemUpdate>
        get() = inboxItemUpdateSource
    override val messageReceiptStateUpdates: Observable<MessageReceiptStateUpdate>
        get() = messageReceiptStateUpdateSource
    override val events: Observable<ChatManager.Event>
        get() = eventSubject
    override val typingNotifications: Observable<TypingNotifications>
        get() = typingNotificationsSubject

    /**
     * Registers the single entry point for incoming stanzas; stanzas other than messages are
     * ignored here.
     */
    init {
        connection.addStanzaListener { stanza ->
            if (stanza is org.jivesoftware.smack.packet.Message) {
                // Only chat or groupchat messages that do not come from the service domain itself
                // count as conversation messages for typing state and message emission. The chat
                // state runs first, so the typing indicator updates before the message is emitted.
                if (stanza.isNormalMessage()) {
                    stanza.processChatState()
                    stanza.processIncomingMessage()
                }
                // These four processors run for every message stanza, including server-originated
                // ones, and each acts only if its own extension is present.
                stanza.processInboxConversationUpdate()
                stanza.processMessageReceiptUpdate()
                stanza.processEventMessage()
                stanza.processChatStateAddons()
            }
        }
    }

    /**
     * Decides whether a stanza is a conversation message. A headline or normal message is
     * rejected, and so is a chat message whose from equals the service domain, such as a server
     * notification.
     */
    private fun org.jivesoftware.smack.packet.Message.isNormalMessage() = when {
        type != org.jivesoftware.smack.packet.Message.Type.chat
                && type != org.jivesoftware.smack.packet.Message.Type.groupchat -> false
        from == connection.configuration.xmppServiceDomain -> false
        else -> true
    }

    /**
     * Carbon copies of our own messages are unwrapped to the forwarded stanza. stanzaId overrides
     * the stanza-id element and is passed by sendMessage after the server acknowledgement. When
     * toMessage yields null, because no id is available, nothing is emitted.
     */
    private fun org.jivesoftware.smack.packet.Message.processIncomingMessage(stanzaId: String? = null) {
        val messageToProcess = extractCarbon() ?: this

        messageSource.onNext(toMessage(messageToProcess, stanzaId = stanzaId) ?: return)
    }

    /**
     * Turns a chat state extension into a typing notification. In a group chat the sender is the
     * resource part of the room JID, and a stanza without one is dropped. Echoes of the user's own
     * state, matched by bare JID, are ignored.
     */
    private fun org.jivesoftware.smack.packet.Message.processChatState() {
        val isGroupChat = type == org.jivesoftware.smack.packet.Message.Type.groupchat

        val senderJID = getSenderJID(isGroupChat, from ?: return)
        senderJID ?: return // Return if it cannot be parsed
        if (senderJID.toJid() == connection.user.asBareJid()) { // Ignore messages sent by the user itself
            return
        }

        // The extension's element name is mapped to the ChatState enum by name, so an element
        // named composing becomes ChatState.composing. An unknown name throws, is logged and is
        // dropped.
        getExtension(ChatStateExtension.NAMESPACE)?.elementName
            ?.let { elementName ->
                runCatching { ChatState.valueOf(elementName) }
                    .onFailure { Logging.exception(this@ChatManagerImpl.javaClass.name, it) }
                    .getOrNull()
            }
            ?.let { chatState ->
                val recipientJID = getGroupChatJID(isGroupChat, from) // Return null if it is not a group chat
                val senderJIDForNotification = getSenderJID(isGroupChat, from) ?: return // Return if it cannot be parsed
                // recipientJID stays null for one-to-one chats, which makes the notification a
                // user chat notification rather than a group one.
                typingNotificationsHandler.handle(
                    TypingNotification.create(
                        chatState = chatState,
                        sender = senderJIDForNotification,
                        groupChat = recipientJID
                    )
                )
            }
    }

    /**
     * Returns the forwarded stanza of a sent or received carbon. It returns null when the stanza
     * carries no carbon extension or does not come from the user's own account, and the caller
     * then uses the stanza itself.
     */
    private fun org.jivesoftware.smack.packet.Message.extractCarbon(): org.jivesoftware.smack.packet.Message? {
        // Return if it was sent by somebody else, for example on behalf of a group chat
        if (from?.asBareJid() != connection.user.asBareJid()) {
            return null
        }

        return CarbonExtension.from(this)
            ?.forwarded
            ?.forwardedStanza
    }

    /**
     * Converts a stanza into a Message DTO, or null when no stanza id can be found. The id is
     * taken from the explicit argument first, then from the stanza-id element. The timestamp is
     * the archive stamp, else the delay stamp, else the current time, so a live message without
     * delay info gets the receive time.
     */
    private fun toMessage(
        stanza: org.jivesoftware.smack.packet.Message,
        archiveTimestamp: Date? = null,
        stanzaId: String? = null,
    ): Message? {
        val resultStanzaId = stanzaId ?: StanzaIdElement.getStanzaId(stanza)?.id ?: return null
        // Group and one-to-one messages are mapped differently. In a group chat the sender is the
        // from resource, the recipient is null and groupChat is the room JID. In one-to-one, the
        // sender is from, the recipient is to and groupChat is null.
        val isGroupChat = stanza.belongsToGroupChat
        val senderJID = getSenderJID(isGroupChat, stanza.getFrom())
        val recipientJID = getRecipientJID(isGroupChat, stanza.getTo())
        val groupChatJID = getGroupChatJID(isGroupChat, stanza.getFrom())

        val delayInformation = DelayInformation.from(stanza)

        // A missing body becomes an empty string after sanitizing. The receipt state is parsed
        // from an optional receipt extension status, and a null status is passed through to
        // MessageReceiptState.parse.
        return Message(
            stanzaId = resultStanzaId,
            messageId = stanza.stanzaId,
            groupChat = groupChatJID,
            body = stanza.body?.let { ChatHtmlSanitizer.sanitize(it) } ?: "",
            fileAttachment = FileAttachment.from(stanza),
            eventMessage = EventMessage.from(stanza)?.let { ch.beekeeper.features.chat.xmpp.dto.EventMessage(it.type, it.payload) },
            sender = senderJID,
            recipient = recipientJID,
            timestamp = archiveTimestamp ?: delayInformation?.stamp ?: Date(),
            receiptState = MessageReceiptState.parse(MessageReceipt.from(stanza)?.status),
            hasInboxSnippet = InboxSnippet.hasInboxSnippet(stanza)
        )
    }

    /**
     * Emits an inbox update when the stanza carries the inbox conversation element. If the element
     * was parsed into a type other than InboxConversationUpdate, the cast fails softly and nothing
     * is emitted.
     */
    private fun org.jivesoftware.smack.packet.Message.processInboxConversationUpdate() {
        getExtensionElement("x", "erlang-solutions.com:xmpp:inbox:0#conversation")
            ?.let { it as? InboxConversationUpdate }
            ?.let { inboxConversationUpdate ->
                val inboxItemUpdate = InboxItemUpdate(
                    jid = inboxConversationUpdate.jid.toJID(),
                    archive = inboxConversationUpdate.archive,
                    mute = inboxConversationUpdate.mute,
                    read = inboxConversationUpdate.read
                )
                inboxItemUpdateSource.onNext(inboxItemUpdate)
            }
    }

    /**
     * Each receipt mark in the stanza produces its own update, so one stanza can update several
     * messages. A mark without a status is treated as FULLY_READ.
     */
    private fun org.jivesoftware.smack.packet.Message.processMessageReceiptUpdate() {
        getExtensions(
            MessageReceiptMark.ELEMENT,
            MessageReceiptMark.NAMESPACE,
        )
            .filterIsInstance<MessageReceiptMark>()
            .forEach { messageReceiptMark ->
                messageReceiptStateUpdateSource.onNext(
                    MessageReceiptStateUpdate(messageReceiptMark.stanzaId, messageReceiptMark.status?.let { MessageReceiptState.parse(it) } ?: MessageReceiptState.FULLY_READ)
                )
            }
    }

    /**
     * Events are only raised for stanzas belonging to a group chat. The chat is the stanza's from
     * JID, which is the room address.
     */
    private fun org.jivesoftware.smack.packet.Message.processEventMessage() {
        if (!belongsToGroupChat) {
            return
        }

        EventMessage.from(this)?.let { eventMessage ->
            eventSubject.onNext(
                ChatManager.Event.EventMessageReceived(
                    chat = from.toJID(),
                    eventMessage = ch.beekeeper.features.chat.xmpp.dto.EventMessage(eventMessage.type, eventMessage.payload)
                )
            )
        }
    }

    /**
     * Only the first ChatStateAddons element is used if several are present, and the event is
     * attributed to the stanza's from JID.
     */
    private fun org.jivesoftware.smack.packet.Message.processChatStateAddons() {
        getExtensions(
            ChatStateAddons.ELEMENT,
            ChatStateAddons.NAMESPACE,
        )
            .filterIsInstance<ChatStateAddons>()
            .firstOrNull()
            ?.let {
                onChatStateChanged(from.toJID(), it)
            }
    }

    /**
     * Shared by live stanzas and archive queries, so both report addon changes through the same
     * ChatStateChanged event.
     */
    private fun onChatStateChanged(chat: JID, chatStateAddons: ChatStateAddons) {
        eventSubject.onNext(ChatManager.Event.ChatStateChanged(chat, chatStateAddons.addons))
    }

    /**
     * Sends an outgoing message. Group messages go through the MUC Light room without waiting.
     * One-to-one messages that should be stored block until the server acknowledges them. The
     * message is then emitted locally on incomingMessages with the server's stanza-id, so the
     * caller sees its own message with a stable id.
     */
    override fun sendMessage(destination: JID, isGroupChat: Boolean, message: OutgoingMessage) {
        xmppSession.assertConnected()

        wrapExceptions {
            if (isGroupChat) {
                val multiUserChatLight = MultiUserChatLightManager.getInstanceFor(connection).getMultiUserChatLight(destination.toJid())
                multiUserChatLight.buildMessage()
                    .applyMessageDetailsAndBuild(message)
                    .let { connection.sendStanza(it) }
            } else {
                // to is set after building because applyMessageDetailsAndBuild returns a built
                // stanza rather than the builder.
                connection.stanzaFactory.buildMessageStanza()
                    .ofType(org.jivesoftware.smack.packet.Message.Type.chat)
                    .applyMessageDetailsAndBuild(message)
                    .apply { to = destination.toJid() }
                    .let {
                        // The collector accepts only a service domain message whose stanza-ack id
                        // equals queryId. applyMessageDetailsAndBuild sets that same queryId as
                        // the sent stanza's id, which is what lets the acknowledgement be matched.
                        if (message.shouldBeStored) {
                            // Wait for the server's acknowledgement carrying the stanza-id
                            val stanzaId = connection.createStanzaCollectorAndSend(
                                StanzaFilter { stanza ->
                                    stanza.from == connection.configuration.xmppServiceDomain
                                            && stanza.getExtensionElement("stanza-ack", "urn:bkpr:xmpp:stanza-ack:0")
                                        ?.let { ack -> ack as? StanzaAck }
                                        ?.id == message.queryId
                                },
                                it
                            )
                                .let { collector ->
                                    try {
                                        // nextResult blocks up to the collector's reply timeout
                                        // and returns null when nothing matched, which leads to
                                        // the XMPPException below.
                                        collector.nextResult<org.jivesoftware.smack.packet.Message>()
                                    } finally {
                                        // Cancelling in finally removes the collector from the
                                        // connection even if waiting is interrupted.
                                        collector.cancel()
                                    }
                                }
                                ?.let { response -> StanzaIdElement.getStanzaId(response)?.id }
                                ?: throw XMPPException("Didn't receive a stanza-id back for a sent message")
                            // Setting from to the user's full JID makes toMessage treat the user
                            // as sender. The carbon check then sees the user's own account, finds
                            // no carbon extension and keeps this stanza.
                            it.from = connection.user
                            it.processIncomingMessage(stanzaId)
                        } else {
                            connection.sendStanza(it)
                        }
                    }
            }
        }
    }

    /**
     * Sends a chat state on its own, addressed to a room or a single user depending on the
     * notification's subtype.
     */
    override fun sendTypingNotification(typingNotification: TypingNotification) {
        xmppSession.assertConnected()
        wrapExceptions {
            val message = typingNotification
                .let {
                    when (it) {
                        is TypingNotification.GroupChatTypingNotification -> MultiUserChatLightManager.getInstanceFor(connection)
                            .getMultiUserChatLight(it.groupChat.toJid())
                            .buildMessage()
                            .build()
                        is TypingNotification.UserChatTypingNotification -> connection.stanzaFactory.buildMessageStanza()
                            .ofType(org.jivesoftware.smack.packet.Message.Type.chat)
                            .build()
                            .apply {
                                to = typingNotification.user.toJid()
                            }
                    }
                }

            // The no-store and no-copy hints and the private carbon element mark the stanza as
            // transient. It should be neither archived nor copied to the user's other clients.
            message.apply {
                addExtension(ChatStateExtension(typingNotification.chatState))
                addExtension(NoStoreHint.INSTANCE)
                addExtension(NoCopyHint.INSTANCE)
                addExtension(CarbonExtension.Private.INSTANCE)
            }.also { connection.sendStanza(it) }
        }
    }

    /**
     * Builds the outgoing stanza. The body is set only when non-empty and the store hint is added
     * on the builder. The remaining extensions are attached to the built stanza.
     */
    internal fun MessageBuilder.applyMessageDetailsAndBuild(
        message: OutgoingMessage
    ): org.jivesoftware.smack.packet.Message {
        // Add body
        return when {
            message.body.isNullOrEmpty() -> this
            else -> setBody(message.body)
        }
            // Add extensions
            .let { if (message.needsStoreHint) it.addExtension(StoreHint.INSTANCE) else it }
            .build()
            // Add extensions to the built stanza
            .apply {
                // Every outgoing message carries a paused chat state alongside its content.
                addExtension(ChatStateExtension(ChatState.paused))
                message.attachment?.also { addExtension(FileAttachment(it.payload)) }
                message.chatStateAddons?.also { addExtension(ChatStateAddons(it)) }
                message.messageAddons?.also { addExtension(MessageAddons(it)) }
                // The stanza id is set to queryId, which sendMessage uses to match the server's
                // stanza-ack.
                stanzaId = message.queryId
            }
    }

    // Inbox

    override fun fetchInbox(
        archive: Boolean,
        before: Date?,
        limit: Int
    ): List<InboxItem> {
        // Queries the inbox and collects the streamed result messages. The filter accepts inbox
        // results whose queryId equals the IQ's id, and also the IQ reply that has that same id.
        xmppSession.assertConnected()
        return InboxIQ(
            archived = archive,
            limit = limit,
            before = before
        ).let { inboxIQ ->
            // Start collector before sending IQ
            val iqCollector: StanzaCollector = connection.createStanzaCollectorAndSend(
                StanzaFilter { stanza ->
                    (stanza.getExtensionElement("result", "erlang-solutions.com:xmpp:inbox:0")
                        ?.let { it as? InboxMessageResult }
                        ?.queryId == inboxIQ.stanzaId)
                            || (stanza.stanzaId == inboxIQ.stanzaId)
                },
                inboxIQ
            )

            // Process collector
            mutableListOf<InboxItem>()
                .apply {
                    // The loop body is empty because the condition does the work. It keeps reading
                    // while each stanza carries an inbox result and stops at the first stanza
                    // without one, such as the IQ reply, or at null on timeout. A result that
                    // fails to convert, or converts to null, is skipped without ending the loop.
                    while (iqCollector.nextResult<Stanza>()
                            ?.getExtensionElement("result", "erlang-solutions.com:xmpp:inbox:0")
                            ?.let { it as? InboxMessageResult }
                            ?.also { inboxMessageResult ->
                                runCatching { toInboxItem(inboxMessageResult) }
                                    .onFailure { Logging.exception(this@ChatManagerImpl.javaClass.name, it) }
                                    .getOrNull()
                                    ?.also { add(it) }
                            } != null
                    ) {}
                }
                .also { iqCollector.cancel() }
        }
    }

    /**
     * Returns null when the result has no from JID or no sender can be derived from it, for
     * example a group chat JID without a resource. A missing stamp falls back to the current time.
     */
    private fun toInboxItem(inboxMessageResult: InboxMessageResult): InboxItem? {
        val senderJID = inboxMessageResult.fromJid
            ?.let { getSenderJID(inboxMessageResult.isGroupChat, it) }
            ?: return null
        val recipientJID = getRecipientJID(inboxMessageResult.isGroupChat, inboxMessageResult.toJid)
        val groupChatJID = getGroupChatJID(inboxMessageResult.isGroupChat, inboxMessageResult.fromJid)
        return InboxItem(
            message = Message(
                stanzaId = inboxMessageResult.messageStanzaId,
                groupChat = groupChatJID,
                body = inboxMessageResult.messageBody,
                fileAttachment = inboxMessageResult.messageAttachment,
                eventMessage = inboxMessageResult.eventMessage?.let { ch.beekeeper.features.chat.xmpp.dto.EventMessage(it.type, it.payload) },
                sender = senderJID,
                recipient = recipientJID,
                timestamp = inboxMessageResult.stamp ?: Date()
            ),
            unreadMessageCount = inboxMessageResult.unreadMessageCount,
            mutedUntil = inboxMessageResult.mutedUntil
        )
    }

    /**
     * Recipient is only defined for one-to-one chats, and a missing to yields null.
     */
    private fun getRecipientJID(isGroupChat: Boolean, to: Jid?) = when {
        isGroupChat -> null
        to == null -> null
        else -> to.toJID()
    }

    /**
     * In a group chat the resource part of the room JID is parsed as the sender's JID, and null is
     * returned when there is no resource. In one-to-one chats the whole from JID is the sender.
     */
    private fun getSenderJID(isGroupChat: Boolean, from: Jid): JID? = when {
        isGroupChat ->
            from.resourceOrNull
                ?.toString()
                ?.let { JID(it) }
        else -> from.toJID()
    }

    /**
     * The from JID is the room JID for group chats; one-to-one messages have no group chat.
     */
    private fun getGroupChatJID(isGroupChat: Boolean, from: Jid) = when {
        isGroupChat -> from.toJID()
        else -> null
    }

    /**
     * nextResultOrThrow throws on an error reply or a timeout, and wrapExceptions converts both
     * into XMPPException.
     */
    override fun fetchConversationState(
        jid: JID
    ): ConversationState = wrapExceptions {
        xmppSession.assertConnected()
        InboxConversationStateIQ(jid.toJid())
            .let { connection.createStanzaCollectorAndSend(it).nextResultOrThrow<InboxConversationStateIQResult>() }
            .let { ConversationState(it.archived, it.mutedUntil, it.read) }
    }

    /**
     * Sends one IQ per JID in sequence, each waiting for its reply. The first failure throws and
     * skips the remaining JIDs, and an empty collection sends nothing.
     */
    override fun archiveChats(
        archive: Boolean,
        jids: Collection<JID>
    ) {
        xmppSession.assertConnected()
        jids.forEach { jid -> sendIQ(ArchiveIQ(archived = archive, to = jid.toJid())) }
    }

    /**
     * Same sequencing as archiveChats: one blocking IQ per JID, stopping at the first failure.
     */
    override fun markChatsAsRead(
        read: Boolean,
        jids: Collection<JID>
    ) {
        xmppSession.assertConnected()
        jids.forEach { jid -> sendIQ(MarkReadIQ(read = read, to = jid.toJid())) }
    }

    /**
     * Same sequencing as archiveChats, with the mute duration in seconds applied to each JID.
     */
    override fun muteChats(
        seconds: Long,
        jids: Collection<JID>
    ) {
        xmppSession.assertConnected()
        jids.forEach { jid -> sendIQ(MuteIQ(muteDurationSeconds = seconds, to = jid.toJid())) }
    }

    // Message fetching

    override fun fetchMessagesBefore(jid: JID, isGroupChat: Boolean, limit: Int, beforeMessageStanzaId: String?): Page<Message> = fetchMessageList(
        jid = jid,
        isGroupChat = isGroupChat,
        limit = limit,
        beforeMessageStanzaId = beforeMessageStanzaId
    )

    /**
     * The from id is passed as lastMessageStanzaId, which becomes the from_id form field.
     */
    override fun fetchMessagesFrom(jid: JID, isGroupChat: Boolean, limit: Int, fromMessageStanzaId: String?): Page<Message> = fetchMessageList(
        jid = jid,
        isGroupChat = isGroupChat,
        limit = limit,
        lastMessageStanzaId = fromMessageStanzaId
    )

    /**
     * The Page is returned typed as a List, so the caller does not see whether more messages are
     * available.
     */
    override fun fetchMessages(jid: JID, isGroupChat: Boolean, limit: Int): List<Message> = fetchMessageList(
        jid = jid,
        isGroupChat = isGroupChat,
        limit = limit
    )

    /**
     * The same id bounds both ends of the range. first() throws NoSuchElementException when the
     * archive returns no matching message.
     */
    override fun fetchMessage(jid: JID, isGroupChat: Boolean, messageStanzaId: String): Message = fetchMessageList(
        jid = jid,
        isGroupChat = isGroupChat,
        firstMessageStanzaId = messageStanzaId,
        lastMessageStanzaId = messageStanzaId
    ).first()

    override fun fetchMessageRange(
        jid: JID,
        isGroupChat: Boolean,
        firstMessageStanzaId: String,
        lastMessageStanzaId: String
    ): List<Message> = fetchMessageList(
        jid = jid,
        isGroupChat = isGroupChat,
        firstMessageStanzaId = firstMessageStanzaId,
        lastMessageStanzaId = lastMessageStanzaId
    )

    /**
     * Runs an archive query and maps the results to messages. One-to-one chats query the user's
     * own archive filtered to the partner JID, and group chats query the room's archive. With no
     * ids given, the latest page is requested together with the conversation's chat-state addons.
     */
    private fun fetchMessageList(
        jid: JID,
        isGroupChat: Boolean,
        limit: Int? = null,
        beforeMessageStanzaId: String? = null,
        firstMessageStanzaId: String? = null,
        lastMessageStanzaId: String? = null,
    ): Page<Message> = wrapExceptions {
        xmppSession.assertConnected()

        val fetchConversationState = beforeMessageStanzaId == null
                && firstMessageStanzaId == null
                && lastMessageStanzaId == null

        var args = MamManager.MamQueryArgs.builder()
            .apply {
                // A before bound is only sent when no id range is given, so range queries are not
                // also cut by it.
                if (firstMessageStanzaId == null && lastMessageStanzaId == null) {
                    // The argument needs to be an empty String and not null, otherwise the
                    // before-argument will not be added to the <query/> node
                    beforeUid(beforeMessageStanzaId ?: "")
                }
            }
            .apply { if (!isGroupChat) limitResultsToJid(jid.toJid()) }
            .withAdditionalFormField(FormField.booleanBuilder(FORM_FIELD_MAM_READ_STATUS).setValue(true).build())
            .apply {
                if (fetchConversationState) {
                    withAdditionalFormField(FormField.booleanBuilder(FORM_FIELD_MAM_INCLUDE_CHAT_STATE_ADDONS).setValue(true).build())
                }
            }
            .apply {
                // The first id maps to to_id and the last id to from_id. fetchMessage passes one
                // id for both.
                firstMessageStanzaId?.also {
                    withAdditionalFormField(FormField.textSingleBuilder(FORM_FIELD_MAM_TO_ID).setValue(it).build())
                }
            }
            .apply {
                lastMessageStanzaId?.also {
                    withAdditionalFormField(FormField.textSingleBuilder(FORM_FIELD_MAM_FROM_ID).setValue(it).build())
                }
            }
            .apply { limit?.also { setResultPageSize(it) } }
            .build()

        val archiveJid = if (!isGroupChat) null else jid
        val mamQuery = MamManager.getInstanceFor(connection, archiveJid?.toJid())
            .queryArchive(args)

        // Each archived result uses its forwarding delay as the timestamp and its result id as the
        // stanza id. Results that toMessage rejects are dropped.
        val messages = mamQuery.page
            .mamResultExtensions
            .map { toMessage(
                stanza = it.forwarded.forwardedStanza as org.jivesoftware.smack.packet.Message,
                archiveTimestamp = it.forwarded.delayInformation.stamp,
                stanzaId = it.id
            ) }
            .filterNotNull()

        // Chat-state addons carried on the fin element are reported as a ChatStateChanged event
        // for the queried JID.
        val mamFinIQ = (mamQuery.page.mamFinIq as CustomMamFinIQ)
        mamFinIQ.chatStateAddons
            ?.also { onChatStateChanged(jid, it) }

        // More pages are reported as available as long as the archive did not mark the query
        // complete.
        Page(
            items = messages,
            isMoreAvailable = !mamQuery.isComplete
        )
    }

    /**
     * Fetches who has and has not read a message. Errors and timeouts surface as XMPPException.
     */
    override fun fetchMessageDetails(
        jid: JID,
        messageStanzaId: String
    ): MessageDetails {
        return wrapExceptions {
            xmppSession.assertConnected()
            MessageDetailsIQ(jid.toJid(), messageStanzaId)
                .let { connection.createStanzaCollectorAndSend(it).nextResultOrThrow<MessageDetailsIQResult>() }
                .let { MessageDetails(
                    readByJids = it.readList,
                    unreadByJids = it.unreadList
                ) }
        }
    }

    /**
     * Sends one message stanza carrying a receipt mark per entry, keyed by stanza id. For group
     * chats each mark names the original sender from the map value, and a null value or a
     * one-to-one chat leaves it out. An empty map returns after the connection check without
     * sending anything.
     */
    override fun markMessagesAsRead(
        jid: JID,
        isGroupChat: Boolean,
        messages: Map<String, JID?>,
        lastMessageStanzaId: String?
    ) {
        xmppSession.assertConnected()

        if (messages.isEmpty()) return

        wrapExceptions {
            connection.stanzaFactory.buildMessageStanza()
                .from(connection.user.asEntityBareJid())
                .to(jid.toJid())
                .let { if (isGroupChat) it.ofType(org.jivesoftware.smack.packet.Message.Type.groupchat) else it }
                .let { stanza ->
                    var result = stanza
                    // addExtension returns the builder, so the result is carried forward across
                    // entries.
                    messages.forEach {
                        result = result.addExtension(MessageReceiptMark(
                            stanzaId = it.key,
                            from = if (isGroupChat) it.value?.toJid() else null
                        ))
                    }
                    result
                }
                .also { stanza ->
                    lastMessageStanzaId
                        ?.let { stanza.addExtension(ChatMarkersElements.DisplayedExtension(it)) }
                }
                .build()
                .let { connection.sendStanza(it) }
        }
    }

    // XMPPError handling
    private fun sendIQ(iq: IQ) {
        // Sends an IQ and waits for an empty result. Both an error reply and a non-result type end
        // in XMPPException.
        connection.createStanzaCollectorAndSend(iq)
            .let { collector ->
                wrapExceptions {
                    // Throws on an error reply or a timeout, and wrapExceptions converts either.
                    val emptyResultIQ = collector.nextResultOrThrow<EmptyResultIQ>()
                    if (emptyResultIQ?.type != IQ.Type.result) {
                        throw XMPPException("Error result received for IQ: ${emptyResultIQ?.error}")
                    }
                }
            }
    }

    /**
     * Converts both Smack exception families into this package's XMPPException and returns the
     * block's value otherwise. Any other exception passes through unchanged.
     */
    private fun <T> wrapExceptions(block: () -> T): T {
        return try {
            block()
        } catch (exception: SmackException) {
            throw XMPPException(exception)
        } catch (exception: org.jivesoftware.smack.XMPPException) {
            throw XMPPException(exception)
        }
    }

    /**
     * Destroys everything the destroyer owns, here the typing notifications handler.
     */
    override fun destroy() = destroyer.destroy()

    /**
     * Names of the extra form fields added to archive queries.
     */
    companion object {
        private const val FORM_FIELD_MAM_READ_STATUS = "return-read-status"
        private const val FORM_FIELD_MAM_INCLUDE_CHAT_STATE_ADDONS = "chat-state-addons"
        private const val FORM_FIELD_MAM_TO_ID = "to_id"
        private const val FORM_FIELD_MAM_FROM_ID = "from_id"
    }
}
