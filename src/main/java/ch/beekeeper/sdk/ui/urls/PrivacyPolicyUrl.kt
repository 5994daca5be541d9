/*
 * Shows the privacy policy in the in-app browser and appends its localized title to the matched
 * link as the bkpr_title query parameter.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.InternalBrowserActivity

internal class PrivacyPolicyUrl(result: MatchResult) : MatchedInternalUrl(result) {

    override fun execute(context: Context) {
        val title = context.getString(R.string.title_privacy_policy)
        // A new Uri is built here, so the inherited url keeps its original query.
        val url = url.buildUpon()
            .appendQueryParameter("bkpr_title", title)
            .build()
        InternalBrowserActivity.IntentBuilder(context, url)
            .startActivity(context)
    }

    companion object {
        const val PATH_EXPRESSION = "/privacy-policy"
    }
}
