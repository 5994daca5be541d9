/*
 * Builds a chooser intent for picking files or media, optionally with camera capture, and reads
 * back what was picked. Builder collects options, and build() wraps an ACTION_GET_CONTENT intent
 * in a chooser. When the camera is included, build() adds image and/or video capture intents that
 * write to fixed cache file names. Parser first looks for those fixed camera files, and only
 * otherwise takes URIs from the returned intent, so the two classes are linked solely through
 * those names.
 */
package ch.beekeeper.sdk.ui.utils.intent

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.annotation.StringRes
import ch.beekeeper.sdk.core.utils.CacheFileManager
import ch.beekeeper.sdk.core.utils.FileUtils
import ch.beekeeper.sdk.core.utils.UUIDUtils
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.IntentUtils
import java.io.File

object FilePickerIntent {

    private const val MEDIA_TYPE_IMAGES = "image/*"
    private const val MEDIA_TYPE_VIDEOS = "video/*"
    /**
     * Wildcard used both as the GET_CONTENT base type and as the files() filter; the actual filter
     * is carried in EXTRA_MIME_TYPES.
     */
    private const val MEDIA_TYPE_FILES = "*/*"

    /**
     * Shared by Builder and Parser: the capture intents write to these names, and Parser
     * recognises a capture by their existence.
     */
    private const val CAMERA_IMAGE_FILE_NAME = "cam-capture.jpg"
    private const val CAMERA_VIDEO_FILE_NAME = "cam-capture.mp4"

    class Builder(private val context: Context) {

        private var title: CharSequence? = null
        private var includeStorage = true
        private var includeCamera = true
        private var multiple = true
        private val mediaTypes = linkedSetOf(MEDIA_TYPE_IMAGES)

        fun includeStorage(includeStorage: Boolean) = apply { this.includeStorage = includeStorage }

        fun includeCamera(includeCamera: Boolean) = apply { this.includeCamera = includeCamera }

        fun imagesAndVideos() = apply {
            mediaTypes.clear()
            mediaTypes.add(MEDIA_TYPE_IMAGES)
            mediaTypes.add(MEDIA_TYPE_VIDEOS)
        }

        fun files() = apply {
            mediaTypes.clear()
            mediaTypes.add(MEDIA_TYPE_FILES)
        }

        fun mimeTypes(mimeTypes: Collection<String>) = apply {
            mediaTypes.clear()
            mediaTypes.addAll(mimeTypes)
        }

        fun multiple(multiple: Boolean) = apply { this.multiple = multiple }

        fun title(@StringRes resId: Int) = title(context.getString(resId))

        fun title(title: CharSequence?) = apply { this.title = title }

        fun build(): Intent {
            val fileIntent: Intent = if (includeStorage) {
                Intent(Intent.ACTION_GET_CONTENT).apply {
                    addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                    type = MEDIA_TYPE_FILES
                    val mediaTypesArray: Array<String> = mediaTypes.toTypedArray()
                    putExtra(Intent.EXTRA_MIME_TYPES, mediaTypesArray)
                    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                }
            } else {
                Intent().apply { }
            }
            // The title may be null; camera intents are attached afterwards as the chooser's
            // initial options.
            val chooser = Intent.createChooser(fileIntent, title)
            if (includeCamera) {
                val intentList: MutableList<Intent> = ArrayList()
                // Each capture intent gets an output URI for its cache file, and that URI is
                // granted to the intent through IntentUtils so the camera app can write to it.
                if (mediaTypes.contains(MEDIA_TYPE_IMAGES)) {
                    val imageIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    val imageFile = CacheFileManager.createCacheFile(context, CAMERA_IMAGE_FILE_NAME)
                    val imageUri = FileUtils.fromFile(context, imageFile)
                    val extraOutputName = MediaStore.EXTRA_OUTPUT
                    imageIntent.putExtra(extraOutputName, imageUri)
                    intentList.add(imageIntent)
                    IntentUtils.grantPermissionForUri(context, imageUri, imageIntent)
                }
                if (mediaTypes.contains(MEDIA_TYPE_VIDEOS)) {
                    val videoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                    val videoFile = CacheFileManager.createCacheFile(context, CAMERA_VIDEO_FILE_NAME)
                    val videoUri = FileUtils.fromFile(context, videoFile)
                    val extraOutputName = MediaStore.EXTRA_OUTPUT
                    videoIntent.putExtra(extraOutputName, videoUri)
                    // Quality 1 requests high quality; the duration limit comes from an integer
                    // resource and is read as seconds by the MediaStore extra.
                    videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
                    val maxDuration = context.resources.getInteger(R.integer.video_max_length)
                    videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxDuration)
                    intentList.add(videoIntent)
                    IntentUtils.grantPermissionForUri(context, videoUri, videoIntent)
                }
                val extraInitialIntentsName = Intent.EXTRA_INITIAL_INTENTS
                chooser.putExtra(extraInitialIntentsName, intentList.toTypedArray())
            }
            chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            return chooser
        }
    }

    class Parser {

        fun isFromCamera(context: Context): Boolean =
            getCamImageFile(context).exists() || getCamVideoFile(context).exists()

        /**
         * Returns at the first source that yields something: captured image, then captured video,
         * then the intent's clip data, then its single data URI. A capture is renamed to a
         * UUID-named cache file, which frees the fixed name for the next capture, and is returned
         * as a file URI; a failed rename moves on to the next source. The list is empty when
         * nothing is found.
         */
        fun getFiles(context: Context, intent: Intent?): List<Uri> {
            val files: MutableList<Uri> = ArrayList()
            val imageFile = getCamImageFile(context)
            if (imageFile.exists()) {
                val destinationFile = CacheFileManager.createCacheFile(context, UUIDUtils.createUUID() + ".jpg")
                if (imageFile.renameTo(destinationFile)) {
                    val uri = Uri.fromFile(destinationFile)
                    files.add(uri)
                    return files
                }
            }
            val videoFile = getCamVideoFile(context)
            if (videoFile.exists()) {
                val destinationFile = CacheFileManager.createCacheFile(context, UUIDUtils.createUUID() + ".mp4")
                if (videoFile.renameTo(destinationFile)) {
                    val uri = Uri.fromFile(destinationFile)
                    files.add(uri)
                    return files
                }
            }
            if (intent != null) {
                val clipData = intent.clipData
                // Only the read-grant bit of the result flags is kept for persisting access.
                val takeFlags = intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION
                // When clip data is present the data URI is not read, even if the clip data has
                // zero items.
                if (clipData != null) {
                    val count = clipData.itemCount
                    if (count > 0) {
                        for (index in 0 until count) {
                            val uri = clipData.getItemAt(index).uri
                            files.add(uri)
                            persistPermissions(uri, takeFlags, context)
                        }
                    }
                } else {
                    val uri = intent.data
                    uri?.let {
                        files.add(it)
                        persistPermissions(it, takeFlags, context)
                    }
                }
            }
            return files
        }

        private fun getCamImageFile(context: Context): File {
            return CacheFileManager.createCacheFile(context, CAMERA_IMAGE_FILE_NAME)
        }

        private fun getCamVideoFile(context: Context): File {
            return CacheFileManager.createCacheFile(context, CAMERA_VIDEO_FILE_NAME)
        }

        private fun persistPermissions(uri: Uri, takeFlags: Int, context: Context) {
            // takePersistableUriPermission may throw a SecurityException; failures are ignored
            runCatching {
                context.contentResolver.takePersistableUriPermission(uri, takeFlags)
            }
        }
    }
}
