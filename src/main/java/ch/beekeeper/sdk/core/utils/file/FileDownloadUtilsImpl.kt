/*
 * Queues a file download with the system download manager into the app's external Downloads
 * folder, later resolves a finished download's local file by its id, and removes downloads on
 * request. enqueueForDownload first picks a free file name, then configures the request, attaches
 * auth headers when the URL belongs to the current tenant, and returns the download id. That id is
 * the only link to getUriForDownloadedFile and deleteDownloadedFile.
 */
package ch.beekeeper.sdk.core.utils.file

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.network.HttpHeaderBuilder
import ch.beekeeper.sdk.core.utils.BeekeeperUrls
import java.io.File
import java.net.URI
import javax.inject.Inject

/**
 * Downloads files through Android's [DownloadManager].
 */
@CoreScope
internal class FileDownloadUtilsImpl @Inject constructor(
    private val context: Context,
    private val credentials: BeekeeperCredentials,
    private val fileUtils: FileUtils
) : FileDownloadUtils {

    /**
     * Looked up from the context on every access rather than cached.
     */
    private val downloadManager: DownloadManager
        get() = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * Enqueues a download with [Android's DownloadManager](https://developer.android.com/reference/android/app/DownloadManager).
     * This is different from Android's WorkManager.
     */
    override fun enqueueForDownload(url: Uri, fileName: String, mimeType: String?): Long {
        val downloadFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        // The picked name is used only for the destination file, while the notification title
        // keeps the caller's original name.
        val safeFileName = getSafeFileName(downloadFilesDir, fileName)

        val request = DownloadManager.Request(url).apply {
            setTitle(fileName)
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            setDestinationInExternalFilesDir(
                context,
                Environment.DIRECTORY_DOWNLOADS,
                safeFileName
            )
            allowScanningByMediaScanner() // The file is scannable by media apps (e.g., the photos app)
            setVisibleInDownloadsUi(false)
            mimeType?.let { setMimeType(it) }
        }

        // Headers must be added before enqueue, because the request is handed to the system at
        // that point.
        addRequestHeaders(url, request)

        return downloadManager.enqueue(request)
    }

    override fun getUriForDownloadedFile(
        downloadManagerId: Long,
        useFileScheme: Boolean
    ): Uri? {
        val query = DownloadManager.Query().setFilterById(downloadManagerId)
        val cursor = downloadManager.query(query) ?: return null
        // Any IllegalArgumentException, from a missing column or a malformed local URI string,
        // yields null instead of propagating.
        return cursor.use { _ ->
            try {
                // An unknown or removed id returns no row, so the result is null.
                if (!cursor.moveToFirst()) return null

                val columnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI)
                val uriAsString = cursor.getString(columnIndex)
                    ?: return null
                if (useFileScheme) {
                    Uri.parse(uriAsString)
                } else {
                    // The stored string is turned into a File and passed to fileUtils.fromFile
                    // rather than being returned as parsed.
                    fileUtils.fromFile(File(URI.create(uriAsString)))
                }
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }

    /**
     * To avoid potential conflicts with the files in a `downloadFilesDir` that may
     * have each other's file names, this function resolves them according to a certain
     * rule (in our case, naming them with a number in brackets).
     * */
    private fun getSafeFileName(downloadFilesDir: File?, fileName: String): String {
        // The file is built from the sanitized and Uri-encoded name, so its name and extension
        // below come from that encoded form.
        var newFile = File(
            downloadFilesDir,
            Uri.encode(ch.beekeeper.sdk.core.utils.FileUtils.sanitizeFileName(fileName))
        )
        if (newFile.exists()) {
            val name: String = newFile.nameWithoutExtension
            val extension = if (newFile.extension.isNotEmpty()) ".${newFile.extension}" else ""
            // Since i is pre-incremented, numbering starts at 2: if "report.pdf" exists, "report
            // (2).pdf" is tried next, then "report (3).pdf".
            var i = 1
            do {
                newFile = File(downloadFilesDir, "$name (${++i})$extension")
            } while (newFile.exists())
        }
        return newFile.name
    }

    private fun addRequestHeaders(uri: Uri, request: DownloadManager.Request) {
        val isCurrentUri = BeekeeperUrls.isCurrentTenantUri(uri, credentials)
        val isUserAuthenticated = credentials.hasToken() && credentials.hasTokenPublicId()
        // Auth headers are sent only to the current tenant's URLs and only when both the token and
        // its public id are present; otherwise the download runs without them.
        if (!isCurrentUri || !isUserAuthenticated) return

        val headers = HttpHeaderBuilder()
            .userAgent()
            .jwtAuthorization(uri, credentials)
            .build()

        for ((name, value) in headers) {
            request.addRequestHeader(name, value)
        }
    }

    override fun deleteDownloadedFile(downloadManagerId: Long) {
        // Failures while removing are logged and swallowed, so callers get no signal that the
        // delete failed.
        try {
            downloadManager.remove(downloadManagerId)
        } catch (t: Throwable) {
            Logging.exception(javaClass.name, t)
        }
    }
}
