/*
 * Renders one chat voice recording as a play button, loading spinner, seek bar and time label, and
 * reports taps and seeks to the owner through eventListener as events carrying the current uri.
 * setMedium supplies the uri and the formatted duration; a later assignment to state is applied
 * only if its url matches that uri, and otherwise the view is reset to paused at zero. The private
 * property setters redraw the affected views, so the label shows elapsed playback time when known
 * and falls back to the duration. isPlacedOnLinkColor switches the spinner, text and seek bar
 * tints to the link contrast colour.
 */
package ch.beekeeper.features.chat.ui.chat.views

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.isInvisible
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatComponent
import ch.beekeeper.features.chat.ui.chat.models.MessageVoiceRecordingState
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium
import ch.beekeeper.sdk.core.utils.extensions.toUri
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.customviews.ThemedProgressSpinner
import ch.beekeeper.sdk.ui.utils.DateUtils
import ch.beekeeper.sdk.ui.utils.SimpleOnSeekBarChangeListener
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import javax.inject.Inject
import kotterknife.bindView
import me.sargunvohra.lib.ktunits.milliseconds

class MessageVoiceRecordingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Filled by the injection call at the top of init, which runs before updateBackgroundColors
     * can read linkContrast.
     */
    @Inject
    lateinit var colors: BeekeeperColors

    private val playButton: MessageVoiceRecordingPlayButton by bindView(R.id.play_button)
    private val loadingSpinner: ThemedProgressSpinner by bindView(R.id.voice_recording_loading_spinner)
    private val progressView: SeekBar by bindView(R.id.play_progress)
    private val timeView: TextView by bindView(R.id.playback_time)

    private val defaultTextColor: Int by lazy { color(R.color.text_high_emphasis) }
    private val defaultThumbColor: Int by lazy { color(R.color.action_button) }

    /**
     * Redraws only on a real change; clearing it to null also drops the elapsed time, so the label
     * falls back to the duration.
     */
    private var uri: Uri? = null
        set(value) {
            if (field != value) {
                field = value
                if (value == null) {
                    playbackTime = null
                }
                updateViews()
            }
        }

    /**
     * Formatted total length, shown only while playbackTime is null.
     */
    private var duration: String? = null
        set(value) {
            field = value
            updatePlaybackTime()
        }

    /**
     * A null value counts as neither playing nor loading, so the button shows play and the seek
     * bar stays enabled.
     */
    private var playbackState: MessageVoiceRecordingState.PlaybackState? = null
        set(value) {
            field = value
            updateViews()
        }

    private var playbackTime: String? = null
        set(value) {
            field = value
            updatePlaybackTime()
        }

    var isPlacedOnLinkColor: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                updateBackgroundColors()
            }
        }

    var eventListener: ((VoiceRecordingEvent) -> Unit)? = null

    /**
     * Because updateState compares against uri, setMedium has to run first for a matching state to
     * take effect; passing null resets to paused at zero.
     */
    var state: MessageVoiceRecordingState? = null
        set(value) {
            field = value
            updateState(value)
        }

    init {
        context.provideChatComponent().inject(this)

        setContentView(R.layout.chat_message_voice_recording_view)
        playButton.setOnClickListener {
            // Sends whatever uri is current at tap time, which may be null if no medium was set.
            eventListener?.invoke(VoiceRecordingEvent.Play(uri))
        }
        progressView.setOnSeekBarChangeListener(object : SimpleOnSeekBarChangeListener() {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                eventListener?.invoke(VoiceRecordingEvent.SeekStart(uri))
            }

            // Only the release of a drag is reported, with the seek bar's integer progress;
            // intermediate progress changes send nothing.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                eventListener?.invoke(VoiceRecordingEvent.Seek(uri, progressView.progress))
            }
        })
        // Draws once so the views match the initial null state before any medium or state arrives.
        updateBackgroundColors()
        updateViews()
    }

    /**
     * A null medium, or a medium with a null url or duration, clears the matching field; duration
     * is read as milliseconds before formatting.
     */
    fun setMedium(voiceRecording: Medium?) {
        uri = voiceRecording?.url?.toUri()
        duration = voiceRecording?.duration?.milliseconds?.let(DateUtils::formatDuration)
    }

    // The play button shows its pause state while playing or loading
    private fun isPaused(): Boolean {
        return playbackState == MessageVoiceRecordingState.PlaybackState.PLAYING ||
            playbackState == MessageVoiceRecordingState.PlaybackState.LOADING
    }

    private fun isLoading(): Boolean {
        return playbackState == MessageVoiceRecordingState.PlaybackState.LOADING
    }

    /**
     * While loading, the play button stays in the layout but is invisible, the spinner takes its
     * place and seeking is disabled.
     */
    private fun updateViews() {
        playButton.isPaused = isPaused()
        playButton.isInvisible = isLoading()
        loadingSpinner.setVisible(isLoading())
        progressView.isEnabled = !isLoading()
        updatePlaybackTime()
    }

    private fun updatePlaybackTime() {
        timeView.text = playbackTime ?: duration
    }

    private fun updateBackgroundColors() {
        playButton.isPlacedOnLinkColor = isPlacedOnLinkColor
        loadingSpinner.setColor(adjustColor(color(R.color.action_button)))
        timeView.setTextColor(adjustColor(defaultTextColor))
        val thumbColor = adjustColor(defaultThumbColor)
        progressView.thumb.setTint(thumbColor)
        progressView.progressDrawable.setTint(thumbColor)
    }

    /**
     * For a matching url, a null offsetPercentage leaves the seek bar where it was, and toInt
     * drops any fraction, e.g. 42.7 becomes 42; a state for another recording resets everything.
     */
    private fun updateState(state: MessageVoiceRecordingState?) {
        if (state != null && state.url == uri) {
            playbackState = state.state
            state.offsetPercentage?.let { progressView.progress = it.toInt() }
            playbackTime = state.playbackTime?.localize(context)?.toString()
        } else {
            playbackState = MessageVoiceRecordingState.PlaybackState.PAUSED
            progressView.progress = 0
            playbackTime = null
        }
    }

    /**
     * Every tint goes through here, so flipping isPlacedOnLinkColor replaces all of them at once
     * with the single link contrast colour.
     */
    private fun adjustColor(defaultColor: Int): Int {
        return if (isPlacedOnLinkColor) colors.linkContrast else defaultColor
    }

    /**
     * Every event carries the uri so the listener knows which recording it came from; Seek adds
     * the 0–100 seek bar position.
     */
    sealed class VoiceRecordingEvent(val uri: Uri?) {
        class Play(uri: Uri?) : VoiceRecordingEvent(uri = uri)
        class SeekStart(uri: Uri?) : VoiceRecordingEvent(uri = uri)
        class Seek(uri: Uri?, val percentage: Int) : VoiceRecordingEvent(uri = uri)
    }
}
