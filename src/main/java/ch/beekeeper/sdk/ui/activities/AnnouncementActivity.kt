/*
 * Shows a URL passed as an intent extra in a WebView and turns special links into activity
 * results. onCreate closes the screen when the extra is missing; otherwise setupWebView links the
 * view's loading and failure events to a spinner and a retry dialog, and installs an interceptor.
 * onStart then loads the page.
 */
package ch.beekeeper.sdk.ui.activities

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import ch.beekeeper.sdk.core.network.HttpHeaderBuilder
import ch.beekeeper.sdk.core.utils.extensions.isExternalUrl
import ch.beekeeper.sdk.core.utils.extensions.isWebUrl
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.WebView
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import kotterknife.bindView

/**
 *  Activity capable of loading a specific URL in a WebView, e.g. an announcement page.
 */
class AnnouncementActivity : BaseActivity() {

    private val webView: WebView by bindView(R.id.web_view)

    private val url: String by bindExtra(EXTRA_URL)

    override fun inject() = provideUIActivitySubcomponent().inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.announcement_activity)

        // Without the URL extra there is nothing to show, so the activity closes before the
        // WebView is wired.
        if (!extras.containsKey(EXTRA_URL)) {
            finish()
            return
        }

        setupWebView()
    }

    private fun setupWebView() {
        destroyer.own(webView)
        // Loading states toggle the loading indicator, and a Failed URL event opens the retry
        // dialog.
        restarter.own(RestarterUtil.attach(webView.loadingStates) { isLoading -> if (isLoading) showLoading() else hideLoading() })
        restarter.own(RestarterUtil.attach(webView.urlEvents) { event -> if (event is WebView.UrlEvent.Failed) showErrorDialog() })

        // Returns true when the URL is handled here instead of being loaded by the WebView
        webView.interceptor = { uri ->
            when {
                uri.toString() == UPGRADE_ACTION -> {
                    // RESULT_OK tells the caller the upgrade link was chosen; dismissal finishes
                    // without setting a result.
                    setResult(RESULT_OK)
                    finish()
                    true
                }
                uri.toString() == DISMISS_ACTION -> {
                    finish()
                    true
                }
                // Links with a non-web scheme, and external links, go to LinkHandler instead of
                // this WebView.
                !uri.isWebUrl() || uri.isExternalUrl() -> {
                    LinkHandler.handle(context, uri)
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Retry reloads the same URL with newly built headers; cancel closes the activity.
     */
    private fun showErrorDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.error_connection_generic)
            .setPositiveButton(R.string.btn_retry) { _, _ -> loadUrl() }
            .setNegativeButton(R.string.btn_cancel) { _, _ -> finish() }
            .showIfPossible()
    }

    /**
     * Loading in onStart refreshes the page each time the activity is started again.
     */
    override fun onStart() {
        super.onStart()
        loadUrl()
    }

    private fun loadUrl() {
        webView.loadUrl(url, HttpHeaderBuilder(context).build())
    }

    /**
     * Builds the launch intent with the URL that onCreate requires.
     */
    class IntentBuilder(context: Context, url: String) : ActivityIntentBuilder(context, AnnouncementActivity::class.java) {

        init {
            intent.putExtra(EXTRA_URL, url)
        }
    }

    companion object {

        private const val EXTRA_URL = "ch.beekeeper.sdk.ui.activities.AnnouncementActivity.url"

        /**
         * Matched against the whole URI string, so any extra query or trailing slash is not
         * treated as this action.
         */
        private const val UPGRADE_ACTION: String = "beekeeper://upgrade"

        private const val DISMISS_ACTION: String = "beekeeper://announcement-dismiss"
    }
}
