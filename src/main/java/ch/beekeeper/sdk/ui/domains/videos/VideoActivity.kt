/*
 * Shows a full-screen video player whose playback is driven by VideoViewModel. The intent carries
 * a primary URL, any alternative version URLs and an optional file id, and onCreate passes them to
 * viewModel.initialize after building an ExoPlayer. The player's state changes, errors and a
 * once-per-second position sample flow to the view model. The view model answers with events:
 * LoadVideo prepares a new source and SeekTo moves the player. The restarter pauses and resumes
 * playback, and the destroyer releases the player.
 */
package ch.beekeeper.sdk.ui.domains.videos

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium
import ch.beekeeper.sdk.core.network.HttpHeaderBuilder
import ch.beekeeper.sdk.core.utils.BeekeeperUrls
import ch.beekeeper.sdk.core.utils.ColorUtils
import ch.beekeeper.sdk.core.utils.SystemUtils
import ch.beekeeper.sdk.core.utils.extensions.postDelayed
import ch.beekeeper.sdk.core.utils.extensions.toUri
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.customviews.ThemedCircularProgressBar
import ch.beekeeper.sdk.ui.domains.videos.events.VideoEvent
import ch.beekeeper.sdk.ui.domains.videos.viewmodels.VideoViewModel
import ch.beekeeper.sdk.ui.utils.SimplePlayerEventListener
import ch.beekeeper.sdk.ui.utils.animation.AnimationUtils
import ch.beekeeper.sdk.ui.utils.audio.AudioUtils
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.bindInjectableViewModel
import ch.beekeeper.sdk.ui.utils.extensions.fadeOut
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.restarter.Restartable
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import java.io.Serializable
import kotterknife.bindView
import me.sargunvohra.lib.ktunits.milliseconds
import me.sargunvohra.lib.ktunits.seconds
import okhttp3.OkHttpClient

class VideoActivity : BaseActivity() {

    override fun inject() = provideUIActivitySubcomponent().inject(this)

    private val viewModel: VideoViewModel by bindInjectableViewModel()

    private val videoView: SimpleExoPlayerView by bindView(R.id.video_view)

    private val progressSpinner: ThemedCircularProgressBar by bindView(R.id.progress_spinner)

    /**
     * Defaults to 0 when the extra is missing; onCreate treats 0 as "no file id".
     */
    private val fileId by bindExtra(EXTRA_FILE_ID, 0)
    private val urls by bindExtra<ArrayList<String>>(EXTRA_URLS)
    /**
     * Created on first use and reused by every loadVideo call, so all sources share one OkHttp
     * client.
     */
    private val client by lazy { OkHttpClient() }

    // region Toolbar management
    override val hasTransparentStatusBar = true
    override val transitionOut = R.anim.fade_out
    override val toolbarIconColor get() = Color.WHITE
    /**
     * Black with its alpha scaled by 0.2, so the toolbar only lightly shades the video.
     */
    override val toolbarBackgroundColor get() = ColorUtils.adjustAlpha(Color.BLACK, .2f)
    override val toolbarTitleColor get() = Color.WHITE
    override val toolbarSubtitleColor get() = Color.WHITE
    // endregion

    // region Lifecycle Management
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Unauthenticated users leave before any layout or player is created, so nothing needs
        // releasing.
        if (!isAuthenticated) {
            finish()
            return
        }

        setContentView(R.layout.video_activity)

        title = ""

        // The toolbar starts hidden and only reappears together with the player controls.
        toolbar?.setVisible(false)

        val bandwidthMeter = DefaultBandwidthMeter()
        val adaptiveTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        // Adaptive selection lets the player switch between track qualities, for example HLS
        // variants.
        val trackSelector = DefaultTrackSelector(adaptiveTrackSelectionFactory)
        val player = ExoPlayerFactory.newSimpleInstance(context, trackSelector)

        videoView.player = player
        // The controls hide themselves after UI_TIMEOUT (5000 ms) without interaction.
        videoView.controllerShowTimeoutMs = UI_TIMEOUT

        // Keeps the toolbar in step with the player controls: it fades in when they show, and
        // fades out and is hidden when they go.
        videoView.setControllerVisibilityListener {
            when (it) {
                View.GONE -> toolbar!!.fadeOut { toolbar?.setVisible(false) }
                View.VISIBLE -> AnimationUtils.fadeIn(toolbar!!)
            }
        }

        // Playback starts by itself as soon as a source is prepared.
        videoView.player.playWhenReady = true
        videoView.player.addListener(object : SimplePlayerEventListener() {
            // Buffering, ready and ended states are reported to the view model; other states such
            // as idle are ignored.
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) = when (playbackState) {
                Player.STATE_BUFFERING -> viewModel.onVideoBuffering()
                Player.STATE_READY -> {
                    viewModel.onVideoReady()
                    when (playWhenReady) {
                        // The screen stays awake only while the video is ready and set to play, so
                        // a paused video lets the display sleep.
                        true -> window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        else -> window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    }
                }
                Player.STATE_ENDED -> viewModel.onVideoFinishedPlaying()
                else -> {
                }
            }

            override fun onPlayerError(error: ExoPlaybackException) {
                viewModel.onPlayerError(error)
            }
        })

        restarter.own(object : Restartable {
            // Remembers whether the user had paused, so start does not resume a video the user
            // stopped on purpose.
            private var playbackPaused = false

            override fun start() {
                // If the player was playing when stop ran, playbackPaused is false and playback
                // resumes; if it was paused, it stays paused.
                videoView.player.playWhenReady = !playbackPaused
                // While the screen is active, the hardware volume keys control media volume.
                volumeControlStream = AudioManager.STREAM_MUSIC
            }

            override fun stop() {
                // The pause state must be read before playWhenReady is forced to false on the next
                // line, or it would always record "paused".
                playbackPaused = !videoView.player.playWhenReady
                videoView.player.playWhenReady = false
                volumeControlStream = AudioManager.USE_DEFAULT_STREAM_TYPE
            }
        })

        destroyer.own {
            videoView.player.release()
        }

        // samplePosition starts a loop that reschedules itself every second.
        subscribeObservers(); samplePosition()

        // A fileId of 0, which is the missing-extra default, becomes null. A fileId of 42 is
        // passed through as 42.
        viewModel.initialize(urls.map { it.toUri() }, fileId.takeIf { it != 0 })
    }
    // endregion

    private fun subscribeObservers() {
        viewModel.viewState.observe(this) {
            progressSpinner.setVisible(it.loading.data)
            updateDialogState(it.dialog.data, viewModel)
        }
        viewModel.events.observe(this, ::handleEvent)
    }

    override fun handleEvent(event: BaseActivityEvent) = when (event) {
        is VideoEvent.SeekTo -> {
            // The event position is converted to milliseconds, the unit ExoPlayer's seekTo
            // expects.
            videoView.player.seekTo(event.position.toMilliseconds)
            // Returns Unit so this branch matches the Unit result of the other branches of the
            // when expression.
            Unit
        }
        is VideoEvent.LoadVideo -> { loadVideo(event.url.toString()) }
        else -> super.handleEvent(event)
    }

    /**
     * Prepare the video source to start playing a new video
     *
     * @param url URL
     */
    private fun loadVideo(url: String) {
        val uri = Uri.parse(url)

        // The user agent is set and no transfer listener is given; JWT headers, when needed, are
        // added to this same factory further down.
        val dataSourceFactory = OkHttpDataSourceFactory(client, SystemUtils.userAgent, null)
        val extractorsFactory = DefaultExtractorsFactory()

        // MediaSource will be either of type `HlsMediaSource` or `ExtractorMediaSource`
        val mediaSource = if(isHls(uri)) {
            HlsMediaSource.Factory(dataSourceFactory).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri))
        } else {
            // Wraps the OkHttp factory so that http(s) URIs go through OkHttp while local schemes
            // such as file or content are handled by DefaultDataSource.
            val mediaDataSourceFactory = DefaultDataSourceFactory(context, null, dataSourceFactory)
            ExtractorMediaSource(uri, mediaDataSourceFactory, extractorsFactory, null, null)
        }

        // Apply the JWT only to Beekeeper media
        if (BeekeeperUrls.isCurrentTenantUri(uri, credentials) && credentials.hasToken() && credentials.hasTokenPublicId()) {
            val headers = HttpHeaderBuilder(context)
                    .userAgent()
                    .jwtAuthorization(uri, credentials)
                    .build()
            // The source was already built from this factory, so setting its default request
            // properties here still applies to the requests made after prepare.
            dataSourceFactory.defaultRequestProperties.set(headers)
        }

        // Audio focus is requested before playback so that other apps' audio can yield.
        AudioUtils.requestAudioFocus(context)
        prepareUIForVideoPlayback()

        // Calling prepare again on a later LoadVideo event replaces the current source with the
        // new one.
        videoView.player.prepare(mediaSource)
        videoView.player.playWhenReady = true
    }

    private fun prepareUIForVideoPlayback() {
        // Assigning rather than combining flags leaves SYSTEM_UI_FLAG_FULLSCREEN as the only
        // visibility flag set.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        actionBar?.hide()
        window.navigationBarColor = Color.BLACK
    }

    private fun samplePosition() {
        // Each run posts the next run one second later, so the view model gets the current
        // position about once per second while the handler runs it.
        handler.postDelayed({
            viewModel.onPlayerPositionChanged(videoView.player.currentPosition.milliseconds)
            samplePosition()
        }, 1.seconds)
    }

    /**
     * Builds the intent with the URL list. The first entry is always the primary URL, and any
     * medium version URLs follow it.
     */
    class IntentBuilder : ActivityIntentBuilder {

        private val urls = arrayListOf<String>()

        constructor(context: Context, url: String) : super(context, VideoActivity::class.java) {
            urls.add(url)
        }
        constructor(context: Context, url: Uri) : this(context, url.toString())
        constructor(context: Context, medium: Medium) : this(context, medium.url) {
            intent.putExtra(EXTRA_FILE_ID, medium.id)
            // Versions without a URL are skipped, so a medium with versions [a, null, b] yields
            // urls [medium.url, a, b].
            medium.versions?.forEach { it.url?.let { url -> urls.add(url) } }
        }

        /**
         * The list is stored as one Serializable extra, which the activity reads back through
         * bindExtra under EXTRA_URLS.
         */
        override fun build(): Intent = intent.putExtra(EXTRA_URLS, urls as Serializable)
    }

    companion object {
        /**
         * The keys are prefixed with the full class name so they cannot clash with other extras in
         * the intent.
         */
        private const val EXTRA_FILE_ID = "ch.beekeeper.sdk.ui.domains.videos.VideoActivity.fileId"
        private const val EXTRA_URLS = "ch.beekeeper.sdk.ui.domains.videos.VideoActivity.urls"
        private const val UI_TIMEOUT = 5000 // ms

        val transitionIn = R.anim.fade_in

        /**
         * Decides only by the path suffix: "/media/clip.m3u8" is HLS, "/media/clip.mp4" is not,
         * and a URI without a path counts as not HLS.
         */
        private fun isHls(uri: Uri) = uri.path?.endsWith(".m3u8") ?: false
    }
}
