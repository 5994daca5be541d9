package ch.beekeeper.sdk.ui.services.upload

import android.app.Application
import android.net.Uri
import android.os.Looper.getMainLooper
import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.RealmType
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload
import ch.beekeeper.sdk.core.utils.extensions.provideCoreComponent
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUsageType
import net.gotev.uploadservice.ServerResponse
import net.gotev.uploadservice.UploadInfo
import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.okhttp.OkHttpStack
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.rest.RestStandIn
import java.io.File

/**
 * A file upload through FileUploadService's processor and the upload library, with the app's
 * namespace and HTTP stack, against the stand-in's upload target; the status receiver hands the
 * transferred file back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileUploadTest {

    private val server = RestStandIn().apply { start() }
    private val app: Application = RuntimeEnvironment.getApplication().also { app ->
        RealmTransactionHandler(app).commit(ClearRealmTransaction()).blockingAwait()
        app.provideCoreComponent().beekeeperCredentials().apply {
            domainName = server.domain
            token = "ben-token-0002"
            tokenPublicId = "ben-public-0002"
        }
        UploadService.NAMESPACE = app.packageName
        UploadService.HTTP_STACK = OkHttpStack()
    }
    private val realm = RealmFactory(app).createInstance(RealmType.DEFAULT)
    private val processor = FileUploadService.FileUploadProcessor(app)

    @After
    fun tearDown() {
        realm.close()
        server.close()
    }

    @Test
    fun `an upload goes new, transferred, registered, and one too big ends failed`() {
        val file = File(app.cacheDir, "notes.txt").apply { writeText("minutes of the meeting") }
        store(FileUpload(Uri.fromFile(file), fileName = "notes.txt", mimeType = "text/plain").apply { id = "upload-1" })

        processNext()
        assertEquals(FileUpload.STATUS_UPLOADING, upload("upload-1").status)
        assertEquals(UploadService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        UploadStatusBroadcastReceiver().onCompleted(app, object : UploadInfo("upload-1") {}, transfer(file))
        idleUntil { upload("upload-1").status == FileUpload.STATUS_UPLOADED }
        assertTrue(upload("upload-1").key!!.isNotEmpty())
        assertEquals(FileUploadService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        processNext()
        val done = upload("upload-1")
        assertEquals(FileUpload.STATUS_DONE, done.status)
        assertEquals("notes.txt", done.fileAttachment!!.name)
        assertTrue(done.getUploadedUrl().toString().startsWith(server.url))

        store(FileUpload(Uri.fromFile(file), fileName = "notes.txt", maxFileSize = 4).apply { id = "upload-2" })
        processNext()
        assertEquals(FileUpload.STATUS_FAILED, upload("upload-2").status)
        assertEquals(FileUpload.ERROR_FILE_TOO_BIG, upload("upload-2").errorType)
    }

    /**
     * What the upload library's service does with the request, which the test plays: its 3.3 build
     * posts its progress through the support library's NotificationCompat, which is not on the
     * class path (the app uses AndroidX).
     */
    private fun transfer(file: File): ServerResponse {
        val token = FileUploadManager(app).getNewFileUploadToken(FileUsageType.ATTACHMENT_FILE, "text/plain")
        val form = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            token.formData.forEach { addFormDataPart(it.name, it.value) }
            addFormDataPart("file", file.name, file.asRequestBody("text/plain".toMediaType()))
        }.build()
        OkHttpClient().newCall(Request.Builder().url(token.uploadUrl).post(form).build()).execute().use {
            return ServerResponse(it.code, it.body!!.bytes(), LinkedHashMap())
        }
    }

    private fun store(upload: FileUpload) = RealmTransactionHandler(app).commit(CreateOrUpdateTransaction(upload)).blockingAwait()

    private fun processNext() {
        processor.process(realm, processor.getNextItemToProcess(realm)!!)
    }

    private fun upload(id: String): FileUpload {
        return realm.where(FileUpload::class.java).equalTo(FileUpload.FIELD_ID, id).findFirst()!!
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }
}
