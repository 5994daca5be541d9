/*
 * Stateless view helpers: a color filter that recolors everything except white, click handling
 * paired with the theme's ripple background, theme and attribute lookups, and width changes that
 * account for a ConstraintLayout parent. Every styled-attribute array is recycled after its single
 * value is read.
 */
package ch.beekeeper.sdk.ui.utils

import android.content.Context
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.extensions.dimen

object ViewUtils {

    fun replaceAllColorsButWhiteFilter(newColor: Int): ColorMatrixColorFilter {
        val red = Color.red(newColor) / 255f
        val green = Color.green(newColor) / 255f
        val blue = Color.blue(newColor) / 255f
        val alpha = Color.alpha(newColor)

        // Each channel maps linearly from newColor's component at input 0 up to 255 at input 255,
        // so white stays white and black becomes newColor; with red 0.5, input red 0 gives 127.5.
        // Alpha is scaled by newColor's alpha fraction.
        val colorTransform = floatArrayOf(
            1 - red, 0f, 0f, 0f, 255 * red,
            0f, 1 - green, 0f, 0f, 255 * green,
            0f, 0f, 1 - blue, 0f, 255 * blue,
            0f, 0f, 0f, alpha / 255f, 0f
        )

        val colorFilter = ColorMatrix(colorTransform)
        return ColorMatrixColorFilter(colorFilter)
    }

    /**
     * Generates overloads so Java callers can omit borderless.
     */
    @JvmOverloads
    fun setOnClickListener(view: View, listener: ((View) -> Unit)?, borderless: Boolean = false) {
        // A null listener clears the background, the listener and clickability, so any earlier
        // background is lost too.
        if (listener == null) {
            view.background = null
            view.setOnClickListener(null)
            view.isClickable = false
            return
        }
        val context = view.context
        // Replaces the view's current background with the theme's ripple drawable.
        val backgroundResId = getSelectableItemBackgroundResource(context, borderless)
        view.setBackgroundResource(backgroundResId)
        view.setOnClickListener { listener(it) }
    }

    fun getSelectableItemBackgroundResource(context: Context, borderless: Boolean): Int {
        val typedValue = context.obtainStyledAttributes(
            intArrayOf(
                if (borderless) R.attr.selectableItemBackgroundBorderless
                else R.attr.selectableItemBackground
            )
        )
        // The fallback is 0, so a theme without the attribute yields 0.
        val resId = typedValue.getResourceId(0, 0)
        typedValue.recycle()
        return resId
    }

    fun getStatusBarHeight(context: Context): Int {
        val identifier = context.resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )

        // getIdentifier returns 0 when the platform defines no such dimension, and the height is
        // then reported as 0.
        return if (identifier > 0) {
            dimen(context, identifier)
        } else 0
    }

    fun getAttributeValue(
        context: Context,
        attrs: AttributeSet?,
        attributeId: Int,
        defaultValue: Int,
    ): Int {
        val array = context.obtainStyledAttributes(attrs, intArrayOf(attributeId))
        try {
            return array.getInt(0, defaultValue)
        } finally {
            array.recycle()
        }
    }

    fun setWidth(view: View, width: Int) {
        val newWidth = when (val parent = view.parent) {
            is ConstraintLayout -> {
                // Inside a ConstraintLayout the size is set through constraints and the raw width becomes 0
                val constraintWidth: Int? = when (width) {
                    ViewGroup.LayoutParams.MATCH_PARENT -> ConstraintSet.MATCH_CONSTRAINT
                    ViewGroup.LayoutParams.WRAP_CONTENT -> ConstraintSet.MATCH_CONSTRAINT_WRAP
                    else -> null
                }
                // Only MATCH_PARENT and WRAP_CONTENT are mapped, so a pixel width such as 120 is
                // used as the layout param unchanged.
                if (constraintWidth != null) {
                    // Copies the parent's constraints, changes only this view's width rule by its
                    // id, and applies them back.
                    ConstraintSet().apply {
                        clone(parent)
                        constrainWidth(view.id, constraintWidth)
                        constrainDefaultWidth(view.id, constraintWidth)
                        applyTo(parent)
                    }
                    0
                } else {
                    width
                }
            }
            else -> width
        }
        // Assigning layoutParams, not just mutating them, makes the view request a new layout.
        view.layoutParams = view.layoutParams.apply { this.width = newWidth }
    }

}
