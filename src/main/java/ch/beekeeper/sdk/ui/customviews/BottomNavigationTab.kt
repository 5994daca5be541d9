/*
 * A single navigation tab that inflates its layout, shows a label and an icon, and animates
 * between an inactive and an active look. The active and badgeVisible setters run their update
 * only when the value actually changes. An active change animates the label and icon color and the
 * label size from the opposite state's values over ANIMATION_DURATION. A badge change zooms the
 * badge in, or zooms it out and then hides it.
 */
package ch.beekeeper.sdk.ui.customviews

import android.animation.ArgbEvaluator
import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.animation.AnimationListener
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setFontFamilyDefault
import ch.beekeeper.sdk.ui.utils.extensions.setFontFamilyMediumBold
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import javax.inject.Inject
import kotterknife.bindView

class BottomNavigationTab(context: Context, @StringRes labelRes: Int, @DrawableRes iconRes: Int) :
    ConstraintLayout(context) {

    private val labelView: TextView by bindView(R.id.label)
    private val iconView: ImageView by bindView(R.id.icon)
    private val badgeView: View by bindView(R.id.badge)

    @Inject
    lateinit var colors: BeekeeperColors

    var active = false
        set(value) {
            if (field != value) {
                field = value
                updateActiveState()
            }
        }

    var badgeVisible: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                updateBadge()
            }
        }

    init {
        // Injection comes first because getStateColor(true) reads the lateinit colors field, which
        // would throw if not set.
        context.provideUIComponent().inject(this)
        // The layout must be in place before the bindView properties are read in the lines below.
        setContentView(R.layout.bottom_navigation_tab)
        minimumHeight = dimen(R.dimen.bottom_nav_tab_min_height)
        with(labelView) {
            setText(labelRes)
        }
        iconView.setImageResource(iconRes)

        initViews()
    }

    private fun initViews() {
        // Sets the inactive look without animation, because active starts as false and its setter
        // does nothing for an unchanged value.
        val colorState = getStateColor(false)
        labelView.setTextColor(colorState)
        iconView.setColorFilter(colorState)

        val textSize = getStateFontSize(false)
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    private fun updateActiveState() {
        // Starts from the opposite state's color, so becoming active fades from the action_button
        // color to colors.link over 250 ms.
        with(ValueAnimator.ofObject(ArgbEvaluator(), getStateColor(!active), getStateColor(active))) {
            duration = ANIMATION_DURATION
            addUpdateListener {
                val color = it.animatedValue as Int
                labelView.setTextColor(color)
                iconView.setColorFilter(color)
            }
            start()
        }

        // getDimension returns pixels, so the animated size is applied with COMPLEX_UNIT_PX.
        with(ValueAnimator.ofObject(FloatEvaluator(), getStateFontSize(!active), getStateFontSize(active))) {
            duration = ANIMATION_DURATION
            addUpdateListener {
                val textSize = it.animatedValue as Float
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }
            start()
        }

        // The font family switches at once while color and size are still animating.
        if (active) {
            labelView.setFontFamilyMediumBold()
        } else {
            labelView.setFontFamilyDefault()

        }
    }

    private fun getStateColor(active: Boolean): Int =
        if (active) {
            colors.link
        } else {
            color(R.color.action_button)
        }

    private fun getStateFontSize(active: Boolean): Float =
        if (active) {
            context.resources.getDimension(R.dimen.bottom_nav_active_font_size)
        } else {
            context.resources.getDimension(R.dimen.bottom_nav_inactive_font_size)
        }

    private fun updateBadge() {
        if (badgeVisible) {
            // The badge is made visible before its zoom starts so that the animation can be seen.
            badgeView.setVisible(true)
            with(AnimationUtils.loadAnimation(context, R.anim.badge_zoom)) {
                badgeView.startAnimation(this)
            }
        } else {
            with(AnimationUtils.loadAnimation(context, R.anim.zoom_out)) {
                setAnimationListener(object : AnimationListener() {
                    // Hiding waits until the zoom-out ends; hiding at once would cut the animation
                    // off.
                    override fun onAnimationEnd(animation: Animation) {
                        badgeView.setVisible(false)
                    }
                })
                badgeView.startAnimation(this)
            }
        }
    }

    companion object {
        private const val ANIMATION_DURATION = 250L
    }
}
