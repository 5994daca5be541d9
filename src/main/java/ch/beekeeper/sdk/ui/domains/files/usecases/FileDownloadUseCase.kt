/*
 * Turns a URI into a persisted download record. It reuses the record already stored for that URI
 * string, or enqueues a new download and saves a record tied to the returned download manager id.
 * Either way the record is then observed by that id, and the download service is started while it
 * reports downloading. The result is the first emitted record, or, when waiting for completion,
 * the first terminated record, which fails with IOException if it did not finish.
 */
package ch.beekeeper.sdk.ui.domains.files.usecases

import android.net.Uri

import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileDownloadRealmModel
import ch.beekeeper.sdk.core.utils.extensions.toOptional
import ch.beekeeper.sdk.core.utils.file.FileDownloadUtils
import ch.beekeeper.sdk.core.utils.file.FileUtils
import ch.beekeeper.sdk.ui.services.FileDownloadService
import ch.beekeeper.sdk.ui.viewmodels.usecases.SingleParamsUseCase

import io.reactivex.Observable
import io.reactivex.Single

import java.io.IOException

import javax.inject.Inject

class FileDownloadUseCase @Inject constructor(
    private val fileRepository: FileRepository,
    private val fileUtils: FileUtils,
    private val fileDownloadUtils: FileDownloadUtils,
    private val fileDownloadServiceStarter: FileDownloadService.Starter
) : SingleParamsUseCase<FileDownloadUseCase.Params, FileDownloadRealmModel>() {

    override fun buildUseCase(params: Params) =
        fileRepository.getFileDownload(params.uri.toString())
            .toOptional()
            .flatMap {
                val fileDownload = it.value
                // With no stored record the URI is enqueued for the first time; otherwise the
                // stored id is reused and nothing is enqueued again.
                if (fileDownload == null) createFileDownload(params)
                else getFirst(getObservableFileDownload(fileDownload.downloadManagerId), params.waitForCompletion)
            }

    private fun createFileDownload(params: Params): Single<FileDownloadRealmModel> {
        // A missing name falls back to the constant, and a missing MIME type is derived from the
        // URI.
        val fileName = params.fileName ?: FALLBACK_FILENAME
        val mimeType = params.mimeType ?: fileUtils.getMimeType(params.uri)
        // fromCallable defers enqueuing until subscription and turns a thrown exception into a
        // Single error.
        return Single.fromCallable {
            fileDownloadUtils.enqueueForDownload(params.uri, fileName, mimeType)
        }.flatMap { downloadManagerId ->
            fileRepository.createFileDownload(params.uri, downloadManagerId, fileName, mimeType, params.tag)
        }.flatMap { fileDownload ->
            getFirst(getObservableFileDownload(fileDownload.downloadManagerId), params.waitForCompletion)
        }
    }

    private fun getObservableFileDownload(downloadManagerId: Long) =
        fileRepository.getObservableFileDownload(downloadManagerId)
            .doOnNext {
                // This runs on every emission that is still downloading, so startService can be
                // called many times for one download.
                if (it.isDownloading()) {
                    fileDownloadServiceStarter.startService()
                }
            }

    private fun getFirst(observable: Observable<FileDownloadRealmModel>, waitForCompletion: Boolean) =
        if (waitForCompletion) observable.getFirstComplete() else observable.firstOrError()

    /**
     * Progress emissions are skipped until the record is terminated; a terminated record that is
     * not finished errors instead of being returned.
     */
    private fun Observable<FileDownloadRealmModel>.getFirstComplete() =
        filter { it.isTerminated }
            .firstOrError()
            .map {
                if (!it.isFinished()) throw IOException("Failed to download file")
                it
            }

    data class Params(
        val uri: Uri,
        val fileName: String? = null,
        val mimeType: String? = null,
        val waitForCompletion: Boolean = true,
        val tag: String? = null
    )

    companion object {
        private const val FALLBACK_FILENAME = "file"
    }
}
