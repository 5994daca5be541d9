package ch.beekeeper.sdk.ui.utils.resources

import android.content.Context

/**
 * The app's resources, read through the app context.
 */
class ResourceUtils(private val context: Context)
