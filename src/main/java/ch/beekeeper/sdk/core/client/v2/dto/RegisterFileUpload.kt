package ch.beekeeper.sdk.core.client.v2.dto

import com.google.gson.annotations.SerializedName

/**
 * Registers an uploaded file by the key the upload target returned. Duration (milliseconds),
 * width and height are only sent for media that have them.
 */
data class RegisterFileUpload(
    val name: String,
    val key: String,
    @SerializedName("media_type") val mediaType: String,
    val size: Long,
    val duration: Long? = null,
    val width: Int? = null,
    val height: Int? = null,
)
