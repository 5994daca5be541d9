/*
 * A FrameLayout that inflates customview_illustration and shows an icon, a title and a text, set
 * from XML or through setters. Construction injects colors, inflates the layout, then reads the
 * Illustration styleable (padding switch and icon size) together with the framework src, title and
 * text attributes. setIconWithColor recolors named paths of a vector drawable with the injected
 * link color.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVectorImageWithCustomPathsColor
import javax.inject.Inject
import kotterknife.bindView

class Illustration @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * setIconWithColor takes a prefix of this list in order, so its position sets which paths
         * are recolored first.
         */
        private val pathNameResIds = listOf(
                R.string.link_color_vector_path_name_1,
                R.string.link_color_vector_path_name_2,
                R.string.link_color_vector_path_name_3,
                R.string.link_color_vector_path_name_4,
                R.string.link_color_vector_path_name_5,
                R.string.link_color_vector_path_name_6
            )

        /**
         * Lookups use indexOf, so the order here doesn't matter to the setters.
         */
        private val ATTRIBUTE_IDS = intArrayOf(android.R.attr.src, android.R.attr.text, android.R.attr.title)
    }

    /**
     * Set by inject in init. setIconWithColor reads its link color.
     */
    @Inject
    lateinit var colors: BeekeeperColors

    private val container: ConstraintLayout by bindView(R.id.illustration_container)

    private val iconView: ImageView by bindView(R.id.illustration_icon)

    private val titleView: TextView by bindView(R.id.illustration_title)

    private val textView: TextView by bindView(R.id.illustration_text)

    /**
     * Injection and inflation come before any attribute is applied, because the bound views only
     * exist after setContentView.
     */
    init {
        context.provideUIComponent().inject(this)

        setContentView(R.layout.customview_illustration)

        attrs?.let {
            // Custom attributes come through the theme-resolved styleable. The framework ones come
            // through a separate plain array.
            val styledAttributes = context.theme.obtainStyledAttributes(attrs, R.styleable.Illustration, 0, 0)
            val typedArray = context.obtainStyledAttributes(attrs, ATTRIBUTE_IDS)
            try {
                // Padding is only cleared when the flag is true. Otherwise the layout's padding
                // stays.
                if (styledAttributes.getBoolean(R.styleable.Illustration_disableDefaultPadding, false)) {
                    container.setPadding(0, 0, 0, 0)
                }

                // Falls back to the illustration_icon_height and illustration_icon_width
                // dimensions when the attributes are absent.
                val iconHeight = styledAttributes.getDimensionPixelSize(
                    R.styleable.Illustration_iconHeight,
                    dimen(R.dimen.illustration_icon_height)
                )

                val iconWidth = styledAttributes.getDimensionPixelSize(
                    R.styleable.Illustration_iconWidth,
                    dimen(R.dimen.illustration_icon_width)
                )

                iconView.layoutParams = iconView.layoutParams.apply {
                    height = iconHeight
                    width = iconWidth
                }

                typedArray.getDrawable(ATTRIBUTE_IDS.indexOf(android.R.attr.src))?.let { setIcon(it) }
                setTitle(typedArray.getText(ATTRIBUTE_IDS.indexOf(android.R.attr.title)))
                setText(typedArray.getText(ATTRIBUTE_IDS.indexOf(android.R.attr.text)))
            } finally {
                // Both arrays are recycled in finally, even if a setter throws.
                typedArray.recycle()
                styledAttributes.recycle()
            }
        } ?: run {
            // Without attrs, the icon size and padding stay as inflated, and title and text start
            // empty.
            setTitle(null)
            setText(null)
        }
    }

    fun setIcon(icon: Drawable) {
        iconView.setImageDrawable(icon)
    }

    /**
     * Takes the first numberOfColoredElements path names. For example, 3 recolors paths 1 to 3,
     * and 0 recolors none. The value must lie between 0 and 6, otherwise subList throws
     * IndexOutOfBoundsException. The spread passes the ids as varargs.
     */
    fun setIconWithColor(@DrawableRes iconResId: Int, numberOfColoredElements: Int = 1) {
        iconView.setVectorImageWithCustomPathsColor(
            vectorResId = iconResId,
            color = colors.link,
            pathNameResIdsToTransform = *pathNameResIds.subList(0, numberOfColoredElements).toIntArray()
        )
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setTitle(@StringRes title: Int) {
        setTitle(context.getString(title))
    }

    fun setText(@StringRes text: Int) {
        setText(context.getString(text))
    }
}
