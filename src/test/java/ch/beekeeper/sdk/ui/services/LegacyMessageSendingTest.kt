/*
 * Runs MessageSendingService's queue over PendingMessage rows in Realm. It sends either to a local
 * RestStandIn server or to a raw HttpServer that answers every request with 500. The component
 * initializer clears Realm and sets credentials for this test's server. sendingService reports a
 * network as available, then builds the service without create(). handle calls onHandleIntent
 * through reflection, so one pass over the queue runs synchronously on the calling thread. Each
 * test then reads the outcome back from a fresh Realm instance: the sent Message, the status of
 * any row still pending, or the FileUpload attached to a file message.
 */
package ch.beekeeper.sdk.ui.services

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper.getMainLooper
import ch.beekeeper.sdk.core.client.v2.dto.CreateConversation
import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUsageType
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Conversation
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Message
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.PendingMessage
import ch.beekeeper.sdk.core.utils.extensions.provideCoreComponent
import ch.beekeeper.sdk.ui.services.upload.FileUploadService
import com.sun.net.httpserver.HttpServer
import io.realm.kotlin.where
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
 * The legacy conversation's send queue: MessageSendingService takes each PendingMessage in turn
 * against the REST stand-in. Its members are set as the UI graph injects them, and the test runs
 * its worker step as the intent service's thread does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegacyMessageSendingTest {

    /**
     * The server starts during construction and is closed in tearDown, so each test has its own.
     */
    private val server = RestStandIn().apply { start() }
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Runs during construction, so every test starts with an empty database and credentials
     * pointing at this test's server.
     */
    private val component = app.provideCoreComponent().also {
        RealmTransactionHandler(app).commit(ClearRealmTransaction()).blockingAwait()
        it.beekeeperCredentials().apply {
            domainName = server.domain
            token = "anna-token-0001"
            tokenPublicId = "anna-public-0001"
        }
    }

    @After
    fun tearDown() = server.close()

    private fun runQueue() = handle(sendingService())

    private fun sendingService(): MessageSendingService {
        val network = component.connectivityService()
        val connectivityManager = app.getSystemService(ConnectivityManager::class.java)
        // Tells each registered network callback that a network is up, then idles the main looper
        // so the callbacks run before the service is built.
        shadowOf(connectivityManager).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        shadowOf(getMainLooper()).idle()
        // Built without create(), so no lifecycle method runs. The members are assigned here,
        // before onHandleIntent uses them.
        return Robolectric.buildService(MessageSendingService::class.java).get().apply {
            client = component.beekeeperClient()
            credentials = component.beekeeperCredentials()
            this.network = network
            realmFactory = RealmFactory(app)
        }
    }

    private fun handle(service: MessageSendingService) {
        // onHandleIntent is protected on IntentService, so it is made accessible and invoked by
        // reflection with a plain service intent.
        android.app.IntentService::class.java.getDeclaredMethod("onHandleIntent", Intent::class.java)
            .apply { isAccessible = true }
            .invoke(service, Intent(app, MessageSendingService::class.java))
    }

    /**
     * Each row is committed and awaited before queue returns, so it is in Realm when the queue
     * runs. setUp fills in the text or file fields.
     */
    private fun queue(uuid: String, conversationId: Int, sequence: Int, setUp: PendingMessage.() -> Unit = {}) =
        RealmTransactionHandler(app).commit(CreateOrUpdateTransaction(PendingMessage().apply {
            this.uuid = uuid
            this.conversationId = conversationId
            this.sequence = sequence
            setUp()
        })).blockingAwait()

    @Test
    fun aQueuedTextIsStoredWithTheServersIdAndARejectedOneWaitsForTheUser() {
        // Creates a real conversation on the server first, so the first message has a valid
        // conversation id.
        val conversation = component.apiManager().call(component.beekeeperClient().conversations.createConversation(
            CreateConversation(Conversation.TYPE_ONE_ON_ONE, userId = "ben")
        )).blockingGet()
        queue("sent-1", conversation.id, 1) { text = "Truck 4 is ready" }
        // The server has no conversation 999_999, so this send is rejected.
        queue("rejected-1", 999_999, 2) { text = "Nobody gets this" }

        runQueue()

        RealmFactory(app).createInstance().use { realm ->
            val sent = realm.where<Message>().equalTo("uuid", "sent-1").findFirst()!!
            // The stored Message carries the server's id, which is above zero, and the pending row
            // with the same uuid is gone.
            assertTrue(sent.id > 0)
            assertEquals("Truck 4 is ready" to conversation.id, sent.text to sent.conversationId)
            assertNull(realm.where<PendingMessage>().equalTo("uuid", "sent-1").findFirst())
            val rejected = realm.where<PendingMessage>().equalTo("uuid", "rejected-1").findFirst()!!
            // A rejected send stays pending with USER_INTERACTION_REQUIRED instead of being
            // dropped.
            assertEquals(PendingMessage.STATUS_USER_INTERACTION_REQUIRED, rejected.status)
        }
    }

    @Test
    fun aServerErrorKeepsTheTextQueuedForALaterTryInsteadOfSendingItAgainAtOnce() {
        val sends = AtomicInteger()
        // Port 0 lets the system pick a free port. Each request is counted and answered with 500
        // and no body.
        val failing = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange -> sends.incrementAndGet(); exchange.sendResponseHeaders(500, -1); exchange.close() }
            start()
        }
        // Points the client at the failing server instead of the REST server.
        component.beekeeperCredentials().domainName = "localhost:${failing.address.port}"
        queue("later-1", 1, 1) { text = "Back in five" }

        val service = sendingService()
        // The pass runs on its own thread. The test interrupts and joins it after 500 ms, so the
        // checks see only what was sent in that time.
        val worker = Thread { handle(service) }.apply { start() }
        Thread.sleep(500)
        worker.interrupt()
        worker.join()
        failing.stop(0)

        // Exactly one request reached the server in 500 ms, so there was no immediate resend, and
        // the row is marked FAILED.
        assertEquals(1, sends.get())
        RealmFactory(app).createInstance().use { realm ->
            assertEquals(PendingMessage.STATUS_FAILED, realm.where<PendingMessage>().equalTo("uuid", "later-1").findFirst()!!.status)
        }
    }

    @Test
    fun aQueuedFileIsHandedToTheUploadQueueAsTheConversationsUploadFirst() {
        // A real file in the cache directory, referred to by its file uri.
        val file = File(app.cacheDir, "plan.pdf").apply { writeText("plan") }
        queue("file-1", 1, 1) {
            fileUsageType = FileUsageType.ATTACHMENT_FILE
            fileName = "plan.pdf"
            localFilePath = Uri.fromFile(file).toString()
        }

        runQueue()

        RealmFactory(app).createInstance().use { realm ->
            val pending = realm.where<PendingMessage>().equalTo("uuid", "file-1").findFirst()!!
            // A file message is not sent directly. It waits in UPLOADING_FILE with a FileUpload
            // whose origin is conversation and whose original uri is the file.
            assertEquals(PendingMessage.STATUS_UPLOADING_FILE, pending.status)
            assertEquals("conversation" to Uri.fromFile(file), pending.fileUpload!!.origin to pending.fileUpload!!.originalUri)
        }
        // The queue starts FileUploadService to carry out the upload.
        assertEquals(FileUploadService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }
}
