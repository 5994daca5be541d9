/*
 * Play or pause icon for a voice recording, tinted through injected colors. Each state property
 * redraws only when its value actually changes. The init block calls updateViews only after
 * injection, because adjustColor reads colors and would fail if the property were still unset. A
 * paused state shows the pause drawable, otherwise the play drawable.
 */
package ch.beekeeper.features.chat.ui.chat.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import ch.beekeeper.features.chat.dagger.provideChatComponent
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.color
import javax.inject.Inject

class MessageVoiceRecordingPlayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var colors: BeekeeperColors

    var isPaused: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                updateViews()
            }
        }

    var isPlacedOnLinkColor = false
        set(value) {
            if (value != field) {
                field = value
                updateViews()
            }
        }

    init {
        context.provideChatComponent().inject(this)
        updateViews()
    }

    private fun updateViews() {
        setImageResource(if (isPaused) R.drawable.ic_pause else R.drawable.ic_play)
        setColorFilter(adjustColor(color(R.color.action_button)))
    }

    /**
     * On a link-colored background the tint is the link contrast color; otherwise it is the action
     * button color resource.
     */
    private fun adjustColor(defaultColor: Int) =
        if (isPlacedOnLinkColor) colors.linkContrast else defaultColor
}
