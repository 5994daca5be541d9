package ch.beekeeper.sdk.core.client.v2.dto

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * A new post; media and files are the ids of registered uploads, options the texts of a poll, uuid
 * the draft's.
 */
data class CreatePost(
    val title: String? = null,
    val text: String,
    val labels: List<String> = emptyList(),
    val media: List<Int> = emptyList(),
    val files: List<Int> = emptyList(),
    val options: List<Option> = emptyList(),
    @SerializedName("scheduled_at") val scheduledAt: Date? = null,
    val uuid: String? = null,
) {
    data class Option(val text: String)
}
