/*
 * Implements FileDAO on Realm by pairing each method with a query from FileQueries and passing it
 * to a BaseDAO helper. Writes go through commitTransaction, single reads through queryItem and
 * streamed reads through queryListWithLiveUpdating. No state is kept beyond what the constructor
 * hands to BaseDAO.
 */
package ch.beekeeper.sdk.core.domains.files

import ch.beekeeper.sdk.core.database.BaseDAO
import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.Repository
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileDownloadRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload
import ch.beekeeper.sdk.core.domains.files.models.FileDownloadState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class FileDAOImpl(
        realmFactory: RealmFactory,
        realmTransactionHandler: RealmTransactionHandler
) : BaseDAO(realmFactory, realmTransactionHandler), FileDAO {

    override fun storeFileUpload(fileUpload: FileUpload): Completable {
        return commitTransaction { realm ->
            Repository.persistFileUpload(realm, fileUpload)
        }
    }

    override fun storeFileDownload(fileDownload: FileDownloadRealmModel): Completable {
        return commitTransaction(CreateOrUpdateTransaction(fileDownload))
    }

    override fun getObservableFileUpload(id: String): Observable<FileUpload> {
        // The id query yields a list, and map takes its first element on each emission. If the
        // list is empty, first() throws NoSuchElementException, which map turns into onError for
        // the stream.
        return queryListWithLiveUpdating { realm -> FileQueries.getFileUpload(realm, id) }.map { it.first() }
    }

    override fun getObservableFileUploads(ids: List<String>): Observable<List<FileUpload>> {
        return queryListWithLiveUpdating { realm -> FileQueries.getFileUploads(realm, ids) }
    }

    override fun getFileUpload(id: String): Single<FileUpload> {
        return queryItem { realm -> FileQueries.getFileUpload(realm, id) }
    }

    override fun getObservableFileDownload(id: Long): Observable<FileDownloadRealmModel> {
        // Uses the same first-element mapping as getObservableFileUpload, applied to the download
        // found by its download manager id.
        return queryListWithLiveUpdating { realm -> FileQueries.getFileDownloadById(realm, id) }.map { it.first() }
    }

    override fun getObservableFileDownloads(
            tag: String,
            state: FileDownloadState?
    ): Observable<List<FileDownloadRealmModel>> {
        return queryListWithLiveUpdating { realm -> FileQueries.getFileDownloads(realm, tag, state) }
    }

    override fun getFileDownload(url: String): Single<FileDownloadRealmModel> {
        return queryItem { realm -> FileQueries.getFileDownloadByUrl(realm, url) }
    }

    override fun deleteFileDownload(downloadManagerId: Long): Completable {
        // findFirst returns null when no download has that id, and the safe call then skips
        // deleteFromRealm, so the transaction deletes nothing rather than failing.
        return commitTransaction { realm ->
            FileQueries.getFileDownloadById(realm, downloadManagerId).findFirst()?.deleteFromRealm()
        }
    }
}
