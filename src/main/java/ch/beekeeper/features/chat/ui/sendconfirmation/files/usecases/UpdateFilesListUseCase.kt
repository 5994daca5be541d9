/*
 * Works out the files to send and the send button state from the current list and the URIs to
 * remove and add. buildUseCase filters the list, runs createPreview on each new URI in turn, then
 * passes the combined list to observeUploads, which re-emits it as uploads change; each emission
 * is paired with getSendButtonState. Work runs on the io scheduler and results arrive on the main
 * thread.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.files.usecases

import android.net.Uri
import ch.beekeeper.features.chat.ui.chat.models.SendButtonState
import ch.beekeeper.features.chat.ui.chat.usecases.FilesUploadUseCase
import ch.beekeeper.features.chat.ui.sendconfirmation.files.models.FilePreviewData
import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.utils.file.FileUtils
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachmentType
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

/**
 * The files to send after some are removed and others added: each added file is checked against
 * the size limit and, when it fits, uploaded; the list then follows the uploads. Sending is
 * possible once every file is uploaded.
 */
class UpdateFilesListUseCase @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    private val checkFileSizeUseCase: CheckFileSizeUseCase,
    private val filesUploadUseCase: FilesUploadUseCase,
    private val fileRepository: FileRepository,
    private val fileUtils: FileUtils,
    private val resourceUtils: ResourceUtils,
) : ParamsUseCase<UpdateFilesListUseCase.Params, Observable<UpdateFilesListUseCase.OutputParams>>() {

    /**
     * Null add or remove lists are treated as empty.
     */
    data class Params(
        val currentList: List<FilePreviewData>,
        val itemsToAdd: List<Uri>? = null,
        val itemsToRemove: List<Uri>? = null,
    )

    data class OutputParams(
        val fileList: List<FilePreviewData>,
        val sendButtonState: SendButtonState,
    )

    override fun buildUseCase(params: Params): Observable<OutputParams> {
        val keptItems = params.currentList.filter { it.uri !in params.itemsToRemove.orEmpty() }
        /**
         * Example: current [a, b], remove [b], add [b, c, c] gives kept [a] and added [b, c]; b is
         * uploaded afresh because removal runs first, and the second c is dropped.
         */
        val addedUris = params.itemsToAdd.orEmpty().distinct().filter { uri -> keptItems.none { it.uri == uri } }

        /**
         * concatMapSingle handles one URI at a time, so added items keep the order of itemsToAdd;
         * with nothing to add, toList yields an empty list and only the kept items go on.
         */
        return Observable.fromIterable(addedUris)
            .concatMapSingle(::createPreview)
            .toList()
            .flatMapObservable { addedItems -> observeUploads(keptItems + addedItems) }
            .map { OutputParams(it, getSendButtonState(it)) }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
    }

    private fun createPreview(uri: Uri): Single<FilePreviewData> {
        val preview = FilePreviewData(
            uri = uri,
            fileName = fileUtils.getFileName(uri),
            fileAttachmentType = FileAttachmentType.fromMimeType(fileUtils.getMimeType(uri)),
        )
        // Too-big files are marked and never uploaded; an upload failure becomes an item with
        // hasUploadError rather than an error, so the other files still go through.
        return checkFileSizeUseCase(CheckFileSizeUseCase.Params(uri)).flatMap { sizeCheck ->
            if (sizeCheck.isTooBig) {
                Single.just(preview.copy(hasSizeError = true))
            } else {
                // The upload covers a single URI, so the first upload's id belongs to this file.
                filesUploadUseCase(FilesUploadUseCase.Params(listOf(uri)))
                    .map { uploads -> preview.copy(fileUploadId = uploads.first().id, isLoading = true) }
                    .onErrorReturnItem(preview.copy(hasUploadError = true))
            }
        }
    }

    private fun observeUploads(items: List<FilePreviewData>): Observable<List<FilePreviewData>> {
        val uploadIds = items.mapNotNull { it.fileUploadId }
        // Without any upload id there is nothing to watch, so the list is emitted once as it is.
        if (uploadIds.isEmpty()) return Observable.just(items)
        return fileRepository.getObservableFileUploads(uploadIds).map { uploads ->
            val uploadsById = uploads.associateBy { it.id }
            // Each emission maps the same input list, so an item whose upload is missing from it
            // keeps the flags createPreview gave it.
            items.map { item ->
                uploadsById[item.fileUploadId]
                    ?.let { item.copy(isLoading = it.isOngoing, hasUploadError = it.isFailed) }
                    ?: item
            }
        }
    }

    /**
     * An empty list, or any item still loading or with an error, disables sending; for example,
     * one uploaded file and one still loading gives SEND_DISABLED.
     */
    private fun getSendButtonState(items: List<FilePreviewData>) =
        if (items.isNotEmpty() && items.none { it.isLoading || it.hasError }) SendButtonState.SEND else SendButtonState.SEND_DISABLED
}
