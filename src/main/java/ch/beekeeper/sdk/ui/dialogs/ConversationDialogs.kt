package ch.beekeeper.sdk.ui.dialogs

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import ch.beekeeper.sdk.ui.R
import io.reactivex.Maybe

/**
 * The dialogs of the conversation lists.
 */
object ConversationDialogs {

    /**
     * How long conversations stay muted.
     */
    enum class MuteDuration(@StringRes val label: Int, val hours: Long?) {
        ONE_HOUR(R.string.label_mute_one_hour, 1),
        EIGHT_HOURS(R.string.label_mute_eight_hours, 8),
        ONE_DAY(R.string.label_mute_one_day, 24),
        ONE_WEEK(R.string.label_mute_one_week, 24 * 7),
    }

    /**
     * Asks how long to mute; succeeds with the chosen duration, completes when the dialog is
     * cancelled.
     */
    fun showNotificationSettingsDialog(context: Context): Maybe<MuteDuration> = Maybe.create { emitter ->
        val durations = MuteDuration.values()
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.title_mute_conversation)
            .setItems(durations.map { context.getString(it.label) }.toTypedArray()) { _, which ->
                emitter.onSuccess(durations[which])
            }
            .setNegativeButton(R.string.btn_cancel) { _, _ -> emitter.onComplete() }
            .setOnCancelListener { emitter.onComplete() }
            .showIfPossible()
        if (dialog == null) emitter.onComplete() else emitter.setCancellable { dialog.dismiss() }
    }
}
