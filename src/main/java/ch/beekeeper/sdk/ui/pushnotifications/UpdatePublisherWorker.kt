/*
 * WorkManager job that, once the device has a network connection, reloads one category's stored
 * notifications and hands them to the injected publisher without alerting and with network
 * operations allowed. start packs the category key and notification id into the input data and
 * enqueues the request under a name unique to that pair. doWork reads both values back, parses the
 * category, loads that category's list from PushNotificationStorage and publishes it.
 */
package ch.beekeeper.sdk.ui.pushnotifications

import android.content.Context

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters

import ch.beekeeper.sdk.core.utils.WorkUtil
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent

import javax.inject.Inject

/**
 * Publishes a stored push notification again once the device is online, so the images that could
 * only come from the cache when it was first shown are fetched; it does not alert again.
 */
class UpdatePublisherWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    @Inject
    internal lateinit var publisher: PushNotificationPublisher

    init {
        // Fields are injected in the constructor, so publisher is set before doWork runs.
        context.provideUIComponent().inject(this)
    }

    override fun doWork(): Result {
        val category = PushNotificationCategory.parse(inputData.getString(KEY_CATEGORY))
        // 0 when the input has no id; start always puts one.
        val notificationId = inputData.getInt(KEY_NOTIFICATION_ID, 0)
        // The list is read when the work runs, not when it is enqueued, so notifications added or
        // removed in between are reflected. An empty list is published as is.
        val notifications = PushNotificationStorage(applicationContext).getNotifications(category)
        publisher.publish(category, notifications, notificationId, shouldAlert = false, allowNetworkOperations = true)
        // Reports success whatever publish did. An exception thrown by publish leaves doWork and
        // reaches WorkManager instead.
        return Result.success()
    }

    companion object {
        private const val KEY_CATEGORY = "category"
        private const val KEY_NOTIFICATION_ID = "notification_id"

        fun start(context: Context, category: PushNotificationCategory, notificationId: Int) {
            val request = OneTimeWorkRequest.Builder(UpdatePublisherWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(Data.Builder().putString(KEY_CATEGORY, category.key).putInt(KEY_NOTIFICATION_ID, notificationId).build())
                .build()
            // The name joins the category key and the id; for example, key x and id 42 give
            // update_publisher_x_42. A second start for the same pair is therefore subject to
            // WorkUtil's unique-work handling rather than being queued as separate work.
            WorkUtil(context).enqueueUniqueWork("update_publisher_${category.key}_$notificationId", request)
        }
    }
}
