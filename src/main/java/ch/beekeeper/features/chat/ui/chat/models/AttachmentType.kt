package ch.beekeeper.features.chat.ui.chat.models

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.beekeeper.features.chat.R

/**
 * What the attachment picker offers to send: an option's title, its icon and the colour the icon
 * is tinted in (none keeps the icon's own colours).
 */
enum class AttachmentType(
    @StringRes val label: Int,
    @DrawableRes val icon: Int,
    @ColorRes val iconTintColor: Int?
) {
    CAMERA(R.string.attachment_option_camera, R.drawable.attachment_option_camera, R.color.attachment_option_camera),
    PHOTO(R.string.attachment_option_photo, R.drawable.attachment_option_photo, R.color.attachment_option_photo),
    FILE(R.string.attachment_option_file, R.drawable.attachment_option_file, R.color.attachment_option_file)
}
