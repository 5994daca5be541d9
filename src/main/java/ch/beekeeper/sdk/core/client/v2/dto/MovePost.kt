package ch.beekeeper.sdk.core.client.v2.dto

import com.google.gson.annotations.SerializedName

/**
 * The stream a post moves to.
 */
data class MovePost(@SerializedName("streamid") val streamId: Int)
