package ch.beekeeper.sdk.core.client.v2.dto

import com.google.gson.annotations.SerializedName

/**
 * A legacy conversation to start: the 1:1 conversation with a user (made when there is none), or a
 * group with its name, avatar (a registered file's id) and members (user ids).
 */
data class CreateConversation(
    @SerializedName("conversation_type") val conversationType: String,
    @SerializedName("user_id") val userId: String? = null,
    val name: String? = null,
    val avatar: Int? = null,
    val members: List<String>? = null,
)
