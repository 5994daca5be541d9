/*
 * Checks through ContextCompat whether every permission in a list is granted, and holds the lists
 * that features ask for. The storage list depends on the device's API level and is chosen once,
 * when the companion is loaded.
 */
package ch.beekeeper.sdk.ui.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Whether the app holds the permissions its features need.
 */
class PermissionChecker(private val context: Context) {

    fun hasMicrophoneAccess(): Boolean = hasAll(MICROPHONE_PERMISSIONS)

    fun hasStorageAccess(): Boolean = hasAll(STORAGE_PERMISSIONS)

    /**
     * An empty array gives true.
     */
    fun hasAll(permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    companion object {
        val MICROPHONE_PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO)

        val STORAGE_PERMISSIONS: Array<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
            else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

        /**
         * Lists the camera first, then whichever storage permissions this API level uses.
         */
        val CAMERA_AND_STORAGE_PERMISSIONS = arrayOf(Manifest.permission.CAMERA) + STORAGE_PERMISSIONS
    }
}
