/*
 * Wraps the platform progress bar so it takes a nullable percentage from 0 to 100, tinted with the
 * injected link colour over a light background. It stays hidden until a percentage is set, then
 * animates to the new value.
 */
package ch.beekeeper.features.chat.ui.chat.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatComponent
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import javax.inject.Inject

class ProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : android.widget.ProgressBar(context, attrs) {

    @Inject
    lateinit var colors: BeekeeperColors

    init {
        // Has to run before the tint is built, since colors.link is read on the next lines.
        context.provideChatComponent().inject(this)
        // With a maximum of 100, the percentage maps directly onto progress units.
        max = 100
        progressTintList = ColorStateList.valueOf(colors.link)
        progressBackgroundTintList = ColorStateList.valueOf(color(R.color.background_very_light))
        interpolator = AccelerateDecelerateInterpolator()
        setVisible(false)
    }

    /**
     * Values are clamped, e.g. 150f is stored as 100f and -5f as 0f; null hides the bar and resets
     * progress to 0.
     */
    var percentage: Float? = null
        set(value) {
            if (field != value) {
                field = value?.coerceIn(0f, 100f)
                updateProgressBar()
            }
        }

    private fun updateProgressBar() {
        setVisible(percentage != null)
        // toInt truncates, so 99.9f shows as 99; the second argument animates the change.
        setProgress(percentage?.toInt() ?: 0, true)
    }

    /**
     * Re-applies the current percentage after every resize.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateProgressBar()
    }
}
