package ch.beekeeper.sdk.ui.dialogs

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors

/**
 * Gives the shown dialog's buttons the tenant's link colour.
 */
fun AlertDialog.applyThemeColorsToButtons(colors: BeekeeperColors) {
    listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL)
        .forEach { getButton(it)?.setTextColor(colors.link) }
}

@JvmName("applyThemeColorsToButtonsOf")
fun applyThemeColorsToButtons(dialog: AlertDialog, colors: BeekeeperColors) = dialog.applyThemeColorsToButtons(colors)

/**
 * Gives the shown dialog's positive button the warning colour of an action that destroys.
 */
fun AlertDialog.setButtonToDestructive() {
    getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(context.getColor(R.color.action_warning))
}
