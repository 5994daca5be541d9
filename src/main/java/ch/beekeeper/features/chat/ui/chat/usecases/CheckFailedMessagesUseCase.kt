/*
 * Checks whether a chat still has outgoing messages in the FAILED state and, if so, builds an
 * alert offering to resend them or cancel sending. The repository returns a Single of failed
 * messages, and their count decides between an empty Optional and a dialog state carrying the
 * alert config.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.utils.localization.PluralsResLocalizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.usecases.SingleParamsUseCase
import io.reactivex.Single
import javax.inject.Inject

class CheckFailedMessagesUseCase @Inject constructor(
    private val chatRepository: ChatRepository
) : SingleParamsUseCase<CheckFailedMessagesUseCase.Params, Optional<PartialChatViewState.Dialog>>() {

    override fun buildUseCase(params: Params): Single<Optional<PartialChatViewState.Dialog>> {
        return chatRepository.getOutgoingMessages(params.chatId, OutgoingChatMessageStatus.FAILED)
            .map { failedMessages ->
                val failedMessageCount = failedMessages.count()

                when {
                    // No failed messages gives an empty Optional, so no dialog is produced; with 3
                    // failed messages a dialog is built whose text uses the plural form for 3.
                    failedMessageCount == 0 -> Optional.empty()
                    else -> Optional(
                        PartialChatViewState.Dialog(
                            config = createDialog(failedMessageCount = failedMessageCount)
                        )
                    )
                }
            }
    }

    private fun createDialog(failedMessageCount: Int): AlertDialogConfig {
        val titleString = StringResLocalizable(R.string.title_resend_message)
        // The count both selects the plural form and is the quantity shown in the message text.
        val messageString = PluralsResLocalizable(
            R.plurals.message_failed_messages_for_resending,
            failedMessageCount
        )
        val resendMessage = StringResLocalizable(R.string.btn_message_resend)
        val cancelSending = StringResLocalizable(R.string.btn_cancel_message_sending)

        // Resend is the positive button and cancel the negative one; every dialog from this use
        // case carries the same DIALOG_ID.
        return AlertDialogConfig(
            dialogId = DIALOG_ID,
            title = titleString,
            message = messageString,
            positiveButtonLabel = resendMessage,
            negativeButtonLabel = cancelSending
        )
    }

    class Params(val chatId: ChatId)

    companion object {
        /**
         * Public constant so other code can refer to this dialog by the id its config carries.
         */
        const val DIALOG_ID = "failed_messages_before_sending"
    }
}
