/*
 * Downloads a voice recording and returns the local Uri of the downloaded file.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import android.net.Uri
import ch.beekeeper.sdk.core.utils.file.FileDownloadUtils
import ch.beekeeper.sdk.ui.domains.files.usecases.FileDownloadUseCase
import ch.beekeeper.sdk.ui.viewmodels.usecases.SingleParamsUseCase
import io.reactivex.Single
import java.io.IOException
import javax.inject.Inject

internal class VoiceRecordingDownloadUseCase @Inject constructor(
    private val fileDownloadUseCase: FileDownloadUseCase,
    private val fileDownloadUtils: FileDownloadUtils
) : SingleParamsUseCase<VoiceRecordingDownloadUseCase.Params, Uri>() {

    /**
     * The download is requested with waitForCompletion, and its downloadManagerId is then resolved
     * to a local Uri. If that lookup yields null, the Single fails with an IOException instead of
     * emitting.
     */
    override fun buildUseCase(params: Params): Single<Uri> = fileDownloadUseCase(
        FileDownloadUseCase.Params(
            uri = params.uri,
            waitForCompletion = true
        )
    )
        .flatMap { fileDownload ->
            fileDownloadUtils.getUriForDownloadedFile(fileDownload.downloadManagerId)?.let { localUrl ->
                Single.just(localUrl)
            } ?: Single.error(IOException("Failed to download file"))
        }

    data class Params(
        val uri: Uri
    )
}
