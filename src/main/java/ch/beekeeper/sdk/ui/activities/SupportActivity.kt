/*
 * Shows the support URL in an InternalBrowserFragment titled with the help-and-support string. It
 * uses the internal browser layout in place of the base layout, and IntentBuilder adds no extras.
 */
package ch.beekeeper.sdk.ui.activities

import android.content.Context
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.fragments.InternalBrowserFragment
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

/**
 * Help and support: the tenant's support page under the app's toolbar.
 */
class SupportActivity : BaseFragmentActivity<InternalBrowserFragment>() {

    /**
     * Replaces the base class's layout with the internal browser's layout.
     */
    override val layoutResource: Int = R.layout.internal_browser_activity

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun buildFragment(): InternalBrowserFragment =
        InternalBrowserFragment.Builder(UrlRepository.supportUrl())
            .title(getString(R.string.title_help_and_support))
            .build()

    class IntentBuilder(context: Context) : ActivityIntentBuilder(context, SupportActivity::class.java)
}
