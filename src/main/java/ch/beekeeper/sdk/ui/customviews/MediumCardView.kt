/*
 * Displays a Medium as a rounded card: a thumbnail for images, and for videos a play button, a
 * processing-progress overlay or an error overlay, plus a duration badge. Assigning medium redraws
 * the card through updateViews and switches updateProgressTask on or off depending on whether the
 * medium is pending. While running, the task keeps redrawing so the progress bar and message
 * follow the medium's progress. The task stops itself once the medium is no longer pending, and it
 * also stops when the view is detached.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.DateUtils
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.isVisible
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.tasks.RepeatingTask
import com.bumptech.glide.RequestManager
import javax.inject.Inject
import kotterknife.bindView
import me.sargunvohra.lib.ktunits.TimeValue
import me.sargunvohra.lib.ktunits.milliseconds

class MediumCardView(
    context: Context,
    private val glide: RequestManager,
    elevation: Float
) : CardView(context) {

    companion object {
        /**
         * Redraws happen every 50 ms, so at most 20 times per second while a medium is pending.
         */
        private val PROGRESS_UPDATE_INTERVAL: TimeValue = 50.milliseconds
    }

    private val imageView: GlideImageView by bindView(R.id.image)
    private val playButton: CircularButton by bindView(R.id.play_button)
    private val errorText: TextView by bindView(R.id.error_text)
    private val progressBar: ProgressBar by bindView(R.id.progress_bar)
    private val alertIcon: ImageView by bindView(R.id.alert_icon)
    private val overlayContainer: View by bindView(R.id.overlay_container)
    private val videoDurationView: TextView by bindView(R.id.video_duration)

    @Inject
    lateinit var preferences: UserPreferences

    var medium: Medium? = null
        set(value) {
            // A value equal to the current one is ignored, so reassigning the same medium neither
            // redraws nor restarts the task.
            if (field != value) {
                field = value
                updateViews()
                // Passes true only for a pending medium; null counts as not pending.
                updateProgressTask.toggle(value?.isPending == true)
            }
        }

    // Refreshes the views while the medium is still being processed
    internal val updateProgressTask: RepeatingTask by lazy {
        RepeatingTask({
            updateViews()

            // The check runs after each redraw, so one final redraw shows the finished or failed
            // state before the task stops itself.
            if (medium?.isPending != true) {
                updateProgressTask.stop()
            }
        }, PROGRESS_UPDATE_INTERVAL)
    }

    internal fun updateViews() {
        // Copying to a local lets the when branches smart-cast the mutable property.
        val _medium = medium

        // Only images, or an empty card, get a placeholder; videos show the overlays instead.
        imageView.setHasPlaceholder(_medium == null || _medium.isImage)

        // Null clears everything, and a video is split into error, pending and ready. Any other
        // medium just shows its image.
        when {
            _medium == null -> {
                playButton.isVisible = false
                errorText.isVisible = false
                alertIcon.isVisible = false
                progressBar.isVisible = false
                overlayContainer.isVisible = false
                imageView.clear(glide)
            }

            _medium.isVideo -> when {
                _medium.isError -> {
                    playButton.isVisible = false
                    progressBar.isVisible = false
                    errorText.setText(R.string.error_video_failed_to_process)
                    errorText.isVisible = true
                    alertIcon.isVisible = true
                    overlayContainer.isVisible = true
                    imageView.clear(glide)
                }

                _medium.isPending -> {
                    playButton.isVisible = false
                    alertIcon.isVisible = false
                    // A pending video is expected to carry progress. The same percentage drives
                    // both the bar and the formatted message.
                    val progress = _medium.progress!!
                    val progressPercent = progress.calculateProgressPercentage()
                    progressBar.progress = progressPercent
                    progressBar.isVisible = true
                    errorText.text = StringFormatter.format(context.getString(R.string.message_video_not_yet_available), progressPercent)
                    errorText.isVisible = true
                    overlayContainer.isVisible = true
                    imageView.clear(glide)
                }

                else -> {
                    errorText.isVisible = false
                    alertIcon.isVisible = false
                    progressBar.isVisible = false
                    overlayContainer.isVisible = false

                    playButton.isVisible = true

                    updateImage()
                }
            }

            else -> {
                playButton.isVisible = false
                errorText.isVisible = false
                alertIcon.isVisible = false
                progressBar.isVisible = false
                overlayContainer.isVisible = false
                updateImage()
            }
        }

        // Runs in every branch, so the badge also hides when the medium is null.
        updateVideoDuration()
    }

    /**
     * Only reached from branches where medium is non-null.
     */
    private fun updateImage() {
        imageView.loadMedium(medium!!, glide)
    }

    private fun updateVideoDuration() {
        // A zero duration is treated like a missing one and hides the badge.
        val duration = medium?.duration?.takeIf { it != 0L }

        if (duration != null) {
            videoDurationView.isVisible = true
            videoDurationView.text = DateUtils.formatDuration(duration.milliseconds)
        } else {
            videoDurationView.isVisible = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Without this, the task would keep redrawing a card that is no longer on screen.
        updateProgressTask.stop()
    }

    init {
        // Injection happens before the layout is inflated, so preferences is set when construction
        // finishes.
        provideUIComponent(context).inject(this)

        setContentView(this, R.layout.medium_card)

        setCardBackgroundColor(color(R.color.background_very_light))
        cardElevation = elevation
        radius = resources.getDimension(R.dimen.post_image_corner_radius)

        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
    }
}
