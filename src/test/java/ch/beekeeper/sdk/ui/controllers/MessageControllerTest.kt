package ch.beekeeper.sdk.ui.controllers

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper.getMainLooper
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Message
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.utils.extensions.provideCoreComponent
import ch.beekeeper.sdk.ui.dto.RawMessage
import ch.beekeeper.sdk.ui.services.MessageSendingService
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import standin.rest.RestStandIn

/**
 * Chat in a legacy conversation through MessageController as the conversation screen
 * makes it (injected by the app's UI graph), against the REST stand-in: anna in the seeded
 * conversation 301 with ben, who has written more than a page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageControllerTest {

    private val server = RestStandIn().apply { start() }
    private val app: Application = RuntimeEnvironment.getApplication()
    private val component = app.provideCoreComponent().also {
        RealmTransactionHandler(app).commit(ClearRealmTransaction()).blockingAwait()
        it.beekeeperCredentials().domainName = server.domain
    }
    private val api = component.apiManager()
    private val client = component.beekeeperClient()

    /**
     * The controllers hand their results to the main thread, which this test blocks while it
     * waits: here they stay on the thread that answered.
     */
    @Before
    fun setUp() {
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxAndroidPlugins.reset()
        server.close()
    }

    private fun signIn(user: String, number: Int) = component.beekeeperCredentials().apply {
        token = "$user-token-000$number"
        tokenPublicId = "$user-public-000$number"
    }

    /** Runs the sending service that the controller started, as Android runs an intent service. */
    private fun runStartedSendingService() {
        val started = shadowOf(app).nextStartedService
        assertEquals(MessageSendingService::class.java.name, started.component!!.className)
        val connectivityManager = app.getSystemService(ConnectivityManager::class.java)
        component.connectivityService()
        shadowOf(connectivityManager).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        shadowOf(getMainLooper()).idle()
        val service = Robolectric.buildService(MessageSendingService::class.java, started).create().get()
        android.app.IntentService::class.java.getDeclaredMethod("onHandleIntent", Intent::class.java)
            .apply { isAccessible = true }
            .invoke(service, started)
    }

    @Test
    fun aSentMessageGoesFromPendingToStoredOlderPagesLoadAndTheReadMarkReachesTheServer() {
        signIn("ben", 2)
        val bensIds = (1..35).map { i ->
            api.call(client.messages.createMessage(301, Message().apply {
                text = "Update $i"; conversationId = 301; uuid = UUID.randomUUID().toString()
            })).blockingGet().id
        }
        signIn("anna", 1)
        assertTrue(api.call(client.conversations.getConversation(301)).blockingGet().isUnread)

        val controller = MessageController(app, 301)
        val messages = controller.messages
        val changes = mutableListOf<Any?>()
        messages.addChangeListener { changes += it }

        // The newest page: ben's last 30, newest first.
        assertEquals(true, messages.initialUpdater!!.invoke().blockingGet().hasNext)
        shadowOf(getMainLooper()).idle()
        assertEquals(bensIds.takeLast(30).reversed(), (0 until messages.count).map { messages[it].id })

        // Paging down the list loads the older ones, to the seeded start.
        assertEquals(false, messages.nextUpdater!!.invoke().blockingGet().hasNext)
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf(313, 312, 311), (messages.count - 3 until messages.count).map { messages[it].id })
        assertEquals(38, messages.count)

        // A sent text is first pending, on top, then the stored message with the server's id.
        val raw = RawMessage("On my way")
        controller.sendMessage(raw).blockingAwait()
        shadowOf(getMainLooper()).idle()
        assertTrue(messages[0].isPendingMessage)
        assertEquals(raw.uuid to "On my way", messages[0].uuid to messages[0].text)
        runStartedSendingService()
        shadowOf(getMainLooper()).idle()
        val sent = messages[0]
        assertTrue(sent.isSavedMessage)
        assertEquals(raw.uuid, sent.uuid)
        assertTrue(sent.id!! > bensIds.last())
        assertEquals(39, messages.count)
        assertTrue(changes.isNotEmpty())

        // Reading up to ben's newest marks the conversation read on the server, once.
        controller.markMessagesInRangeAsRead(bensIds.first()..bensIds.last()).blockingAwait()
        assertFalse(api.call(client.conversations.getConversation(301)).blockingGet().isUnread)
        controller.close()
    }
}
