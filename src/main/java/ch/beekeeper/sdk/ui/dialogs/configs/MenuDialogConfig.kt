/*
 * Turns a list of typed actions into a menu dialog with one entry per action, added in list order.
 * Picking an entry sends the whole Action, including its dataId and type, to the view model as a
 * MenuItemSelected tagged with dialogId. The title is optional and is resolved at build time, and
 * cancelling ends in onDialogCancelled.
 */
package ch.beekeeper.sdk.ui.dialogs.configs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import ch.beekeeper.sdk.ui.dialogs.MenuDialogBuilder
import ch.beekeeper.sdk.ui.dialogs.events.MenuItemSelected
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.viewmodels.WithDialog

public data class MenuDialogConfig<ActionType, DataIdType>(
    override val dialogId: String = "",
    val actions: List<Action<ActionType, DataIdType>> = emptyList(),
    val title: Localizable? = null
) : DialogConfig {

    override fun createDialog(context: Context, viewModel: WithDialog): AlertDialog {

        val dialog = actions.fold(MenuDialogBuilder(context)) { builder, action ->
            builder.addEntry(action.label.localize(context)) {
                viewModel.onDialogEvent(MenuItemSelected<ActionType, DataIdType>(dialogId, action))
            }
        }.setOnCancelListener { viewModel.onDialogCancelled() }
            .apply { title?.let { setTitle(it.localize(context)) } }
            .create()

        // A menu without entries closes as soon as it is shown and counts as cancelled
        if (actions.isEmpty()) {
            dialog.setOnShowListener {
                // Calling dismiss() does not trigger the cancel listener, so the cancellation is
                // reported explicitly on the next line, once.
                dialog.dismiss()
                viewModel.onDialogCancelled()
            }
        }

        return dialog
    }

    /**
     * Only label is required; dataId and type may be null.
     */
    public data class Action<ActionType, DataIdType>(
        val dataId: DataIdType? = null,
        val label: Localizable,
        val type: ActionType?
    )

}
