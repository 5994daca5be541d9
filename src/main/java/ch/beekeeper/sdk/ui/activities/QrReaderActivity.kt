/*
 * On first creation, hands the scan to an external scanner app and passes its outcome back to the
 * caller, then finishes. When the activity is recreated with saved state, it starts no second scan
 * and waits for the pending result. The caller gets RESULT_OK with the text under
 * EXTRA_SCANNED_TEXT, or RESULT_CANCELED.
 */
package ch.beekeeper.sdk.ui.activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import ch.beekeeper.sdk.core.analytics.domains.QrScannerAnalytics
import ch.beekeeper.sdk.ui.utils.ErrorHandler
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import javax.inject.Inject

/**
 * Reads a QR code and returns its text as [EXTRA_SCANNED_TEXT]. The camera's part is handed to a
 * scanner app on the device (the `SCAN` intent); without one, the screen says so and closes.
 */
class QrReaderActivity : Activity() {

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var qrScannerAnalytics: QrScannerAnalytics

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            try {
                // SCAN_MODE limits the scanner to QR codes. If no installed app handles the
                // action, startActivityForResult throws ActivityNotFoundException.
                startActivityForResult(Intent(ACTION_SCAN).putExtra("SCAN_MODE", "QR_CODE_MODE"), REQUEST_SCAN)
            } catch (e: ActivityNotFoundException) {
                errorHandler.handle(e)
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for any other request code is ignored and leaves this activity open.
        if (requestCode != REQUEST_SCAN) return
        val text = data?.getStringExtra(EXTRA_SCAN_RESULT)
        // RESULT_OK alone is not enough: an OK result without text is returned as cancelled.
        if (resultCode == RESULT_OK && text != null) {
            setResult(RESULT_OK, Intent().putExtra(EXTRA_SCANNED_TEXT, text))
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    class IntentBuilder(context: Context) : ActivityIntentBuilder(context, QrReaderActivity::class.java) {

        fun withTracking() = apply { intent.putExtra(EXTRA_TRACKING, true) }
    }

    companion object {
        const val EXTRA_SCANNED_TEXT = "ch.beekeeper.sdk.ui.activities.QrReaderActivity.scanned_text"
        private const val EXTRA_TRACKING = "ch.beekeeper.sdk.ui.activities.QrReaderActivity.tracking"
        private const val ACTION_SCAN = "com.google.zxing.client.android.SCAN"
        private const val EXTRA_SCAN_RESULT = "SCAN_RESULT"
        private const val REQUEST_SCAN = 1
    }
}
