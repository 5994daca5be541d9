/*
 * Declares the callbacks an upload is routed to, each with a default, so an implementation
 * overrides only what it needs: a generic uploading title, no click intent, and nothing on
 * completion or failure. Callers pass a Context, an open Realm and the FileUpload, and
 * implementations may read or write that Realm.
 */
package ch.beekeeper.sdk.ui.services.upload.handlers

import android.app.PendingIntent
import android.content.Context

import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload
import ch.beekeeper.sdk.ui.R

import io.realm.Realm

/**
 * Strategy-like facade for handling the different kinds of [FileUpload]s.
 */
interface UploadHandler {

    fun getUploadNotificationTitle(context: Context, fileUpload: FileUpload): String {
        return context.getString(R.string.notification_title_uploading_files)
    }

    fun getNotificationClickIntent(context: Context, realm: Realm, fileUpload: FileUpload): PendingIntent? {
        return null
    }

    fun onUploadComplete(context: Context, realm: Realm, fileUpload: FileUpload) {
        // no-op
    }

    fun onUploadFailed(context: Context, realm: Realm, fileUpload: FileUpload) {
        // no-op
    }

}
