package ch.beekeeper.sdk.ui.pushnotifications

import android.content.Context
import ch.beekeeper.sdk.ui.dagger.scopes.UIScope
import javax.inject.Inject

/**
 * Keeps the tray in step with the stored push notifications: a received one is stored under a
 * notification id that no other category uses and that notification is published again; removed
 * ones (opened, dismissed or seen in the app) are dropped and their notifications published again or
 * cancelled.
 * A screen that shows some notifications' content registers a filter that lets the others through.
 */
@UIScope
class PushNotificationHandler @Inject internal constructor(
    private val context: Context,
    private val publisher: PushNotificationPublisher,
) {
    private val storage by lazy { PushNotificationStorage(context) }

    private val filters = mutableListOf<(PushNotificationDTO) -> Boolean>()

    fun registerFilter(filter: (PushNotificationDTO) -> Boolean) {
        filters.add(filter)
    }

    fun unregisterFilter(filter: (PushNotificationDTO) -> Boolean) {
        filters.remove(filter)
    }

    fun handlePushNotification(pushNotification: PushNotificationDTO) {
        if (filters.any { filter -> !filter(pushNotification) }) return
        val category = pushNotification.category
        val notificationId = PushNotificationHelper.findNotificationId(pushNotification, PushNotificationCategory.values().flatMap(storage::getNotifications))
        storage.addNotification(pushNotification.copy(notificationId = notificationId))
        publish(category, notificationId, shouldAlert = true, allowNetworkOperations = true)
    }

    fun removeNotifications(category: PushNotificationCategory) = removeNotifications(category) { true }

    fun removeNotifications(predicate: (PushNotificationDTO) -> Boolean) =
        PushNotificationCategory.values().forEach { category -> removeNotifications(category, predicate) }

    fun removeNotification(notificationId: Int) = removeNotifications { it.notificationId == notificationId }

    private fun removeNotifications(category: PushNotificationCategory, predicate: (PushNotificationDTO) -> Boolean) {
        val notificationIds = storage.getNotifications(category).filter(predicate).map { it.notificationId }.distinct()
        if (storage.removeNotifications(category, predicate) == 0) return
        notificationIds.forEach { publish(category, it, shouldAlert = false, allowNetworkOperations = false) }
    }

    private fun publish(category: PushNotificationCategory, notificationId: Int, shouldAlert: Boolean, allowNetworkOperations: Boolean) {
        publisher.publish(category, storage.getNotifications(category), notificationId, shouldAlert, allowNetworkOperations)
    }
}
