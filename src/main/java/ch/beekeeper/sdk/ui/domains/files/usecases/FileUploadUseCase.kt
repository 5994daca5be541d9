/*
 * Creates a file upload and returns it as a Single. The file name and MIME type are read from the
 * URI, the repository records the upload and yields its id, the upload service is started, and the
 * stored upload is then observed by that id. With waitForCompletion set, the result is the first
 * state that is no longer ongoing, and a timer restarts the service every 3000 ms until then.
 * Without it, the first stored state is returned as it is.
 */
package ch.beekeeper.sdk.ui.domains.files.usecases

import android.content.Context
import android.net.Uri
import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUsageType
import ch.beekeeper.sdk.core.utils.FileUtils
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.services.upload.FileUploadService
import ch.beekeeper.sdk.ui.viewmodels.usecases.SingleParamsUseCase
import io.reactivex.Observable
import io.reactivex.Single
import me.sargunvohra.lib.ktunits.TimeValue
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class FileUploadUseCase @Inject constructor(
    private val context: Context,
    private val fileRepository: FileRepository,
    private val fileUploadServiceStarter: FileUploadService.Starter,
    private val schedulerProvider: SchedulerProvider
) : SingleParamsUseCase<FileUploadUseCase.Params, FileUpload>() {

    data class Params(
        val uri: Uri,
        val usageType: FileUsageType,
        val maxPixelSize: Int? = null,
        val duration: TimeValue? = null,
        val waitForCompletion: Boolean = true
    )

    override fun buildUseCase(params: Params): Single<FileUpload> {
        val name = FileUtils.getFileName(context, params.uri)
        /**
         * Voice recordings always use the usage type's default MIME type; other files use the type
         * read from the URI and fall back to that default when none is found.
         */
        val mimeType = if (params.usageType.isVoiceRecording()) {
            params.usageType.defaultMimeType
        } else {
            FileUtils.getMimeType(params.uri, context.contentResolver) ?: params.usageType.defaultMimeType
        }
        /**
         * With waitForCompletion, ambWith keeps whichever source signals first. The restart timer
         * never emits, so the upload's result wins, and disposing the timer then stops the
         * restarts.
         */
        return fileRepository
            .createFileUpload(params.uri, mimeType, params.usageType, name, params.maxPixelSize, params.duration)
            .doOnSuccess { fileUploadServiceStarter.startService() }
            .flatMap { uploadId ->
                fileRepository.getObservableFileUpload(uploadId)
                    .getFirst(params.waitForCompletion)
                    .let { if (params.waitForCompletion) it.ambWith(periodicallyRestartFileUploadService()) else it }
            }
    }

    private fun Observable<FileUpload>.getFirst(waitForCompletion: Boolean) =
        if (waitForCompletion) firstComplete() else firstOrError()

    private fun Observable<FileUpload>.firstComplete() = filter { !it.isOngoing }
        .firstOrError()
        .map {
            // An upload that has finished but did not succeed becomes an IOException instead of a
            // value.
            if (it.isSuccessful)
                it
            else
                throw IOException("Failed to upload file")
        }

    // Restarts the upload service at a fixed interval; never emits a value, so it only keeps the service alive
    private fun <T> periodicallyRestartFileUploadService(): Single<T> = Observable
        .interval(UPLOAD_SERVICE_RESTART_INTERVAL, TimeUnit.MILLISECONDS, schedulerProvider.computation())
        .doOnNext { fileUploadServiceStarter.startService() }
        .ignoreElements()
        .andThen(Single.error(IllegalStateException()))

    companion object {
        // Milliseconds, as passed to Observable.interval.
        private const val UPLOAD_SERVICE_RESTART_INTERVAL = 3000L
    }
}
