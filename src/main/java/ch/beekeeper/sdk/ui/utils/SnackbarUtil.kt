/*
 * Shows long-duration Material snackbars on a view, with an optional action and anchor, or saves
 * the message text in a shared in-memory queue when the view belongs to an Activity that is
 * finishing. The resource-id and context overloads resolve their input and pass it on to the
 * CharSequence overload. Queued messages stay in the queue until showEnqueued hands each one to a
 * caller-supplied display function and then empties it.
 */
package ch.beekeeper.sdk.ui.utils

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import ch.beekeeper.sdk.ui.activities.Activity
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * Utility class for generic snackbar requests.
 */
object SnackbarUtil {

    /**
     * Process-wide queue shared by all callers. It keeps only the message text, so the action,
     * label and anchor of a queued call are dropped.
     */
    private val queue: MutableList<CharSequence> = mutableListOf()

    /**
     * Show snackbar.
     */
    fun show(view: View, @StringRes message: Int, @StringRes actionLabel: Int = 0, @IdRes anchorView: Int? = null, action: (() -> Unit)? = null) {
        val messageText = view.context.getString(message)
        show(view, messageText, actionLabel, anchorView, action)
    }

    /**
     * Show snackbar.
     */
    fun show(view: View, message: CharSequence, @StringRes actionLabel: Int = 0, @IdRes anchorView: Int? = null, action: (() -> Unit)? = null) {
        // Contexts that are not this app's Activity type skip the finishing check and show at
        // once.
        val activity = view.context as? Activity
        if (activity != null && activity.isFinishing) {
            // activity is finishing, so enqueue it for later
            queue.add(message)
        } else {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                .apply {
                    // The label is only applied when an action is given.
                    if (action != null) {
                        setAction(actionLabel) { action() }
                    }
                }
                .let {
                    if (anchorView != null) {
                        it.setAnchorView(anchorView)
                    } else it
                }
                .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {})
                .show()
        }
    }

    /**
     * Show snackbar.
     */
    fun show(context: Context, @StringRes message: Int) {
        (context as? Activity)?.baseView?.let { show(it, message) }
    }

    /**
     * Passes the queued messages to showSnackbar in the order they were added, then clears the
     * queue.
     */
    fun showEnqueued(showSnackbar: (CharSequence) -> Unit) {
        queue.forEach(showSnackbar)
        queue.clear()
    }

}
