/*
 * Reports how an upload ended as a broadcast inside the app: completion and failure each send an
 * Intent that carries only an action string, through LocalBroadcastManager, so only receivers
 * registered in this process get it.
 */
package ch.beekeeper.sdk.ui.services.upload.handlers

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload

import io.realm.Realm

class DefaultUploadHandler : UploadHandler {

    override fun onUploadComplete(context: Context, realm: Realm, fileUpload: FileUpload) {
        sendBroadcast(context, "ch.beekeeper.sdk.ui.services.upload.UPLOAD_COMPLETED")
    }

    override fun onUploadFailed(context: Context, realm: Realm, fileUpload: FileUpload) {
        sendBroadcast(context, "ch.beekeeper.sdk.ui.services.upload.UPLOAD_FAILED")
    }

    /**
     * The Intent has no extras, so receivers learn which outcome happened but not which upload it
     * was.
     */
    private fun sendBroadcast(context: Context, action: String) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(action))
    }

}
