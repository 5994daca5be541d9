package ch.beekeeper.sdk.core.utils.file

import android.net.Uri

interface FileDownloadUtils {

    /**
     * Returns the download's id.
     */
    fun enqueueForDownload(url: Uri, fileName: String, mimeType: String?): Long

    /**
     * Null while the download has no local file; a content URI unless useFileScheme.
     */
    fun getUriForDownloadedFile(downloadManagerId: Long, useFileScheme: Boolean = false): Uri?

    fun deleteDownloadedFile(downloadManagerId: Long)
}
