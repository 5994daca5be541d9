/*
 * An emoji span that reports twice the base emoji size and loads a sharper drawable, either from a
 * denser density bucket or, on the densest screens, from a separate resource with a size prefix.
 * The wrapped span supplies only its context and resource, and the size and drawable overrides
 * replace its own values.
 */
package ch.beekeeper.sdk.ui.customviews

import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import androidx.annotation.DrawableRes

class BigEmojiSpan(emojiSpan: EmojiSpan) : EmojiSpan(emojiSpan.context, emojiSpan.resource) {

    override fun getEmojiSize(): Int = super.getEmojiSize() * SCALE_FACTOR

    override fun loadEmojiDrawable(): Drawable = loadResource(bigEmojiResource, bigEmojiDensity)

    private fun loadResource(@DrawableRes resource: Int, density: Int): Drawable =
        context.resources.getDrawableForDensity(resource, density, null)!!

    @DrawableRes
    private fun getBigScaleResource(@DrawableRes resource: Int): Int {
        val resources = context.resources
        // Looks up a resource with the prefixed entry name in the same type and package;
        // getIdentifier returns 0 when there is none.
        val name = "$BIG_EMOJI_PREFIX${resources.getResourceEntryName(resource)}"
        val type = resources.getResourceTypeName(resource)
        val pack = resources.getResourcePackageName(resource)

        return resources.getIdentifier(name, type, pack)
    }

    private val bigEmojiResource: Int
        @DrawableRes get() =
            when (context.resources.displayMetrics.densityDpi) {
                DisplayMetrics.DENSITY_XXHIGH,
                DisplayMetrics.DENSITY_XXXHIGH -> getBigScaleResource(resource).takeIf { it != 0 } ?: resource
                else -> resource
            }

    private val bigEmojiDensity: Int
        get() =
            when (context.resources.displayMetrics.densityDpi) {
                DisplayMetrics.DENSITY_LOW -> DisplayMetrics.DENSITY_HIGH
                DisplayMetrics.DENSITY_MEDIUM -> DisplayMetrics.DENSITY_XHIGH
                DisplayMetrics.DENSITY_HIGH -> DisplayMetrics.DENSITY_XXHIGH
                DisplayMetrics.DENSITY_XHIGH -> DisplayMetrics.DENSITY_XXXHIGH
                DisplayMetrics.DENSITY_XXHIGH -> DisplayMetrics.DENSITY_XXHIGH
                DisplayMetrics.DENSITY_XXXHIGH -> DisplayMetrics.DENSITY_XXXHIGH
                else -> DisplayMetrics.DENSITY_XXXHIGH
            }

    companion object {
        private const val BIG_EMOJI_PREFIX = "x2_"
        private const val SCALE_FACTOR = 2
    }
}
