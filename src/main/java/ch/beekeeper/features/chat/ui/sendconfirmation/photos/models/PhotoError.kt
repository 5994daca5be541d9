/*
 * Describes a photo error by an optional file name and a localizable title and description, all
 * defaulting to null.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.photos.models

import ch.beekeeper.sdk.ui.utils.localization.Localizable

data class PhotoError(
    val fileName: String? = null,
    val title: Localizable? = null,
    val description: Localizable? = null
)
