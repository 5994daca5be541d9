/*
 * Shows one Medium as an image whose height comes from its own measured width, with a retry button
 * and a tap that opens a gallery. onMeasure derives the height from the chosen version's aspect
 * ratio and, when the width changes, picks a version and passes its url to display, which loads it
 * through Glide at that exact size. setAttachment swaps the medium only when its id changes, and
 * first calls reset, which clears width, height and url so the next measure loads again.
 * credentials is injected in init, before any load passes it to Glide.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.getSize
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.Button
import android.widget.ImageView
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium
import ch.beekeeper.sdk.core.utils.MediumUtil
import ch.beekeeper.sdk.core.utils.extensions.listeners
import ch.beekeeper.sdk.core.utils.extensions.load
import ch.beekeeper.sdk.core.utils.glide.CrossFadeTransitionFactory
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.ImagesActivity
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import javax.inject.Inject
import kotlin.math.min
import kotterknife.bindView

class MediumView(
    context: Context,
    private val glide: RequestManager
) : AttachmentView<Medium>(context) {

    @Inject
    lateinit var credentials: BeekeeperCredentials

    interface PhotoProvider {
        val photos: List<Medium>
    }

    /**
     * When set, a tap on the image calls only this listener and does not open the gallery.
     */
    var imageClickListener: ((position: Int) -> Unit)? = null

    private val cornersTransformation: RoundedCorners by lazy {
        RoundedCorners(dimen(R.dimen.message_corner_radius))
    }

    private val imageView: ImageView by bindView(R.id.beekeeper_photoview_imageview)
    private val retryButtonView: Button by bindView(R.id.beekeeper_photoview_retry_button)

    var photoProvider: PhotoProvider? = null
    var medium: Medium? = null
        private set
    private var url: String? = null
    /**
     * Both are set in onMeasure and zeroed by reset; display will not load while either is not a
     * valid size.
     */
    private var viewHeight: Int = 0
    private var viewWidth: Int = 0

    init {
        context.provideUIComponent().inject(this)
        setContentView(R.layout.customviews_photoview)

        // Retries with the last measured width and url, because a failed load leaves url unchanged
        // and loadPhoto would not load that url again.
        retryButtonView.setOnClickListener {
            retryButtonView.setVisible(false)
            display(viewWidth, url)
        }

        imageView.setOnClickListener {
            imageClickListener?.let {
                it.invoke(width)
                return@setOnClickListener
            }

            // The gallery shows the provider's photos when there is a provider, otherwise just
            // this medium; with neither, the tap does nothing.
            val photos = when {
                photoProvider != null -> photoProvider!!.photos
                medium != null -> listOf(medium!!)
                else -> return@setOnClickListener
            }

            // Opens the gallery with a third of the view width passed alongside the photos, and
            // the current medium selected.
            ImagesActivity.IntentBuilder(context)
                .images(photos, width / 3)
                .selected(medium!!)
                .reverse()
                .startActivity(context)
        }
    }

    /**
     * Height follows the version's aspect ratio but never exceeds the width: width 900 with a
     * 1200x800 version gives 600, while an 800x1600 version gives 1800, which is capped to 900.
     * With no version, or a version of height 0, it uses 4:3, so 900 becomes 675.
     */
    private fun calculateHeight(width: Int): Int {
        val version = getVersion(width)

        return if (version != null && version.height != 0) {
            min(width, (width.toFloat() / version.width * version.height).toInt())
        } else {
            (width / FALLBACK_ASPECT_RATIO).toInt()
        }
    }

    /**
     * Asks for the version suited to a third of the width; null when no medium is attached.
     */
    private fun getVersion(width: Int) = medium?.let { MediumUtil.getBestVersionForWidth(it, width / 3) }

    /**
     * Does nothing without a version, and loads only when the chosen url differs from the one
     * already set.
     */
    private fun loadPhoto(width: Int) {
        val version = getVersion(width) ?: return
        if (url != version.url) {
            url = version.url
            display(width, version.url)
        }
    }

    private fun display(width: Int, url: String?) {
        // Loading waits until both dimensions are known and a url exists, so calls made before the
        // first measure are dropped.
        if (!isValidSize(width) || !isValidSize(viewHeight) || url.isNullOrEmpty()) {
            return
        }

        try {
            // Loads at exactly the measured size, center-cropped with rounded corners; a failure
            // shows the retry button and a success hides it.
            glide.load(url, credentials)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .override(width, viewHeight)
                .downsample(DownsampleStrategy.CENTER_INSIDE)
                .transform(CenterCrop(), cornersTransformation)
                .transition(DrawableTransitionOptions.with(CrossFadeTransitionFactory(false)))
                .error(R.drawable.ui_broken_image)
                .listeners(
                    onSuccess = { retryButtonView.setVisible(false) },
                    onFailure = {
                        retryButtonView.setVisible(true)
                        false
                    }
                ).into(imageView)
        } catch (e: OutOfMemoryError) {
            // If memory runs out, the request is cleared instead of the view crashing.
            glide.clear(imageView)
        }
    }

    override fun setOnLongClickListener(listener: OnLongClickListener?) {
        super.setOnLongClickListener(listener)
        // The image view has its own click listener and so handles touches itself; setting the
        // listener on it too lets long presses on the image reach it.
        imageView.setOnLongClickListener(listener)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getSize(widthMeasureSpec)
        val widthDidChange = viewWidth != width
        viewHeight = calculateHeight(width)
        viewWidth = width
        // Only a new width triggers a load; reset zeroes viewWidth, so the first nonzero measure
        // after a new attachment counts as a change.
        if (widthDidChange) loadPhoto(width)
        // The height is forced to the computed value, whatever the parent offered.
        val heightSpec = makeMeasureSpec(viewHeight, EXACTLY)
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    override fun setAttachment(attachment: Medium?) {
        // A medium with the same id keeps the current state and image, so binding the same medium
        // again does not reload it.
        if (medium?.id != attachment?.id) {
            reset()
            medium = attachment
        }
    }

    override fun reset() {
        medium = null
        imageView.setImageDrawable(null)
        viewWidth = 0
        viewHeight = 0
        // An empty url differs from any real version url, so the next loadPhoto loads again.
        url = ""

        glide.clear(imageView)
        retryButtonView.setVisible(false)
    }

    // Int.MIN_VALUE stands for an original (unbounded) size
    private fun isValidSize(size: Int): Boolean = size > 0 || size == Int.MIN_VALUE

    companion object {
        private const val FALLBACK_ASPECT_RATIO = 4f / 3
    }
}
