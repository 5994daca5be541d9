/*
 * Shows an indeterminate progress bar that follows a busy flag. Setting isInProgress to true makes
 * the view visible and schedules progressiveStart after START_DELAY. Setting it to false cancels
 * that pending start and calls progressiveStop. The flag can be driven by hand or by a
 * LoadingIndicator through attachLoadingIndicator. Injection in init must finish before
 * colors.link is read for the drawable color.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.extensions.postDelayed
import ch.beekeeper.sdk.core.utils.extensions.toDestroyable
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar
import javax.inject.Inject
import me.sargunvohra.lib.ktunits.milliseconds

class ThemedSmoothProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmoothProgressBar(context, attrs) {

    companion object {
        private val START_DELAY = 300.milliseconds
    }

    @Inject
    lateinit var colors: BeekeeperColors

    /**
     * Repeated writes of the same value do nothing. If true is followed by false within 300 ms,
     * the start never runs.
     */
    var isInProgress = false
        set(value) {
            if (field != value) {
                field = value
                if (value) {
                    // The start waits for the delay; any earlier pending start is dropped first.
                    startAnimationDelayed()
                    setVisible(true)
                } else {
                    stopAnimation()
                }
            }
        }

    private val startRunnable = Runnable { progressiveStart() }

    /**
     * progressiveStop here makes the bar begin in the stopped state until isInProgress first
     * becomes true.
     */
    init {
        context.provideUIComponent().inject(this)
        setSmoothProgressDrawableInterpolator(FastOutSlowInInterpolator())
        progressiveStop()
        setSmoothProgressDrawableColor(colors.link)
    }

    private fun startAnimationDelayed() {
        removeCallbacks(startRunnable)
        postDelayed(startRunnable, START_DELAY)
    }

    private fun stopAnimation() {
        removeCallbacks(startRunnable)
        progressiveStop()
    }

    fun attachLoadingIndicator(loadingIndicator: LoadingIndicator): Destroyable {
        // Every emitted value is written to isInProgress, so the setter's rules apply. The
        // returned Destroyable owns the subscription, and updates continue until the caller
        // destroys it.
        val disposable = loadingIndicator.onChanged.subscribe { isInProgress = it }
        return disposable.toDestroyable()
    }
}
