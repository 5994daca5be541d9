/*
 * Draws a round icon button whose icon, colouring and enabled state come from properties or XML
 * attributes. Each property setter records which aspect changed and calls updateViews, which
 * decides from those flags and the matching animateOn options whether to swap instantly or with a
 * zoom out and zoom in. A null icon hides the button. Colours depend on enabled first and
 * isColored second, using the injected BeekeeperColors for the coloured variant.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.drawable
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.visible
import ch.beekeeper.sdk.ui.utils.extensions.zoomIn
import ch.beekeeper.sdk.ui.utils.extensions.zoomOut
import javax.inject.Inject
import kotterknife.bindView
import me.sargunvohra.lib.ktunits.TimeValue
import me.sargunvohra.lib.ktunits.milliseconds

open class CircularButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    @Inject
    lateinit var colors: BeekeeperColors
    private val iconView: ImageView by bindView(R.id.image_view)

    /**
     * These three flags hold which change triggered the current update and are cleared by
     * updateViews before the refresh runs.
     */
    private var iconChanged = false
    private var colorChanged = false
    private var stateChanged = false

    var iconResource: Int? = null
        set(value) {
            if (field != value) {
                field = value
                iconChanged = true
                updateViews()
            }
        }

    /**
     * Gives Java callers a setter under a separate JVM name that forwards to the iconResource
     * property.
     */
    @JvmName("updateIconResource")
    fun setIconResource(resource: Int?) { iconResource = resource }

    var isColored: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                colorChanged = true
                updateViews()
            }
        }

    /**
     * Icon and colour changes swap instantly by default, while enabled-state changes animate
     * unless turned off.
     */
    var animateOnIconChange = false
    var isAnimateOnColorChange = false
    var animateOnStateChange = true

    init {
        // Injection must run before any update that reads colors.
        context.provideUIComponent().inject(this)
        // The layout is inflated before the attributes are applied, because those setters reach
        // iconView through bindView.
        setContentView(R.layout.circular_button)
        attrs?.let {
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CircularButton, 0, 0)
            try {
                // The setters run here while both animate options still hold false, so the initial
                // icon and colour are applied without animation.
                isColored = typedArray.getBoolean(R.styleable.CircularButton_colored, false)
                // A resource id of 0 means the attribute is absent and is stored as null, which
                // keeps the button hidden.
                iconResource = typedArray.getResourceId(R.styleable.CircularButton_icon, 0).takeIf { it != 0 }

                animateOnIconChange = typedArray.getBoolean(R.styleable.CircularButton_animateOnIconChange, false)
                isAnimateOnColorChange = typedArray.getBoolean(R.styleable.CircularButton_animateOnColorChange, false)
                animateOnStateChange = typedArray.getBoolean(R.styleable.CircularButton_animateOnStateChange, true)
                val iconPadding = typedArray.getDimensionPixelSize(
                    R.styleable.CircularButton_iconPadding,
                    dimen(R.dimen.material_std_dim_8dp)
                )
                setIconPadding(iconPadding, iconPadding, iconPadding, iconPadding)
            } finally {
                typedArray.recycle()
            }
        }
        // Without an icon drawable, for example when no attributes were given, the button starts
        // hidden.
        if (iconView.drawable == null) {
            visible = false
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // The comparison is made before super.setEnabled, because afterwards isEnabled already
        // equals the new value.
        val enabledStateChanged: Boolean = isEnabled != enabled

        super.setEnabled(enabled)

        if (enabledStateChanged) {
            stateChanged = true
            updateViews()
        }
    }

    fun setIconPadding(left: Int, top: Int, right: Int, bottom: Int) {
        iconView.setPadding(left, top, right, bottom)
    }

    fun updateContentDescription(description: String) {
        iconView.contentDescription = description
    }

    private fun updateViews() {
        // Any changed aspect whose animate option is on makes the whole update animate; enabling a
        // button with the defaults animates, while a new icon does not.
        val animate = (iconChanged && animateOnIconChange)
                || (colorChanged && isAnimateOnColorChange)
                || (stateChanged && animateOnStateChange)
        iconChanged = false
        colorChanged = false
        stateChanged = false
        updateViews(animate)
    }

    private fun updateViews(animate: Boolean) {
        if (animate) animateIconChange() else refreshIconAndBackground(iconResource)
    }

    private fun refreshIconAndBackground(iconResource: Int?) {
        if (iconResource == null) {
            visible = false
            return
        } else {
            visible = true
        }
        iconView.setImageResource(iconResource)
        updateColors()
    }

    private fun updateColors() {
        // A disabled state overrides isColored, so a disabled coloured button uses the same grey
        // scheme as a plain one.
        val iconColor = when {
            !isEnabled -> color(R.color.background_white)
            isColored -> colors.linkContrast
            else -> color(R.color.icon)
        }
        val iconBgColor = when {
            !isEnabled -> color(R.color.button_background_disabled)
            isColored -> colors.link
            else -> color(R.color.button_background)
        }
        val rippleBgColor = when {
            !isEnabled -> color(R.color.background_transparent)
            else -> color(R.color.button_ripple)
        }

        iconView.setColorFilter(iconColor)
        iconView.background = getAdaptiveRippleBackground(rippleBgColor)
        iconView.backgroundTintList = ColorStateList.valueOf(iconBgColor)
    }

    /**
     * The ripple is taken from this layout's own background if that is a RippleDrawable, with only
     * its colour changed; otherwise a new ripple is built over the circle drawable, and the result
     * is set on the icon view.
     */
    private fun getAdaptiveRippleBackground(rippleColor: Int): RippleDrawable {
        return if (background is RippleDrawable) {
            (background as RippleDrawable).also {
                it.setColor(ColorStateList.valueOf(rippleColor))
            }
        } else {
            RippleDrawable(
                ColorStateList.valueOf(rippleColor),
                drawable(R.drawable.button_background_circle),
                null
            )
        }
    }

    private fun animateIconChange() {
        iconChanged = false
        colorChanged = false
        // A visible button zooms out first; in the block passed to zoomOut it either stays hidden
        // when the icon became null or loads the new icon and zooms back in.
        if (visible) {
            zoomOut(ANIMATION_DURATION) {
                if (iconResource == null) {
                    visible = false
                } else {
                    animateIn()
                }
            }
        } else {
            animateIn()
        }
    }

    private fun animateIn() {
        // The icon and colours are refreshed before zooming in, so the button reappears already
        // showing the new state.
        refreshIconAndBackground(iconResource)
        zoomIn(ANIMATION_DURATION)
    }

    companion object {
        private val ANIMATION_DURATION: TimeValue = 100.milliseconds
    }
}
