package ch.beekeeper.sdk.ui.utils.device

import android.content.Context
import android.content.pm.PackageManager

/**
 * What the device offers (its hardware and apps), looked up through the app context.
 */
class DeviceUtils(private val context: Context) {

    fun hasCamera(): Boolean = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
}
