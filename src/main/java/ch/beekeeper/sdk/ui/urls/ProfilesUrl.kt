/*
 * Opens the user directory and prefills the search with the query parameter named query, or with
 * an empty search when that parameter is absent.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.activities.UserDirectoryActivity

internal open class ProfilesUrl(result: MatchResult) : MatchedInternalUrl(result) {

    /**
     * A missing parameter yields an empty string, not null.
     */
    val initialSearch: String
        get() = url.getQueryParameter(QUERY_PARAM_QUERY).orEmpty()

    override fun execute(context: Context) {
        UserDirectoryActivity.IntentBuilder(context)
            .initialSearch(initialSearch)
            .startActivity(context)
    }

    companion object {
        const val PATH_EXPRESSION = "/profiles"

        private const val QUERY_PARAM_QUERY = "query"
    }
}
