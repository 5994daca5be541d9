/*
 * Handles uploads attached to post drafts. Videos get their own progress title, and on completion
 * a finished notification whose tap reopens the composer for the draft holding the file. On every
 * completion, images and videos alike, the uploaded medium is copied inside a Realm transaction
 * into the MediumWrapper linked to the upload. Failure falls back to the interface's no-op. The
 * companion keeps the fixed notification id so the finished-video notification can be cancelled
 * from outside.
 */
package ch.beekeeper.sdk.ui.services.upload.handlers

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Color

import androidx.core.app.NotificationCompat

import ch.beekeeper.sdk.core.database.RealmUtils
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload
import ch.beekeeper.sdk.core.domains.streams.dbmodels.MediumWrapper
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostDraft
import ch.beekeeper.sdk.core.utils.extensions.executeSafeTransaction
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.IntentUtils
import ch.beekeeper.sdk.ui.utils.extensions.color

import io.realm.Realm

class PostUploadHandler : UploadHandler {

    override fun getUploadNotificationTitle(context: Context, fileUpload: FileUpload): String {
        return if (fileUpload.isVideo) {
            context.getString(R.string.message_uploading_video)
        } else {
            super.getUploadNotificationTitle(context, fileUpload)
        }
    }

    override fun onUploadComplete(context: Context, realm: Realm, fileUpload: FileUpload) {
        if (fileUpload.isVideo) {
            showUploadedNotification(context, realm, fileUpload)
        }
        realm.executeSafeTransaction {
            // The wrapper is matched by the id of its linked fileUpload; with no match, findFirst
            // gives null, the safe call skips the assignment and the transaction writes nothing.
            val mediumWrapper = it.where(MediumWrapper::class.java)
                .equalTo(RealmUtils.linkedFields("fileUpload", "id"), fileUpload.id).findFirst()
            mediumWrapper?.medium = fileUpload.medium
        }
    }

    private fun showUploadedNotification(context: Context, realm: Realm, fileUpload: FileUpload) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posted with the "system" channel id; setAutoCancel dismisses it on tap, and the lights
        // blink in the primary colour, 500 ms on and 2000 ms off.
        val notification = NotificationCompat.Builder(context, "system")
            .setAutoCancel(true)
            .setContentIntent(getNotificationClickIntent(context, realm, fileUpload))
            .setContentTitle(context.getString(R.string.message_video_uploaded))
            .setContentText(context.getString(R.string.message_video_uploaded_instructions))
            .setSmallIcon(R.drawable.beekeeper_ic_action_done)
            .setColor(Color.BLACK)
            .setLights(color(context, R.color.cl_primary), 500, 2000)
            .build()
        // Because the id is fixed, a later finished video replaces the earlier notification
        // instead of adding another.
        notificationManager.notify(NOTIFICATION_ID_VIDEO_UPLOADED, notification)
    }

    override fun getNotificationClickIntent(context: Context, realm: Realm, fileUpload: FileUpload): PendingIntent? {
        // The draft is found through its mediumWrappers list when any wrapper's fileUpload id
        // equals this upload's; with no such draft there is nothing to open, so null is returned.
        val draft = realm.where(PostDraft::class.java).equalTo(
            RealmUtils.linkedFields("mediumWrappers", "fileUpload", "id"),
            fileUpload.id
        ).findFirst() ?: return null
        val intent = IntentUtils.createComposerIntent(context, draft.streamId, draft.id)
        // Delivered as a broadcast; request code 0 is shared, so FLAG_UPDATE_CURRENT keeps a
        // matching pending intent and replaces its extras with the newest one's.
        return PendingIntent.getBroadcast(context.applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    companion object {

        const val ORIGIN = "post"

        /**
         * Lets code outside this class remove the finished-video notification, since the id itself
         * is private.
         */
        fun clearNotifications(context: Context) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(NOTIFICATION_ID_VIDEO_UPLOADED)
        }

        private const val NOTIFICATION_ID_VIDEO_UPLOADED = -5
    }

}
