package ch.beekeeper.features.chat.services.sending

import ch.beekeeper.features.chat.ChatStandInSessions
import ch.beekeeper.features.chat.ChatStandInSessions.Companion.BEN
import android.app.Application
import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import ch.beekeeper.features.chat.services.sending.usecases.FileUploadToAttachmentUseCase
import ch.beekeeper.features.chat.services.sending.usecases.GetOutgoingMessagesUseCase
import ch.beekeeper.features.chat.services.sending.usecases.ProcessOutgoingMessageUseCase
import ch.beekeeper.features.chat.services.sending.usecases.ProcessOutgoingMessagesUseCase
import ch.beekeeper.features.chat.services.sending.usecases.UpdateMessageStatusUseCase
import ch.beekeeper.features.chat.xmpp.ChatSyncService
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.features.chat.xmpp.dto.OutgoingMessage
import ch.beekeeper.sdk.core.client.v2.dto.RegisterFileUpload
import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUsageType
import ch.beekeeper.sdk.core.utils.Clock
import ch.beekeeper.sdk.ui.services.upload.handlers.DefaultUploadHandler
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Anna's outgoing messages go out through the sending service and its use cases, once (a later run
 * does not send them again), are acked by the server and stored with their stanza id in place of the outgoing row,
 * and reach ben's session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageSendingTest {

    /**
     * JUnit makes a new test instance for each test method, so every test gets its own server,
     * Realm contents and sessions, and tearDown closes them.
     */
    private val chat = ChatStandInSessions()
    private val repository = chat.repository
    private val benChat = ChatId.UserChatId(BEN)

    @After
    fun tearDown() = chat.close()

    /**
     * Builds the get, process and update use cases afresh on each call and runs them once. The
     * clock reaches only the per-message step, so a shifted clock changes only how that step sees
     * the time.
     */
    private fun processOutgoingMessages(clock: Clock = Clock()) = ProcessOutgoingMessagesUseCase(
        GetOutgoingMessagesUseCase(repository),
        ProcessOutgoingMessageUseCase(repository, chat.core.fileRepository(), FileUploadToAttachmentUseCase(), clock),
        UpdateMessageStatusUseCase(repository),
    )()

    @Test
    fun aTextWrittenOfflineIsSentByTheSendingServiceOnConnectAckedStoredWithItsStanzaIdAndReachesBenWhoseReplyRaisesAnnasUnreadCount() {
        // ben subscribes before anna's message exists, so the observer records it whenever it
        // arrives.
        val benIncoming = chat.ben.connect().incomingMessages.test()

        // The row is queued while anna has no session, and it waits as outgoing until the sending
        // service runs.
        repository.createOutgoingMessage(benChat, body = "Hello Ben").blockingAwait()
        chat.connectAnna()
        // Waits for the app to start MessageSendingService after the connect, then runs it. The
        // wait fails with "Timed out" after 10 s.
        chat.runStartedService(MessageSendingService::class.java)

        chat.awaitUntil { repository.getOldestMessages(benChat, 10).blockingGet().isNotEmpty() }
        val stored = repository.getOldestMessages(benChat, 10).blockingGet().single()
        assertEquals("Hello Ben", stored.body)
        // Once the copy with its stanza id is stored, no outgoing row is left for it.
        assertTrue(repository.getOutgoingMessages().blockingGet().isEmpty())
        benIncoming.awaitCount(1)
        assertEquals(stored.stanzaId, benIncoming.values().single().stanzaId)
        // The message counts as unread in ben's inbox (1) but not in anna's own (0).
        assertEquals(1, chat.ben.chatManager.fetchInbox(false, null, 10).single().unreadMessageCount)
        assertEquals(0, repository.getInboxItem(benChat).blockingGet().unreadMessageCount)

        // The test makes no further call on anna's side, so the reply must reach her repository
        // through her running session.
        chat.ben.actions.sendMessage(chat.jidTranslator.getJIDForUserId(ChatStandInSessions.ANNA), false, OutgoingMessage("reply-1", "Hi Anna"))
        chat.awaitUntil { repository.getInboxItem(benChat).blockingGet().messageBody == "Hi Anna" }
        val inboxItem = repository.getInboxItem(benChat).blockingGet()
        assertEquals("Hi Anna", inboxItem.messageBody)
        assertEquals(1, inboxItem.unreadMessageCount)
    }

    @Test
    fun aMessageWhoseAckTimesOutFailsAndAResendDeliversIt() {
        val anna = chat.connectAnna()
        val benIncoming = chat.ben.connect().incomingMessages.test()
        // 0, not 1: Smack's collector takes an ack already queued when a positive wait starts, so a
        // busy machine could see the ack in time; with 0 it never looks, and the send always times out.
        anna.connection.replyTimeout = 0
        // Reports two minutes ahead of the real time. Only the first run below gets it.
        val later = object : Clock() {
            override fun date() = Date(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(2))
        }

        repository.createOutgoingMessage(benChat, body = "Are you there?").blockingAwait()
        assertFalse(processOutgoingMessages(later))
        val failed = repository.getOutgoingMessages(benChat).blockingGet().single()
        assertEquals(OutgoingChatMessageStatus.FAILED, failed.status)

        anna.connection.replyTimeout = 5000
        repository.updateOutgoingMessageStatus(benChat, setOf(failed.id), OutgoingChatMessageStatus.PENDING, Date()).blockingAwait()
        assertFalse(processOutgoingMessages())

        chat.awaitUntil { repository.getOldestMessages(benChat, 10).blockingGet().isNotEmpty() }
        assertTrue(repository.getOutgoingMessages(benChat).blockingGet().isEmpty())
        val stored = repository.getOldestMessages(benChat, 10).blockingGet().single()
        // Two copies are awaited: the attempt whose ack timed out and the resend. Any copy that
        // carries the stored stanza id and body passes.
        benIncoming.awaitCount(2)
        assertTrue(benIncoming.values().any { it.stanzaId == stored.stanzaId && it.body == "Are you there?" })
    }

    @Test
    fun aSentMessageIsNotSentAgainByTheNextRunBeforeItsCopyIsStored() {
        // Anna's session stores nothing that arrives, so the sent message stays in the outgoing list.
        chat.connectAnnasChatActions()
        chat.ben.connect()
        repository.createOutgoingMessage(benChat, body = "Only once").blockingAwait()
        // Two runs back to back. ben's unread count of 1 below shows that the second run sent
        // nothing more.
        processOutgoingMessages()
        processOutgoingMessages()
        assertEquals(1, chat.ben.chatManager.fetchInbox(false, null, 10).single().unreadMessageCount)
    }

    @Test
    fun aFileAttachmentMessageIsSentOnceItsUploadCompletesAndCarriesTheUploadedFile() {
        chat.connectAnna()
        // Waits until the app has started ChatSyncService, so anna's side is running before ben
        // connects and the file is uploaded.
        chat.awaitStartedService(ChatSyncService::class.java)
        val benIncoming = chat.ben.connect().incomingMessages.test()
        val uploaded = uploadFile("minutes.txt", "stand-in minutes".toByteArray())
        // Marked done and given the registered attachment, as a finished upload is. It is
        // committed under "upload-1" so the message can refer to it by that id.
        val fileUpload = FileUpload(fileName = "minutes.txt", mimeType = "text/plain", usageType = FileUsageType.ATTACHMENT_FILE).apply {
            id = "upload-1"
            status = FileUpload.STATUS_DONE
            fileAttachment = uploaded
        }
        RealmTransactionHandler(chat.app).commit(CreateOrUpdateTransaction(fileUpload)).blockingAwait()

        repository.createOutgoingMessage(benChat, fileUploadId = "upload-1").blockingAwait()
        // Reports the upload as complete, as the upload service would. use closes the Realm
        // instance afterwards.
        RealmFactory(chat.app).createInstance().use { DefaultUploadHandler().onUploadComplete(chat.app, it, fileUpload) }
        chat.runStartedService(MessageSendingService::class.java)

        benIncoming.awaitCount(1)
        // The attachment payload ben receives carries the uploaded file's url and name.
        val payload = benIncoming.values().single().fileAttachment!!.payload
        assertEquals(uploaded.url, payload["url"].asString)
        assertEquals("minutes.txt", payload["name"].asString)
        assertEquals(FileUsageType.ATTACHMENT_FILE, benIncoming.values().single().fileAttachment!!.usageType)
        chat.awaitUntil { repository.getOldestMessages(benChat, 10).blockingGet().isNotEmpty() }
        assertEquals(uploaded.url, repository.getOldestMessages(benChat, 10).blockingGet().single().attachment!!.url)
    }

    /** The upload as the upload service does it: token, multipart POST to the upload target, registration. */
    private fun uploadFile(name: String, bytes: ByteArray) = chat.core.beekeeperClient().files.let { files ->
        val api = chat.core.apiManager()
        // The token supplies both the upload URL and the form fields that the POST must carry.
        val token = api.call(files.getFileUploadToken("attachment_file", "text/plain")).blockingGet()
        val form = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            // The token's form fields are added ahead of the file part.
            token.formData.forEach { addFormDataPart(it.name, it.value) }
            addFormDataPart("file", name, bytes.toRequestBody("text/plain".toMediaType()))
        }.build()
        // The upload target answers with a body holding a Key element. The regex takes its
        // content, and !! fails the test if there is none.
        val key = OkHttpClient().newCall(Request.Builder().url(token.uploadUrl).post(form).build()).execute()
            .use { Regex("<Key>(.*)</Key>").find(it.body!!.string())!!.groupValues[1] }
        api.call(files.registerUploadedFile(RegisterFileUpload(name, key, "text/plain", bytes.size.toLong()), "attachment_file")).blockingGet()
    }
}
