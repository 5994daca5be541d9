/*
 * Drives VideoViewModel under Robolectric with the real video repository from the core component,
 * and checks both the events it emits and the playback positions it persists for file 7. The init
 * block clears the Realm database, so no stored position carries over between tests. After each
 * call the test idles the main looper, so the view model's asynchronous work delivers its events
 * before the assertions run. The first test calls goOnline before it starts. The second never
 * does, and there the first player error shows the failure dialog without trying the next source.
 */
package ch.beekeeper.sdk.ui.domains.videos

import android.app.Application
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper.getMainLooper
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.utils.extensions.provideCoreComponent
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.domains.videos.events.VideoEvent
import ch.beekeeper.sdk.ui.domains.videos.usecases.RestoreVideoPositionUseCase
import ch.beekeeper.sdk.ui.domains.videos.usecases.StoreVideoPositionUseCase
import ch.beekeeper.sdk.ui.domains.videos.viewmodels.VideoViewModel
import com.google.android.exoplayer2.ExoPlaybackException
import java.io.IOException
import me.sargunvohra.lib.ktunits.milliseconds
import me.sargunvohra.lib.ktunits.seconds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork

/**
 * The video player's view model with the stored playback positions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoViewModelTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val component = app.provideCoreComponent()
    /**
     * The use cases read and write this same repository, so the test can seed a position and check
     * the stored one directly.
     */
    private val videos = component.videoRepository()
    private val viewModel = VideoViewModel(
        app,
        component.connectivityService(),
        RestoreVideoPositionUseCase(videos),
        StoreVideoPositionUseCase(videos),
    )
    /**
     * These are two sources for file 7. initialize loads main first and moves on to version only
     * after a player error.
     */
    private val main = Uri.parse("http://localhost/api/2/files/7")
    private val version = Uri.parse("http://localhost/api/2/files/7/versions/1.m3u8")

    init {
        // JUnit creates a new test instance for each test, so every test starts with an empty
        // database and no stored position.
        RealmTransactionHandler(app).commit(ClearRealmTransaction()).blockingAwait()
    }

    @Test
    fun `a video resumes where it was left, keeps its position, falls back to its next version and closes when none plays`() {
        goOnline()
        // Seeds 12 s so that initialize has a position to restore with SeekTo.
        videos.storePlaybackPosition(7, 12.seconds).blockingAwait()
        // Subscribing before initialize captures the first LoadVideo and SeekTo.
        val events = viewModel.events.test()

        viewModel.initialize(listOf(main, version), 7)
        idle()
        events.assertValues(VideoEvent.LoadVideo(main), VideoEvent.SeekTo(12.seconds))

        // The reported position is persisted, and 20 s replaces the seeded 12 s.
        viewModel.onPlayerPositionChanged(20.seconds)
        idle()
        assertEquals(20.seconds, videos.getPlaybackPosition(7).blockingGet())

        // While online, a source error falls back to the next uri and seeks to the last stored 20
        // s. drop(2) skips the two events from the first load.
        viewModel.onPlayerError(ExoPlaybackException.createForSource(IOException()))
        idle()
        assertEquals(listOf(VideoEvent.LoadVideo(version), VideoEvent.SeekTo(20.seconds)), events.values().drop(2))
        assertNull(viewModel.currentViewState.dialog.data)

        // With no source left, the error opens the dialog instead of loading again. Cancelling the
        // dialog emits HideWindow.
        viewModel.onPlayerError(ExoPlaybackException.createForSource(IOException()))
        assertNotNull(viewModel.currentViewState.dialog.data)
        viewModel.onDialogCancelled()
        assertEquals(BaseActivityEvent.HideWindow, events.values().last())
    }

    @Test
    fun `a finished video starts over, and offline a failure is shown at once`() {
        val events = viewModel.events.test()
        viewModel.initialize(listOf(main, version), 7)
        // Finishing the video resets the stored position to zero, so the next start begins at the
        // beginning.
        viewModel.onVideoFinishedPlaying()
        idle()
        assertEquals(0.milliseconds, videos.getPlaybackPosition(7).blockingGet())

        // No goOnline was called, so the first error shows the dialog at once, and no LoadVideo
        // for version follows.
        viewModel.onPlayerError(ExoPlaybackException.createForSource(IOException()))
        assertNotNull(viewModel.currentViewState.dialog.data)
        assertEquals(listOf(VideoEvent.LoadVideo(main)), events.values().filterIsInstance<VideoEvent.LoadVideo>())
    }

    private fun goOnline() {
        val connectivityManager = app.getSystemService(ConnectivityManager::class.java)
        // Every registered network callback is told that a network is available, which is how the
        // connectivity service hears it is online.
        shadowOf(connectivityManager).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        idle()
    }

    /**
     * Runs every task queued on Robolectric's paused main looper.
     */
    private fun idle() = shadowOf(getMainLooper()).idle()
}
