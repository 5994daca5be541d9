package ch.beekeeper.sdk.ui.utils.device

import android.content.Context

/**
 * What the device offers (its hardware and apps), looked up through the app context.
 */
class DeviceUtils(private val context: Context)
