package ch.beekeeper.sdk.ui.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AlertDialog
import ch.beekeeper.sdk.ui.utils.extensions.isOperational

/**
 * Shows the dialog unless its activity is finishing or gone; returns it when shown.
 */
fun <D : Dialog> D.showIfPossible(): D? =
    if (context.findActivity().isOperational()) also { it.show() } else null

/**
 * Creates and shows the dialog unless its activity is finishing or gone; returns it when shown.
 */
fun AlertDialog.Builder.showIfPossible(): AlertDialog? =
    if (context.findActivity().isOperational()) show() else null

private fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
