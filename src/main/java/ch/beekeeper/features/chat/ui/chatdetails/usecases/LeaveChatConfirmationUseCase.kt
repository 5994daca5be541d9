/*
 * Supplies the leave confirmation as a partial view state for the details screen. Only its id and
 * a positive click decide whether the chat is left, and the dialog's consumer checks both.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chatdetails.viewstate.PartialChatDetailsViewState
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.usecases.UseCase
import javax.inject.Inject

/**
 * The dialog that asks the user to confirm leaving the group chat.
 */
class LeaveChatConfirmationUseCase @Inject constructor() : UseCase<PartialChatDetailsViewState.Dialog>() {

    /**
     * Each call yields a new Dialog wrapping an AlertDialogConfig made only of string resource
     * ids; the use case keeps no state.
     */
    override fun buildUseCase(): PartialChatDetailsViewState.Dialog =
        PartialChatDetailsViewState.Dialog(
            AlertDialogConfig(
                dialogId = DIALOG_ID,
                title = StringResLocalizable(R.string.title_leave_group_chat),
                message = StringResLocalizable(R.string.message_leave_group_chat),
                positiveButtonLabel = StringResLocalizable(R.string.btn_leave_group_chat),
                negativeButtonLabel = StringResLocalizable(R.string.btn_cancel),
            )
        )

    companion object {
        // Compared with AlertDialogButtonClicked.dialogId in ChatDetailsViewModel.onDialogEvent; a
        // POSITIVE click under this id leaves the chat.
        const val DIALOG_ID = "leave_chat"
    }
}
