/*
 * Creates file upload and download records and exposes reads and deletion over them, passing each
 * call through to the injected FileDAO. The two create methods build the record in memory, store
 * it, and only then emit a value. Subscribers therefore see the id or model only after the write
 * has completed, and a failed write reaches them as an error instead.
 */
package ch.beekeeper.sdk.core.domains.files

import android.net.Uri
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileDownloadRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUsageType
import ch.beekeeper.sdk.core.domains.files.models.FileDownloadState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import me.sargunvohra.lib.ktunits.TimeValue

class FileRepository @Inject constructor(
        private val fileDAO: FileDAO
) {
    fun createFileUpload(
            uri: Uri,
            mimeType: String?,
            usageType: FileUsageType,
            fileName: String?,
            maxPixelSize: Int? = null,
            mediaDuration: TimeValue? = null
    ): Single<String> {
        // mediaDuration is converted to milliseconds, and a null duration stays null. maxPixelSize
        // defaults to null when it is not given.
        val fileUpload = FileUpload(
                originalFileUri = uri,
                fileName = fileName,
                mimeType = mimeType,
                maxPixelSize = maxPixelSize,
                mediaDuration = mediaDuration?.toMilliseconds,
                usageType = usageType
        )

        // toSingleDefault emits the id read from the same fileUpload instance that was stored, so
        // callers can use it to look the upload up afterwards.
        return fileDAO.storeFileUpload(fileUpload)
                .toSingleDefault(fileUpload.id)
    }

    fun createFileDownload(
            uri: Uri,
            downloadManagerId: Long,
            fileName: String,
            mimeType: String?,
            tag: String? = null
    ): Single<FileDownloadRealmModel> {
        val model = FileDownloadRealmModel(
                uri = uri,
                downloadManagerId = downloadManagerId,
                fileName = fileName,
                mimeType = mimeType,
                tag = tag
        )
        // Emits the same model object that was passed to storeFileDownload, and its tag defaults
        // to null.
        return fileDAO.storeFileDownload(model)
                .toSingleDefault(model)
    }

    fun getObservableFileUpload(id: String): Observable<FileUpload> {
        return fileDAO.getObservableFileUpload(id)
    }

    fun getObservableFileUploads(ids: List<String>): Observable<List<FileUpload>> {
        return fileDAO.getObservableFileUploads(ids)
    }

    fun getFileUpload(id: String): Single<FileUpload> {
        return fileDAO.getFileUpload(id)
    }

    fun getObservableFileDownload(id: Long): Observable<FileDownloadRealmModel> {
        return fileDAO.getObservableFileDownload(id)
    }

    fun getFileDownload(url: String): Single<FileDownloadRealmModel> {
        return fileDAO.getFileDownload(url)
    }

    fun getObservableFileDownloads(
            tag: String,
            state: FileDownloadState?
    ): Observable<List<FileDownloadRealmModel>> {
        return fileDAO.getObservableFileDownloads(tag, state)
    }

    /**
     * Deletion is keyed by download manager id, the same value that was given to
     * createFileDownload.
     */
    fun deleteFileDownload(downloadManagerId: Long): Completable {
        return fileDAO.deleteFileDownload(downloadManagerId)
    }
}
