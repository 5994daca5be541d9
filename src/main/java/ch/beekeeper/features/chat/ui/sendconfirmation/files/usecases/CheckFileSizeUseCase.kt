/*
 * Checks a file against the tenant's upload limit: it reads the file's size and whether it is an
 * image, picks the matching limit from user preferences, and emits one OutputParams with the size,
 * the limit and an isTooBig flag. The reads run only when the Single is subscribed, on the io
 * scheduler.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.files.usecases

import android.net.Uri
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.file.FileUtils
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import io.reactivex.Single
import javax.inject.Inject

class CheckFileSizeUseCase @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    private val fileUtils: FileUtils,
    private val preferences: UserPreferences,
) : ParamsUseCase<CheckFileSizeUseCase.Params, Single<CheckFileSizeUseCase.OutputParams>>() {
    override fun buildUseCase(params: Params): Single<OutputParams> {
        return Single
            .fromCallable { getFileMeta(params.uri) }
            .map { fileMeta ->
                val maxSize = if (fileMeta.isImage) {
                    preferences.tenantConfig.maxPhotoSize
                } else {
                    preferences.tenantConfig.maxFileSize
                }

                OutputParams(
                    uri = params.uri,
                    size = fileMeta.size,
                    maxSize = maxSize,
                    isTooBig = fileMeta.size > maxSize,
                )
            }
            .subscribeOn(schedulerProvider.io())
    }

    private fun getFileMeta(uri: Uri) = FileMeta(
        size = getFileSize(uri),
        isImage = fileUtils.isImage(uri),
    )

    /**
     * An unknown (null) size becomes 0, so such a file passes the check against any non-negative
     * limit.
     */
    private fun getFileSize(uri: Uri): Long = fileUtils.getFileSize(uri) ?: 0L

    data class Params(
        val uri: Uri
    )

    private data class FileMeta(
        val size: Long,
        val isImage: Boolean,
    )

    data class OutputParams(
        val uri: Uri,
        val size: Long?,
        val maxSize: Long,
        val isTooBig: Boolean,
    )
}
