/*
 * Shows the mobile notification settings page inside an InternalBrowserFragment titled from a
 * string resource. The page URI is fixed, so launching needs no extras. A page-view analytics
 * event is sent from onCreate, but not when the activity is recreated.
 */
package ch.beekeeper.sdk.ui.domains.settings

import android.content.Context
import android.net.Uri
import android.os.Bundle

import ch.beekeeper.sdk.core.analytics.domains.SettingsAnalytics
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.BaseFragmentActivity
import ch.beekeeper.sdk.ui.fragments.InternalBrowserFragment
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

import javax.inject.Inject

/**
 * Show the mobile notification settings.
 */
class NotificationSettingsActivity : BaseFragmentActivity<InternalBrowserFragment>() {

    @Inject
    lateinit var settingsAnalytics: SettingsAnalytics

    /**
     * Built once, on first use. The result is the relative URI
     * "/mobile/settings/notifications?nav_bar_hidden=true", with no scheme or host, so the
     * fragment must resolve it.
     */
    private val uri: Uri by lazy {
        Uri.parse(PATH_NOTIFICATION_SETTINGS_LEGACY)
            .buildUpon()
            .appendQueryParameter(QUERY_PARAM_HIDE_NAV_BAR, true.toString())
            .build()
    }

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracking only when isRecreated is false stops a recreated instance from logging a second
        // page view.
        if (!isRecreated) {
            settingsAnalytics.trackNotificationSettingsPageViewed()
        }
    }

    override fun buildFragment(): InternalBrowserFragment {
        return InternalBrowserFragment.Builder(uri).title(getString(R.string.title_notification_settings_screen)).build()
    }

    /**
     * Adds no extras, because the page to show is fixed by the activity's own URI.
     */
    class IntentBuilder(context: Context) : ActivityIntentBuilder(context, NotificationSettingsActivity::class.java)

    companion object {

        private const val QUERY_PARAM_HIDE_NAV_BAR = "nav_bar_hidden"
        private const val PATH_NOTIFICATION_SETTINGS_LEGACY = "/mobile/settings/notifications"
    }
}
