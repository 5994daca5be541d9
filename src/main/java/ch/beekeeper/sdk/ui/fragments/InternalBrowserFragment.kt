/*
 * Opens a URI in a WebView fragment. The page title travels inside the URI as the bkpr_title query
 * parameter: Builder.title adds it, onCreate shows it, and initialUri removes it before making the
 * URI absolute against the credentials domain and forcing https where needed. The first onStart
 * loads that URI once, unless the view was restored from saved state. Title, toolbar shadow and
 * close events from the JavaScript bridge are handled here; other events go to the superclass.
 */
package ch.beekeeper.sdk.ui.fragments

import android.net.Uri
import android.os.Bundle
import android.view.View

import ch.beekeeper.sdk.core.utils.BeekeeperUrls
import ch.beekeeper.sdk.core.utils.extensions.toAbsolute
import ch.beekeeper.sdk.core.utils.extensions.withoutQueryParameter
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.InternalBrowserActivity
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.webviews.BridgeEvent

import kotterknife.bindView

/**
 * Fragment which provides a generic WebView that:
 *
 * - renders loading progress bar
 * - loads the initial link with https where needed ([BeekeeperUrls.forceHttpsIfNeeded])
 * - handles title change, toolbar shadow and close page events emitted by the JavaScript bridge
 */
open class InternalBrowserFragment : WebViewFragment() {

    companion object {
        private const val ARG_URI = "uri"
    }

    /**
     * Keeps initialUri loaded at most once per fragment instance; onStart sets it before loading.
     */
    private var initialized = false

    private val initialUriArg: Uri by bindArgument(ARG_URI)
    private val initialTitle: String by lazy {
        // A missing parameter yields an empty title.
        initialUriArg.getQueryParameter("bkpr_title").orEmpty()
    }
    /**
     * Lazy, so credentials is read only on first access, which onStart triggers.
     */
    override val initialUri: Uri by lazy {
        BeekeeperUrls.forceHttpsIfNeeded(
                initialUriArg
                        .toAbsolute(credentials.domainName)
                        .withoutQueryParameter("bkpr_title")
        )
    }
    override val layoutResource: Int = R.layout.internal_browser_fragment

    private val progressBar: ThemedSmoothProgressBar by bindView(R.id.progress_bar)

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(initialTitle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With saved state the page counts as already loaded, so onStart does not load the initial
        // URI again.
        if (savedInstanceState != null) {
            initialized = true
        }

        viewDestroyer.own(progressBar.attachLoadingIndicator(loadingIndicator))
    }

    override fun onStart() {
        super.onStart()

        if (!initialized) {
            initialized = true
            loadUrl(initialUri)
        }
    }

    override fun handleBridgeEvent(event: BridgeEvent) {
        when (event) {
            is BridgeEvent.TitleChangeEvent -> setTitle(event.title)
            is BridgeEvent.ShowToolbarShadowEvent -> showToolbarShadow(event.show)
            is BridgeEvent.CloseEvent -> closePage()
            else -> super.handleBridgeEvent(event)
        }
    }

    /**
     * Only an InternalBrowserActivity host shows a shadow; other hosts ignore the event.
     */
    private fun showToolbarShadow(show: Boolean) {
        (activity as? InternalBrowserActivity)?.showToolbarShadow(show)
    }

    private fun closePage() {
        val activity = activity
        // finish() is skipped when the fragment is detached or the activity is already finishing,
        // so repeated close events do nothing more.
        if (activity != null && !activity.isFinishing) {
            finish()
        }
    }

    class Builder(uri: Uri) : FragmentBuilder<InternalBrowserFragment> {

        private var uri: Uri = uri

        /**
         * Example: title("News") appends bkpr_title=News; the fragment shows News as its title and
         * loads the URI without that parameter. Calling it twice appends the parameter twice.
         */
        fun title(title: String): Builder {
            this.uri = uri.buildUpon()
                    .appendQueryParameter("bkpr_title", title)
                    .build()
            return this
        }

        override fun build(): InternalBrowserFragment {
            return InternalBrowserFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_URI, uri)
                }
            }
        }
    }

}
