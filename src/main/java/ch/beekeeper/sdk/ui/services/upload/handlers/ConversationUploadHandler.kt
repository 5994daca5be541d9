/*
 * Sends both outcomes of an upload to the same action, starting MessageSendingService, and keeps
 * the interface defaults for the notification title and click intent.
 */
package ch.beekeeper.sdk.ui.services.upload.handlers

import android.content.Context

import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload
import ch.beekeeper.sdk.ui.services.MessageSendingService

import io.realm.Realm

class ConversationUploadHandler : UploadHandler {

    override fun onUploadComplete(context: Context, realm: Realm, fileUpload: FileUpload) {
        MessageSendingService.start(context)
    }

    /**
     * Failure starts the service exactly as completion does, so it runs however the upload ends.
     */
    override fun onUploadFailed(context: Context, realm: Realm, fileUpload: FileUpload) {
        MessageSendingService.start(context)
    }

    companion object {
        const val ORIGIN = "conversation"
    }

}
