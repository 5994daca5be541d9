/*
 * Launches the QR reader with tracking on and passes the fixed value 117 to startActivity; the url
 * itself is not used.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import android.net.Uri
import ch.beekeeper.sdk.ui.activities.QrReaderActivity

internal class QrScannerUrl(override val url: Uri) : MatchedUrl() {

    override fun execute(context: Context) {
        QrReaderActivity.IntentBuilder(context)
            .withTracking()
            .startActivity(context, 117)
    }
}
