package ch.beekeeper.sdk.ui.activities

import android.content.Context
import android.net.Uri
import ch.beekeeper.sdk.core.utils.extensions.isWebUrl
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.fragments.InternalBrowserFragment
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

/**
 * The in-app browser: shows a web page (a tenant page with the native bridge) under the app's
 * toolbar.
 */
class InternalBrowserActivity : BaseFragmentActivity<InternalBrowserFragment>() {

    private val uri: Uri by bindExtra(EXTRA_URI)

    override val layoutResource: Int = R.layout.internal_browser_activity

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun buildFragment(): InternalBrowserFragment = InternalBrowserFragment.Builder(uri).build()

    fun showToolbarShadow(show: Boolean) {
        appBar?.elevation = if (show) resources.getDimension(R.dimen.toolbar_elevation) else 0f
    }

    class IntentBuilder(context: Context, uri: Uri) :
        ActivityIntentBuilder(context, InternalBrowserActivity::class.java) {

        init {
            intent.putExtra(EXTRA_URI, uri)
        }
    }

    companion object {
        private const val EXTRA_URI = "ch.beekeeper.sdk.ui.activities.InternalBrowserActivity.uri"

        /**
         * Web pages only (relative links are on the tenant's site); other schemes go to the system.
         */
        fun isSupported(uri: Uri): Boolean = uri.isRelative || uri.isWebUrl()
    }
}
