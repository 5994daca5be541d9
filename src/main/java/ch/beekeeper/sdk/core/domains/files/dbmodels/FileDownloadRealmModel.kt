package ch.beekeeper.sdk.core.domains.files.dbmodels

import android.net.Uri
import ch.beekeeper.sdk.core.domains.files.models.FileDownloadState
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A file download handed to the system download manager, one per url (a new download of the url
 * replaces the last one); tag groups the downloads of one owner (for example a chat).
 */
open class FileDownloadRealmModel(
    @PrimaryKey var url: String = "",
    var fileName: String = "",
    var downloadManagerId: Long = 0,
    var mimeType: String? = null,
    var tag: String? = null
) : RealmObject() {

    constructor(uri: Uri, downloadManagerId: Long, fileName: String, mimeType: String?, tag: String?) :
        this(uri.toString(), fileName, downloadManagerId, mimeType, tag)

    constructor(uri: Uri, fileName: String, downloadManagerId: Long, mimeType: String?) :
        this(uri.toString(), fileName, downloadManagerId, mimeType)

    /**
     * The FileDownloadState index; queries filter on it.
     */
    var serializedState: Int = FileDownloadState.DOWNLOADING.index

    var downloadProgressPercentage: Int = 0

    var lastModified: Long = System.currentTimeMillis()

    var state: FileDownloadState
        get() = FileDownloadState.fromIndex(serializedState)
        set(value) {
            serializedState = value.index
        }

    val uri: Uri get() = Uri.parse(url)

    val isFinished @JvmName("finished") get() = state == FileDownloadState.FINISHED

    fun isFinished(): Boolean = isFinished

    val isDownloading @JvmName("downloading") get() = state == FileDownloadState.DOWNLOADING

    fun isDownloading(): Boolean = isDownloading

    /**
     * Finished or failed.
     */
    val isTerminated get() = !isDownloading
}
