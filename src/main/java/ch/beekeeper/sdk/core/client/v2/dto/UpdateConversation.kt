package ch.beekeeper.sdk.core.client.v2.dto

import com.google.gson.annotations.SerializedName

/**
 * The user's own view of a legacy conversation; what is null stays as it is. Muted with no end
 * (ISO-8601) is muted for good.
 */
data class UpdateConversation(
    val folder: String? = null,
    val muted: Boolean? = null,
    @SerializedName("muted_until") val mutedUntil: String? = null,
    @SerializedName("is_unread") val isUnread: Boolean? = null,
)
