/*
 * Builds a change-password dialog with old and new password fields, and returns it without showing
 * it. The buttons are wired in the show listener because the inflated fields and the positive
 * button only exist once the dialog is shown. The positive button first checks the two new
 * passwords locally. It then calls the user controller and keeps the dialog open on failure,
 * showing either the server's bad-request message or a generic connection error. A link in the
 * dialog opens the tenant's forgot-password web page.
 */
package ch.beekeeper.sdk.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import ch.beekeeper.sdk.core.client.v2.BeekeeperServiceException
import ch.beekeeper.sdk.core.utils.BeekeeperUrls
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.controllers.UserController

import com.google.android.material.snackbar.Snackbar

object PasswordDialog {

    fun build(baseView: View, userController: UserController, tenantDomain: String): Dialog {
        val dialog = AlertDialog.Builder(baseView.context)
            .setView(R.layout.password_change_dialog)
            .setTitle(R.string.title_change_password)
            .setPositiveButton(R.string.btn_ok, null)
            .setNegativeButton(R.string.btn_cancel, null)
            .create()

        dialog.setOnShowListener {
            val errorText = dialog.findViewById<TextView>(R.id.password_error)!!
            val oldPasswordInput = dialog.findViewById<EditText>(R.id.input_password_old)!!
            val newPassword1Input = dialog.findViewById<EditText>(R.id.input_password_new)!!
            val newPassword2Input = dialog.findViewById<EditText>(R.id.input_password_new_repeat)!!
            val forgotPassword = dialog.findViewById<TextView>(R.id.forgot_password)!!

            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)!!
            // Gives the link the same colour as the OK button.
            forgotPassword.setTextColor(positiveButton.currentTextColor)
            forgotPassword.setOnClickListener {
                openForgotPasswordPage(baseView.context, tenantDomain)
                dialog.dismiss()
            }

            val destroyer = Destroyer()
            // Disposes the pending password request when the dialog goes away, however it is
            // closed.
            dialog.setOnDismissListener { destroyer.destroy() }
            positiveButton.setOnClickListener {
                val newPassword1 = newPassword1Input.text.toString()
                val newPassword2 = newPassword2Input.text.toString()

                // An empty new password is ignored without any message.
                if (newPassword1.isEmpty()) {
                    return@setOnClickListener
                }

                if (newPassword1 != newPassword2) {
                    errorText.setText(R.string.error_passwords_dont_match)
                    return@setOnClickListener
                }

                // Disabled while the request runs so repeated taps cannot start a second request;
                // doOnTerminate enables it again after both success and error.
                positiveButton.isEnabled = false
                userController.updatePassword(
                    oldPassword = oldPasswordInput.text.toString(),
                    newPassword = newPassword1Input.text.toString()
                )
                    .doOnTerminate { positiveButton.isEnabled = true }
                    .subscribe(
                        {
                            dialog.dismiss()
                            Snackbar.make(baseView, R.string.warning_password_changed, Snackbar.LENGTH_LONG).show()
                        },
                        { error ->
                            if (error is BeekeeperServiceException && error.isBadRequest) {
                                errorText.text = error.message
                            } else {
                                errorText.setText(R.string.error_connection_generic)
                            }
                        }
                    )
                    .ownedBy(destroyer)
            }
        }

        return dialog
    }

    private fun openForgotPasswordPage(context: Context, tenantDomain: String) {
        // Adds a forgot-password path segment to the tenant's base URL and gives the URI to
        // whichever app handles viewing it.
        val uri = BeekeeperUrls.getBaseUrl(tenantDomain)
            .buildUpon()
            .appendPath("forgot-password")
            .build()
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
