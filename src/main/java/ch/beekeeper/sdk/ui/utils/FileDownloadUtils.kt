/*
 * Tracks file downloads made through the system DownloadManager, stores each one as a
 * FileDownloadRealmModel found by url and removed by download manager id, and opens, shares or
 * deletes the finished files. startDownload enqueues through the core download helper, commits the
 * record, then starts FileDownloadService. startDownloadAndObserve either returns a finished
 * record or starts a download and waits on Realm change notifications until the record is
 * terminated. The companion deletes downloads and files older than two days on an IO thread.
 */
package ch.beekeeper.sdk.ui.utils

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import android.os.Environment

import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.data.RealmResultsSingleItemData
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.database.transactions.DeleteIfExistsTransaction
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileDownloadRealmModel
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.utils.FileUtils
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.extensions.detachFromRealm
import ch.beekeeper.sdk.core.utils.extensions.executeSafeTransaction
import ch.beekeeper.sdk.ui.domains.files.utils.FileDownloadUIUtils
import ch.beekeeper.sdk.ui.services.FileDownloadService
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import io.realm.OrderedCollectionChangeSet
import io.realm.Realm

import java.io.FileNotFoundException

import javax.inject.Inject

import me.sargunvohra.lib.ktunits.days

/**
 * Each instance holds an open Realm from construction until destroy is called, so every instance
 * needs a matching destroy.
 */
@Deprecated("Use FileDownloadUseCase instead")
class FileDownloadUtils(private val context: Context) : Destroyable {

    @Inject
    lateinit var credentials: BeekeeperCredentials

    @Inject
    lateinit var fileDownloadUIUtils: FileDownloadUIUtils

    @Inject
    lateinit var fileDownloadUtils: ch.beekeeper.sdk.core.utils.file.FileDownloadUtils

    @Inject
    lateinit var realmFactory: RealmFactory

    @Inject
    lateinit var realmTransactionHandler: RealmTransactionHandler

    /**
     * Used only by getMimeType, which asks it for the type of the downloaded file and its local
     * uri.
     */
    private val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * Kotlin runs initializers in declaration order, so injection must stay above the realm
     * property, which reads the lateinit realmFactory and would throw if moved before this block.
     */
    init {
        context.provideUIComponent().inject(this)
    }

    private val realm: Realm = realmFactory.createInstance()

    override fun destroy() {
        realm.close()
    }

    /**
     * The wrapper stays backed by this instance's Realm, and startDownloadAndObserve relies on it
     * to see later changes to the record.
     */
    fun getFile(url: String): SingleItemData<FileDownloadRealmModel> {
        val results = realm
            .where(FileDownloadRealmModel::class.java)
            .equalTo("url", url)
            .findAll()

        return RealmResultsSingleItemData(results)
    }

    fun removeDownload(fileDownload: FileDownloadRealmModel): Completable {
        val id = fileDownload.downloadManagerId
        // The file is deleted as soon as this method is called, even if the returned Completable
        // is never subscribed; only the record removal waits for subscription.
        fileDownloadUtils.deleteDownloadedFile(id)
        return realmTransactionHandler.commit(
            DeleteIfExistsTransaction(
                FileDownloadRealmModel::class.java, "downloadManagerId", id
            )
        )
    }

    fun startDownload(url: String, fileName: String = "file", mimeType: String? = null): Completable {
        return startDownload(Uri.parse(url), fileName, mimeType)
    }

    fun startDownload(url: Uri, fileName: String = "file", mimeType: String? = null): Completable {
        // fromCallable delays the enqueue until subscription, so each subscription enqueues a new
        // download and writes its own record.
        return Single
            .fromCallable { fileDownloadUtils.enqueueForDownload(url, fileName, mimeType) }
            .flatMapCompletable { downloadId ->
                realmTransactionHandler.commit(
                    CreateOrUpdateTransaction(
                        FileDownloadRealmModel(url, fileName, downloadId, mimeType)
                    )
                )
            }
            .doOnComplete { FileDownloadService.start(context) }
    }

    fun startDownloadAndObserve(url: Uri, fileName: String = "file", mimeType: String? = null): Single<FileDownloadRealmModel> {
        val fileDownloadSingleItemData = getFile(url.toString())
        val fileDownload: FileDownloadRealmModel? = fileDownloadSingleItemData.item

        // A finished record is returned as a detached copy and no new download is started.
        return if (fileDownload?.isFinished == true) {
            Single.just(fileDownload.detachFromRealm())
        } else {
            // delaySubscription runs startDownload to completion before this block registers the
            // listener, so the listener sees the committed record; any change to the results is
            // checked, and the Single succeeds once the item is terminated.
            Single
                .create { emitter: SingleEmitter<FileDownloadRealmModel> ->
                    val listener: (OrderedCollectionChangeSet?) -> Unit = { _ ->
                        fileDownloadSingleItemData.item?.let {
                            if (it.isTerminated) {
                                emitter.onSuccess(it.detachFromRealm())
                            }
                        }
                    }
                    fileDownloadSingleItemData.addChangeListener(listener)
                    // The listener is removed when the subscriber disposes, including after
                    // success.
                    emitter.setCancellable { fileDownloadSingleItemData.removeChangeListener(listener) }
                }.delaySubscription(startDownload(url, fileName, mimeType))
        }
    }

    @Throws(FileNotFoundException::class, ActivityNotFoundException::class)
    fun openFile(fileDownload: FileDownloadRealmModel, send: Boolean = false) {
        // An unfinished download is ignored without an error.
        if (!fileDownload.isFinished) return

        val mimeType = getMimeType(fileDownload)

        val intent = if (send) {
            fileDownloadUIUtils.getIntentForSharingFile(fileDownload.downloadManagerId, mimeType)
        } else {
            fileDownloadUIUtils.getIntentForOpeningFile(fileDownload.downloadManagerId, mimeType)
        }

        // A null intent is treated as a missing file: the record and file are removed without
        // waiting and with errors ignored, then FileNotFoundException is thrown to the caller.
        if (intent != null) {
            context.startActivity(intent)
        } else {
            removeDownload(fileDownload).subscribe({}, {})
            throw FileNotFoundException()
        }
    }

    fun getUriForDownloadedFile(downloadId: Long, useFileScheme: Boolean = false): Uri? {
        return fileDownloadUtils.getUriForDownloadedFile(downloadId, useFileScheme)
    }

    /**
     * Sources are tried in order, skipping null and generic types: the stored type, the
     * DownloadManager type, the source url, the local downloaded file uri, then the file name
     * extension. For example, a stored "application/octet-stream" is skipped and a DownloadManager
     * type of "application/pdf" is returned.
     */
    fun getMimeType(fileDownload: FileDownloadRealmModel): String? {
        fileDownload.mimeType.let { if (it.isAcceptableMimeType()) return it }

        downloadManager.getMimeTypeForDownloadedFile(fileDownload.downloadManagerId).let { if (it.isAcceptableMimeType()) return it }

        FileUtils.getMimeType(Uri.parse(fileDownload.url), context.contentResolver).let { if (it.isAcceptableMimeType()) return it }

        downloadManager.getUriForDownloadedFile(fileDownload.downloadManagerId)
            ?.let { FileUtils.getMimeType(it, context.contentResolver) }
            .let { if (it.isAcceptableMimeType()) return it }

        fileDownload.fileName?.let { FileUtils.getMimeTypeFromUrl(Uri.parse(it)) }.let { if (it.isAcceptableMimeType()) return it }

        return null
    }

    companion object {

        private val GENERIC_TYPES = setOf(
            "application/octet-stream",
            "binary/octet-stream",
            "vnd.android.cursor.item/download",
        )

        /**
         * Null counts as unacceptable, as does any type in GENERIC_TYPES.
         */
        private fun String?.isAcceptableMimeType(): Boolean = this != null && !GENERIC_TYPES.contains(this)

        /**
         * Builds its own RealmFactory from the application context, so no instance is needed; an
         * invalid factory ends the action early and also skips the file system cleanup.
         */
        fun deleteOldDownloads(context: Context): Completable {
            val applicationContext = context.applicationContext
            return Completable
                .fromAction {
                    val realmFactory = RealmFactory(applicationContext)
                    if (!realmFactory.isValid) return@fromAction

                    // With MAX_FILE_AGE of two days, a current time of 1,000,000,000 ms gives a
                    // threshold of 1,000,000,000 - 172,800,000 = 827,200,000.
                    val thresholdTime = System.currentTimeMillis() - MAX_FILE_AGE.toMilliseconds

                    // use closes this Realm when the block ends, even when an exception is thrown.
                    realmFactory.createInstance().use { realm ->
                        val downloadManager: DownloadManager = applicationContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                        deleteFromDownloadManager(downloadManager, thresholdTime, realm)
                    }

                    deleteFromFileSystem(applicationContext, thresholdTime)
                }
                .subscribeOn(Schedulers.io())
        }

        private fun deleteFromDownloadManager(downloadManager: DownloadManager, thresholdTime: Long, realm: Realm) {
            realm.executeSafeTransaction { transactionRealm ->
                val fileDownloads = transactionRealm.where(FileDownloadRealmModel::class.java).findAll()
                // The results are copied to a list first, so deleteFromRealm does not change the
                // collection being walked.
                fileDownloads.toList().forEach { fileDownload ->
                    val id = fileDownload.downloadManagerId
                    // Last modification time as reported by the download manager
                    val lastModified = downloadManager.query(DownloadManager.Query().setFilterById(id))?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP))
                        } else {
                            null
                        }
                    }
                    // Records with no DownloadManager row, or a timestamp at or after the
                    // threshold, are kept.
                    if (lastModified != null && lastModified < thresholdTime) {
                        downloadManager.remove(id)
                        fileDownload.deleteFromRealm()
                    }
                }
            }
        }

        private fun deleteFromFileSystem(context: Context, thresholdTime: Long) {
            try {
                // Returns when the app's external downloads directory is unavailable.
                val downloads = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: return
                if (!downloads.isDirectory) return

                // Only direct entries of the directory are checked, and the result of each delete
                // is ignored.
                downloads.listFiles()
                    ?.filter { it.lastModified() < thresholdTime }
                    ?.forEach { it.delete() }
            } catch (t: Throwable) {
                // Failures are logged rather than passed on, so the Completable still completes.
                Logging.exception(javaClass.name, t)
            }
        }

        /**
         * Read only when deleteOldDownloads runs, after the companion has been initialized.
         */
        private val MAX_FILE_AGE = 2.days
    }

}
