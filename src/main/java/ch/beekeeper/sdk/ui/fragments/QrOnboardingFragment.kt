/*
 * Loads an authenticated web page for one user into a custom WebView and mirrors its loading state
 * with the screen's loading indicator. The user ID comes from the fragment arguments filled by the
 * nested Builder, and the credentials are injected in inject(). Each onStart builds the URL from
 * the account domain, a fixed path and the user ID, adds an authorization header and loads it. A
 * failed URL event opens a dialog whose retry button repeats that load and whose cancel button
 * finishes the screen.
 */
package ch.beekeeper.sdk.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.network.HttpHeaderBuilder
import ch.beekeeper.sdk.core.utils.BeekeeperUrls
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.WebView
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import javax.inject.Inject
import kotterknife.bindView

class QrOnboardingFragment : BaseFragment() {

    override val layoutResource: Int = R.layout.qr_onboarding_fragment

    private val webView by bindView<WebView>(R.id.web_view)

    private val userId by bindArgument<String>(ARG_USER_ID)

    @Inject
    lateinit var credentials: BeekeeperCredentials

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registers the WebView with destroyer, just as the two subscriptions below are registered
        // with viewRestarter.
        destroyer.own(webView)
        viewRestarter.own(RestarterUtil.attach(webView.loadingStates) { loading ->
            if (!isAdded) {
                return@attach
            }
            if (loading) showLoading() else hideLoading()
        })
        viewRestarter.own(RestarterUtil.attach(webView.urlEvents) { event ->
            if (event is WebView.UrlEvent.Failed) {
                showError()
            }
        })
    }

    private fun showError() {
        if (!isAdded) {
            return
        }

        AlertDialog.Builder(context!!)
                .setMessage(R.string.error_failed_to_generate_qr_code)
                .setPositiveButton(R.string.btn_retry) { dialog, which ->
                    loadUrl()
                }
                .setNegativeButton(R.string.btn_cancel) { dialog, which ->
                    finish()
                }
                .showIfPossible()
    }

    override fun onStart() {
        super.onStart()
        // Because the load happens here and not in onViewCreated, the page is requested again each
        // time the fragment starts.
        loadUrl()
    }

    private fun loadUrl() {
        // For user abc this gives the domain's base URL followed by qr-onboarding/abc. appendPath
        // encodes the user ID, while the fixed path is appended as it stands.
        val url = BeekeeperUrls.getBaseUrl(credentials.domainName)
                .buildUpon()
                .appendEncodedPath(URL_PATH)
                .appendPath(userId)
                .build()
                .toString()
        val headers = HttpHeaderBuilder(context!!)
                .authorization(credentials.token)
                .build()

        webView.loadUrl(url, headers)
    }

    class Builder(userId: String) : FragmentBuilder<QrOnboardingFragment> {

        private val arguments = Bundle()

        init {
            arguments.putString(ARG_USER_ID, userId)
        }

        override fun build(): QrOnboardingFragment {
            return QrOnboardingFragment()
                    .apply {
                        this.arguments = this@Builder.arguments
                    }
        }
    }

    companion object {
        private const val ARG_USER_ID = "user_id"
        private const val URL_PATH = "qr-onboarding"
    }
}
