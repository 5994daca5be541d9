/*
 * Partial updates for the file send-confirmation screen, each carrying one value: an optional
 * toolbar title, the send button state, the list of file previews, or an optional error text.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.files.viewstate

import ch.beekeeper.features.chat.ui.chat.models.SendButtonState
import ch.beekeeper.features.chat.ui.sendconfirmation.files.models.FilePreviewData
import ch.beekeeper.sdk.ui.utils.localization.Localizable

sealed class PartialSendFilesConfirmationViewState {

    data class Toolbar(val title: Localizable?) : PartialSendFilesConfirmationViewState()

    data class SendButton(val state: SendButtonState) : PartialSendFilesConfirmationViewState()

    data class FilePreviews(val data: List<FilePreviewData>) : PartialSendFilesConfirmationViewState()

    data class ErrorState(val error: Localizable?) : PartialSendFilesConfirmationViewState()
}
