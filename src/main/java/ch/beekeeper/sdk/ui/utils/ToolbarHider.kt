/*
 * Fades a toolbar out as its AppBarLayout collapses. The offset listener is added on ON_START and
 * removed on ON_STOP, so the owner must add this observer to a Lifecycle. Alpha falls linearly
 * from 1 to 0 over the first half of the toolbar's height of collapse.
 */
package ch.beekeeper.sdk.ui.utils

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.appbar.AppBarLayout

class ToolbarHider(private val appBar: AppBarLayout, private val toolbar: View) : LifecycleObserver {

    private val toolbarHider = AppBarLayout.OnOffsetChangedListener { _: AppBarLayout, verticalOffset: Int ->
        val halfToolbarHeight = toolbar.height / 2

        // Skips the update while the half height is 0, for example before layout, so the division
        // below never divides by zero.
        if (halfToolbarHeight > 0) {
            // Example with a toolbar height of 100, so a half of 50: an offset of 0 gives alpha 1.
            // An offset of -25 gives 25/50, so alpha 0.5. An offset of -60 gives -10, which is
            // clamped to 0, so alpha 0.
            val offset = verticalOffset + halfToolbarHeight
            val adjustedVerticalOffset = Math.max(offset, 0)
            val alpha = Math.min(adjustedVerticalOffset.toFloat() / halfToolbarHeight, 1F)
            toolbar.alpha = alpha
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {
        appBar.addOnOffsetChangedListener(toolbarHider)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        appBar.removeOnOffsetChangedListener(toolbarHider)
    }
}
