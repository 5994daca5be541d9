/*
 * Shows one image full screen, loaded through Glide with the injected credentials at screen size
 * times the image view's maximum zoom, capped at 3000 pixels per side. A non-empty preview URL is
 * shown as a thumbnail until the full image arrives, and the progress bar hides once loading
 * succeeds or fails. Taps start the video intent or toggle the host's UI. Builder writes the
 * arguments that the delegates read back.
 */
package ch.beekeeper.sdk.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.utils.extensions.listeners
import ch.beekeeper.sdk.core.utils.extensions.load
import ch.beekeeper.sdk.core.utils.glide.CrossFadeTransitionFactory
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.ImagesActivity
import ch.beekeeper.sdk.ui.customviews.ThemedCircularProgressBar
import ch.beekeeper.sdk.ui.customviews.TouchImageView
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalArgument
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import javax.inject.Inject

import kotterknife.bindView

import kotlin.math.roundToInt

internal class ImageFragment : Fragment() {

    companion object {

        /**
         * Upper bound in pixels for each requested side of the full image, applied after scaling
         * by the zoom factor.
         */
        private const val MAX_IMAGE_SIZE = 3000


        private const val ARG_IMAGE_URL = "imageUrl"
        private const val ARG_PREVIEW_URL = "previewUrl"
        private const val ARG_VIDEO_INTENT = "videoIntent"
    }

    @Inject
    lateinit var credentials: BeekeeperCredentials


    private val imageUrl: String by bindArgument(ARG_IMAGE_URL)
    private val previewUrl: String? by bindOptionalArgument(ARG_PREVIEW_URL)
    private val videoIntent: Intent? by bindOptionalArgument(ARG_VIDEO_INTENT)


    private val imageView: TouchImageView by bindView(R.id.beekeeper_image_view)
    private val progressView: ThemedCircularProgressBar by bindView(R.id.beekeeper_image_progress)
    private val playButton: View by bindView(R.id.play_button_overlay)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so credentials is set before onViewCreated uses it for both Glide
        // loads.
        requireContext().provideUIFragmentSubcomponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.image_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The play overlay appears only when a video intent was passed to the Builder.
        playButton.setVisible(videoIntent != null)
        setupClickListeners()


        val displayMetrics = resources.displayMetrics
        // Requesting more pixels than the screen keeps detail when the user zooms in the
        // TouchImageView.
        val width = displayMetrics.widthPixels.getEnhancedImageDimension()
        val height = displayMetrics.heightPixels.getEnhancedImageDimension()


        Glide.with(this)
                .load(imageUrl, credentials)
                .override(width, height)
                .downsample(DownsampleStrategy.CENTER_INSIDE)
                .error(R.drawable.ui_broken_image)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transition(DrawableTransitionOptions.with(CrossFadeTransitionFactory(false)))
                .apply {
                    // An empty or missing preview URL adds no thumbnail; the preview is requested
                    // at plain screen size, without the zoom factor.
                    previewUrl?.takeIf { it.isNotEmpty() }?.let {
                        thumbnail(Glide.with(this@ImageFragment)
                                .load(it, credentials)
                                .override(displayMetrics.widthPixels, displayMetrics.heightPixels)
                                .downsample(DownsampleStrategy.CENTER_INSIDE)
                        )
                    }
                }
                .listeners(
                        onSuccess = { progressView.setVisible(false) },
                        onFailure = {
                            progressView.setVisible(false)
                            false
                        }
                )
                .into(imageView)
    }

    private fun setupClickListeners() {
        imageView.setOnClickListener { performClick() }
        playButton.setOnClickListener { performClick() }
    }

    /**
     * Both the image and the play button route here. isAdded blocks clicks after detaching, when
     * activity would be null; the cast requires an ImagesActivity host. With a video intent the UI
     * is shown before the video starts, otherwise each tap flips the UI.
     */
    private fun performClick() {
        if (isAdded) {
            val intent = videoIntent
            if (intent != null) {
                (activity as ImagesActivity).showUI()
                context?.startActivity(intent)
            } else {
                (activity as ImagesActivity).toggleUI()
            }
        }
    }

    private fun Int.getEnhancedImageDimension(): Int {
        // With a width of 1080 and a maxScale of 2.5 the result is 2700, while a maxScale of 3
        // gives 3240, cut to 3000.
        return (this * imageView.maxScale).roundToInt().coerceAtMost(MAX_IMAGE_SIZE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the request stops any pending load into a view that is being destroyed.
        Glide.with(this).clear(imageView)
    }

    /**
     * The image URL is required; previewUrl and videoIntent are optional, and each call overwrites
     * the earlier value.
     */
    class Builder(imageUrl: String) : FragmentBuilder<ImageFragment> {

        private val arguments = Bundle().apply {
            putString(ARG_IMAGE_URL, imageUrl)
        }

        fun previewUrl(previewUrl: String?): Builder {
            arguments.putString(ARG_PREVIEW_URL, previewUrl)
            return this
        }

        fun videoIntent(videoIntent: Intent?): Builder {
            arguments.putParcelable(ARG_VIDEO_INTENT, videoIntent)
            return this
        }

        override fun build(): ImageFragment {
            return ImageFragment().apply {
                // The Builder's own Bundle becomes the fragment's arguments.
                arguments = this@Builder.arguments
            }
        }
    }
}
