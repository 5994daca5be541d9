package ch.beekeeper.features.chat.ui.chat.usecases

import android.content.Intent
import android.net.Uri
import ch.beekeeper.features.chat.data.dbmodels.ChatMessage
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileDownloadRealmModel
import ch.beekeeper.sdk.core.domains.files.models.FileDownloadState
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileDownloadsUseCase
import ch.beekeeper.sdk.ui.domains.files.utils.FileDownloadUIUtils
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Emits intents for opening the visible attachments (see [setVisibleMessage]) of a chat as soon as their
 * download has finished
 */
class OpenFileWhenDownloadedUseCase @Inject constructor(
    private val observeFileDownloadsUseCase: ObserveFileDownloadsUseCase,
    private val fileDownloadTagUseCase: FileDownloadTagUseCase,
    private val fileDownloadUIUtils: FileDownloadUIUtils,
) : ParamsUseCase<OpenFileWhenDownloadedUseCase.Params, Observable<BaseActivityEvent.ActionIntent>>() {

    data class Params(
        val chatId: ChatId,
    )

    /**
     * URIs of the attachments currently visible to the user on the screen
     */
    private var visibleFileAttachmentUris: List<Uri> = emptyList()

    override fun buildUseCase(params: Params): Observable<BaseActivityEvent.ActionIntent> {
        /**
         * Null until the first emission, so downloads already finished when observation starts are
         * only recorded as a baseline and never opened.
         */
        var previousFinishedDownloadIds: List<Long>? = null

        /**
         * The tag scopes the observed downloads to this chat.
         */
        val tag = fileDownloadTagUseCase(FileDownloadTagUseCase.Params(params.chatId))

        return observeFileDownloadsUseCase(
            ObserveFileDownloadsUseCase.Params(
                tag = tag,
                state = FileDownloadState.FINISHED
            )
        )
            .map { finishedDownloads ->
                val newlyFinishedDownloads = if (previousFinishedDownloadIds == null) {
                    // First emission: everything already finished counts as old, so nothing is
                    // opened on screen entry.
                    emptyList()
                } else {
                    // A download counts as new only if its id was absent from the previous
                    // emission; an id that disappears and comes back is treated as new again.
                    finishedDownloads.filterNot { previousFinishedDownloadIds!!.contains(it.downloadManagerId) }
                }

                // Replaced on every emission, so the comparison is always against the immediately
                // preceding list only.
                previousFinishedDownloadIds = finishedDownloads.map { it.downloadManagerId }
                newlyFinishedDownloads
            }
            .map { newlyFinishedDownloads ->
                newlyFinishedDownloads.filter { visibleFileAttachmentUris.contains(it.uri) }
            }
            .flatMap(::toActionIntents)
    }

    /**
     * Downloads with no intent to open them are dropped; the rest become one event each, in list
     * order.
     */
    private fun toActionIntents(newlyFinishedDownloads: List<FileDownloadRealmModel>): Observable<BaseActivityEvent.ActionIntent> =
        Observable.fromIterable(
            newlyFinishedDownloads
                .mapNotNull { fileDownload -> getIntentForOpening(fileDownload)?.let { BaseActivityEvent.ActionIntent(it) } }
        )

    private fun getIntentForOpening(fileDownload: FileDownloadRealmModel): Intent? = fileDownloadUIUtils.getIntentForOpeningFile(
        fileDownload.downloadManagerId, fileDownload.mimeType
    )

    /**
     * Tracks the attachments of the visible messages; only those are opened once their download has finished.
     */
    fun setVisibleMessage(visibleMessages: List<ChatMessage>) {
        // Messages without an attachment URI are skipped; an empty list stops every file from
        // being opened.
        visibleFileAttachmentUris = visibleMessages.mapNotNull { it.attachment?.uri }
    }
}
