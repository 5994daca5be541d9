/*
 * Shows a radio button whose drawables get a color filter from android:tint or from a color passed
 * to the constructor. verifyDrawable applies the filter to each accepted drawable that is not yet
 * recorded in filtered. setTintColor stores a new color, clears the set and invalidates each
 * removed drawable, so it is checked again. The set is declared before init, so its initializer
 * has already run when init calls setTintColor.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import ch.beekeeper.sdk.ui.R

class TintableRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatRadioButton(context, attrs) {

    private var color = 0
    /**
     * Nullable because superclass-constructor callbacks can run before this initializer. During
     * that time the null checks make additions a no-op.
     */
    private var filtered: MutableSet<Drawable>? = LinkedHashSet()

    init {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.TintableRadioButton, 0, 0)

        try {
            setTintColor(array.getColor(R.styleable.TintableRadioButton_android_tint, -0x1))
        } finally {
            array.recycle()
        }

    }

    /**
     * Runs the primary constructor first, so the attribute color is set and then replaced by
     * tintColor.
     */
    constructor(context: Context, tintColor: Int) : this(context) {
        setTintColor(tintColor)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        return if (super.verifyDrawable(who)) {
            if (filtered != null && !isFiltered(who)) {
                filtered?.add(who)
                who.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            }

            true
        } else {
            false
        }

    }

    /**
     * A drawable recorded here counts as filtered, so verifyDrawable does not apply the color to
     * it until setTintColor clears the set.
     */
    override fun setButtonDrawable(d: Drawable?) {
        if (d != null && !isFiltered(d)) {
            filtered?.add(d)
        }

        super.setButtonDrawable(d)
    }

    private fun setTintColor(color: Int) {
        this.color = color
        val iterator = filtered!!.iterator()

        while (iterator.hasNext()) {
            val drawable = iterator.next()
            iterator.remove()
            invalidateDrawable(drawable)
        }
    }

    private fun isFiltered(d: Drawable): Boolean {
        return filtered?.contains(d) ?: false
    }
}
