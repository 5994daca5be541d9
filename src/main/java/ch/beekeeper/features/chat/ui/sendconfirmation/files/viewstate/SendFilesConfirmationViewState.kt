/*
 * Full state of the file send-confirmation screen, holding the latest partial state of each kind;
 * sendButtonState reads through to the send button slot.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.files.viewstate

data class SendFilesConfirmationViewState(
    val toolbar: PartialSendFilesConfirmationViewState.Toolbar,
    val sendButton: PartialSendFilesConfirmationViewState.SendButton,
    val filePreviews: PartialSendFilesConfirmationViewState.FilePreviews,
    val errorState: PartialSendFilesConfirmationViewState.ErrorState,
) {
    val sendButtonState get() = sendButton.state
}
