/*
 * Decides what a tap on a chat file attachment does, and emits at most one UI event. buildUseCase
 * first checks the share-content feature flag, and emits an alert dialog when that flag is off.
 * Otherwise it looks up the stored download for the attachment URI. If there is none, it starts a
 * download and emits nothing. A failed or still-running download is deleted. A finished one opens,
 * shares or deletes the file when Params carries an Action. With no Action it shows a menu
 * offering those same three Action values.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import android.content.Intent
import android.net.Uri

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.files.models.FileDownloadState
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.toOptional
import ch.beekeeper.sdk.core.utils.file.FileDownloadUtils
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.dialogs.configs.MenuDialogConfig
import ch.beekeeper.sdk.ui.domains.files.usecases.FileDownloadUseCase
import ch.beekeeper.sdk.ui.domains.files.utils.FileDownloadUIUtils
import ch.beekeeper.sdk.ui.utils.extensions.toLocalizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import javax.inject.Inject

class FileAttachmentClickedUseCase @Inject constructor(
    private val fileRepository: FileRepository,
    private val fileDownloadUseCase: FileDownloadUseCase,
    private val fileDownloadTagUseCase: FileDownloadTagUseCase,
    private val fileDownloadUtils: FileDownloadUtils,
    private val fileDownloadUIUtils: FileDownloadUIUtils,
    private val featureFlags: FeatureFlags
) : ParamsUseCase<FileAttachmentClickedUseCase.Params, Maybe<FileAttachmentClickedUseCase.Event>>() {

    /**
     * The lookup result is wrapped so that a missing download arrives as a null value; that null,
     * like a null state, falls into the branch that starts a download.
     */
    override fun buildUseCase(params: Params): Maybe<Event> = if (featureFlags.canShareContent()) {
        fileRepository.getFileDownload(params.uri.toString())
            .toOptional()
            .flatMapMaybe { fileDownload ->
                when (fileDownload.value?.state) {
                    // toMaybe on a Completable emits no event, so the subscriber sees only
                    // completion or an error once the download request is made.
                    null -> startDownload(params).toMaybe()
                    FileDownloadState.FINISHED -> {

                        when(params.action){
                            // The open and share paths differ only in the boolean flag, which
                            // picks the sharing intent over the opening intent.
                            Action.OPEN -> openFile(fileDownload.value!!.downloadManagerId, params.mimeType, false)
                            Action.SHARE -> openFile(fileDownload.value!!.downloadManagerId, params.mimeType, true)
                            Action.DELETE -> deleteFile(fileDownload.value!!.downloadManagerId).toMaybe()
                            // With no chosen action, a first tap on a finished file shows the menu
                            // instead of acting directly.
                            null -> generateDialog(params.fileName, params.messageId).toMaybe()
                        }

                    }
                    // A click on an unfinished or failed download removes it
                    FileDownloadState.FAILED,
                    FileDownloadState.DOWNLOADING -> deleteFile(fileDownload.value!!.downloadManagerId).toMaybe()
                }
            }
    } else {
        // The repository is never queried in this branch, so no download starts, opens or is
        // deleted while content sharing is off.
        generateFeatureFlagErrorDialog().toMaybe()
    }

    /**
     * The tag is derived from the message's chat id. ignoreElement drops whatever the download use
     * case emits and keeps only its completion or error.
     */
    private fun startDownload(params: Params): Completable = fileDownloadUseCase(
        FileDownloadUseCase.Params(
            params.uri,
            params.fileName,
            params.mimeType,
            false,
            fileDownloadTagUseCase(FileDownloadTagUseCase.Params(params.messageId.chatId))
        )
    ).ignoreElement()

    /**
     * mergeWith subscribes to both the record deletion and the file deletion. The result completes
     * only after both finish, and an error in either fails it.
     */
    private fun deleteFile(downloadManagerId: Long): Completable = fileRepository.deleteFileDownload(downloadManagerId)
        .mergeWith(Completable.fromAction {
            fileDownloadUtils.deleteDownloadedFile(downloadManagerId)
        })

    private fun generateDialog(
        fileName: String?,
        messageId: MessageId,
    ): Single<Event.OpenDialog> = Single.just(
        Event.OpenDialog(
            MenuDialogConfig(
                title = fileName?.toLocalizable(),
                dialogId = DIALOG_ID,
                actions = listOf(
                    MenuDialogConfig.Action(
                        type = Action.OPEN,
                        dataId = messageId,
                        label = StringResLocalizable(R.string.btn_open_file)
                    ),
                    MenuDialogConfig.Action(
                        type = Action.SHARE,
                        dataId = messageId,
                        label = StringResLocalizable(R.string.btn_share)
                    ),
                    MenuDialogConfig.Action(
                        type = Action.DELETE,
                        dataId = messageId,
                        label = StringResLocalizable(R.string.btn_delete_locally)
                    )
                )
            )
        )
    )

    /**
     * If the helper returns no intent, the result is an empty Maybe, so nothing is opened and no
     * event is emitted.
     */
    private fun openFile(downloadManagerId: Long, mimeType: String?, share: Boolean): Maybe<Event.OpenIntent> =
        fileDownloadUIUtils.run {
            if (share) getIntentForSharingFile(downloadManagerId, mimeType)
            else getIntentForOpeningFile(downloadManagerId, mimeType)
        }?.let {
            Maybe.just(Event.OpenIntent(it))
        } ?: Maybe.empty()

    private fun generateFeatureFlagErrorDialog(): Single<Event> = Single.just(
        Event.OpenDialog(
            AlertDialogConfig(
                message = StringResLocalizable(R.string.message_downloading_disabled),
                positiveButtonLabel = StringResLocalizable(R.string.btn_ok),
            ),
        ),
    )

    /**
     * A null action marks a plain tap and leads to the menu; a set action is carried out directly
     * on a finished download.
     */
    data class Params(
        val messageId: MessageId,
        val uri: Uri,
        val fileName: String? = null,
        val mimeType: String? = null,
        val action: Action? = null
    )

    enum class Action{
        OPEN, SHARE, DELETE
    }

    sealed interface Event {
        data class OpenDialog(val dialogConfig: DialogConfig) : Event
        data class OpenIntent(val intent: Intent): Event
    }

    companion object{
        /**
         * Dialog id given to the attachment menu built in generateDialog.
         */
        const val DIALOG_ID = "file_attachment_menu"
    }
}
