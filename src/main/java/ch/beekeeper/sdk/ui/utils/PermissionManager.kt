/*
 * Requests permission groups from a fragment or an activity and publishes each outcome, keyed by
 * request code, on one PublishSubject. request first checks the permissions through
 * PermissionChecker. When all are held, it emits a granted response at once and shows no dialog;
 * otherwise the platform asks the user, and the screen must pass its onRequestPermissionsResult
 * into handle. A PublishSubject keeps no past values, so a screen must subscribe before it
 * requests, or it misses a response that is emitted at once.
 */
package ch.beekeeper.sdk.ui.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Asks for the permissions a screen needs and reports the answer on [permissionResponses]; the
 * screen hands its onRequestPermissionsResult to [handle]. Permissions already held are reported
 * as granted at once, without asking.
 */
class PermissionManager {

    data class PermissionsResponse(val requestCode: Int, val isGranted: Boolean)

    private val responses = PublishSubject.create<PermissionsResponse>()

    val permissionResponses: Observable<PermissionsResponse> = responses

    fun requestStorage(fragment: Fragment, requestCode: Int = REQUEST_STORAGE) =
        request(fragment, PermissionChecker.STORAGE_PERMISSIONS, requestCode)

    fun requestCameraAndStorage(fragment: Fragment, requestCode: Int = REQUEST_CAMERA_AND_STORAGE) =
        request(fragment, PermissionChecker.CAMERA_AND_STORAGE_PERMISSIONS, requestCode)

    fun requestMicrophoneAccess(fragment: Fragment, requestCode: Int = REQUEST_MICROPHONE) =
        request(fragment, PermissionChecker.MICROPHONE_PERMISSIONS, requestCode)

    fun requestStorage(activity: Activity, requestCode: Int = REQUEST_STORAGE) =
        request(activity, PermissionChecker.STORAGE_PERMISSIONS, requestCode)

    fun requestCameraAndStorage(activity: Activity, requestCode: Int = REQUEST_CAMERA_AND_STORAGE) =
        request(activity, PermissionChecker.CAMERA_AND_STORAGE_PERMISSIONS, requestCode)

    /**
     * Counts as granted only when a result came for every permission and every result is granted;
     * empty arrays report denied.
     */
    fun handle(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val granted = permissions.isNotEmpty() && grantResults.size == permissions.size &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        responses.onNext(PermissionsResponse(requestCode, granted))
    }

    private fun request(fragment: Fragment, permissions: Array<String>, requestCode: Int) {
        if (isGranted(fragment.requireContext(), permissions, requestCode)) return
        @Suppress("DEPRECATION")
        fragment.requestPermissions(permissions, requestCode)
    }

    private fun request(activity: Activity, permissions: Array<String>, requestCode: Int) {
        if (isGranted(activity, permissions, requestCode)) return
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    /**
     * Checks and emits in the same step, so a request that returns early still sends an answer on
     * permissionResponses.
     */
    private fun isGranted(context: Context, permissions: Array<String>, requestCode: Int): Boolean =
        PermissionChecker(context).hasAll(permissions).also { granted ->
            if (granted) responses.onNext(PermissionsResponse(requestCode, true))
        }

    companion object {
        /**
         * These codes come back unchanged through handle, which is how a screen tells its requests
         * apart. They must not clash with other request codes the same screen uses.
         */
        const val REQUEST_STORAGE = 301
        const val REQUEST_CAMERA_AND_STORAGE = 302
        const val REQUEST_MICROPHONE = 303
    }
}
