/*
 * Text helpers: emoji wrapping is handed to EmojiUtils, and truncation keeps the first limit
 * characters inside a localized truncation template.
 */
package ch.beekeeper.sdk.ui.utils.extensions

import android.content.Context

import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.emoji.EmojiUtils

fun CharSequence.wrapEmojis(context: Context): CharSequence {
    return EmojiUtils.wrapEmojis(context, this)
}

fun CharSequence.truncate(context: Context, limit: Int): CharSequence {
    // Text whose length equals limit is returned unchanged.
    if (length > limit) {
        val template = context.getString(R.string.template_message_truncation)
        return StringFormatter.format(template, subSequence(0, limit).toString())
    }
    return this
}
