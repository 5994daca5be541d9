package ch.beekeeper.sdk.ui.utils.animation

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

/**
 * Fades views in and out (a faded-in view is made visible first; a faded-out one keeps its place,
 * the listener may hide it) and blends a view's background from one colour to another.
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

    fun fadeOut(view: View, listener: Animation.AnimationListener? = null, duration: Long = DEFAULT_FADE_DURATION) {
        view.startAnimation(AlphaAnimation(1f, 0f).apply {
            this.duration = duration
            fillAfter = true
            setAnimationListener(listener)
        })
    }

    fun animateBackgroundColorChange(view: View, fromColor: Int, toColor: Int, duration: Long = QUICK_FADE_DURATION) {
        ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor).apply {
            this.duration = duration
            addUpdateListener { view.setBackgroundColor(it.animatedValue as Int) }
        }.start()
    }
}
