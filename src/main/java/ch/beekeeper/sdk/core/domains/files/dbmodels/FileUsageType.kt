/*
 * Lists the file usage types, each with the string used in JSON and Realm and an optional default
 * MIME type; toString returns that string and parse maps it back.
 */
package ch.beekeeper.sdk.core.domains.files.dbmodels

enum class FileUsageType(
    private val usageType: String,
    val defaultMimeType: String? = null
) {
    ATTACHMENT_FILE("attachment_file"),
    ATTACHMENT_IMAGE("attachment_image", "image/jpeg"),
    AVATAR("avatar", "image/jpeg"),
    CHAT_GROUP_IMAGE("chat_group_image", "image/jpeg"),
    ATTACHMENT_VIDEO("attachment_video"),
    VOICE_RECORDING("voice_recording", "audio/opus");

    fun isImage() = this == ATTACHMENT_IMAGE || this == AVATAR || this == CHAT_GROUP_IMAGE

    fun isVideo() = this == ATTACHMENT_VIDEO

    fun isVoiceRecording() = this == VOICE_RECORDING

    fun isFileAttachment() = this == ATTACHMENT_FILE

    fun isMedium() = isImage() || isVideo() || isVoiceRecording()

    override fun toString(): String {
        return usageType
    }

    companion object {
        /**
         * A null or unknown string, such as "video", falls back to ATTACHMENT_FILE.
         */
        fun parse(usageType: String?) =
                values().firstOrNull { it.usageType == usageType } ?: ATTACHMENT_FILE
    }
}
