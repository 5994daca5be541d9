/*
 * Tints drawables with SRC_IN, which keeps each pixel's alpha and replaces its colour.
 */
package ch.beekeeper.sdk.ui.utils

import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

/**
 * Draws icons in one colour, leaving the given drawable as it is.
 */
object IconFilter {

    fun applyFilter(drawable: Drawable, @ColorInt color: Int): Drawable {
        // newDrawable creates a new drawable from the shared state and mutate detaches it, so the
        // tint does not spread to other drawables of that resource.
        val copy = (drawable.constantState?.newDrawable() ?: drawable).mutate()
        copy.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        return copy
    }

    fun applyFilter(resources: Resources, @DrawableRes drawableRes: Int, @ColorInt color: Int): Drawable =
        applyFilter(ResourcesCompat.getDrawable(resources, drawableRes, null)!!, color)
}
