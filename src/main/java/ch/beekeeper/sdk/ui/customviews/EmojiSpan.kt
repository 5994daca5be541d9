/*
 * Draws an emoji from a drawable resource as a span aligned to the bottom of the line, sized to a
 * square taken from resources.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import ch.beekeeper.sdk.ui.R

/**
 * An emoji drawn from a drawable resource, as large as the emoji size.
 */
open class EmojiSpan(val context: Context, @DrawableRes val resource: Int) : DynamicDrawableSpan(ALIGN_BOTTOM) {

    open fun getEmojiSize(): Int = context.resources.getDimensionPixelSize(R.dimen.emoji_size)

    /**
     * The !! turns a null drawable into a NullPointerException.
     */
    open fun loadEmojiDrawable(): Drawable = ResourcesCompat.getDrawable(context.resources, resource, null)!!

    /**
     * Sets the bounds again on every call; the span uses them both to measure and to draw.
     */
    override fun getDrawable(): Drawable =
        loadEmojiDrawable().also { it.setBounds(0, 0, getEmojiSize(), getEmojiSize()) }
}
