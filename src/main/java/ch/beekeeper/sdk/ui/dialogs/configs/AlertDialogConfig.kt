/*
 * Builds an AlertDialog from a data config and sends each user response back to the view model
 * passed to createDialog. Localizable texts are resolved against the given context only when the
 * dialog is built. Each button event carries the config's dialogId and data, so the receiver can
 * tell which dialog and payload the event came from.
 */
package ch.beekeeper.sdk.ui.dialogs.configs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.viewmodels.WithDialog

public data class AlertDialogConfig(
    override val dialogId: String = "",
    val message: Localizable,
    val positiveButtonLabel: Localizable,
    val negativeButtonLabel: Localizable? = null,
    val title: Localizable? = null,
    val data: Any? = null,
) : DialogConfig {

    /**
     * Message and positive button are always set, while the title and negative button are added
     * only when their labels are non-null. A button click sends an AlertDialogButtonClicked, and
     * cancelling by back press or outside touch calls only onDialogCancelled.
     */
    override fun createDialog(context: Context, viewModel: WithDialog): AlertDialog {
        return AlertDialog.Builder(context)
            .apply {
                title?.let { setTitle(it.localize(context)) }
            }
            .setMessage(message.localize(context))
            .setPositiveButton(positiveButtonLabel.localize(context)) { _, _ ->
                viewModel.onDialogEvent(
                    AlertDialogButtonClicked(
                        dialogId = dialogId,
                        button = AlertDialogButtonClicked.Button.POSITIVE,
                        data = data,
                    )
                )
            }
            .apply {
                negativeButtonLabel?.let {
                    setNegativeButton(it.localize(context)) { _, _ ->
                        viewModel.onDialogEvent(
                            AlertDialogButtonClicked(
                                dialogId = dialogId,
                                button = AlertDialogButtonClicked.Button.NEGATIVE,
                                data = data,
                            )
                        )
                    }
                }
            }
            .setOnCancelListener { viewModel.onDialogCancelled() }
            .create()
    }
}
