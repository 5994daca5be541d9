package ch.beekeeper.sdk.ui.utils.extensions

import android.view.MenuItem

private const val ENABLED_ICON_ALPHA = 255
private const val DISABLED_ICON_ALPHA = 96

/**
 * Enables or disables the item so that it shows: a disabled item's icon is drawn faded.
 */
fun MenuItem.setVisiblyEnabled(enabled: Boolean) {
    isEnabled = enabled
    icon?.mutate()?.alpha = if (enabled) ENABLED_ICON_ALPHA else DISABLED_ICON_ALPHA
}
