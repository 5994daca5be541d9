/*
 * Works out the photo list, its selection, the send button state and an error label from the
 * current list, the selected URI and the URIs to remove and add. buildUseCase filters the list,
 * runs createPreview for each new URI, applies select once, then observeUploads re-emits the list
 * on each upload change and createOutputParams turns every emission into output. Work runs on the
 * io scheduler and results arrive on the main thread.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.photos.usecases

import android.net.Uri
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chat.models.SendButtonState
import ch.beekeeper.features.chat.ui.chat.usecases.FilesUploadUseCase
import ch.beekeeper.features.chat.ui.sendconfirmation.files.usecases.CheckFileSizeUseCase
import ch.beekeeper.features.chat.ui.sendconfirmation.photos.models.PhotoPreviewData
import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

/**
 * The photos to send after some are removed and others added: each added photo is checked against
 * the size limit and, when it fits, uploaded; the list then follows the uploads. The selected photo
 * stays selected while it is in the list, else the first added one, else the first one is.
 * Sending is possible once every photo is uploaded.
 */
class UpdatePhotosListUseCase @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    private val checkFileSizeUseCase: CheckFileSizeUseCase,
    private val filesUploadUseCase: FilesUploadUseCase,
    private val fileRepository: FileRepository,
    private val resourceUtils: ResourceUtils,
) : ParamsUseCase<UpdatePhotosListUseCase.Params, Observable<UpdatePhotosListUseCase.OutputParams>>() {

    /**
     * selectedItem may be null or name a URI no longer in the list; select then falls back to
     * another photo.
     */
    data class Params(
        val currentList: List<PhotoPreviewData>,
        val selectedItem: Uri?,
        val itemsToAdd: List<Uri>? = null,
        val itemsToRemove: List<Uri>? = null,
    )

    data class OutputParams(
        val photoListVisible: Boolean,
        val photoList: List<PhotoPreviewData>,
        val sendButtonState: SendButtonState,
        val topErrorLabel: Localizable?,
    )

    override fun buildUseCase(params: Params): Observable<OutputParams> {
        val keptItems = params.currentList.filter { it.uri !in params.itemsToRemove.orEmpty() }
        /**
         * Example: current [a, b], remove [a], add [a, c, c] gives kept [b] and added [a, c];
         * repeated URIs and URIs already kept are dropped.
         */
        val addedUris = params.itemsToAdd.orEmpty().distinct().filter { uri -> keptItems.none { it.uri == uri } }

        /**
         * Previews are built one URI at a time in order; the selection is set before uploads are
         * watched, and since observeUploads copies the items, the chosen flag stays on every later
         * emission.
         */
        return Observable.fromIterable(addedUris)
            .concatMapSingle(::createPreview)
            .toList()
            .map { addedItems -> select(keptItems + addedItems, params.selectedItem, addedUris.firstOrNull()) }
            .flatMapObservable(::observeUploads)
            .map(::createOutputParams)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
    }

    /**
     * Too-big photos are marked and never uploaded; an upload failure turns into an item with
     * hasUploadError, so the other photos still go through.
     */
    private fun createPreview(uri: Uri): Single<PhotoPreviewData> =
        checkFileSizeUseCase(CheckFileSizeUseCase.Params(uri)).flatMap { sizeCheck ->
            if (sizeCheck.isTooBig) {
                Single.just(PhotoPreviewData(uri, hasSizeError = true))
            } else {
                filesUploadUseCase(FilesUploadUseCase.Params(listOf(uri)))
                    .map { uploads -> PhotoPreviewData(uri, fileUploadId = uploads.first().id, isLoading = true) }
                    .onErrorReturnItem(PhotoPreviewData(uri, hasUploadError = true))
            }
        }

    private fun select(items: List<PhotoPreviewData>, selectedUri: Uri?, firstAddedUri: Uri?): List<PhotoPreviewData> {
        // Example: selected x was removed, added [c, d], items [b, c, d]; x is absent, so c, the
        // first added, is selected. With no match and an empty list nothing is selected.
        val selected = listOf(selectedUri, firstAddedUri).firstOrNull { uri -> items.any { it.uri == uri } }
            ?: items.firstOrNull()?.uri
        return items.map { it.copy(isSelected = it.uri == selected) }
    }

    private fun observeUploads(items: List<PhotoPreviewData>): Observable<List<PhotoPreviewData>> {
        val uploadIds = items.mapNotNull { it.fileUploadId }
        // Without any upload id the list is emitted once, unchanged.
        if (uploadIds.isEmpty()) return Observable.just(items)
        return fileRepository.getObservableFileUploads(uploadIds).map { uploads ->
            val uploadsById = uploads.associateBy { it.id }
            items.map { item ->
                uploadsById[item.fileUploadId]
                    ?.let { item.copy(isLoading = it.isOngoing, hasUploadError = it.isFailed) }
                    ?: item
            }
        }
    }

    /**
     * The list is shown only with two or more photos; sending needs a non-empty list with nothing
     * loading or in error.
     */
    private fun createOutputParams(items: List<PhotoPreviewData>) = OutputParams(
        photoListVisible = items.size > 1,
        photoList = items,
        sendButtonState = if (items.isNotEmpty() && items.none { it.isLoading || it.hasError }) {
            SendButtonState.SEND
        } else {
            SendButtonState.SEND_DISABLED
        },
        topErrorLabel = when {
            // An upload error outranks a size error: with one of each in the list, only the upload
            // message shows.
            items.any { it.hasUploadError } -> StringResLocalizable(R.string.error_send_photo_confirmation_upload_failed)
            items.any { it.hasSizeError } -> StringResLocalizable(R.string.error_send_photo_confirmation_too_big)
            else -> null
        },
    )
}
