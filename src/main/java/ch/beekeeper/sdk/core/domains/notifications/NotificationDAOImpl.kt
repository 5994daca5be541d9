/*
 * Realm storage for notifications, built on BaseDAO helpers, with every query taken from
 * NotificationQueries. Reads come back as one item, as a list that re-emits when the data changes,
 * or as a freshness check. Writes go through commitTransaction, either as ready-made replace and
 * create-or-update transactions or as inline lambdas that change the rows inside the transaction.
 */
package ch.beekeeper.sdk.core.domains.notifications

import ch.beekeeper.sdk.core.database.BaseDAO
import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.database.transactions.ReplaceTransaction
import ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationRealmModel
import ch.beekeeper.sdk.core.utils.extensions.forEach
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class NotificationDAOImpl(
    realmFactory: RealmFactory,
    realmTransactionHandler: RealmTransactionHandler
) : BaseDAO(realmFactory, realmTransactionHandler), NotificationDAO {

    override fun getObservableNotifications(): Observable<List<NotificationRealmModel>> =
        queryListWithLiveUpdating { NotificationQueries.getNotifications(it) }

    override fun getNotification(notificationId: Int): Single<NotificationRealmModel> =
        queryItem { NotificationQueries.getNotificationById(it, notificationId) }

    /**
     * NotificationQueries decides which row counts as oldest, and NotificationPaginator uses that
     * row's created date as the cursor for the next page.
     */
    override fun getOldestNotification(): Single<NotificationRealmModel> =
            queryItem { NotificationQueries.getOldestNotification(it) }

    /**
     * Hands over the same getNotifications query that the reads use, so the replace works on the
     * same set of rows that observers of getObservableNotifications see.
     */
    override fun replaceNotifications(newNotifications: List<NotificationRealmModel>): Completable =
        commitTransaction(ReplaceTransaction(newNotifications, NotificationQueries::getNotifications))

    override fun appendNotifications(newNotifications: List<NotificationRealmModel>): Completable =
        commitTransaction(CreateOrUpdateTransaction(newNotifications))

    /**
     * Finds the row by id inside the transaction. If no row matches, the null-safe calls skip the
     * change and the transaction commits with nothing changed.
     */
    override fun markNotificationAsOpened(notificationId: Int): Completable = commitTransaction {
        NotificationQueries.getNotificationById(it, notificationId)?.findFirst()?.apply {
            isOpened = true
        }
    }

    /**
     * Flags each row that the full notification query returns, walking the query result with the
     * project's forEach extension.
     */
    override fun markAllNotificationsAsOpened(): Completable = commitTransaction { realm ->
        NotificationQueries.getNotifications(realm).forEach { it.isOpened = true }
    }

    /**
     * Judges freshness on the full notification query, so the answer covers the whole cached list
     * rather than any single notification.
     */
    override fun shouldUpdateNotifications(): Single<Boolean> =
        shouldUpdate { NotificationQueries.getNotifications(it) }
}
