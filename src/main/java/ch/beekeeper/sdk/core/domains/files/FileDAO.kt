/*
 * Declares the persistence contract for file upload and download records, with writes returning
 * Completable, one-shot reads returning Single and repeated reads returning Observable.
 */
package ch.beekeeper.sdk.core.domains.files

import ch.beekeeper.sdk.core.domains.files.dbmodels.FileDownloadRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload
import ch.beekeeper.sdk.core.domains.files.models.FileDownloadState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface FileDAO {
    fun storeFileUpload(fileUpload: FileUpload): Completable
    fun storeFileDownload(fileDownload: FileDownloadRealmModel): Completable
    fun getObservableFileUpload(id: String): Observable<FileUpload>
    fun getObservableFileUploads(ids: List<String>): Observable<List<FileUpload>>
    fun getFileUpload(id: String): Single<FileUpload>
    fun getObservableFileDownload(id: Long): Observable<FileDownloadRealmModel>
    /**
     * state may be null, in which case the implementation filters on tag alone and returns every
     * download with that tag.
     */
    fun getObservableFileDownloads(tag: String, state: FileDownloadState?): Observable<List<FileDownloadRealmModel>>
    fun getFileDownload(url: String): Single<FileDownloadRealmModel>
    fun deleteFileDownload(downloadManagerId: Long): Completable
}
