package ch.beekeeper.sdk.ui.utils.emoji

import android.content.Context

/**
 * Emoji in texts. The app bundles no emoji images, so emoji are drawn by the system font and the
 * text is returned as it is.
 */
object EmojiUtils {

    fun wrapEmojis(context: Context, text: CharSequence): CharSequence = text
}
