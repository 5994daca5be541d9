/*
 * Turns the active photo's uri and optional upload id into a stream of preview states, each
 * holding a uri, a loading flag and an error. buildUseCase runs the size check. createOutputParams
 * turns an oversize result into a size error. observeFileUpload, when an upload id is given, emits
 * a state for each upload update. Work after the size check runs on the io scheduler, and
 * deduplicated results arrive on the main thread.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.photos.usecases

import android.net.Uri
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.sendconfirmation.files.usecases.CheckFileSizeUseCase
import ch.beekeeper.features.chat.ui.sendconfirmation.photos.models.PhotoError
import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.utils.file.FileUtils
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import io.reactivex.Observable
import javax.inject.Inject

class UpdateActivePreviewUseCase @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    private val checkFileSizeUseCase: CheckFileSizeUseCase,
    private val fileUtils: FileUtils,
    private val fileRepository: FileRepository,
) : ParamsUseCase<UpdateActivePreviewUseCase.Params, Observable<UpdateActivePreviewUseCase.OutputParams>>() {
    data class Params(
        val uri: Uri?,
        val fileUploadId: String?
    )

    data class OutputParams(
        val uri: Uri?,
        val isLoading: Boolean,
        val photoError: PhotoError?
    )

    override fun buildUseCase(params: Params): Observable<OutputParams> {
        /**
         * A null uri skips the size check and yields one empty state, which is not loading and has
         * no error.
         */
        return if (params.uri == null) {
            Observable.just(OutputParams(null, false, null))
        } else {
            // The size check gives a single result, and flatMapObservable expands it into this
            // uri's stream of states.
            checkFileSizeUseCase(CheckFileSizeUseCase.Params(params.uri))
                .observeOn(schedulerProvider.io())
                .flatMapObservable { sizeCheckResult ->
                    createOutputParams(params.uri, params.fileUploadId, sizeCheckResult)
                }
        }
            .distinctUntilChanged()
            .observeOn(schedulerProvider.mainThread())
    }

    private fun createOutputParams(
        uri: Uri,
        fileUploadId: String?,
        sizeCheckResult: CheckFileSizeUseCase.OutputParams
    ): Observable<OutputParams> {
        val fileUri: Uri = uri
        val photoError: PhotoError? = run {
            // The error names the file and shows the maximum allowed size in short form; a null
            // formatted size becomes an empty string.
            if (sizeCheckResult.isTooBig) {
                val outputParams = sizeCheckResult
                PhotoError(
                    fileUtils.getFileName(fileUri),
                    title = StringResLocalizable(R.string.error_send_photo_confirmation_too_big),
                    description = StringResLocalizable(
                        R.string.subtitle_max_image_size,
                        fileUtils.formatShortFileSize(outputParams.maxSize).orEmpty()
                    )
                )
            } else {
                null
            }
        }
        val currentError = photoError

        // Without an upload id, the state is emitted once and never shows loading; with one, a
        // state follows every upload update.
        return fileUploadId?.let { uploadId ->
            observeFileUpload(
                uri = uri,
                fileUploadId = uploadId,
                sizeError = currentError
            )
        } ?: Observable.just(OutputParams(uri, false, currentError))
    }

    private fun observeFileUpload(
        uri: Uri,
        fileUploadId: String,
        sizeError: PhotoError?
    ): Observable<OutputParams> {
        val fileUri: Uri = uri
        val currentError: PhotoError? = sizeError
        // Each emission of the repository's upload observable maps to one state, so this stream
        // lasts as long as that observable does.
        return fileRepository.getObservableFileUpload(fileUploadId)
            .map { fileUpload ->
                val photoError =
                    if (fileUpload.isFailed) { // a failed upload replaces any size error
                        PhotoError(
                            fileUtils.getFileName(fileUri),
                            title = StringResLocalizable(R.string.error_send_photo_confirmation_upload_failed),
                            description = StringResLocalizable(R.string.subtitle_send_photo_confirmation_unknown_error)
                        )
                    } else {
                        currentError
                    }

                OutputParams(
                    uri = if (fileUpload.isFailed) {
                        null
                    } else {
                        fileUri
                    },
                    isLoading = fileUpload.isOngoing,
                    photoError = photoError
                )
            }
    }
}
