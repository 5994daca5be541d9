package ch.beekeeper.features.chat.ui.chatdetails.models

import android.net.Uri
import ch.beekeeper.sdk.ui.utils.localization.Localizable

/**
 * A row of the group chat's member list; isLast marks the list's final row.
 */
data class ChatMember(
    val id: String,
    val displayName: Localizable,
    val displayNameExtension: String,
    val avatar: Uri?,
    val admin: Boolean,
    val isLast: Boolean,
    val isDeleted: Boolean,
)
