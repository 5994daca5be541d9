package ch.beekeeper.sdk.core.utils.glide

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.NoTransition
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.TransitionFactory

/**
 * Fades an image in over its placeholder. Images from the memory cache show at once; with
 * crossFadeOnEachReload false only the first image of a request fades, not a later one (e.g. the
 * full image after its thumbnail).
 */
class CrossFadeTransitionFactory(
    private val crossFadeOnEachReload: Boolean
) : TransitionFactory<Drawable> {

    private val crossFadeFactory = DrawableCrossFadeFactory.Builder()
        .setCrossFadeEnabled(true)
        .build()

    override fun build(dataSource: DataSource, isFirstResource: Boolean): Transition<Drawable> =
        if (dataSource == DataSource.MEMORY_CACHE || !(isFirstResource || crossFadeOnEachReload)) {
            NoTransition.get()
        } else {
            crossFadeFactory.build(dataSource, isFirstResource)
        }
}
