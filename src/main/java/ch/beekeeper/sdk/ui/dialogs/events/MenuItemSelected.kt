package ch.beekeeper.sdk.ui.dialogs.events

import ch.beekeeper.sdk.ui.dialogs.configs.MenuDialogConfig
import ch.beekeeper.sdk.ui.viewmodels.WithDialog

/**
 * The user chose an action of a menu dialog.
 */
data class MenuItemSelected<ActionType, DataIdType>(
    val dialogId: String = "",
    val action: MenuDialogConfig.Action<ActionType, DataIdType>
) : WithDialog.DialogEvent
