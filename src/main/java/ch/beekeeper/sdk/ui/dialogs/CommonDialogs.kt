package ch.beekeeper.sdk.ui.dialogs

import android.app.ProgressDialog
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import io.reactivex.Maybe

/**
 * The dialogs that several screens show.
 */
object CommonDialogs {

    /**
     * Asks whether to save or discard unsaved changes.
     */
    fun createDiscardWarning(
        context: Context,
        positiveActionCallback: () -> Unit,
        negativeActionCallback: () -> Unit
    ): AlertDialog.Builder = AlertDialog.Builder(context)
        .setMessage(R.string.warning_unsaved_changes)
        .setPositiveButton(R.string.btn_save) { _, _ -> positiveActionCallback() }
        .setNegativeButton(R.string.btn_discard) { _, _ -> negativeActionCallback() }

    /**
     * Shows a spinner in the link colour with the message; null when it can't be shown.
     */
    fun showProgressDialog(
        context: Context,
        colors: BeekeeperColors,
        @StringRes message: Int = R.string.title_loading_content
    ): ProgressDialog? = ProgressDialog(context).apply {
        setMessage(context.getString(message))
        isIndeterminate = true
        setCancelable(false)
        setOnShowListener { findViewById<ProgressBar>(android.R.id.progress)?.indeterminateTintList = ColorStateList.valueOf(colors.link) }
    }.showIfPossible()

    /**
     * Shows the message; succeeds when the user confirms it, completes when the dialog is cancelled.
     */
    fun showMessageDialog(context: Context, message: String?): Maybe<Unit> = Maybe.create { emitter ->
        val dialog = AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(R.string.btn_ok) { _, _ -> emitter.onSuccess(Unit) }
            .setOnCancelListener { emitter.onComplete() }
            .showIfPossible()
        if (dialog == null) emitter.onComplete() else emitter.setCancellable { dialog.dismiss() }
    }

    /**
     * Asks to confirm the message; succeeds on OK, completes on Cancel or when the dialog is cancelled.
     */
    fun showConfirmDialog(context: Context, message: String?): Maybe<Unit> = Maybe.create { emitter ->
        val dialog = AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(R.string.btn_ok) { _, _ -> emitter.onSuccess(Unit) }
            .setNegativeButton(R.string.btn_cancel) { _, _ -> emitter.onComplete() }
            .setOnCancelListener { emitter.onComplete() }
            .showIfPossible()
        if (dialog == null) emitter.onComplete() else emitter.setCancellable { dialog.dismiss() }
    }

    /**
     * Asks for a user name and password (a site's HTTP authentication); completes when the user
     * cancels.
     */
    fun showPasswordDialog(context: Context): Maybe<Pair<String, String>> = Maybe.create { emitter ->
        val view = LayoutInflater.from(context).inflate(R.layout.password_dialog, null)
        val username = view.findViewById<EditText>(R.id.password_dialog_username)!!
        val password = view.findViewById<EditText>(R.id.password_dialog_password)!!
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.title_sign_in)
            .setView(view)
            .setPositiveButton(R.string.btn_ok) { _, _ -> emitter.onSuccess(username.text.toString() to password.text.toString()) }
            .setNegativeButton(R.string.btn_cancel) { dialog, _ -> dialog.cancel() }
            .setOnCancelListener { emitter.onComplete() }
            .showIfPossible()
        if (dialog == null) emitter.onComplete() else emitter.setCancellable { dialog.dismiss() }
    }
}
