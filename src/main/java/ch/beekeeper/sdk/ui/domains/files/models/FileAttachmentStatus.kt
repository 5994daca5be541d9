package ch.beekeeper.sdk.ui.domains.files.models

/**
 * Where a file attachment stands for this device: not downloaded, downloading (with its
 * progress), downloaded, failed; locked while downloads are not allowed, disabled when the
 * attachment can't be downloaded at all.
 */
sealed class FileAttachmentStatus {
    object Initial : FileAttachmentStatus()
    data class Downloading(val percentage: Int) : FileAttachmentStatus()
    object Downloaded : FileAttachmentStatus()
    object Failed : FileAttachmentStatus()
    object Locked : FileAttachmentStatus()
    object Disabled : FileAttachmentStatus()
}
