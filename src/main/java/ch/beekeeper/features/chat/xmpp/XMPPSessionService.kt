/*
 * Keeps one XMPP chat session alive as an Android service. On create it fetches the XMPP config,
 * builds a session and connects it on the io scheduler; on success it resets the backoff and
 * starts chat sync. createXMPPSession first tears down the previous session through
 * sessionDestroyer, then wires listeners, a chat manager and subscriptions that hand incoming
 * messages, inbox updates, receipt states and chat events to the repository or use case on one
 * single-thread scheduler. Setup failures and authentication errors wait on the network backoff
 * and rerun the whole setup, and onDestroy releases everything through destroyer.
 */
package ch.beekeeper.features.chat.xmpp

import android.content.Intent
import ch.beekeeper.features.chat.dagger.provideChatServiceSubcomponent
import ch.beekeeper.features.chat.dagger.scopes.ChatScope
import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.extensions.toChatId
import ch.beekeeper.features.chat.services.sending.MessageSendingService
import ch.beekeeper.features.chat.xmpp.dto.ChatEvent
import ch.beekeeper.features.chat.xmpp.dto.JID
import ch.beekeeper.features.chat.xmpp.usecases.GetXMPPConfigUseCase
import ch.beekeeper.features.chat.xmpp.usecases.HandleChatEventUseCase
import ch.beekeeper.features.chat.xmpp.usecases.WaitForNetworkWithBackoffUseCase
import ch.beekeeper.sdk.core.domains.config.dbmodels.XMPPConfig
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.services.BaseService
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.core.utils.extensions.logWarn
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.core.utils.services.Bindable
import ch.beekeeper.sdk.core.utils.services.ServiceBinder
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import org.jetbrains.anko.doAsync

/**
 * To use this service, start this service and then create a connection between the client and the service.
 */
@ChatScope
class XMPPSessionService :
    BaseService(),
    Bindable<XMPPSessionService> {

    @Inject lateinit var chatActions: ChatActions
    @Inject lateinit var chatEventUseCase: HandleChatEventUseCase
    @Inject lateinit var chatRepository: ChatRepository
    /**
     * Started after each successful setup in setupAndConnectXMPPSession, not on every reconnect of
     * the session.
     */
    @Inject lateinit var chatSyncServiceStarter: ChatSyncService.Starter
    @Inject lateinit var getXMPPConfigUseCase: GetXMPPConfigUseCase
    /**
     * Started from the connection listener each time the session reports it is connected.
     */
    @Inject lateinit var messageSendingServiceStarter: MessageSendingService.Starter
    @Inject lateinit var preferences: UserPreferences
    @Inject lateinit var schedulerProvider: SchedulerProvider
    @Inject lateinit var waitForNetworkWithBackoffUseCase: WaitForNetworkWithBackoffUseCase

    @Inject lateinit var xmppConnectionMonitor: XMPPConnectionMonitor

    private val binder = ServiceBinder(this)
    private val destroyer = Destroyer()
    /**
     * Owned by destroyer, so onDestroy also releases the current session; createXMPPSession calls
     * destroy on it before each rebuild and then registers the new session's resources on the same
     * instance.
     */
    private val sessionDestroyer = destroyer.own(Destroyer())
    /**
     * Lazy because schedulerProvider is only set after injection; the four repository streams and
     * handleChatEvent all share this one worker, so their work runs one task at a time in
     * submission order.
     */
    private val singleScheduler: Scheduler by lazy { schedulerProvider.createSingleThreadWorker() } // A scheduler that makes sure incoming messages are handled sequentially

    override fun inject() {
        provideChatServiceSubcomponent(context = applicationContext)
            .inject(service = this)
    }

    override fun onCreate() {
        super.onCreate()

        logDebug("Starting XMPPSessionService")

        // Runs with no previous config, so the first setup passes null into
        // GetXMPPConfigUseCase.Params.
        setupAndConnectXMPPSession()
    }

    /**
     * previousXMPPConfig is non-null only on the path that starts from an authentication error,
     * where the rejected config is handed to the config use case.
     */
    private fun setupAndConnectXMPPSession(previousXMPPConfig: XMPPConfig? = null) {
        getXMPPConfigUseCase
            .invoke(GetXMPPConfigUseCase.Params(previousXMPPConfig))
            .map { xmppConfig -> createXMPPSession(xmppConfig) }
            .flatMapCompletable { xmppSession -> connect(xmppSession) }
            .subscribe(
                {
                    // Resetting here means a later failure starts its backoff from the first
                    // attempt again instead of continuing the old count.
                    waitForNetworkWithBackoffUseCase.resetAttempts()
                    chatSyncServiceStarter.startService()
                },
                { throwable ->
                    logException(throwable)
                    logDebug(message = "Failed to connect to XMPP channel, will retry")
                    // Called without a config, so a retry after a fetch or connect failure asks
                    // for the config exactly as the first start does.
                    recreateAndReconnectWithBackoff()
                }
            )
            .ownedBy(destroyer)
    }

    /**
     * The blocking connect call runs on an io thread only when subscribed; if it throws, the
     * Completable errors and setupAndConnectXMPPSession takes its retry branch.
     */
    private fun connect(xmppSession: XMPPSession): Completable = Completable
        .fromRunnable(xmppSession::connect)
        .subscribeOn(schedulerProvider.io())

    private fun createXMPPSession(
        xmppConfig: XMPPConfig
    ): XMPPSession {

        // Disposes the previous session's subscriptions, disconnects chatActions and schedules the
        // old session's shutdown before the new one exists, so two sessions never feed the
        // repository at once.
        sessionDestroyer.destroy()

        val xmppSession = XMPPSession(
            hostName = xmppConfig.host,
            hostPort = xmppConfig.port,
            xmppDomain = xmppConfig.xmppDomain,
            username = xmppConfig.username,
            password = xmppConfig.secret,
            requireSSL = preferences.tenantConfig.requiresSSL
        )
        // Every connection change is forwarded to the monitor, including reconnects made by the
        // session itself without going through setup again.
        xmppSession.connectionListener = { connected ->
            xmppConnectionMonitor.setConnected(connected)

            if (connected) {
                messageSendingServiceStarter.startService()
            }
        }

        // Passes this session's config as the previous one, so the next fetch knows which
        // credentials were rejected.
        xmppSession.authenticationErrorListener = {
            logWarn(message = "Failed to connect to XMPP server due to invalid credentials, restarting")
            recreateAndReconnectWithBackoff(xmppConfig)
        }

        val jidTranslator = JIDTranslator(
            userJIDPattern = xmppConfig.jidPattern,
            groupJIDPrefix = xmppConfig.mucLightJidPattern
        )

        // Owned by sessionDestroyer, so the manager is released together with the session it
        // wraps.
        val chatManager = sessionDestroyer.own(
            ChatManagerImpl(
                schedulerProvider = schedulerProvider,
                xmppSession = xmppSession
            )
        )

        chatActions.connect(
            chatManager = chatManager,
            userJID = JID(xmppConfig.username, xmppConfig.xmppDomain),
            jidTranslator = jidTranslator
        )

        // Registered right after connect so a rebuild or onDestroy always undoes the chatActions
        // connection made for this session.
        sessionDestroyer.own {
            chatActions.disconnect()
        }

        // Append incoming messages to the store
        val incomingMessages: Disposable = chatManager.incomingMessages
            .observeOn(singleScheduler)
            .concatMapSingle { message ->
                chatRepository.appendMessageToStore(message)
                    .toSingle { message }
            }
            .subscribe(
                { logDebug(message = "Incoming message processed") },
                { exception -> logException(exception) }
            )
        // concatMapSingle waits for each store write to finish before starting the next, so
        // messages are stored in arrival order.
        incomingMessages.ownedBy(sessionDestroyer)

        val inboxItemUpdates: Disposable = chatManager.inboxItemUpdates
            .observeOn(singleScheduler)
            .concatMapSingle { update ->
                val chatId = update.jid.toChatId(jidTranslator)
                // The chat id comes from this session's jidTranslator, so the mapping follows the
                // config in use when the update arrived.
                chatRepository.updateInboxItem(
                    chatId,
                    update.archive,
                    update.mute,
                    update.read
                ).toSingle { update }
            }
            .subscribe(
                { logDebug(message = "Incoming inbox update processed") },
                { exception -> logException(exception) }
            )
        // Released with the session, so updates from an old connection stop once it is rebuilt.
        inboxItemUpdates.ownedBy(sessionDestroyer)

        // toSingleDefault re-emits the update after the state write completes, letting
        // concatMapSingle keep the writes in order.
        val messageReceiptUpdates = chatManager.messageReceiptStateUpdates.observeOn(singleScheduler)
            .concatMapSingle { update ->
                chatRepository.updateMessageReceiptState(update.stanzaId, update.state).toSingleDefault(update)
            }
            .subscribe(
                { logDebug(message = "Message receipt state update processed") },
                { exception -> logException(exception) }
            )
        messageReceiptUpdates.ownedBy(sessionDestroyer)

        // This subscription is owned by sessionDestroyer, so it is disposed when the session is
        // rebuilt and chatActions.events keeps a single subscriber.
        chatActions
            .events
            .observeOn(singleScheduler)
            .concatMapCompletable(::handleChatEvent) // Hook event stream observable to our own message handling function
            .subscribe()
            .ownedBy(sessionDestroyer)

        // doAsync moves disconnect and shutdown off the caller's thread so destroying the session
        // doesn't block, and any error there is only logged.
        sessionDestroyer.own {
            doAsync {
                try {
                    xmppSession.disconnect()
                    xmppSession.shutdown()
                } catch (throwable: Throwable) {
                    Logging.exception(this.javaClass.name, throwable)
                }
            }
        }

        return xmppSession
    }

    /**
     * Each event runs as a new task of the single scheduler, so after the messages that arrived
     * before the event (its stanza's message too) are stored, and once the events before it are
     * done, so a group chat fetched for an earlier event can't overwrite a later change. A failed
     * event is logged and the next one runs.
     */
    private fun handleChatEvent(event: ChatEvent): Completable =
        chatEventUseCase
            .invoke(event)
            .subscribeOn(singleScheduler)
            .doOnError { exception -> logException(exception) }
            .onErrorComplete()

    /**
     * Waits according to the backoff and then reruns the full setup; owned by destroyer so a
     * pending retry is cancelled in onDestroy.
     */
    private fun recreateAndReconnectWithBackoff(previousXMPPConfig: XMPPConfig? = null) {
        waitForNetworkWithBackoffUseCase
            .invoke()
            .subscribe { setupAndConnectXMPPSession(previousXMPPConfig) }
            .ownedBy(destroyer)
    }

    override fun onDestroy() {
        super.onDestroy()
        logInfo(message = "Stopping XMPPSessionService")
        // Cancels pending setup and retry subscriptions and, through the owned sessionDestroyer,
        // tears down the live session.
        destroyer.destroy()
    }

    /**
     * Returns the same binder for every bind, giving clients this service instance.
     */
    override fun onBind(intent: Intent): ServiceBinder<XMPPSessionService> = binder
}
