/*
 * Logs errors and turns them into a user-facing message, shown as a snackbar on baseView or as an
 * alert dialog. Callers describe the message, dialog mode, retry and cancel actions and offline
 * handling in a Builder and pass it to handle. handle logs the error, decides whether to show it,
 * picks the text and displays it. While baseView is null, errors are only logged.
 */
package ch.beekeeper.sdk.ui.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import ch.beekeeper.sdk.core.client.v2.BeekeeperServiceException
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dagger.scopes.UIScope
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import javax.inject.Inject

@UIScope
class ErrorHandler @Inject constructor(private val network: ConnectivityService) {

    /**
     * Host view for snackbars; its context also resolves strings and builds dialogs.
     */
    var baseView: View? = null

    fun handle(error: Throwable) {
        handle(Builder(error).message(R.string.error_message_generic_error))
    }

    fun handle(error: Throwable, @StringRes messageResId: Int) {
        handle(Builder(error).message(messageResId))
    }

    fun handle(error: Throwable, message: String) {
        handle(Builder(error).message(message))
    }

    /**
     * Unlike handle(error), this message is still shown when the device is offline.
     */
    fun handleActionError(error: Throwable) {
        handle(Builder(error).message(R.string.error_message_generic_error).ignoreOffline())
    }

    fun handle(builder: Builder) {
        builder.error?.let { logException(it) }
        if (baseView == null) return

        if (shouldShowError(builder)) {
            showErrorMessage(
                message = when {
                    !network.isConnected && builder.error is BeekeeperServiceException -> getString(R.string.error_no_connection)
                    builder.error is BeekeeperServiceException && builder.error.isBadRequest() && builder.error.message != null -> builder.error.message
                    else -> builder.getMessage(baseView!!.context)
                },
                dialog = builder.dialog,
                retryAction = builder.retryAction,
                cancelAction = builder.cancelAction
            )
        }
    }

    /**
     * Authentication errors are never shown. When offline, a snackbar-only error without
     * ignoreOffline is dropped, so dialogs and ignoreOffline errors still appear.
     */
    private fun shouldShowError(builder: Builder): Boolean =
        (builder.error !is BeekeeperServiceException || !builder.error.isAuthenticationError) &&
                (network.isConnected || builder.ignoreOffline || builder.dialog)

    private fun showErrorMessage(
        message: CharSequence?,
        dialog: Boolean,
        retryAction: (() -> Unit)?,
        cancelAction: (() -> Unit)?
    ) {
        // getMessage returns null when neither a text nor a resource was set, and then nothing is
        // shown.
        message ?: return
        if (dialog) showErrorDialog(message, retryAction, cancelAction) else SnackbarUtil.show(baseView!!, message)
    }


    @SuppressLint("CheckResult")
    private fun showErrorDialog(
        message: CharSequence,
        retryAction: (() -> Unit)?,
        cancelAction: (() -> Unit)?
    ) {
        AlertDialog.Builder(baseView!!.context)
            .setMessage(message)
            .also { builder ->
                if (retryAction != null) {
                    builder
                        .setPositiveButton(R.string.btn_retry) { _, _ -> retryAction() }
                        .setNegativeButton(R.string.btn_cancel) { dialog, _ -> dialog.cancel() }
                } else {
                    builder.setPositiveButton(R.string.btn_ok) { dialog, _ -> dialog.cancel() }
                }
            }
            .setOnCancelListener { cancelAction?.invoke() }
            .showIfPossible()
    }

    private fun getString(@StringRes resId: Int): String? = baseView?.context?.getString(resId)

    class Builder(
        val error: Throwable? = null
    ) {
        @StringRes
        var messageResId: Int? = null
            private set
        var message: CharSequence? = null
            private set
        var dialog: Boolean = false
            private set
        var retryAction: (() -> Unit)? = null
            private set
        var cancelAction: (() -> Unit)? = null
            private set
        var ignoreOffline: Boolean = false
            private set

        // Clearing the text makes this resource take effect, because getMessage prefers the text.
        fun message(@StringRes messageResId: Int): Builder = apply {
            this.messageResId = messageResId
            this.message = null
        }

        // getMessage returns this text first, so the messageResId set here is never looked up.
        fun message(message: CharSequence): Builder = apply {
            this.message = message
            this.messageResId = 0
        }

        fun dialog(): Builder = apply {
            this.dialog = true
        }

        fun retry(action: () -> Unit): Builder = apply {
            this.retryAction = action
        }

        fun cancel(action: () -> Unit) = apply {
            this.cancelAction = action
        }

        fun ignoreOffline() = apply { this.ignoreOffline = true }

        // Order: explicit text, then resource string, else null.
        fun getMessage(context: Context): CharSequence? = message ?: messageResId?.let { context.getString(it) }
    }
}
