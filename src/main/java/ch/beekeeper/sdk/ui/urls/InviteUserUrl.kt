/*
 * Opens the invite-user screen when the /invite-user path matches and ignores any parameters in
 * the matched url.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.activities.InviteUserActivity

internal open class InviteUserUrl(result: MatchResult) : MatchedInternalUrl(result) {

    override fun execute(context: Context) {
        InviteUserActivity.IntentBuilder(context).startActivity(context)
    }

    companion object {
        const val PATH_EXPRESSION = "/invite-user"
    }
}
