/*
 * Observes the downloads tagged for one chat and turns them into a map from file URI to attachment
 * status. When content sharing is off, it emits a single empty map and never queries downloads.
 * Otherwise it derives a tag from the chat id and observes downloads with that tag. Each emitted
 * list is rebuilt into a fresh map through getStatus.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import android.net.Uri
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileDownloadRealmModel
import ch.beekeeper.sdk.core.domains.files.models.FileDownloadState
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachmentStatus
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileDownloadsUseCase
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import io.reactivex.Observable
import javax.inject.Inject
import kotlin.math.max

/**
 * Allows to observe pairs of File URI to attachment status. Returns [emptyMap] when content
 * sharing is disabled.
 */
class ObserveMessageFileDownloadsUseCase @Inject constructor(
    private val observeFileDownloadsUseCase: ObserveFileDownloadsUseCase,
    private val fileDownloadTagUseCase: FileDownloadTagUseCase,
    private val featureFlags: FeatureFlags,
) : ParamsUseCase<ObserveMessageFileDownloadsUseCase.Params, Observable<Map<Uri, FileAttachmentStatus>>>() {

    override fun buildUseCase(params: Params): Observable<Map<Uri, FileAttachmentStatus>> {
        // The flag is read once, when the stream is built, so a later change only takes effect on
        // the next build.
        if (featureFlags.canShareContent().not()) {
            return Observable.just(emptyMap())
        }

        val tag = fileDownloadTagUseCase(
            FileDownloadTagUseCase.Params(params.chatId)
        )
        return observeFileDownloadsUseCase(
            ObserveFileDownloadsUseCase.Params(tag)
        ).map { downloads ->
            downloads.associate { download ->
                download.uri to getStatus(download)
            }
        }
    }

    private fun getStatus(fileDownload: FileDownloadRealmModel): FileAttachmentStatus {
        // The when covers every FileDownloadState without an else, so adding a new state requires
        // a branch here.
        return when (fileDownload.state) {
            FileDownloadState.DOWNLOADING ->
                FileAttachmentStatus.Downloading(max(fileDownload.downloadProgressPercentage, MIN_DOWNLOAD_PROGRESS_PERCENTAGE))

            FileDownloadState.FINISHED -> FileAttachmentStatus.Downloaded
            FileDownloadState.FAILED -> FileAttachmentStatus.Failed
        }
    }

    companion object {
        private const val MIN_DOWNLOAD_PROGRESS_PERCENTAGE = 5
    }

    data class Params(val chatId: ChatId)
}
