package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import kotterknife.bindView

/**
 * The round button over a conversation that jumps to its newest message; it grows in while
 * [isShowing] and carries a badge while new messages wait below.
 */
class ScrollToBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val badge: View by bindView(R.id.scroll_to_bottom_badge)

    var isShowing = false
        private set

    init {
        setContentView(R.layout.customviews_scroll_to_bottom)
        scaleX = 0f
        scaleY = 0f
    }

    fun setShowing(showing: Boolean) {
        if (showing == isShowing) return
        isShowing = showing
        val scale = if (showing) 1f else 0f
        animate().scaleX(scale).scaleY(scale).setDuration(ANIMATION_DURATION_MILLIS).start()
    }

    fun setBadgeVisible(visible: Boolean) {
        badge.setVisible(visible)
    }

    private companion object {
        const val ANIMATION_DURATION_MILLIS = 150L
    }
}
