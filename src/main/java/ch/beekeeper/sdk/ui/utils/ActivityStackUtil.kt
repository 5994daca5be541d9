package ch.beekeeper.sdk.ui.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Closes, restarts and resets the app's activities. The app is entered again through its launcher
 * entry, so the launcher activity handles the start (and any URL it is given).
 */
object ActivityStackUtil {

    fun closeApp(activity: Activity) {
        activity.finishAffinity()
    }

    /**
     * Starts the activity anew with the intent it was started with; an activity that is finishing
     * already (restarted once) starts nothing again, so its intent's flags clear no new screen.
     */
    fun restartActivity(activity: Activity) {
        if (activity.isFinishing) return
        val intent = activity.intent
        activity.finish()
        activity.startActivity(intent)
    }

    fun resetActivityStack(activity: Activity) {
        activity.startActivity(launchIntent(activity))
        activity.finish()
    }

    fun restartAppWithUrl(context: Context, url: Uri) {
        context.startActivity(launchIntent(context).setData(url))
    }

    private fun launchIntent(context: Context): Intent =
        requireNotNull(context.packageManager.getLaunchIntentForPackage(context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
}
