package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.dbmodels.ChatMessage
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.utils.localization.PluralsResLocalizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import javax.inject.Inject

/**
 * The dialog that a tap on a message that failed to send opens: resend it or cancel sending it.
 * Null for any other message. The dialog carries the message's id as its data.
 */
class ResendMessageDialogUseCase @Inject constructor() :
    ParamsUseCase<ResendMessageDialogUseCase.Params, PartialChatViewState.Dialog?>() {

    override fun buildUseCase(params: Params): PartialChatViewState.Dialog? {
        if (!params.message.isFailed) return null

        return PartialChatViewState.Dialog(
            AlertDialogConfig(
                dialogId = DIALOG_ID,
                title = StringResLocalizable(R.string.title_resend_message),
                message = PluralsResLocalizable(R.plurals.message_failed_messages_for_resending, 1),
                positiveButtonLabel = StringResLocalizable(R.string.btn_message_resend),
                negativeButtonLabel = StringResLocalizable(R.string.btn_cancel_message_sending),
                data = params.message.id
            )
        )
    }

    data class Params(val message: ChatMessage)

    companion object {
        const val DIALOG_ID = "resend_message"
    }
}
