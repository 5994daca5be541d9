/*
 * Wraps the static FileUtils helpers, imported as FileHelpers, with the context already bound, so
 * callers pass only a Uri or File.
 */
package ch.beekeeper.sdk.core.utils.file

import android.content.Context
import android.net.Uri
import android.text.format.Formatter
import java.io.File
import ch.beekeeper.sdk.core.utils.FileUtils as FileHelpers

/**
 * The file helpers bound to the app's context, for classes that get them injected.
 */
class FileUtils(private val context: Context) {

    fun fromFile(file: File): Uri = FileHelpers.fromFile(context, file)

    fun getFileName(uri: Uri): String? = FileHelpers.getFileName(context, uri)

    /**
     * Null when the helper finds no size.
     */
    fun getFileSize(uri: Uri): Long? = FileHelpers.getSize(context, uri)

    fun getMimeType(uri: Uri): String? = FileHelpers.getMimeType(uri, context.contentResolver)

    fun isImage(uri: Uri): Boolean = FileHelpers.isImage(uri, context.contentResolver)

    /**
     * A short, locale-formatted size, such as about 1.2 MB for 1,200,000 bytes.
     */
    fun formatShortFileSize(size: Long): String? = Formatter.formatShortFileSize(context, size)
}
