/*
 * A group chat's id, its title, and an optional avatar string.
 */
package ch.beekeeper.features.chat.data.models

import android.net.Uri
import ch.beekeeper.sdk.core.utils.extensions.toUri

data class GroupChat(
    val id: String,
    val title: String = "",
    val avatar: String? = null
) {

    /**
     * Recomputed on each read; null when there is no avatar.
     */
    val avatarUrl: Uri? get() = avatar?.toUri()
}
