package ch.beekeeper.sdk.ui.utils

import android.content.Context

import javax.inject.Inject

/**
 * The device's vibrator, reached through the app context.
 */
class VibrationUtils @Inject constructor(private val context: Context)
