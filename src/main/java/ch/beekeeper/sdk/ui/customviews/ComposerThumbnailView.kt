/*
 * Renders one composer attachment thumbnail whose look is driven by the state of the assigned
 * MediumWrapper. Each assignment to mediumWrapper runs updateViews. That method picks one branch
 * per state, toggles the overlays, sets the container alpha, and loads, replaces or clears the
 * image through the injected Glide RequestManager. Taps emit the current wrapper to
 * clickedMediaObserver. The layout is inflated in init before any bound view is touched, because
 * every bindView lookup needs the inflated content.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import ch.beekeeper.sdk.core.domains.streams.dbmodels.MediumWrapper
import ch.beekeeper.sdk.core.utils.MediumUtil
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible

import com.bumptech.glide.RequestManager

import io.reactivex.Observer

import kotterknife.bindView

class ComposerThumbnailView(
    context: Context,
    private val glide: RequestManager,
    private val clickedMediaObserver: Observer<MediumWrapper>
) : FrameLayout(context) {

    /**
     * Every assignment redraws, so re-assigning the same wrapper after its state or progress
     * changed refreshes the view. Assigning null leaves the current views as they are, because the
     * null branch does nothing.
     */
    var mediumWrapper: MediumWrapper? = null
        set(value) {
            field = value
            updateViews()
        }

    private val imageContainer by bindView<View>(R.id.thumbnail_container)
    private val imageView by bindView<GlideImageView>(R.id.thumbnail)
    private val playButton by bindView<View>(R.id.play_button_overlay)
    private val overlayContainer by bindView<View>(R.id.overlay_container)
    private val alertIcon by bindView<View>(R.id.alert_overlay)
    private val progressBar by bindView<ProgressBar>(R.id.progress_bar)
    private val progressText by bindView<TextView>(R.id.progress_text)
    private val textOverlay by bindView<TextView>(R.id.text_overlay)
    /**
     * Read lazily, on the first READY_IMAGE redraw that has a server medium. It is passed to
     * MediumUtil.getBestVersionForWidth to choose which stored version of the image to load.
     */
    private val thumbnailWidth by lazy { dimen(R.dimen.thumbnail_width) }

    init {
        // Must come before the bound-view accesses below, since bindView finds its ids in this
        // inflated content.
        setContentView(R.layout.composer_thumbnail)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Determinate mode, so the percentage set in the video branches is drawn as a filled
        // fraction rather than a spinner.
        progressBar.isIndeterminate = false
        setOnClickListener {
            // Clicks before a wrapper is assigned are ignored.
            mediumWrapper?.let {
                clickedMediaObserver.onNext(it)
            }
        }
    }

    /**
     * Every branch sets the visibility of all five overlay views and the container alpha. The
     * result therefore depends only on the current state, not on what was shown before.
     */
    private fun updateViews() {
        when (mediumWrapper?.state) {
            MediumWrapper.State.UPLOADING_IMAGE -> {
                playButton.setVisible(false)
                alertIcon.setVisible(false)
                progressBar.setVisible(false)
                progressText.setVisible(false)

                // The local original file is shown dimmed to ALPHA_UPLOADING, so it reads as in
                // progress. This state requires a non-null fileUpload, otherwise the !! throws.
                setImageUri(mediumWrapper!!.fileUpload!!.originalUri)

                imageContainer.alpha = ALPHA_UPLOADING
                overlayContainer.setVisible(true)
                textOverlay.setText(R.string.label_media_state_uploading)
            }
            MediumWrapper.State.READY_IMAGE -> {
                playButton.setVisible(false)
                overlayContainer.setVisible(false)
                alertIcon.setVisible(false)
                progressBar.setVisible(false)
                imageContainer.alpha = ALPHA_READY
                progressText.setVisible(false)

                // A server medium wins over the local file. If the wrapper has neither, the
                // previously loaded image stays.
                if (mediumWrapper!!.hasMedium) {
                    val url =
                            MediumUtil.getBestVersionForWidth(mediumWrapper!!.medium!!, thumbnailWidth).url
                    // A missing version URL loads the empty string instead of throwing.
                    setImageUrl(url ?: "")
                } else if (mediumWrapper!!.hasFileUpload) {
                    setImageUri(mediumWrapper!!.fileUpload!!.originalUri)
                }
            }
            MediumWrapper.State.UPLOADING_VIDEO -> {
                playButton.setVisible(false)
                alertIcon.setVisible(false)
                imageContainer.alpha = ALPHA_READY

                // The video branches clear the image and show progress instead. For example, a
                // progressPercentage of 42 fills 42 of the bar's default 100 steps, and the text
                // reads "42%".
                val progress =
                        mediumWrapper!!.fileUpload!!.progressPercentage
                clearImage()
                overlayContainer.setVisible(true)
                textOverlay.setText(R.string.label_media_state_uploading)
                progressBar.progress = progress
                progressBar.setVisible(true)
                progressText.text = "$progress%"
                progressText.setVisible(true)
            }
            MediumWrapper.State.PENDING_VIDEO -> {
                playButton.setVisible(false)
                alertIcon.setVisible(false)
                imageContainer.alpha = ALPHA_READY

                // Processing progress comes from the server medium rather than the upload, so
                // medium and its progress must both be non-null here.
                val progress =
                        mediumWrapper!!.medium!!.progress!!.calculateProgressPercentage()
                clearImage()
                overlayContainer.setVisible(true)
                textOverlay.setText(R.string.label_media_state_processing)
                progressBar.progress = progress
                progressBar.setVisible(true)
                progressText.text = "$progress%"
                progressText.setVisible(true)
            }
            MediumWrapper.State.PRE_PROCESSING_VIDEO -> {
                playButton.setVisible(false)
                alertIcon.setVisible(false)
                imageContainer.alpha = ALPHA_READY

                val progress =
                        mediumWrapper!!.fileUpload!!.progressPercentage
                clearImage()
                overlayContainer.setVisible(true)
                textOverlay.setText(R.string.label_media_state_preprocessing)
                progressBar.progress = progress
                progressBar.setVisible(true)
                progressText.text = "$progress%"
                progressText.setVisible(true)
            }
            MediumWrapper.State.READY_VIDEO -> {
                overlayContainer.setVisible(false)
                alertIcon.setVisible(false)
                progressBar.setVisible(false)
                imageContainer.alpha = ALPHA_READY
                progressText.setVisible(false)

                setImageUrl(
                        mediumWrapper!!.medium!!.thumbnailUrl ?: ""
                )
                // The play overlay appears only in this state.
                playButton.setVisible(true)
            }
            MediumWrapper.State.FAILED_IMAGE -> {
                playButton.setVisible(false)
                progressBar.setVisible(false)
                progressText.setVisible(false)
                // A failed image keeps the local file at low alpha under the alert, while a failed
                // video clears the image at full alpha.
                setImageUri(mediumWrapper!!.fileUpload!!.originalUri)
                imageContainer.alpha = ALPHA_UPLOADING
                overlayContainer.setVisible(true)
                alertIcon.setVisible(true)
                textOverlay.setText(R.string.error_short)
            }
            MediumWrapper.State.FAILED_VIDEO -> {
                playButton.setVisible(false)
                progressBar.setVisible(false)
                imageContainer.alpha = ALPHA_READY
                progressText.setVisible(false)
                clearImage()
                overlayContainer.setVisible(true)
                alertIcon.setVisible(true)
                textOverlay.setText(R.string.error_short)
            }
            null -> {}
        }
    }

    private fun setImageUrl(url: String) {
        imageView.loadUrl(url, glide)
    }

    private fun setImageUri(imageUri: Uri) {
        imageView.loadUri(imageUri, glide)
    }

    private fun clearImage() {
        imageView.clear(glide)
    }

    companion object {
        /**
         * The dimmed alpha is used for uploading and failed images; every other state uses full
         * opacity.
         */
        private const val ALPHA_UPLOADING = 0.2f
        private const val ALPHA_READY = 1f
    }
}
