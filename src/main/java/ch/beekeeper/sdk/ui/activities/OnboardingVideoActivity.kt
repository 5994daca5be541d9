/*
 * Plays an onboarding video full screen with ExoPlayer, streaming it over OkHttp from the URL that
 * OnboardingUtils supplies, behind a loading fragment that fades out once playback is ready.
 * onCreate shows the loader, builds the player, prepares the media source and marks the video as
 * shown in preferences. From then on, player state callbacks drive the spinner, the loader and the
 * end of playback. Every exit path (natural end, the skip button, back press or the loader's
 * cancel) reports analytics, stops and releases the player, and finishes the activity; a player
 * error brings the loader back in its failed state instead.
 */
package ch.beekeeper.sdk.ui.activities

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener

import ch.beekeeper.sdk.core.analytics.domains.OnboardingAnalytics
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.utils.SystemUtils
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.ThemedCircularProgressBar
import ch.beekeeper.sdk.ui.fragments.LoadingContentFragment
import ch.beekeeper.sdk.ui.utils.OnboardingUtils
import ch.beekeeper.sdk.ui.utils.SimplePlayerEventListener
import ch.beekeeper.sdk.ui.utils.VideoUtils
import ch.beekeeper.sdk.ui.utils.audio.AudioUtils
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

import javax.inject.Inject

import kotterknife.bindView

import okhttp3.OkHttpClient

class OnboardingVideoActivity : BaseActivity() {

    class IntentBuilder(context: Context): ActivityIntentBuilder(context, OnboardingVideoActivity::class.java)

    override val transitionOut: Int = R.anim.slide_out_bottom

    override fun inject(): Unit = provideUIActivitySubcomponent().inject(this)

    @Inject lateinit var appPreferences: AppPreferences
    @Inject lateinit var onboardingAnalytics: OnboardingAnalytics
    private val videoView: SimpleExoPlayerView by bindView(R.id.onboarding_video_view)
    private val loadingView: ViewGroup by bindView(R.id.loading_container)
    private val progressSpinner: ThemedCircularProgressBar by bindView(R.id.progress_spinner)
    private val skipButton: Button by bindView(R.id.skip_onboarding_video_button)
    private val onboardingUtil: OnboardingUtils by lazy { OnboardingUtils(context) }
    private val client: OkHttpClient by lazy { createOnboardingClient() }

    /**
     * Built lazily as one instance so that showLoadingFragment can reuse it on error; cancelling
     * from the loader leaves the activity through skipPlayingVideo.
     */
    private val loadingFragment: LoadingContentFragment by lazy {
        LoadingContentFragment.Builder()
                .build()
                .apply {
                    listener = object : LoadingContentFragment.LoadingContentListener {
                        override fun cancelLoading() {
                            skipPlayingVideo()
                        }
                    }
                }
    }

    companion object {
        val transitionIn = R.anim.slide_in_bottom
        private const val ANIMATION_DURATION_IN_MILLISECONDS = 400
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.onboarding_video_activity)
        showLoadingFragment()
        setupVideoPlayer()
        loadVideo(onboardingUtil.videoUrl)
        skipButton.setOnClickListener { stopAndSkipVideo() }
        // Set right after playback is requested, before any result, so the flag is already true
        // even if the video later fails to load.
        appPreferences.onboardingVideoShown = true
    }

    override fun onResume() {
        super.onResume()
        hideSoftKeyboard()
    }

    override fun onPause() {
        super.onPause()
        hideSoftKeyboard()
    }

    override fun onBackPressed() {
        skipPlayingVideo()
    }

    override fun onDestroy() {
        // Uses ?. because player is only assigned in setupVideoPlayer.
        videoView.player?.release()
        super.onDestroy()
    }

    /**
     * replace rather than add, so a second call from onPlayerError swaps the same fragment back in
     * without stacking it.
     */
    private fun showLoadingFragment() {
        supportFragmentManager.beginTransaction()
                .replace(R.id.loading_container, loadingFragment)
                .commit()
    }

    private fun hideLoadingFragment() {
        // Fades the container to transparent over 400 ms and hides it only in onAnimationEnd; a
        // fade cancelled by onPlayerError therefore leaves the container visible.
        ViewCompat.animate(loadingView)
                .alpha(0f)
                .setDuration(ANIMATION_DURATION_IN_MILLISECONDS.toLong())
                .setListener(object: ViewPropertyAnimatorListener {
                    override fun onAnimationEnd(view: View) {
                        loadingView.setVisible(false)
                    }
                    override fun onAnimationStart(p0: View?) {}
                    override fun onAnimationCancel(p0: View?) {}
                })
    }

    private fun setupVideoPlayer() {
        val bandwidthMeter = DefaultBandwidthMeter()
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)
        videoView.player = ExoPlayerFactory.newSimpleInstance(context, trackSelector)
        // With the controller off, the user can leave only through the skip button or back.
        videoView.useController = false
        videoView.player.addListener(object: SimplePlayerEventListener() {
            // STATE_READY hides both the spinner and the loader. Later buffering shows only the
            // spinner again, over the already faded loader. STATE_ENDED counts as a completed play
            // (canceled = false), and STATE_IDLE is ignored.
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> {
                        progressSpinner.setVisible(false)
                        hideLoadingFragment()
                    }
                    Player.STATE_BUFFERING -> {
                        progressSpinner.setVisible(true)
                    }
                    Player.STATE_ENDED -> {
                        didFinishVideo(false)
                    }
                }
            }

            // The order matters: cancel any running fade, then restore full alpha and visibility,
            // so the FAILED loader shows fully opaque whether the fade had not started, was
            // running or had finished.
            override fun onPlayerError(error: ExoPlaybackException) {
                loadingFragment.contentType = LoadingContentFragment.ContentType.FAILED
                ViewCompat.animate(loadingView).cancel()
                loadingView.alpha = 1f
                loadingView.setVisible(true)
                showLoadingFragment()
            }
        })
    }

    private fun loadVideo(videoUrl: String) {
        val uri = Uri.parse(videoUrl)
        // The null argument passes no transfer listener; requests go through the lazily created
        // client and carry the SDK user agent.
        val httpDataSourceFactory = OkHttpDataSourceFactory(client, SystemUtils.userAgent, null)
        val mediaSource = ExtractorMediaSource(uri, DefaultDataSourceFactory(context, null, httpDataSourceFactory), DefaultExtractorsFactory(), null, null)

        // Audio focus is requested before prepare, and playback starts as soon as the player
        // becomes ready.
        AudioUtils.requestAudioFocus(context)
        videoView.player.prepare(mediaSource)
        videoView.player.setPlayWhenReady(true)
    }

    /**
     * Reports only a skip event, without position or duration, and sets the shown flag again
     * before stopping, releasing and finishing.
     */
    fun skipPlayingVideo() {
        onboardingAnalytics.trackOnboardingVideoSkipped()
        appPreferences.onboardingVideoShown = true
        videoView.player.stop()
        videoView.player.release()
        finish()
    }

    private fun stopAndSkipVideo() {
        didFinishVideo(true)
    }

    /**
     * canceled is true from the skip button and false at the natural end. Position and duration
     * are read from the view before the player is stopped and released.
     */
    private fun didFinishVideo(canceled: Boolean) {
        onboardingAnalytics.trackOnboardingVideoPlayed(canceled, VideoUtils.getPosition(videoView), VideoUtils.getDuration(videoView))
        videoView.player.stop()
        videoView.player.release()
        finish()
    }
}
