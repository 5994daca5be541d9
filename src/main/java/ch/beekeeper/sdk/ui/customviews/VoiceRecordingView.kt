/*
 * Renders one voice-recording attachment as a play button, loading spinner, seek bar and time
 * label, and turns user taps and seeks into events on an external observer. Playback itself is
 * driven from outside: callers push a VoiceRecordingPlaybackState, which is applied only if its
 * URL matches the current medium's URL. Every assignment to state runs updateViews, so the widgets
 * follow the medium and the latest state. Callers must set eventsObserver before user input
 * produces any events.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.graphics.PorterDuff
import android.net.Uri
import android.widget.SeekBar
import android.widget.TextView
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium
import ch.beekeeper.sdk.core.utils.ColorUtils
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.dto.VoiceRecordingPlaybackState
import ch.beekeeper.sdk.ui.utils.DateUtils
import ch.beekeeper.sdk.ui.utils.SimpleOnSeekBarChangeListener
import ch.beekeeper.sdk.ui.utils.audio.PlaybackState
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import io.reactivex.Observer
import javax.inject.Inject
import kotterknife.bindView
import me.sargunvohra.lib.ktunits.TimeValue
import me.sargunvohra.lib.ktunits.milliseconds

class VoiceRecordingView(context: Context,
                         isPlacedOnLinkColor: Boolean)
    : AttachmentView<Medium>(context) {

    /**
     * Injected at the start of init; the color setup later in init reads it, so injection must run
     * first.
     */
    @Inject lateinit var colors: BeekeeperColors

    class VoiceRecordingSeekEvent(val url: Uri, val percentage: Int, val messageUUID: String?)
    class VoiceRecordingPlayEvent(val url: Uri, val messageUUID: String?)

    /**
     * Passed unchanged into every emitted event.
     */
    var messageUUID: String? = null
    /**
     * Receives VoiceRecordingPlayEvent and VoiceRecordingSeekEvent; while null, taps and seeks are
     * dropped.
     */
    var eventsObserver: Observer<Any>? = null

    private val playButton: VoiceRecordingPlayButton by bindView(R.id.play_button)
    private val loadingSpinner: ThemedProgressSpinner by bindView(R.id.voice_recording_loading_spinner)
    private val progressView: SeekBar by bindView(R.id.play_progress)
    private val timeView: TextView by bindView(R.id.playback_time)
    private val defaultTextColor by lazy<Int> { color(R.color.text_high_emphasis) }

    private var medium: Medium? = null
    /**
     * The setter refreshes all widgets on every assignment, including assigning the same value
     * again.
     */
    private var state: PlaybackState? = null
        set(value) {
            field = value
            updateViews()
        }
    private var playbackTime: TimeValue? = null

    /**
     * True only for a non-null, non-empty URL; a medium whose URL is an empty string counts as
     * absent.
     */
    private val hasMedium: Boolean
        get() = medium?.url?.isNotEmpty() == true

    private val isLoading: Boolean
        get() = state == PlaybackState.LOADING

    init {
        getContext().provideUIComponent().inject(this)
        setContentView(R.layout.voice_recording_view)

        playButton.isPlacedOnLinkColor = isPlacedOnLinkColor
        loadingSpinner.isPlacedOnLinkColor = isPlacedOnLinkColor
        playButton.setOnClickListener {
            val medium = medium ?: return@setOnClickListener
            val eventsObserver = eventsObserver ?: return@setOnClickListener
            eventsObserver.onNext(VoiceRecordingPlayEvent(Uri.parse(medium.url), messageUUID))
        }
        progressView.setOnSeekBarChangeListener(object : SimpleOnSeekBarChangeListener() {
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val medium = medium ?: return
                val eventsObserver = eventsObserver ?: return
                // Fires only when the drag ends, so one seek emits one event carrying the seek
                // bar's progress at that moment.
                eventsObserver.onNext(VoiceRecordingSeekEvent(Uri.parse(medium.url), progressView.progress, messageUUID))
            }
        })

        timeView.setTextColor(if (isPlacedOnLinkColor) colors.linkContrast else defaultTextColor)
        val iconAndThumbColor = if (isPlacedOnLinkColor) colors.linkContrast else colors.link
        // The track uses the thumb color with alpha adjusted by 0.5, so it reads lighter than the
        // thumb.
        val progressColor = ColorUtils.adjustAlpha(iconAndThumbColor, 0.5f)
        progressView.thumb.setColorFilter(iconAndThumbColor, PorterDuff.Mode.SRC_ATOP)
        progressView.progressDrawable.setColorFilter(progressColor, PorterDuff.Mode.SRC_ATOP)

        updateViews()
    }

    private fun updateViews() {
        // Loading also shows the pause icon, so a tap during loading shows the same icon as a tap
        // during playback.
        playButton.isPause = state == PlaybackState.PLAYING || state == PlaybackState.LOADING
        loadingSpinner.setVisible(isLoading)
        progressView.isEnabled = !isLoading && hasMedium
        playButton.isClickable = hasMedium
        updateTimeView()
    }

    private fun updateTimeView() {
        timeView.text = timeViewText
    }

    /**
     * Prefers the live playback time and falls back to the medium's duration read as milliseconds;
     * with neither, the label is empty.
     */
    private val timeViewText: String
        get() = (playbackTime ?: medium?.duration?.milliseconds)?.let {
            DateUtils.formatDuration(it)
        } ?: ""

    /**
     * A null attachment clears the playback time; views are refreshed only when the attachment is
     * non-null.
     */
    override fun setAttachment(attachment: Medium?) {
        this.medium = attachment
        if (attachment == null) {
            playbackTime = null
        } else {
            updateViews()
        }
    }

    override fun reset() {
        setAttachment(null)
    }

    fun setVoiceRecordingState(voiceRecordingPlaybackState: VoiceRecordingPlaybackState) {
        // Compares strings, so a state whose URL is null matches while no medium is set.
        if (voiceRecordingPlaybackState.url?.toString() == medium?.url) {
            state = voiceRecordingPlaybackState.state
            voiceRecordingPlaybackState.offsetPercentage?.let(progressView::setProgress)
            playbackTime = voiceRecordingPlaybackState.playbackTime
        } else {
            // A state for another recording resets this view: paused, progress 0, and no playback
            // time, so the label falls back to the duration.
            state = PlaybackState.PAUSED
            progressView.progress = 0
            playbackTime = null
        }
        // Needed because the state setter ran updateViews before playbackTime was assigned.
        updateTimeView()
    }
}
