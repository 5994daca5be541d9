package ch.beekeeper.sdk.ui.domains.files.models

/**
 * The kind of file an attachment is, told by its MIME type.
 */
enum class FileAttachmentType {
    IMAGE,
    VIDEO,
    AUDIO,
    PDF,
    TEXT,
    ARCHIVE,
    GENERIC;

    companion object {
        fun fromMimeType(mimeType: String?): FileAttachmentType {
            val type = mimeType?.lowercase() ?: return GENERIC
            return when {
                type.startsWith("image/") -> IMAGE
                type.startsWith("video/") -> VIDEO
                type.startsWith("audio/") -> AUDIO
                type == "application/pdf" -> PDF
                type.startsWith("text/") -> TEXT
                type in ARCHIVE_TYPES -> ARCHIVE
                else -> GENERIC
            }
        }

        private val ARCHIVE_TYPES = setOf("application/zip", "application/x-7z-compressed", "application/x-tar", "application/gzip")
    }
}
