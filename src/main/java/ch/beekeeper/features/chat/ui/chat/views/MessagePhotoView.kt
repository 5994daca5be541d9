/*
 * Shows a chat message's photo at whatever width the view is measured at, with a height taken from
 * the chosen medium version's aspect ratio. onMeasure records the width, derives the height and,
 * only when the width has changed, picks a version URL and passes it to display, which loads it
 * through the assigned Glide RequestManager. setMedium clears all state when the medium id
 * changes, so the next measure starts from zero and loads again. If no RequestManager is assigned,
 * nothing loads. A failed load shows a retry button that repeats display with the last width and
 * URL.
 */
package ch.beekeeper.features.chat.ui.chat.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatComponent
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumVersion
import ch.beekeeper.sdk.core.utils.MediumUtil
import ch.beekeeper.sdk.core.utils.extensions.listeners
import ch.beekeeper.sdk.core.utils.extensions.load
import ch.beekeeper.sdk.core.utils.glide.CrossFadeTransitionFactory
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import kotterknife.bindView
import javax.inject.Inject
import kotlin.math.min

class MessagePhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val cornersTransformation by lazy {
        RoundedCorners(dimen(R.dimen.message_corner_radius))
    }

    /**
     * Only setMedium assigns this, and it does so only after reset has cleared the previous state.
     */
    var medium: Medium? = null
        private set
    var glide: RequestManager? = null
    /**
     * Receives the view's current width in pixels, not the photo's index or its id.
     */
    var imageClickListener: ((Int) -> Unit)? = null

    @Inject
    lateinit var credentials: BeekeeperCredentials

    private val imageView by bindView<ImageView>(R.id.photo_view)
    private val retryButtonView by bindView<Button>(R.id.retry_button)

    /**
     * The URL last sent to display; reset sets it to "" so that any non-empty version URL counts
     * as new.
     */
    private var url: String? = null
    private var viewHeight = 0
    private var viewWidth = 0

    init {
        context.provideChatComponent().inject(this)
        setContentView(R.layout.chat_message_photo_view)
        retryButtonView.setOnClickListener {
            retryButtonView.setVisible(false)
            // Reuses the stored width and URL, so it does nothing if either is still unset.
            display(viewWidth, url)
        }
        imageView.setOnClickListener {
            imageClickListener?.invoke(width)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
        // Compared before viewWidth is overwritten, so repeated measure passes at the same width
        // do not restart the load, while the first measure after reset (width 0) does.
        val widthChanged = viewWidth != maxWidth
        viewHeight = calculateHeight(maxWidth)
        viewWidth = maxWidth
        if (widthChanged) loadPhoto(maxWidth)
        // The height is forced to the computed value, whatever height the parent offered.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY))
    }

    private fun calculateHeight(width: Int): Int {
        getVersion(width)?.let {
            if (it.width > 0 && it.height > 0) {
                // Capped at the width, so tall images become square: width 900 with a 1200x1600
                // version gives 1200, capped to 900.
                return min(width, ((width.toFloat() / it.width) * it.height).toInt())
            }
        }
        // Used when there is no medium or version, or it lacks dimensions: width 900 gives 675.
        return (width / FALLBACK_ASPECT_RATIO).toInt()
    }

    private fun getVersion(width: Int): MediumVersion? {
        // The version is picked for a third of the view width, so 900 px asks for a version suited
        // to 300.
        return medium?.let { MediumUtil.getBestVersionForWidth(it, width / 3) }
    }

    private fun loadPhoto(width: Int) {
        getVersion(width)?.let {
            val newUrl = it.url
            if (url != newUrl) {
                url = newUrl
                display(width, newUrl)
            }
        }
    }

    private fun display(width: Int, url: String?) {
        // Int.MIN_VALUE passes isValidSize, so only zero, other negative sizes and empty URLs stop
        // the load.
        if (!isValidSize(width) || !isValidSize(viewHeight) || url.isNullOrEmpty()) return

        try {
            glide?.load(url, credentials)
                ?.diskCacheStrategy(DiskCacheStrategy.DATA)
                ?.override(width, viewHeight)
                ?.downsample(DownsampleStrategy.CENTER_INSIDE)
                ?.transform(CenterCrop(), cornersTransformation)
                ?.transition(DrawableTransitionOptions.with(CrossFadeTransitionFactory(false)))
                ?.error(R.drawable.ui_broken_image)
                ?.listeners(
                    onSuccess = { retryButtonView.setVisible(false) },
                    onFailure = {
                        retryButtonView.setVisible(true)
                        false
                    }
                )
                ?.into(imageView)
        } catch (e: OutOfMemoryError) {
            // An OutOfMemoryError only clears the pending request; the image stays empty and the
            // retry button is not shown.
            glide?.clear(imageView)
        }
    }

    fun setMedium(medium: Medium?) {
        // Compares only ids, so passing the same id again keeps the loaded image, and null to null
        // does nothing.
        if (this.medium?.id != medium?.id) {
            reset()
            this.medium = medium
        }
    }

    private fun reset() {
        medium = null
        imageView.setImageDrawable(null)
        viewWidth = 0
        viewHeight = 0
        url = ""
        glide?.clear(imageView)
        retryButtonView.setVisible(false)
    }

    /**
     * Besides positive sizes, this accepts Int.MIN_VALUE, Glide's Target.SIZE_ORIGINAL value.
     */
    private fun isValidSize(height: Int) = height > 0 || height == Int.MIN_VALUE

    companion object {
        /**
         * 4 : 3 aspect ratio.
         */
        private const val FALLBACK_ASPECT_RATIO = 4 / 3f
    }
}
