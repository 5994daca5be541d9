/*
 * Declares the local notification store: live and single reads, the oldest stored entry, replacing
 * or appending lists of notifications, marking one or all as opened, and whether the store should
 * be refetched.
 */
package ch.beekeeper.sdk.core.domains.notifications

import ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationRealmModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface NotificationDAO {
    fun getObservableNotifications(): Observable<List<NotificationRealmModel>>
    fun getNotification(notificationId: Int): Single<NotificationRealmModel>
    fun getOldestNotification(): Single<NotificationRealmModel>
    fun replaceNotifications(newNotifications: List<NotificationRealmModel>): Completable
    fun appendNotifications(newNotifications: List<NotificationRealmModel>): Completable
    fun markNotificationAsOpened(notificationId: Int): Completable
    fun markAllNotificationsAsOpened(): Completable
    fun shouldUpdateNotifications(): Single<Boolean>
}
