package ch.beekeeper.sdk.core.utils

import android.content.Context
import java.io.File

/**
 * Names files in the app's cache directory, which the system may clear when space runs low.
 */
class CacheFileManager(val context: Context) {

    companion object {
        /**
         * Only the name is made: the file itself is not created, so exists() tells whether
         * something (a camera, a recorder) has written it.
         */
        fun createCacheFile(context: Context, fileName: String): File = File(context.cacheDir, fileName)
    }
}
