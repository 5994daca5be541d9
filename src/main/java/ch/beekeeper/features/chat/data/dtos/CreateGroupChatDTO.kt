package ch.beekeeper.features.chat.data.dtos

import com.google.gson.annotations.SerializedName

/**
 * Body of a group chat creation: title, avatar (an uploaded file's URL) and the members' user ids.
 */
internal data class CreateGroupChatDTO(
    val title: String,
    val avatar: String?,
    @SerializedName("user_ids")
    val userIds: List<String>,
)
