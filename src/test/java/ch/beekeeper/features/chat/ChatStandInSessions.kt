package ch.beekeeper.features.chat

import android.app.Application
import android.os.Looper.getMainLooper
import ch.beekeeper.features.chat.data.ChatDAOImpl
import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.data.ChatServiceProvider
import ch.beekeeper.features.chat.extensions.toChatId
import ch.beekeeper.features.chat.xmpp.ChatActions
import ch.beekeeper.features.chat.xmpp.ChatEventHandler
import ch.beekeeper.features.chat.xmpp.ChatManagerImpl
import ch.beekeeper.features.chat.xmpp.JIDTranslator
import ch.beekeeper.features.chat.xmpp.XMPPSession
import ch.beekeeper.features.chat.xmpp.dto.ChatEvent
import ch.beekeeper.features.chat.xmpp.dto.InboxItemUpdate
import ch.beekeeper.features.chat.xmpp.dto.JID
import ch.beekeeper.features.chat.xmpp.dto.Message
import ch.beekeeper.features.chat.xmpp.dto.MessageReceiptStateUpdate
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.ChatStateAddonsProvider
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.EventMessageProvider
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.FileAttachmentProvider
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.InboxConversationUpdateProvider
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.InboxMessageResultProvider
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.MessageReceiptMarkProvider
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.MessageReceiptProvider
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.StanzaAckProvider
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.CustomMamFinIQProvider
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.InboxConversationStateIQResultProvider
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.MessageDetailsIQResultProvider
import ch.beekeeper.features.chat.xmpp.usecases.HandleChatEventUseCase
import ch.beekeeper.sdk.core.dagger.components.CoreComponent
import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.domains.config.dbmodels.XMPPConfig
import ch.beekeeper.sdk.core.utils.extensions.provideCoreComponent
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import com.google.gson.Gson
import io.reactivex.observers.TestObserver
import org.jivesoftware.smack.SmackConfiguration
import org.jivesoftware.smack.provider.ProviderManager
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.rest.RestStandIn

/**
 * The chat as the app joins it, against the REST and XMPP stand-ins: anna is the app's signed-in
 * user (core component, Realm, ChatRepository); ben is a second device, a bare XMPP session with
 * its chat manager and ChatActions. The providers and the stream wiring are what XMPPInitializer
 * and XMPPSessionService set up; both wait in pending/ for the chat's Dagger component.
 */
class ChatStandInSessions : AutoCloseable {

    val server = RestStandIn().apply { start() }
    val app: Application = RuntimeEnvironment.getApplication()
    val core: CoreComponent
    val schedulers = SchedulerProvider()
    val chatActions = ChatActions(ChatEventHandler(), schedulers)
    val repository: ChatRepository
    val annaConfig: XMPPConfig
    val jidTranslator: JIDTranslator
    val ben = OtherDevice()
    private val sessionObservers = mutableListOf<AnnaSession>()
    private val sessions = mutableListOf<XMPPSession>()

    init {
        registerProviders()
        RealmTransactionHandler(app).commit(ClearRealmTransaction()).blockingAwait()
        core = app.provideCoreComponent()
        core.beekeeperCredentials().apply {
            domainName = server.domain
            token = "anna-token-0001"
            tokenPublicId = "anna-public-0001"
        }
        storeClientConfig()
        annaConfig = storedXMPPConfig()
        jidTranslator = JIDTranslator(annaConfig.jidPattern, annaConfig.mucLightJidPattern)
        repository = ChatRepository(
            chatActions,
            ChatDAOImpl(RealmFactory(app), RealmTransactionHandler(app)),
            ChatServiceProvider(core.apiManager(), core.beekeeperClient()),
            core.configDAO(),
            core.fileDAO(),
            schedulers,
        )
    }

    /** GET config/client as the app stores it after sign-in. */
    fun storeClientConfig() {
        core.apiManager().call(core.beekeeperClient().config.getClientConfig())
            .flatMapCompletable { config ->
                core.userPreferences().setTenantConfigJson(Gson().toJson(config.tenant))
                RealmTransactionHandler(app).commit(CreateOrUpdateTransaction(config))
            }
            .blockingAwait()
    }

    fun storedXMPPConfig(): XMPPConfig {
        val config = core.configRepository().getXMPPConfig().test()
        shadowOf(getMainLooper()).idle()
        config.dispose()
        return config.values().last()
    }

    fun session(config: XMPPConfig) = XMPPSession(config.host, config.port, config.xmppDomain, config.username, config.secret, requireSSL = false)
        .also { sessions += it }

    /**
     * Connects anna's session and joins it to the app as XMPPSessionService does: ChatActions,
     * incoming messages, inbox updates and receipts to the repository, events to
     * HandleChatEventUseCase. The observers see each of them once it is handled.
     */
    fun connectAnna(): AnnaSession {
        val chatManager = connectAnnasChatActions()
        val handleChatEvent = HandleChatEventUseCase(repository)
        return AnnaSession(
            chatManager.connection,
            storedMessages = chatManager.incomingMessages.concatMapSingle { repository.appendMessageToStore(it).toSingleDefault(it) }.test(),
            inboxUpdates = chatManager.inboxItemUpdates.concatMapSingle { update ->
                repository.updateInboxItem(update.jid.toChatId(jidTranslator), update.archive, update.mute, update.read).toSingleDefault(update)
            }.test(),
            receiptUpdates = chatManager.messageReceiptStateUpdates
                .concatMapSingle { repository.updateMessageReceiptState(it.stanzaId, it.state).toSingleDefault(it) }.test(),
            handledEvents = chatActions.events.concatMapSingle { handleChatEvent(it).onErrorComplete().toSingleDefault(it) }.test(),
        ).also { sessionObservers += it }
    }

    /** Anna's session joined to ChatActions only: what arrives is not stored. */
    fun connectAnnasChatActions(): ChatManagerImpl {
        val xmppSession = session(annaConfig)
        val chatManager = ChatManagerImpl(schedulers, xmppSession)
        xmppSession.connect()
        chatActions.connect(chatManager, JID(annaConfig.username, annaConfig.xmppDomain), jidTranslator)
        return chatManager
    }

    class AnnaSession(
        val connection: XMPPTCPConnection,
        val storedMessages: TestObserver<Message>,
        val inboxUpdates: TestObserver<InboxItemUpdate>,
        val receiptUpdates: TestObserver<MessageReceiptStateUpdate>,
        val handledEvents: TestObserver<ChatEvent>,
    ) {
        fun dispose() = listOf(storedMessages, inboxUpdates, receiptUpdates, handledEvents).forEach { it.dispose() }
    }

    /** ben's device: his own session with the credentials config/client gives him. */
    inner class OtherDevice {
        val jid get() = jidTranslator.getJIDForUserId(BEN)
        val actions = ChatActions(ChatEventHandler(), schedulers)
        lateinit var chatManager: ChatManagerImpl

        fun connect(): ChatManagerImpl {
            val account = server.store.accounts.first { it.id == BEN }
            val config = XMPPConfig(annaConfig.host, annaConfig.port, annaConfig.xmppDomain, BEN, server.store.xmppSecret(account),
                annaConfig.jidPattern, annaConfig.mucLightJidPattern)
            val xmppSession = session(config)
            chatManager = ChatManagerImpl(schedulers, xmppSession)
            xmppSession.connect()
            actions.connect(chatManager, JID(BEN, config.xmppDomain), jidTranslator)
            return chatManager
        }
    }

    override fun close() {
        sessionObservers.forEach { it.dispose() }
        chatActions.disconnect()
        sessions.forEach { runCatching { it.shutdown() } }
        server.close()
    }

    companion object {
        const val ANNA = "5f0c6a1e-0001-4d2a-9c11-0000000000a1"
        const val BEN = "5f0c6a1e-0002-4d2a-9c11-0000000000b2"

        /** XMPPInitializer's provider registrations and reply timeout. */
        fun registerProviders() {
            SmackConfiguration.setDefaultReplyTimeout(5000)
            ProviderManager.addExtensionProvider("result", "erlang-solutions.com:xmpp:inbox:0", InboxMessageResultProvider())
            ProviderManager.addExtensionProvider("x", "erlang-solutions.com:xmpp:inbox:0#conversation", InboxConversationUpdateProvider())
            ProviderManager.addExtensionProvider("stanza-ack", "urn:bkpr:xmpp:stanza-ack:0", StanzaAckProvider())
            ProviderManager.addExtensionProvider("receipt", "bkpr:xmpp:markers:0", MessageReceiptProvider())
            ProviderManager.addExtensionProvider("mark", "bkpr:xmpp:markers:0", MessageReceiptMarkProvider())
            ProviderManager.addExtensionProvider("file-attachment", "urn:bkpr:xmpp:files:0", FileAttachmentProvider())
            ProviderManager.addExtensionProvider("chat-state-addons", "bkpr:xmpp:addons:0", ChatStateAddonsProvider)
            ProviderManager.addExtensionProvider("event-message", "urn:bkpr:xmpp:event:0", EventMessageProvider)
            ProviderManager.addIQProvider("query", "bkpr:xmpp:markers:0", MessageDetailsIQResultProvider())
            ProviderManager.addIQProvider("query", "erlang-solutions.com:xmpp:inbox:0#conversation", InboxConversationStateIQResultProvider())
            ProviderManager.addIQProvider("fin", "urn:xmpp:mam:2", CustomMamFinIQProvider)
        }
    }
}
