/*
 * Sets the launcher icon badge to the given count through ShortcutBadger. It logs any failure,
 * errors included, instead of passing it to the caller.
 */
package ch.beekeeper.sdk.ui.utils

import android.content.Context
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.ui.dagger.scopes.UIScope
import javax.inject.Inject
import me.leolin.shortcutbadger.ShortcutBadger

@UIScope
open class LauncherNotificationBadgeManager @Inject constructor(private val context: Context) {
    open fun updateBadge(count: Int) {
        try {
            ShortcutBadger.applyCount(context, count)
        } catch (e: Throwable) {
            Logging.exception(javaClass.name, e)
        }
    }
}
