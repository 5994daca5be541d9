package ch.beekeeper.features.chat.ui.chatdetails.models

import android.net.Uri
import ch.beekeeper.sdk.ui.utils.localization.Localizable

/**
 * A person offered for adding to a group chat; members already in it are not selectable.
 */
data class AddMemberProfileItem(
    val userId: String,
    val displayName: Localizable,
    val displayNameExtension: Localizable,
    val avatar: Uri?,
    val selectable: Boolean,
)
