/*
 * Builds the context-menu dialog state for one chat message. buildUseCase asks getActions for
 * every action that applies and wraps them in a MenuDialogConfig with a fixed dialog ID. When no
 * action applies, the Dialog gets a null config. Each action is keyed by the message's ID and
 * carries an ActionType. Actions keep a fixed order: resend, cancel sending, copy, message info,
 * create task.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.dbmodels.ChatMessage
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState.Dialog
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState.Dialog.ActionType
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.ui.dialogs.configs.MenuDialogConfig
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import javax.inject.Inject

class MessageEllipsisButtonClickedUseCase @Inject constructor(
    private val featureFlags: FeatureFlags
) : ParamsUseCase<MessageEllipsisButtonClickedUseCase.Params, Dialog>() {

    data class Params(
        val message: ChatMessage,
        val currentUserId: String
    )

    companion object {
        /**
         * A constant ID, passed to every MenuDialogConfig built here; it is public so other code
         * can match against it.
         */
        const val DIALOG_ID = "message_context_menu"
    }

    override fun buildUseCase(params: Params): Dialog {
        return Dialog(
            getActions(params)
                .takeUnlessEmpty()
                ?.let { actions ->
                    MenuDialogConfig(
                        DIALOG_ID,
                        actions
                    )
                }
        )
    }

    private fun getActions(params: Params): List<MenuDialogConfig.Action<ActionType, MessageId>> {
        return mutableListOf<MenuDialogConfig.Action<ActionType, MessageId>>().apply {
            // Each condition is checked on its own, so several actions can appear together; for
            // example, a failed, unsent message with text gets resend, cancel sending and copy,
            // plus create task when the feature flag allows it.
            if (canResend(params.message)) {
                add(
                    MenuDialogConfig.Action(
                        params.message.id,
                        StringResLocalizable(R.string.btn_message_resend),
                        ActionType.RESEND
                    )
                )
            }
            if (canCancelSending(params.message)) {
                add(
                    MenuDialogConfig.Action(
                        params.message.id,
                        StringResLocalizable(R.string.btn_cancel_message_sending),
                        ActionType.CANCEL_SENDING
                    )
                )
            }
            if (canCopy(params.message)) {
                add(
                    MenuDialogConfig.Action(
                        params.message.id,
                        StringResLocalizable(R.string.btn_copy_message),
                        ActionType.COPY
                    )
                )
            }
            if (canAddShowMessageInfoAction(params.message, params.currentUserId)) {
                add(
                    MenuDialogConfig.Action(
                        params.message.id,
                        StringResLocalizable(R.string.btn_show_message_info),
                        ActionType.SHOW_MESSAGE_INFO
                    )
                )
            }
            if (canCreateTask(params.message)) {
                add(
                    MenuDialogConfig.Action(
                        params.message.id,
                        StringResLocalizable(R.string.btn_create_task_from_message),
                        ActionType.CREATE_TASK
                    )
                )
            }
        }
    }

    private fun canResend(message: ChatMessage): Boolean {
        return message.isFailed
    }

    private fun canCancelSending(message: ChatMessage): Boolean {
        // Qualifies whenever isSent is false, without looking at isFailed.
        return !message.isSent
    }

    private fun canAddShowMessageInfoAction(message: ChatMessage, currentUserId: String): Boolean {
        // Message info is offered only for the current user's own messages that already carry a
        // stanza ID.
        val isMessageFromCurrentUser = message.senderUserId == currentUserId
        return isMessageFromCurrentUser && message.stanzaId != null
    }

    private fun canCopy(message: ChatMessage): Boolean {
        // A null body and an empty body both hide the copy action.
        return !message.body.isNullOrEmpty()
    }

    private fun canCreateTask(message: ChatMessage): Boolean {
        // The feature flag is read each time the menu is built, so a change to it affects the next
        // menu shown.
        return featureFlags.canCreateTaskFromChatMessage() && !message.body.isNullOrEmpty()
    }
}
