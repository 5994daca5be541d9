/*
 * copyToClipboard replaces the whole primary clip with a single unlabeled plain-text item, so
 * whatever was copied before is gone.
 */
package ch.beekeeper.sdk.ui.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Puts text on the system clipboard.
 */
object ClipboardUtils {

    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }
}
