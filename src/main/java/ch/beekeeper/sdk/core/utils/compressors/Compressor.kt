package ch.beekeeper.sdk.core.utils.compressors

import android.content.Context
import ch.beekeeper.sdk.core.utils.CacheFileManager
import ch.beekeeper.sdk.core.utils.UUIDUtils
import java.io.File

/**
 * Prepares a picked file for upload; the result is a new file in the cache directory and the
 * original is left untouched.
 */
abstract class Compressor(protected val context: Context) {

    class CompressionException(message: String, cause: Throwable? = null) : Exception(message, cause)

    protected fun createOutputFile(extension: String): File =
        CacheFileManager.createCacheFile(context, UUIDUtils.createUUID() + extension)
}
