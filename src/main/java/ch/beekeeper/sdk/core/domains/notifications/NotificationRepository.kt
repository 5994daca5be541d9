/*
 * Joins the notification network service with the local DAO. Fetched pages are written to the
 * database before they are passed on, reads come straight from the DAO, and the opened flags are
 * set both locally and on the server.
 */
package ch.beekeeper.sdk.core.domains.notifications

import ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationRealmModel
import ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationType
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject

class NotificationRepository @Inject constructor(
    private val notificationDAO: NotificationDAO,
    private val notificationService: NotificationServiceProvider
) {

    /**
     * A null before fetches the newest page, which replaces the stored list. A date fetches an
     * older page, which is appended. The list is emitted only after the write completes, and a
     * failed write fails the Single.
     */
    fun fetchNotifications(
        before: Date? = null,
        limit: Int = 30
    ): Single<List<NotificationRealmModel>> =
        notificationService.fetchNotifications(before, limit).flatMap { newNotifications ->
            if (before == null) {
                notificationDAO.replaceNotifications(newNotifications)
            } else {
                notificationDAO.appendNotifications(newNotifications)
            }.toSingleDefault(newNotifications)
        }

    fun getObservableNotifications(): Observable<List<NotificationRealmModel>> =
        notificationDAO.getObservableNotifications()

    fun getOldestNotification(): Single<NotificationRealmModel> =
        notificationDAO.getOldestNotification()

    fun replaceNotifications(notifications: List<NotificationRealmModel>): Completable =
        notificationDAO.replaceNotifications(notifications)

    fun appendNotifications(notifications: List<NotificationRealmModel>): Completable =
        notificationDAO.appendNotifications(notifications)

    /**
     * startWith runs the server step first, reading the row before the local flag is set. Without
     * that order isOpened would already be true and the server call would always be skipped. Only
     * unopened URI notifications reach the server, and any error, a missing row included, is
     * swallowed so the local mark still runs.
     */
    fun markNotificationOpened(notificationId: Int): Completable =
        notificationDAO.markNotificationAsOpened(notificationId)
            .startWith(
                notificationDAO.getNotification(notificationId).flatMapCompletable {
                    if (it.notificationType == NotificationType.URI && !it.isOpened) {
                        notificationService.markNotificationAsOpened(notificationId)
                    } else {
                        Completable.complete()
                    }
                }.onErrorComplete()
            )

    /**
     * mergeWith subscribes to both at once, so the local and server updates run side by side, and
     * an error from either one fails the whole Completable.
     */
    fun markAllNotificationsAsOpened(): Completable =
        notificationDAO.markAllNotificationsAsOpened().mergeWith(
            notificationService.markAllNotificationsAsOpened()
        )

    fun shouldUpdateNotifications(): Single<Boolean> =
        notificationDAO.shouldUpdateNotifications()
}
