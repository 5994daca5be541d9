/*
 * Extracts the address of an attachment from a matched internal URL and opens it in
 * AttachmentActivity. The second path segment carries that address as standard Base64, as URL-safe
 * Base64, or unencoded. isValid rejects the URL when no Uri comes out of it. execute then carries
 * the outer URL's query parameters over to the decoded address.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import android.net.Uri
import android.util.Base64
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.copyQueryParametersFrom
import ch.beekeeper.sdk.core.utils.extensions.toUri
import ch.beekeeper.sdk.ui.activities.AttachmentActivity
import java.nio.charset.Charset

class AttachmentUrl(
    result: MatchResult
) : MatchedInternalUrl(result) {

    val attachmentUrl: Uri? = run {
        // Segment 1 follows the attachment or attachments prefix, so /attachments/abc gives abc.
        val encodedPath = url.pathSegments.getOrNull(1)
        // Decoding is tried with the default alphabet, then the URL-safe one, then not at all.
        // Base64.decode throws IllegalArgumentException on input it cannot read, and that
        // exception moves the code to the next step.
        val decodedUrl = try {
            decodeBase64(encodedPath, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            try {
                decodeBase64(encodedPath, Base64.URL_SAFE)
            } catch (ignored: IllegalArgumentException) {
                // not Base64 encoded, the path segment is used as is
                encodedPath
            }
        }

        decodedUrl?.toUri()
    }

    override fun isValid(featureFlags: FeatureFlags): Boolean = attachmentUrl != null

    override fun execute(context: Context) {
        // The !! relies on isValid having returned true for this URL. Query parameters of the
        // incoming URL are copied onto the decoded address by copyQueryParametersFrom.
        val uri = attachmentUrl!!.copyQueryParametersFrom(url)
        AttachmentActivity.IntentBuilder(context, uri).startActivity(context)
    }

    private fun decodeBase64(value: String?, flags: Int): String? {
        // Decoded bytes are turned into text with the platform default charset.
        return Base64.decode(value!!, flags)?.let { String(it, Charset.defaultCharset()) }
    }

    companion object {
        val PATH_EXPRESSIONS = setOf("/attachment/*", "/attachments/*")

        /**
         * Query param used to provide file name information
         */
        const val QUERY_PARAM_FILE_NAME = "file-name"

        /**
         * Query param used to provide mime type information
         */
        const val QUERY_PARAM_MIME_TYPE = "mime-type"
    }
}
