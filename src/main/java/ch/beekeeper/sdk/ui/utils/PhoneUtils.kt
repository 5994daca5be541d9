package ch.beekeeper.sdk.ui.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Calls through the device's dialer.
 */
object PhoneUtils {

    fun canCallPhoneNumbers(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    fun callPhoneNumber(context: Context, phoneNumber: String) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
