/*
 * Holds a group chat's id, avatar, title and description, with the operations list read from the
 * "_operations" JSON key; in the constructor, title defaults to empty and avatar and description
 * to null.
 */
package ch.beekeeper.features.chat.data.dtos

import ch.beekeeper.sdk.core.client.v2.dto.HATEOASOperations
import ch.beekeeper.sdk.core.client.v2.dto.WithHATEOASOperations

import com.google.gson.annotations.SerializedName

data class GroupChatDTO(
    val id: String,
    val avatar: String? = null,
    val title: String = "",
    val description: String? = null,
    @SerializedName("_operations") override val operations: HATEOASOperations? = HATEOASOperations(),
) : WithHATEOASOperations {
    /**
     * Names of the group chat operations, for use with the operations field.
     */
    object Operations {
        const val ADD_MEMBER = "add_member"
        const val LEAVE = "leave"
        const val UPDATE_AVATAR = "update_avatar"
        const val UPDATE_DESCRIPTION = "update_description"
        const val UPDATE_TITLE = "update_title"
    }
}
