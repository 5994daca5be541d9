/*
 * Wraps NotificationService calls in RxJava types: the list fetch becomes a Single, and both
 * mark-opened requests become Completables by dropping their Unit result with ignoreElement.
 */
package ch.beekeeper.sdk.core.domains.notifications

import ch.beekeeper.sdk.core.client.v2.APIManager
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.client.v2.services.BaseServiceProvider
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationRealmModel
import ch.beekeeper.sdk.core.utils.DateUtil

import io.reactivex.Completable
import io.reactivex.Single

import java.util.Date

import javax.inject.Inject

@CoreScope
class NotificationServiceProvider @Inject constructor(
    apiManager: APIManager,
    client: BeekeeperClient
) : BaseServiceProvider<NotificationService>(apiManager, client, NotificationService::class.java) {

    /**
     * A null before stays null so the query parameter is omitted; any date is formatted by
     * DateUtil.formatDate first.
     */
    fun fetchNotifications(before: Date?, limit: Int): Single<List<NotificationRealmModel>> =
        call(service.getAll(before?.let(DateUtil::formatDate), limit))

    fun markNotificationAsOpened(notificationId: Int): Completable =
        call(service.markAsOpened(notificationId)).ignoreElement()

    /**
     * Completes or fails exactly as the server call does.
     */
    fun markAllNotificationsAsOpened(): Completable =
        call(service.markAllAsOpened()).ignoreElement()
}
