/*
 * Shows a remote image inside a constraint layout by loading it with a caller-supplied Glide
 * RequestManager and the injected credentials, showing a progress bar while it loads. The medium,
 * version, URL and URI entry points all narrow down to loadUri, which skips the URI already shown
 * and records it in previousUri before the private load builds the request. previousUri and
 * retryCount are shared state: a new URI resets the count, failures schedule delayed retries on
 * the handler, and clear or a final failure forget the URI. Detaching from the window destroys the
 * handler.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumVersion
import ch.beekeeper.sdk.core.utils.MediumUtil
import ch.beekeeper.sdk.core.utils.extensions.listeners
import ch.beekeeper.sdk.core.utils.extensions.load
import ch.beekeeper.sdk.core.utils.extensions.postDelayed
import ch.beekeeper.sdk.core.utils.glide.CrossFadeTransitionFactory
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.tasks.DestroyableHandler
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar
import java.io.IOException
import javax.inject.Inject
import kotterknife.bindView
import me.sargunvohra.lib.ktunits.seconds

class GlideImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val imageView: ImageView by bindView(R.id.image_view)
    private val progressBar: SmoothProgressBar by bindView(R.id.loading_progressbar)
    private val handler = DestroyableHandler()

    @Inject
    lateinit var credentials: BeekeeperCredentials

    var hasPlaceholder = true

    /**
     * Kotlin already generates a JVM setter named setHasPlaceholder for the property, so this
     * function needs another JVM name to avoid a signature clash.
     */
    @JvmName("updateHasPlaceholder")
    fun setHasPlaceholder(value: Boolean) { hasPlaceholder = value }
    var crossFadeOnEachReload = false
    private var previousUri: Uri? = null
        set(value) {
            // Assigning a different URI, including null, restarts the retry budget, while
            // reassigning the same one keeps the count.
            if (field != value) retryCount = 0
            field = value
        }
    private var isLoading = false
        set(value) {
            field = value
            // Hiding is posted on handler one second after stopping, so it is dropped if the view
            // detaches first.
            if (value) {
                progressBar.setVisible(true)
                progressBar.progressiveStart()
            } else {
                progressBar.progressiveStop()
                handler.postDelayed({ progressBar.setVisible(false) }, PROGRESS_BAR_REMOVAL_DELAY)
            }
        }
    private var retryCount = 0

    init {
        // Injection runs first so credentials is set before any load uses it, and the layout must
        // be inflated before the bound views are touched below.
        context.provideUIComponent().inject(this)
        setContentView(R.layout.glide_image_view)

        progressBar.setSmoothProgressDrawableInterpolator(FastOutSlowInInterpolator())
        progressBar.setSmoothProgressDrawableColor(
            progressBar.color(
                R.color.media_progress_spinner
            )
        )
    }

    var scaleType: ImageView.ScaleType
        get() = imageView.scaleType
        set(value) {
            imageView.scaleType = value
        }

    fun loadMedium(medium: Medium, glide: RequestManager) {
        // The version is picked for the view's current width, which is zero before the first
        // layout pass.
        loadMediumVersion(MediumUtil.getBestVersionForWidth(medium, width), glide)
    }

    fun loadMediumVersion(mediumVersion: MediumVersion, glide: RequestManager) {
        loadUrl(mediumVersion.url, glide)
    }

    fun loadUrl(url: String?, glide: RequestManager) {
        if (url.isNullOrEmpty()) return clear(glide)

        loadUri(Uri.parse(url), glide)
    }

    fun loadUri(uri: Uri?, glide: RequestManager) {
        if (uri == null) return clear(glide)
        // Rebinding the URI that is already loading or shown does nothing, so repeated calls do
        // not restart the request or the progress bar.
        if (uri == previousUri) return

        previousUri = uri

        load(uri, glide)
    }

    private fun load(uri: Uri, glide: RequestManager) {
        isLoading = true

        try {
            glide
                .load(uri, credentials)
                .let { if (hasPlaceholder) it.placeholder(R.drawable.ui_broken_image) else it }
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(R.drawable.ui_broken_image)
                .transition(
                    DrawableTransitionOptions.with(
                        CrossFadeTransitionFactory(
                            crossFadeOnEachReload
                        )
                    )
                )
                .listeners(
                    onSuccess = {
                        isLoading = false
                    },
                    onFailure = { exception ->
                        if (shouldRetry(exception)) {
                            // shouldRetry checks the counter before it is incremented: failures at
                            // counts 0, 1 and 2 retry, so at most three retries follow the first
                            // attempt and the fourth failure stops.
                            retryCount++
                            retryLoading(uri, glide)
                            true
                        } else {
                            isLoading = false
                            // Forgetting the URI lets a later loadUri with the same URI try again
                            // instead of being skipped, and it also resets retryCount through the
                            // setter.
                            previousUri = null

                            false
                        }
                    }
                )
                .into(imageView)
        } catch (e: OutOfMemoryError) {
            // An out-of-memory error while starting the request resets the view and previousUri
            // instead of propagating.
            clear(glide)
        }
    }

    /**
     * Clears the ImageView to it's initial state.
     * Best called after a [GlideImageView] is no longer used or is removed from the screen.
     */
    fun clear(glide: RequestManager) {
        isLoading = false
        glide.clear(imageView)
        previousUri = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Drops pending delayed callbacks (retries, progress bar hiding)
        handler.destroy()
    }

    /*
    * An IOException mentioning a 404 is not retried.
    * Any other error is retried until MAX_RETRIES attempts have been made.
    */
    private fun shouldRetry(e: Exception?): Boolean {
        // Only the exception text is inspected, so any IOException whose message contains 404 ends
        // retries regardless of retryCount.
        if (e is IOException && e.message?.contains("404") == true) {
            return false
        }

        return retryCount < MAX_RETRIES
    }

    private fun retryLoading(uri: Uri, glide: RequestManager) {
        // The delayed retry runs only if the URI is still current, so a retry scheduled before
        // clear or a new URI is ignored.
        handler.postDelayed({ if (uri == previousUri) load(uri, glide) }, LOADING_RETRY_DELAY)
    }

    companion object {
        private const val MAX_RETRIES = 3
        private val LOADING_RETRY_DELAY = 1.seconds
        private val PROGRESS_BAR_REMOVAL_DELAY = 1.seconds
    }

}
