/*
 * Keeps three colour values for title, subtitle and icons, and reapplies all three whenever one is
 * set or a navigation icon is set from a resource. Icons get SRC_ATOP colour filters on mutated
 * drawables and on the ImageViews among the children and inside an ActionMenuView; subclasses can
 * change the repaint through updateColors or getMenuIconViews.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.ActionMenuView
import androidx.core.view.children
import androidx.appcompat.widget.Toolbar as AppCompatToolbar

/**
 * The screens' toolbar, drawn in the colours the screen gives it: title, subtitle and icons
 * (navigation, overflow and menu icons).
 */
open class Toolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatToolbar(context, attrs) {

    /**
     * Starts at 0, a fully transparent colour int, until setTitleColor runs; updateColors applies
     * whatever value is held.
     */
    @ColorInt
    protected var titleColor: Int = 0
        private set

    @ColorInt
    protected var subtitleColor: Int = 0
        private set

    @ColorInt
    protected var iconColor: Int = 0
        private set

    fun setTitleColor(@ColorInt color: Int) {
        titleColor = color
        updateColors()
    }

    fun setSubtitleColor(@ColorInt color: Int) {
        subtitleColor = color
        updateColors()
    }

    fun setIconColor(@ColorInt color: Int) {
        iconColor = color
        updateColors()
    }

    /**
     * Uses the stored fields rather than a setter's argument, so each setter repaints all three
     * parts.
     */
    protected open fun updateColors() {
        setTitleTextColor(titleColor)
        setSubtitleTextColor(subtitleColor)
        updateMenuIconColors(iconColor)
    }

    protected fun updateMenuIconColors(@ColorInt color: Int) {
        // mutate gives the toolbar its own drawable state, so the filter does not spread to other
        // users of the same resource.
        navigationIcon?.mutate()?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        overflowIcon?.mutate()?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        menu.let { menu ->
            (0 until menu.size()).forEach { menu.getItem(it).icon?.mutate()?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP) }
        }
        // Sets the filter on the ImageView itself, which tints whatever drawable that view
        // currently shows.
        getMenuIconViews().forEach { it.setColorFilter(color, PorterDuff.Mode.SRC_ATOP) }
    }

    /**
     * The image views among the toolbar's children and in its menu.
     */
    protected open fun getMenuIconViews(): List<ImageView> =
        children.flatMap { child ->
            when (child) {
                is ImageView -> sequenceOf(child)
                is ActionMenuView -> child.children.filterIsInstance<ImageView>()
                else -> emptySequence()
            }
        }.toList()

    override fun setNavigationIcon(resId: Int) {
        super.setNavigationIcon(resId)
        updateColors()
    }

    /**
     * Runs the listener when the user taps the title or subtitle.
     */
    open fun setTitleClickListener(listener: () -> Unit) {
        // Reaches only TextViews that are direct children at the time of the call; text views
        // added later get no listener.
        children.filterIsInstance<TextView>().forEach { it.setOnClickListener { listener() } }
    }
}
