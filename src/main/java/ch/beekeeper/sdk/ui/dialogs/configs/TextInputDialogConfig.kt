package ch.beekeeper.sdk.ui.dialogs.configs

import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import ch.beekeeper.sdk.ui.dialogs.events.TextInputDialogSubmitted
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.viewmodels.WithDialog

/**
 * Describes a dialog with one text field, filled with [text]; the positive button sends the text
 * as it is then.
 */
data class TextInputDialogConfig(
    override val dialogId: String = "",
    val title: Localizable,
    val text: String,
    val positiveButtonLabel: Localizable,
    val negativeButtonLabel: Localizable,
) : DialogConfig {

    override fun createDialog(context: Context, viewModel: WithDialog): AlertDialog {
        val input = EditText(context).apply {
            setText(text)
            setSelection(text.length)
            isSingleLine = true
        }
        return AlertDialog.Builder(context)
            .setTitle(title.localize(context))
            .setView(input)
            .setPositiveButton(positiveButtonLabel.localize(context)) { _, _ ->
                viewModel.onDialogEvent(TextInputDialogSubmitted(dialogId, input.text.toString()))
            }
            .setNegativeButton(negativeButtonLabel.localize(context)) { _, _ -> viewModel.onDialogCancelled() }
            .setOnCancelListener { viewModel.onDialogCancelled() }
            .create()
    }
}
