/*
 * Takes a FileUpload record through FileUploadService.FileUploadProcessor one step at a time,
 * while the upload library's service is run by hand under Robolectric. Before realm and processor
 * are created, the app initializer clears Realm, sets credentials for the local server, and
 * configures UploadService's namespace and HTTP stack. Each processNext processes the item the
 * processor picks next, and each check reads the record from the same Realm instance. Between the
 * two processing steps the library service transfers the file on its own thread, so the test keeps
 * idling the main looper until the status changes.
 */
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
import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.okhttp.OkHttpStack
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.rest.RestStandIn
import java.io.File

/**
 * A file upload through FileUploadService's processor and the upload library's service, with the
 * app's namespace and HTTP stack, against the stand-in's upload target; the manifest's status
 * receiver hands the transferred file back.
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
        // The library's static settings are set before any upload starts. The namespace is the
        // app's package name.
        UploadService.NAMESPACE = app.packageName
        UploadService.HTTP_STACK = OkHttpStack()
    }
    /**
     * One Realm instance on the test thread serves both the processor and the checks. It is closed
     * in tearDown before the server.
     */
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
        // A fixed id lets the test read the record back. No maxFileSize is given for this upload.
        store(FileUpload(Uri.fromFile(file), fileName = "notes.txt", mimeType = "text/plain").apply { id = "upload-1" })

        // The first step moves the new upload to UPLOADING and starts the library's service.
        processNext()
        assertEquals(FileUpload.STATUS_UPLOADING, upload("upload-1").status)
        // The system starts the upload library's service, which transfers the file on its own thread.
        Robolectric.buildService(UploadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // Waits until the status receiver marks the record UPLOADED, which also stores a non-empty
        // key.
        idleUntil { upload("upload-1").status == FileUpload.STATUS_UPLOADED }
        assertTrue(upload("upload-1").key!!.isNotEmpty())
        // After the transfer, FileUploadService is started again to process the record's next
        // step.
        assertEquals(FileUploadService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // The second step turns the key into a file attachment and sets DONE. The uploaded url
        // lies under the local server's url.
        processNext()
        val done = upload("upload-1")
        assertEquals(FileUpload.STATUS_DONE, done.status)
        assertEquals("notes.txt", done.fileAttachment!!.name)
        assertTrue(done.getUploadedUrl().toString().startsWith(server.url))

        // maxFileSize 4 is below the length of the file's text, so processing marks the record
        // FAILED with ERROR_FILE_TOO_BIG.
        store(FileUpload(Uri.fromFile(file), fileName = "notes.txt", maxFileSize = 4).apply { id = "upload-2" })
        processNext()
        assertEquals(FileUpload.STATUS_FAILED, upload("upload-2").status)
        assertEquals(FileUpload.ERROR_FILE_TOO_BIG, upload("upload-2").errorType)
    }

    private fun store(upload: FileUpload) = RealmTransactionHandler(app).commit(CreateOrUpdateTransaction(upload)).blockingAwait()

    private fun processNext() {
        // The !! makes the test fail at once if the processor has nothing left to process.
        processor.process(realm, processor.getNextItemToProcess(realm)!!)
    }

    private fun upload(id: String): FileUpload {
        // Reads from the shared instance. The !! requires the record to exist.
        return realm.where(FileUpload::class.java).equalTo(FileUpload.FIELD_ID, id).findFirst()!!
    }

    private fun idleUntil(condition: () -> Boolean) {
        // Polls for at most 10 s. If the condition is still false, the closing assertTrue fails
        // the test instead of letting it hang.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            // Idling delivers the status broadcast on the main thread, and the receiver updates
            // the record.
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }
}
