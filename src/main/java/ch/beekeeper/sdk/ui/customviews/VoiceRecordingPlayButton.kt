/*
 * An image button that shows either a play icon or a pause icon and tints it for the background it
 * sits on. Setting isPause or isPlacedOnLinkColor redraws the icon and tint through updateViews.
 * init applies the first state after injection, because the tint reads the injected colors.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.ViewUtils
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject

class VoiceRecordingPlayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var colors: BeekeeperColors

    /**
     * Resolved lazily on first use, which is when init builds the layout params.
     */
    private val buttonWidth: Int by lazy { dimen(R.dimen.voice_recording_play_button_width) }
    private val buttonHeight: Int by lazy { dimen(R.dimen.voice_recording_play_button_height) }

    var isPlacedOnLinkColor = false
        set(value) {
            // Assigning the same value skips updateViews.
            if (value != field) {
                field = value
                updateViews()
            }
        }

    var isPause = false
        set(value) {
            if (field != value) {
                field = value
                updateViews()
            }
        }

    init {
        provideUIComponent(context).inject(this)
        setBackgroundResource(ViewUtils.getSelectableItemBackgroundResource(context, true))
        // The params are FrameLayout params with a fixed size, centered in the parent.
        val params = FrameLayout.LayoutParams(buttonWidth, buttonHeight).apply { gravity = Gravity.CENTER }
        layoutParams = params
        updateViews()
    }

    private fun updateViews() {
        if (isPause) {
            setImageResource(R.drawable.voice_recording_pause_button_foreground)
        } else {
            setImageResource(R.drawable.voice_recording_play_button_foreground)
        }
        // linkContrast tint on a link-coloured background, otherwise the action_button colour
        // resource.
        if (isPlacedOnLinkColor) {
            setColorFilter(colors.linkContrast)
        } else {
            setColorFilter(color(R.color.action_button))
        }
    }
}
