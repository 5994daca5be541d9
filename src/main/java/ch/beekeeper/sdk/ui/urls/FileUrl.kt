/*
 * Routes links to API file paths to the attachment viewer and passes the matched url on unchanged.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.activities.AttachmentActivity

internal class FileUrl(result: MatchResult) : MatchedInternalUrl(result) {

    /**
     * The whole url is handed over, not just the trailing file key.
     */
    override fun execute(context: Context) {
        AttachmentActivity.IntentBuilder(context, url).startActivity(context)
    }

    companion object {
        /**
         * e.g. /api/2/files/fIrEfiRe
         */
        const val PATH_EXPRESSION = "/api/2/files/*"
    }
}
