/*
 * A request body naming one user, serialized as user_id.
 */
package ch.beekeeper.sdk.core.client.v2.dto

import com.google.gson.annotations.SerializedName

data class AddConversationMember(@SerializedName("user_id") val userId: String)
