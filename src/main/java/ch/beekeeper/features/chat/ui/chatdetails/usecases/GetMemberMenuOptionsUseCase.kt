package ch.beekeeper.features.chat.ui.chatdetails.usecases

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel
import ch.beekeeper.features.chat.ui.chatdetails.viewstate.PartialChatDetailsViewState
import ch.beekeeper.features.chat.ui.chatdetails.viewstate.PartialChatDetailsViewState.Dialog.ActionType
import ch.beekeeper.sdk.ui.dialogs.configs.MenuDialogConfig
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import javax.inject.Inject

/**
 * The menu of what the current user may do with a member (grant or revoke the admin role,
 * remove), as the member's operations allow; null when they allow nothing. Each entry carries the
 * member's user id.
 */
class GetMemberMenuOptionsUseCase @Inject constructor() :
    ParamsUseCase<GetMemberMenuOptionsUseCase.Params, PartialChatDetailsViewState.Dialog?>() {

    override fun buildUseCase(params: Params): PartialChatDetailsViewState.Dialog? {
        val member = params.member
        val actions = listOfNotNull(
            action(member.grantGroupChatAdmin, ActionType.GRANT_ADMIN, R.string.btn_grant_group_chat_admin),
            action(member.revokeGroupChatAdmin, ActionType.REVOKE_ADMIN, R.string.btn_revoke_group_chat_admin),
            action(member.removeGroupChatMember, ActionType.REMOVE_MEMBER, R.string.btn_remove_group_chat_member),
        ).map { (type, label) -> MenuDialogConfig.Action(member.userId, StringResLocalizable(label), type) }

        return actions.takeIf { it.isNotEmpty() }?.let {
            PartialChatDetailsViewState.Dialog(MenuDialogConfig(dialogId = DIALOG_ID, actions = it))
        }
    }

    private fun action(allowed: Boolean, type: ActionType, label: Int) = if (allowed) type to label else null

    data class Params(val member: GroupChatMemberRealmModel)

    companion object {
        const val DIALOG_ID = "member_menu"
    }
}
