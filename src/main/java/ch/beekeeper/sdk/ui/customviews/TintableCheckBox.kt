package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import ch.beekeeper.sdk.ui.R

/**
 * Checkbox whose drawables are tinted with the color given by android:tint.
 */

class TintableCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatCheckBox(context, attrs) {

    private var filtered: MutableSet<Drawable>? = null
    private var color = 0

    /**
     * Creates the set on first access. This covers verifyDrawable being reached while the
     * superclass constructor is still running, before field initializers have run.
     */
    private val filteredSet: MutableSet<Drawable>
        get() {
            if (filtered == null) {
                filtered = LinkedHashSet()
            }

            return filtered!!
        }

    init {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.TintableCheckBox, 0, 0)

        try {
            // -0x1 is 0xFFFFFFFF, which is opaque white.
            color = array.getColor(R.styleable.TintableCheckBox_android_tint, -0x1)
        } finally {
            array.recycle()
        }
    }

    /**
     * Each drawable the superclass accepts is tinted once, on its first verification, then
     * recorded in the set so later checks skip it.
     */
    override fun verifyDrawable(who: Drawable): Boolean {
        return if (super.verifyDrawable(who)) {
            val filtered = filteredSet

            if (!filtered.contains(who)) {
                filtered.add(who)
                who.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            }

            true
        } else {
            false
        }

    }

    /**
     * Iterates over a copy so entries can be removed from the real set during the loop. Each
     * drawable is removed and then invalidated, which makes it pass through verifyDrawable again
     * and receive the new color.
     */
    fun setTintColor(color: Int) {
        this.color = color
        val set = filteredSet
        val iterator = HashSet<Drawable>(set).iterator()

        while (iterator.hasNext()) {
            iterator.next()?.let { drawable ->
                set.remove(drawable)
                invalidateDrawable(drawable)
            }
        }
    }
}
