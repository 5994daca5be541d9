package ch.beekeeper.sdk.ui.customviews.viewconfig

import androidx.annotation.DrawableRes

import ch.beekeeper.sdk.ui.utils.localization.Localizable

/**
 * Image and texts for an illustration with an action button; the button id tells the callers'
 * buttons apart.
 */
data class IllustrationConfig(
    @DrawableRes
    val imageRes: Int,
    val title: Localizable,
    val message: Localizable,
    val actionButtonText: Localizable,
    val actionButtonId: Int = 0
)
