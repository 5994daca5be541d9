package ch.beekeeper.sdk.ui.dialogs.configs

import android.app.Dialog
import android.content.Context
import ch.beekeeper.sdk.ui.viewmodels.WithDialog

/**
 * A dialog described in a view state; the screen creates it, and it reports to the view model.
 */
interface DialogConfig {

    val dialogId: String

    fun createDialog(context: Context, viewModel: WithDialog): Dialog
}
