package ch.beekeeper.features.chat.ui.chat.usecases

import android.net.Uri
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUsageType
import ch.beekeeper.sdk.core.utils.file.FileUtils
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Starts the uploads of files to be sent in a chat, one each, as a chat image, video or file by
 * its type, without waiting for them to finish; the started uploads come back in the files' order.
 */
class FilesUploadUseCase @Inject constructor(
    private val fileUploadUseCase: FileUploadUseCase,
    private val fileUtils: FileUtils,
) : ParamsUseCase<FilesUploadUseCase.Params, Single<List<FileUpload>>>() {

    data class Params(val uris: List<Uri>)

    override fun buildUseCase(params: Params): Single<List<FileUpload>> = Observable.fromIterable(params.uris)
        .concatMapSingle { uri ->
            fileUploadUseCase(FileUploadUseCase.Params(uri, getUsageType(uri), waitForCompletion = false))
        }
        .toList()

    private fun getUsageType(uri: Uri) = when {
        fileUtils.isImage(uri) -> FileUsageType.ATTACHMENT_IMAGE
        fileUtils.getMimeType(uri)?.startsWith("video/") == true -> FileUsageType.ATTACHMENT_VIDEO
        else -> FileUsageType.ATTACHMENT_FILE
    }
}
