package ch.beekeeper.features.chat

import android.app.Application
import android.app.Service
import android.content.Intent
import android.os.Looper.getMainLooper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import ch.beekeeper.features.chat.dagger.components.ChatComponent
import ch.beekeeper.features.chat.dagger.components.ChatComponentProvider
import ch.beekeeper.features.chat.data.ChatDAOImpl
import ch.beekeeper.features.chat.initialization.FileUploadBroadcastRegistrator
import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.data.ChatServiceProvider
import ch.beekeeper.features.chat.services.sending.FileUploadBroadcastReceiver
import ch.beekeeper.features.chat.services.sending.MessageSendingService
import ch.beekeeper.features.chat.services.sending.usecases.FileUploadToAttachmentUseCase
import ch.beekeeper.features.chat.services.sending.usecases.GetOutgoingMessagesUseCase
import ch.beekeeper.features.chat.services.sending.usecases.ProcessOutgoingMessageUseCase
import ch.beekeeper.features.chat.services.sending.usecases.ProcessOutgoingMessagesUseCase
import ch.beekeeper.features.chat.services.sending.usecases.ServiceSchedulerUseCase
import ch.beekeeper.features.chat.services.sending.usecases.UpdateMessageStatusUseCase
import ch.beekeeper.features.chat.xmpp.ChatActions
import ch.beekeeper.features.chat.xmpp.ChatEventHandler
import ch.beekeeper.features.chat.xmpp.ChatManagerImpl
import ch.beekeeper.features.chat.xmpp.ChatSyncService
import ch.beekeeper.features.chat.xmpp.JIDTranslator
import ch.beekeeper.features.chat.xmpp.XMPPConnectionMonitor
import ch.beekeeper.features.chat.xmpp.XMPPInitializer
import ch.beekeeper.features.chat.xmpp.XMPPSession
import ch.beekeeper.features.chat.xmpp.XMPPSessionService
import ch.beekeeper.features.chat.xmpp.dto.JID
import ch.beekeeper.features.chat.xmpp.usecases.GetXMPPConfigUseCase
import ch.beekeeper.features.chat.xmpp.usecases.HandleChatEventUseCase
import ch.beekeeper.features.chat.xmpp.usecases.SyncChatsUseCase
import ch.beekeeper.features.chat.xmpp.usecases.WaitForNetworkWithBackoffUseCase
import ch.beekeeper.sdk.core.dagger.components.CoreComponent
import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.domains.config.dbmodels.XMPPConfig
import ch.beekeeper.sdk.core.utils.Clock
import ch.beekeeper.sdk.core.utils.extensions.provideCoreComponent
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import com.google.gson.Gson
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import org.jivesoftware.smack.ConnectionCreationListener
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.XMPPConnectionRegistry
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import standin.rest.RestStandIn

/**
 * The chat as the app joins it, against the REST and XMPP stand-ins: anna is the app's signed-in
 * user (core component, Realm, ChatRepository, XMPPSessionService and the chat's services under
 * the app's chat graph); ben is a second device, a bare XMPP session with its chat manager and
 * ChatActions.
 */
class ChatStandInSessions : AutoCloseable {

    val server = RestStandIn().apply { start() }
    val app: Application = RuntimeEnvironment.getApplication()
    val core: CoreComponent
    val schedulers = SchedulerProvider()
    val chatActions: ChatActions
    val repository: ChatRepository
    val annaConfig: XMPPConfig
    val jidTranslator: JIDTranslator
    val ben = OtherDevice()
    lateinit var monitor: XMPPConnectionMonitor
    val startedServices = mutableListOf<String>()
    private val services = mutableListOf<ServiceController<out Service>>()
    private val sessions = mutableListOf<XMPPSession>()

    init {
        XMPPInitializer().create(app)
        resetLocalBroadcasts()
        FileUploadBroadcastRegistrator().create(app)
        chatActions = ChatComponentProvider[app].chatActions()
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
    fun storeClientConfig() = core.storeClientConfig(app)

    fun storedXMPPConfig(): XMPPConfig {
        val config = core.configRepository().getXMPPConfig().test()
        shadowOf(getMainLooper()).idle()
        config.dispose()
        return config.values().last()
    }

    fun session(config: XMPPConfig) = XMPPSession(config.host, config.port, config.xmppDomain, config.username, config.secret, requireSSL = false)
        .also { sessions += it }

    /**
     * Starts anna's XMPPSessionService as Android starts it, injected by the app's chat graph, and
     * waits until its session is signed in.
     */
    fun connectAnna(): AnnaSession {
        val created = CopyOnWriteArrayList<XMPPConnection>()
        val listener = ConnectionCreationListener { created += it }
        XMPPConnectionRegistry.addConnectionCreationListener(listener)
        val service = Robolectric.buildService(XMPPSessionService::class.java).create().also { services += it }.get()
        monitor = service.xmppConnectionMonitor
        awaitUntil { monitor.isConnected() }
        XMPPConnectionRegistry.removeConnectionCreationListener(listener)
        return AnnaSession(created.single() as XMPPTCPConnection)
    }

    class AnnaSession(val connection: XMPPTCPConnection)

    /** Waits for the app to start a service of this type; [startedServices] lists those seen. */
    fun awaitStartedService(type: Class<out Service>): Intent {
        var intent: Intent? = null
        awaitUntil {
            intent = generateSequence { shadowOf(app).nextStartedService }
                .onEach { startedServices += it.component!!.className }
                .firstOrNull { it.component!!.className == type.name }
            intent != null
        }
        return intent!!
    }

    /** Runs the next service of this type that the app starts, as Android runs it. */
    fun <T : Service> runStartedService(type: Class<T>): T =
        Robolectric.buildService(type, awaitStartedService(type)).create().startCommand(0, 1).also { services += it }.get()

    /** Waits (up to 10 s) for what the session's threads do, the main looper kept running. */
    fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Anna's session joined to ChatActions only: what arrives is not stored. */
    fun connectAnnasChatActions(): ChatManagerImpl {
        val xmppSession = session(annaConfig)
        val chatManager = ChatManagerImpl(schedulers, xmppSession)
        xmppSession.connect()
        chatActions.connect(chatManager, JID(annaConfig.username, annaConfig.xmppDomain), jidTranslator)
        return chatManager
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

    /**
     * LocalBroadcastManager is a process singleton that would keep a test's application and
     * receivers for the next: each test starts and ends with none, as a process would.
     */
    private fun resetLocalBroadcasts() =
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)

    override fun close() {
        services.forEach { runCatching { it.destroy() } }
        resetLocalBroadcasts()
        chatActions.disconnect()
        sessions.forEach { runCatching { it.shutdown() } }
        server.close()
    }

    companion object {
        const val ANNA = "5f0c6a1e-0001-4d2a-9c11-0000000000a1"
        const val BEN = "5f0c6a1e-0002-4d2a-9c11-0000000000b2"
    }
}

/** GET config/client, for the credentials stored, as the app stores it after sign-in. */
internal fun CoreComponent.storeClientConfig(app: Application) {
    apiManager().call(beekeeperClient().config.getClientConfig())
        .flatMapCompletable { config ->
            userPreferences().setTenantConfigJson(Gson().toJson(config.tenant))
            RealmTransactionHandler(app).commit(CreateOrUpdateTransaction(config))
        }
        .blockingAwait()
}
