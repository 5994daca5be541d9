/*
 * Opens the dashboard path in the internal browser with a bkpr_title query parameter holding the
 * localized admin dashboard title.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.InternalBrowserActivity

class DashboardUrl(
    result: MatchResult
) : MatchedInternalUrl(result) {

    override fun execute(context: Context) {
        // appendQueryParameter adds a parameter rather than replacing one, so a bkpr_title already
        // present in the URL stays alongside the new one.
        val url = url.buildUpon()
            .appendQueryParameter(
                /* key = */ "bkpr_title",
                /* value = */ context.getString(R.string.title_admin_dashboard)
            )
            .build()

        InternalBrowserActivity.IntentBuilder(context, url).startActivity(context)
    }

    companion object {
        val PATH_EXPRESSIONS = setOf("/dashboard", "/dashboard/*")
    }
}
