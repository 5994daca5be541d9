package ch.beekeeper.sdk.ui.utils.animation

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

/**
 * Fades views in; a faded-in view is made visible first.
 */
object AnimationUtils {

    const val DEFAULT_FADE_DURATION = 300L
    const val QUICK_FADE_DURATION = 150L

    fun fadeIn(view: View, listener: Animation.AnimationListener? = null, duration: Long = DEFAULT_FADE_DURATION) {
        view.visibility = View.VISIBLE
        view.startAnimation(AlphaAnimation(0f, 1f).apply {
            this.duration = duration
            setAnimationListener(listener)
        })
    }
}
