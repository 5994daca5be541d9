/*
 * Drives the send-files confirmation screen. It sets the toolbar title, keeps the file previews
 * and send button in step with each UpdateFilesListUseCase result, and checks the typed message
 * every time it changes. initialize should be called first: it sets the title and runs the use
 * case on the passed URIs. Each list change (the initial files, picked files or a deletion)
 * destroys the previous use-case subscription and builds its params from the previews currently
 * shown. Sending finishes the activity with the upload ids and the trimmed message.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.files.viewmodels

import android.app.Application
import android.net.Uri

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chat.models.SendButtonState
import ch.beekeeper.features.chat.ui.chat.validator.MessageLengthValidator
import ch.beekeeper.features.chat.ui.sendconfirmation.files.SendFilesConfirmationActivity
import ch.beekeeper.features.chat.ui.sendconfirmation.files.events.SendFilesConfirmationEvent
import ch.beekeeper.features.chat.ui.sendconfirmation.files.usecases.UpdateFilesListUseCase
import ch.beekeeper.features.chat.ui.sendconfirmation.files.viewstate.PartialSendFilesConfirmationViewState
import ch.beekeeper.features.chat.ui.sendconfirmation.files.viewstate.SendFilesConfirmationViewState
import ch.beekeeper.features.chat.ui.sendconfirmation.files.viewstate.SendFilesConfirmationViewStateReducer
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel

import javax.inject.Inject

class SendFilesConfirmationViewModel @Inject constructor(
    application: Application,
    private val updateFilesListUseCase: UpdateFilesListUseCase,
    private val messageLengthValidator: MessageLengthValidator
) : BaseActivityViewModel<SendFilesConfirmationViewState, PartialSendFilesConfirmationViewState>(application) {

    override val viewStateReducer = SendFilesConfirmationViewStateReducer

    /**
     * The setter pushes the validator's result as ErrorState on every assignment, so the error
     * shown always matches the latest text, including text that is empty after trimming.
     */
    private var messageText: String = ""
        set(value) {
            field = value

            updatePartialViewState(
                PartialSendFilesConfirmationViewState.ErrorState(
                    messageLengthValidator.validateWithMessage(value)
                )
            )
        }

    /**
     * Starting state until initialize and the first use-case result arrive: no title, send
     * disabled, no previews and no error.
     */
    override fun initNewViewState(): SendFilesConfirmationViewState = SendFilesConfirmationViewState(
        PartialSendFilesConfirmationViewState.Toolbar(null),
        PartialSendFilesConfirmationViewState.SendButton(SendButtonState.SEND_DISABLED),
        PartialSendFilesConfirmationViewState.FilePreviews(emptyList()),
        PartialSendFilesConfirmationViewState.ErrorState(null)
    )

    fun initialize(chatTitle: String, filesUrls: List<Uri>) {
        updatePartialViewState(
            PartialSendFilesConfirmationViewState.Toolbar(
                StringResLocalizable(R.string.title_send_attachment_confirmation_screen, chatTitle)
            )
        )
        updateFilesList(filesUrls)
    }

    fun onSendButtonClicked() {
        // Clicks are ignored unless the reducer state holds SEND, so a tap on a disabled button
        // sends nothing.
        if (currentViewState.sendButtonState == SendButtonState.SEND) {
            // Previews without a fileUploadId are dropped. For example, three previews where one
            // has no id yet give two ids.
            val ids = currentViewState.filePreviews.data.mapNotNull { it.fileUploadId }
            val resultIntent = SendFilesConfirmationActivity.ResultIntentBuilder(ids, messageText).build()
            emitEvent(BaseActivityEvent.FinishWithResult(intent = resultIntent))
        }
    }

    fun onMessageTextChanged(text: String) {
        // Trimming means the validator and the result intent both see the text without surrounding
        // whitespace.
        messageText = text.trim()
    }

    fun onSelectAttachmentButtonClicked() =
        emitEvent(SendFilesConfirmationEvent.OpenFilePicker)

    fun onFilesPicked(files: List<Uri>) =
        updateFilesList(files)

    /**
     * Handle to the running use-case subscription. It is replaced on every list update.
     */
    private var updateFileListDestroyable: Destroyable? = null

    private fun updateFilesList(
        itemsToAdd: List<Uri>? = null,
        itemsToRemove: List<Uri>? = null
    ) {
        // Stops the earlier run, so a stale result cannot overwrite a list computed from a newer
        // change.
        updateFileListDestroyable?.destroy()
        val params = UpdateFilesListUseCase.Params(
            currentList = currentViewState.filePreviews.data,
            itemsToAdd = itemsToAdd,
            itemsToRemove = itemsToRemove
        )
        // Errors are only logged. The previews and send button then keep their previous values.
        updateFileListDestroyable = updateFilesListUseCase(params).subscribe(
            {
                updatePartialViewState(
                    PartialSendFilesConfirmationViewState.FilePreviews(it.fileList),
                    PartialSendFilesConfirmationViewState.SendButton(it.sendButtonState)
                )

                // close the window once no files are left
                if (it.fileList.isEmpty()) {
                    emitEvent(BaseActivityEvent.HideWindow)
                }
            },
            ::logException
        ).ownedBy(destroyer)
    }

    fun onFileDeleteButtonClicked(uri: Uri) =
        updateFilesList(itemsToRemove = listOf(uri))
}
