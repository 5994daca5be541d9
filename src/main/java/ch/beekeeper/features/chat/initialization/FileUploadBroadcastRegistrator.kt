/*
 * Registers one receiver on the app-local broadcast bus for both the upload-completed and
 * upload-failed actions, so that receiver is told about every file upload outcome sent on that
 * bus.
 */
package ch.beekeeper.features.chat.initialization

import android.content.Context
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import ch.beekeeper.features.chat.services.sending.FileUploadBroadcastReceiver
import ch.beekeeper.sdk.core.utils.BaseInitializer

class FileUploadBroadcastRegistrator : BaseInitializer {

    override fun create(context: Context) {
        val broadcastManager = LocalBroadcastManager.getInstance(context)
        val uploadCompleteReceiver = FileUploadBroadcastReceiver()
        val uploadCompleteFilter = IntentFilter().apply {
            addAction("ch.beekeeper.sdk.ui.services.upload.UPLOAD_COMPLETED")
            addAction("ch.beekeeper.sdk.ui.services.upload.UPLOAD_FAILED")
        }
        // Each call to create registers a new receiver instance, and nothing here unregisters it.
        broadcastManager.registerReceiver(uploadCompleteReceiver, uploadCompleteFilter)
    }

}
