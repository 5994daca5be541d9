/*
 * Runs FileDownloadUseCase against Robolectric's shadow DownloadManager, with the test acting as
 * the system download service. The use case stores a download row carrying a downloadManagerId and
 * starts FileDownloadService. awaitRequest polls the file repository for that id. hostDownload
 * performs the GET with the enqueued request's headers, writes the body to the request's
 * destination and marks the request successful. sync then runs FileDownloadService.syncDownloads
 * on a fresh Realm, which copies the request's status into storage, where the use case's stream
 * picks it up. idleUntil pumps the main looper between checks because Realm change listeners fire
 * there.
 */
package ch.beekeeper.sdk.ui.domains.files

import android.app.Application
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import android.os.Looper.getMainLooper
import androidx.core.content.FileProvider
import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.domains.files.models.FileDownloadState
import ch.beekeeper.sdk.core.utils.extensions.provideCoreComponent
import ch.beekeeper.sdk.ui.domains.files.usecases.FileDownloadUseCase
import ch.beekeeper.sdk.ui.services.FileDownloadService
import ch.beekeeper.sdk.ui.utils.FileDownloadUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.rest.RestStandIn
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * A download through FileDownloadUseCase, with Robolectric's DownloadManager as the host: the
 * test plays the system's download service (fetches the request with its headers into its
 * destination, or fails it) and the download service's sync stores the outcome.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileDownloadTest {

    /**
     * Started in a field initializer so server.domain and server.url exist for the initializers
     * below; tearDown closes it.
     */
    private val server = RestStandIn().apply { start() }
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Kotlin runs property initializers in declaration order, so Realm is cleared and credentials
     * are set before downloadManager and useCase are created.
     */
    private val component = app.provideCoreComponent().also {
        RealmTransactionHandler(app).commit(ClearRealmTransaction()).blockingAwait()
        it.beekeeperCredentials().apply {
            domainName = server.domain
            token = "anna-token-0001"
            tokenPublicId = "anna-public-0001"
        }
    }
    /**
     * The shadow exposes the enqueued requests, lets the test set their status and sizes, and
     * counts requests for the reuse check.
     */
    private val downloadManager = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
    private val useCase = FileDownloadUseCase(
        component.fileRepository(), component.fileUtils(), component.fileDownloadUtils(), FileDownloadService.Starter(app)
    )

    @After
    fun tearDown() = server.close()

    @Test
    fun `a download reaches the finished state with a local file that no app opens, and a second request reuses it`() {
        val url = Uri.parse("${server.url}/handbook")
        // test() subscribes immediately, so every emission during the waits below is recorded.
        val result = useCase(FileDownloadUseCase.Params(url, "handbook.html", "text/html")).test()

        val id = awaitRequest(url)
        // The service start is checked before hosting the download, and nextStartedService
        // consumes that start.
        idleUntil { shadowOf(app).peekNextStartedService() != null }
        assertEquals(FileDownloadService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // After this call the request is successful and has been synced into Realm.
        val bytes = hostDownload(id)
        // A value or an error ends the wait; single() below fails if the use case errored or
        // emitted more than once.
        idleUntil { result.valueCount() + result.errorCount() > 0 }

        val download = result.values().single()
        assertEquals(FileDownloadState.FINISHED, download.state)
        // hostDownload sets bytesSoFar equal to totalSize, so the synced download is expected at
        // 100 percent.
        assertEquals(100, download.downloadProgressPercentage)
        // useFileScheme = true gives a file path that can be read directly and compared with the
        // bytes that were served.
        val local = component.fileDownloadUtils().getUriForDownloadedFile(id, useFileScheme = true)!!
        assertTrue(bytes.contentEquals(File(local.path!!).readBytes()))
        // Handed to other apps through the app's file provider, which reads its roots once per
        // process: here this test's, as the tests share one process.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.set(null, HashMap<String, Any>())
        assertEquals("content", component.fileDownloadUtils().getUriForDownloadedFile(id)?.scheme)
        // No app here opens it: that is what opening says, and the download is kept.
        shadowOf(app).checkActivities(true)
        // The download passed here is the finished one read above.
        assertThrows(ActivityNotFoundException::class.java) { FileDownloadUtils(app).openFile(download) }

        // The second request passes neither a file name nor a MIME type; it matches by URL,
        // returns the same id and leaves the request count at 1.
        val again = useCase(FileDownloadUseCase.Params(url)).test()
        idleUntil { again.valueCount() > 0 }
        assertEquals(id, again.values().single().downloadManagerId)
        assertEquals(1, downloadManager.requestCount)
    }

    @Test
    fun `a failed download ends the wait with an error, and its retry is the url's download`() {
        val url = Uri.parse("${server.url}/missing.pdf")
        val result = useCase(FileDownloadUseCase.Params(url)).test()

        // Marking the request failed before sync stores a failed state, and the use case turns
        // that into an IOException.
        shadowOf(downloadManager.getRequest(awaitRequest(url))).status = DownloadManager.STATUS_FAILED
        sync()
        idleUntil { result.valueCount() + result.errorCount() > 0 }

        result.assertError(IOException::class.java)
        // A file view's retry.
        val utils = FileDownloadUtils(app)
        // Starting again for the same URL leaves its stored row in the DOWNLOADING state.
        utils.startDownload(url).blockingAwait()
        assertEquals(FileDownloadState.DOWNLOADING, utils.getFile(url.toString()).item!!.state)
    }

    /**
     * Polls until the use case has stored a row for the URL. runCatching turns a lookup that
     * throws before then into null, so polling goes on; after the deadline, stored!! throws.
     */
    private fun awaitRequest(url: Uri): Long {
        var stored: Long? = null
        idleUntil {
            stored = runCatching { component.fileRepository().getFileDownload(url.toString()).blockingGet() }.getOrNull()?.downloadManagerId
            stored != null
        }
        return stored!!
    }

    /**
     * Realm's change listeners run on the main looper, which the test thread drives.
     */
    private fun idleUntil(done: () -> Boolean) {
        // done() is checked before each idle, so nothing is pumped when it already holds; on
        // timeout the method returns silently and the caller's assertion reports the failure.
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * What the system's download service does: the GET with the request's headers, into the
     * request's destination.
     */
    private fun hostDownload(id: Long): ByteArray {
        val request = shadowOf(downloadManager.getRequest(id))
        val connection = URL(request.uri.toString()).openConnection() as HttpURLConnection
        // The headers that the use case put on the request are copied onto the connection, so the
        // server receives the same request the system would send.
        request.requestHeaders.forEach { connection.setRequestProperty(it.first, it.second) }
        val bytes = connection.inputStream.use { it.readBytes() }
        // Parent directories are created first because nothing else creates the destination's
        // folder here.
        File(request.destination.path!!).apply { parentFile?.mkdirs() }.writeBytes(bytes)
        // The sizes and status are set before sync so the stored row reads as complete.
        request.totalSize = bytes.size.toLong()
        request.bytesSoFar = bytes.size.toLong()
        request.status = DownloadManager.STATUS_SUCCESSFUL
        sync()
        return bytes
    }

    /**
     * A fresh Realm instance is opened for the sync and closed by use when it ends.
     */
    private fun sync() = RealmFactory(app).createInstance().use { FileDownloadService.syncDownloads(app, it) }
}
