/*
 * True only when the recorded installer is the Play Store package; a sideloaded app, another store
 * or an unknown installer gives false.
 */
package ch.beekeeper.sdk.core.utils

import android.content.Context

object InstallUtil {

    private const val PLAY_STORE_PACKAGE = "com.android.vending"

    @Suppress("DEPRECATION")
    fun isAppInstalledFromStore(context: Context): Boolean =
        context.packageManager.getInstallerPackageName(context.packageName) == PLAY_STORE_PACKAGE
}
