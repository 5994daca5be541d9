/*
 * Runs two members of legacy chat conversation 301 against a local REST server that is started and
 * stopped with each test. configOf switches the one shared core component between users by setting
 * its token pair, and every API call after it acts as that user. Each test subscribes a real-time
 * service to a channel, sends through the REST API, and waits for the channel to deliver the
 * result. Services built through start are recorded so tearDown can destroy them before the server
 * closes.
 */
package ch.beekeeper.sdk.core.services.realtime

import android.app.Application
import ch.beekeeper.sdk.core.client.v2.dto.RegisterFileUpload
import ch.beekeeper.sdk.core.dagger.components.CoreComponent
import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.domains.config.dbmodels.ClientConfig
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUsageType
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Message
import ch.beekeeper.sdk.core.dto.TypingNotification
import ch.beekeeper.sdk.core.dto.TypingStatus
import ch.beekeeper.sdk.core.utils.extensions.provideCoreComponent
import com.google.gson.Gson
import io.reactivex.observers.BaseTestConsumer.TestWaitStrategy
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import standin.rest.RestStandIn

/**
 * Legacy chat over the PubNub stand-in that config/client names: anna (the app's component) and
 * ben in the seeded conversation 301, each with the app's real-time services.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegacyChatRealTimeTest {

    /**
     * setUp gives the server's domain to the credentials, so every API call from the component
     * goes to this server.
     */
    private val server = RestStandIn()
    /**
     * tearDown destroys each controller recorded here.
     */
    private val services = mutableListOf<ServiceController<*>>()
    private lateinit var app: Application
    private lateinit var component: CoreComponent

    @Before
    fun setUp() {
        server.start()
        app = RuntimeEnvironment.getApplication()
        RealmTransactionHandler(app).commit(ClearRealmTransaction()).blockingAwait()
        component = app.provideCoreComponent()
        component.beekeeperCredentials().domainName = server.domain
        // After this call the credentials stay set to "anna". The tenant part of her config is
        // stored as JSON in user preferences, where FeatureFlags reads it.
        val config = configOf("anna")
        component.userPreferences().setTenantConfigJson(Gson().toJson(config.tenant))
    }

    @After
    fun tearDown() {
        services.forEach { it.destroy() }
        server.close()
    }

    /**
     * This changes shared state as a side effect: "anna" gets index 1, any other name gets 2. The
     * config returned is fetched with those credentials.
     */
    private fun configOf(user: String): ClientConfig {
        val number = if (user == "anna") 1 else 2
        component.beekeeperCredentials().apply {
            token = "$user-token-000$number"
            tokenPublicId = "$user-public-000$number"
        }
        return component.apiManager().call(component.beekeeperClient().config.getClientConfig()).blockingGet()
    }

    /**
     * Builds and creates the service through Robolectric, records its controller, and returns the
     * service instance.
     */
    private fun <T : BaseRealTimeService> start(service: Class<T>) = Robolectric.buildService(service).create().also { services += it }.get()

    @Test
    fun messagesSentWithTheMessageServiceReachTheOtherMemberAndAreStoredInOrder() {
        // Ben's channel credentials are read first. configOf("anna") then switches back, so the
        // messages are sent as anna while the service listens on ben's channel.
        val benChannel = configOf("ben").channelCredentials!!
        configOf("anna")
        // Message 313 is seeded before anything is sent, and the first sent message is expected to
        // point back to it through previousMessageId.
        val stored = Message().apply { id = 313; conversationId = 301; text = "The truck for Monday is booked." }
        RealmTransactionHandler(app).commit(CreateOrUpdateTransaction(stored)).blockingAwait()
        val channel = start(RealTimeUpdateService::class.java).subscribeToChannel(benChannel.channelName, benChannel.getKey())!!
        // This blocks until the channel reports CONNECTED and fails after 10 seconds. It also
        // ensures nothing is sent before the subscription is live.
        channel.status.filter { it == Channel.STATUS.CONNECTED }.timeout(10, TimeUnit.SECONDS).blockingFirst()
        val received = channel.items.test()

        val uploads = component.beekeeperClient().files
        val api = component.apiManager()
        val usageType = FileUsageType.ATTACHMENT_FILE.toString()
        // The upload takes three steps: ask for an upload token for the usage type and MIME type,
        // POST a multipart form to the token's URL, then register the returned key.
        val token = api.call(uploads.getFileUploadToken(usageType, "text/plain")).blockingGet()
        val form = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            // The token's form fields are added before the file part.
            token.formData.forEach { addFormDataPart(it.name, it.value) }
            addFormDataPart("file", "plan.txt", "Monday".toRequestBody("text/plain".toMediaType()))
        }.build()
        val key = OkHttpClient().newCall(Request.Builder().url(token.uploadUrl).post(form).build()).execute()
            .use { Regex("<Key>(.*)</Key>").find(it.body!!.string())!!.groupValues[1] }
        // The size 6 is the byte length of the uploaded text "Monday".
        val attachment = api.call(uploads.registerUploadedFile(RegisterFileUpload("plan.txt", key, "text/plain", 6), usageType)).blockingGet()
        // The two messages are sent in order, and only the first one (index 0) carries the
        // attachment. Each message gets a random UUID, so stored rows can be matched to the sent
        // ones.
        val sent = listOf("Here is the plan", "See you then").mapIndexed { i, text ->
            val message = Message().apply {
                this.text = text
                conversationId = 301
                uuid = UUID.randomUUID().toString()
                if (i == 0) files.add(attachment)
            }
            api.call(component.beekeeperClient().messages.createMessage(301, message)).blockingGet()
        }

        // Polls every 10 ms, for up to 10 seconds, until the channel has delivered two items.
        received.awaitCount(2, TestWaitStrategy.SLEEP_10MS, 10_000)
        // The stored messages of conversation 301 are read without the seeded one and sorted by
        // id. The checks are that ids and UUIDs match what was sent, that each message points to
        // its predecessor (the first to 313, the second to the first), and that only the first
        // holds "plan.txt".
        RealmFactory(app).createInstance().use { realm ->
            val messages = realm.where(Message::class.java).equalTo(Message.FIELD_CONVERSATION_ID, 301).findAll()
                .filter { it.id != 313 }.sortedBy { it.id }
            assertEquals(sent.map { it.id to it.uuid }, messages.map { it.id to it.uuid })
            assertEquals(listOf(313, sent[0].id), messages.map { it.previousMessageId })
            assertEquals("plan.txt", messages[0].files.single()!!.name)
        }
    }

    @Test
    fun typingSetByOneMemberReachesTheOther() {
        // The credentials are still ben's, so the sync below returns the typing channel as ben
        // sees it for conversation 301.
        val ben = configOf("ben").user!!
        val typing = component.apiManager().call(component.beekeeperClient().sync.getSync("")).blockingGet()
            .conversations.single { it.id == 301 }.features!!.typingNotificationsFeature!!.channelCredentials!!
        // Two separate presence services join the same channel, one per member, and only the first
        // side's items are observed.
        val annaSide = start(RealTimePresenceService::class.java).subscribeToChannel(typing.channelName, typing.getKey())!!
        val benService = start(RealTimePresenceService::class.java)
        val benSide = benService.subscribeToChannel(typing.channelName, typing.getKey())!!
        val notifications = annaSide.items.test()

        // As the app's typing manager does, the state is sent again until it is seen.
        val deadline = System.currentTimeMillis() + 10_000
        // Each round sends TYPING as ben and then waits up to 300 ms. Rounds repeat until a
        // notification arrives or 10 seconds pass; if none arrives, first() below throws.
        while (notifications.valueCount() == 0 && System.currentTimeMillis() < deadline) {
            benService.sendStateUpdate(benSide.channelName, ben.id, TypingNotification(ben.id, ben.displayName, TypingStatus.TYPING))
            notifications.awaitCount(1, TestWaitStrategy.SLEEP_10MS, 300)
        }

        // The first item received is cast to a TypingNotification and must carry ben's id and
        // display name with typing on.
        val notification = notifications.values().first() as TypingNotification
        assertTrue(notification.isTyping)
        assertEquals(ben.id to ben.displayName, notification.userId to notification.displayName)
    }
}
