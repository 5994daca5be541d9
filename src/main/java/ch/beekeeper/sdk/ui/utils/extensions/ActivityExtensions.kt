/*
 * Helpers for activities: a context alias, extras that are never null, an error dialog that closes
 * the activity, and null-safe lifecycle checks.
 */
package ch.beekeeper.sdk.ui.utils.extensions

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.showIfPossible

val Activity.context: Context
    get() = this

/**
 * Falls back to a new empty Bundle when there is no intent or it has no extras.
 */
val Activity.extras: Bundle
    get() = intent?.extras ?: Bundle()

fun Activity.showErrorDialog(@StringRes message: Int? = null) {
    // Dismissing the dialog finishes the activity; if showIfPossible returns null, the activity
    // finishes at once.
    AlertDialog.Builder(context)
        .setMessage(message ?: R.string.error_failed_to_load)
        .setNegativeButton(R.string.btn_ok, null)
        .setOnDismissListener { finish() }
        .showIfPossible() ?: finish()
}

fun Activity?.isOperational(): Boolean {
    return this != null && !isFinishing && !isDestroyed
}

/**
 * Null-safe like the activity's: false when null, not added, being removed or its activity is not
 * operational.
 */
fun androidx.fragment.app.Fragment?.isOperational(): Boolean =
    this != null && isAdded && !isRemoving && activity.isOperational()
