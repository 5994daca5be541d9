package ch.beekeeper.sdk.ui.customviews.viewconfig

import androidx.annotation.DrawableRes

import ch.beekeeper.sdk.ui.utils.localization.Localizable

/**
 * Resources and texts for one illustration screen; numberOfColoredElements defaults to 0 when a
 * caller does not set it.
 */
data class IllustrationConfig(
    @DrawableRes
    val imageId: Int,
    val title: Localizable,
    val text: Localizable,
    val button: Localizable,
    val numberOfColoredElements: Int = 0
)
