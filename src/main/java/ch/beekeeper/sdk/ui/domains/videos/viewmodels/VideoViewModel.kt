package ch.beekeeper.sdk.ui.domains.videos.viewmodels

import android.app.Application
import android.net.Uri
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.subscribeWithExceptionLogging
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.domains.videos.events.VideoEvent
import ch.beekeeper.sdk.ui.domains.videos.usecases.RestoreVideoPositionUseCase
import ch.beekeeper.sdk.ui.domains.videos.usecases.StoreVideoPositionUseCase
import ch.beekeeper.sdk.ui.domains.videos.viewstate.PartialVideoViewState
import ch.beekeeper.sdk.ui.domains.videos.viewstate.VideoViewState
import ch.beekeeper.sdk.ui.domains.videos.viewstate.VideoViewStateReducer
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import com.google.android.exoplayer2.ExoPlaybackException
import me.sargunvohra.lib.ktunits.TimeValue
import me.sargunvohra.lib.ktunits.milliseconds
import javax.inject.Inject

/**
 * Plays a video from its URLs: the main one first, each further version when the previous one
 * fails. A video with a file id resumes where it was left and keeps its position.
 */
class VideoViewModel @Inject constructor(
    application: Application,
    private val connectivityService: ConnectivityService,
    private val restoreVideoPositionUseCase: RestoreVideoPositionUseCase,
    private val storeVideoPositionUseCase: StoreVideoPositionUseCase,
) : BaseActivityViewModel<VideoViewState, PartialVideoViewState>(application), WithDialog {

    private var urls: List<Uri> = emptyList()
    private var urlIndex = 0
    private var fileId: Int? = null

    override val viewStateReducer: VideoViewStateReducer
        get() = VideoViewStateReducer

    override fun initNewViewState(): VideoViewState = VideoViewState(
        PartialVideoViewState.Loading(true),
        PartialVideoViewState.Dialog(null),
    )

    /**
     * Called with each new player, so each call loads the current URL and seeks to the stored
     * position.
     */
    fun initialize(urls: List<Uri>, fileId: Int?) {
        if (this.urls.isEmpty()) {
            this.urls = urls
            this.fileId = fileId
        }
        loadCurrentUrl()
    }

    private fun loadCurrentUrl() {
        val url = urls.getOrNull(urlIndex) ?: return showErrorDialog()
        updatePartialViewState(PartialVideoViewState.Loading(true))
        emitEvent(VideoEvent.LoadVideo(url))
        val fileId = fileId ?: return
        restoreVideoPositionUseCase(RestoreVideoPositionUseCase.Params(fileId))
            .subscribe({ position -> emitEvent(VideoEvent.SeekTo(position)) }, { e -> logException(e) })
            .ownedBy(destroyer)
    }

    fun onVideoBuffering() = updatePartialViewState(PartialVideoViewState.Loading(true))

    fun onVideoReady() = updatePartialViewState(PartialVideoViewState.Loading(false))

    /**
     * A video watched to its end starts from the beginning next time.
     */
    fun onVideoFinishedPlaying() = storePosition(0.milliseconds)

    fun onPlayerPositionChanged(position: TimeValue) = storePosition(position)

    private fun storePosition(position: TimeValue) {
        val fileId = fileId ?: return
        storeVideoPositionUseCase(StoreVideoPositionUseCase.Params(fileId, position))
            .subscribeWithExceptionLogging()
            .ownedBy(destroyer)
    }

    fun onPlayerError(error: ExoPlaybackException) {
        logException(error)
        updatePartialViewState(PartialVideoViewState.Loading(false))
        // Offline, another version fails the same way, so the user is told at once.
        if (!connectivityService.isConnected) return showErrorDialog()
        urlIndex++
        loadCurrentUrl()
    }

    private fun showErrorDialog() {
        val message = if (connectivityService.isConnected) R.string.error_failed_to_load else R.string.error_no_connection
        updatePartialViewState(
            PartialVideoViewState.Dialog(
                AlertDialogConfig(
                    message = StringResLocalizable(message),
                    positiveButtonLabel = StringResLocalizable(R.string.btn_ok),
                )
            )
        )
    }

    /**
     * The video can't be played, so the screen closes however the dialog ends.
     */
    override fun onDialogEvent(event: WithDialog.DialogEvent) = onDialogCancelled()

    override fun onDialogCancelled() {
        updatePartialViewState(PartialVideoViewState.Dialog(null))
        emitEvent(BaseActivityEvent.HideWindow)
    }
}
