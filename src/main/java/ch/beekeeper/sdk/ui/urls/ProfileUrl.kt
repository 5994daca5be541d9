/*
 * Opens the profile screen from profile links and passes the username or id from the match, or no
 * user at all for edit links.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.activities.ProfileActivity

internal open class ProfileUrl(result: MatchResult) : MatchedInternalUrl(result) {

    val usernameOrId: String
        get() = result.getMatchedString(PARAM_USERNAME_OR_ID)

    /**
     * Index 2 is the segment after the name, so /profile/42/~edit gives the segments profile, 42
     * and ~edit.
     */
    val shouldEdit: Boolean
        get() = url.pathSegments.getOrNull(2) == "~edit"

    override fun execute(context: Context) {
        // For edit links this becomes null, so the builder gets no explicit user.
        val usernameOrId = usernameOrId.takeIf { !shouldEdit }
        ProfileActivity.IntentBuilder(context, usernameOrId).startActivity(context)
    }

    companion object {
        val PATH_EXPRESSIONS = setOf(
            "/profiles/<usernameOrId>",
            "/profiles/<usernameOrId>/~edit",
            "/profile/<usernameOrId>",
            "/profile/<usernameOrId>/~edit",
        )

        private const val PARAM_USERNAME_OR_ID = "usernameOrId"
    }
}
