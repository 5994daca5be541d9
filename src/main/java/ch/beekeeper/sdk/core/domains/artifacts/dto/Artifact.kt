package ch.beekeeper.sdk.core.domains.artifacts.dto

import com.google.gson.annotations.SerializedName

/**
 * An item of the tenant's file manager: a folder, or a file whose metadata say where to download
 * it and what it is.
 */
data class Artifact(
    val id: String,
    val name: String,
    val type: String,
    @SerializedName("metadata") val metaData: MetaData = MetaData(),
) {
    val isFolder: Boolean
        get() = type == TYPE_FOLDER

    data class MetaData(
        val url: String = "",
        @SerializedName("mime_type") val mimeType: String = "",
    )

    companion object {
        const val TYPE_FOLDER = "folder"
    }
}
