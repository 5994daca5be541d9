/*
 * Pages through notifications going back in time, using a Date cursor. A null offset fetches the
 * first page, which replaces the stored list, and later pages are appended. The next cursor is the
 * created date of the oldest stored notification.
 */
package ch.beekeeper.sdk.core.domains.notifications

import ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationRealmModel
import ch.beekeeper.sdk.core.utils.Paginator
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.Date

class NotificationPaginator(
    private val notificationRepository: NotificationRepository,
    private val limit: Int
) : Paginator<List<NotificationRealmModel>, Date>() {

    override fun fetchData(offset: Date?): Single<List<NotificationRealmModel>> =
        notificationRepository.fetchNotifications(offset, limit)

    /**
     * A full page means more may exist. With a limit of 30, a result of 30 gives true and 29 gives
     * false, so when the last page holds exactly 30 items one more fetch is made, and it comes
     * back empty.
     */
    override fun hasMore(result: List<NotificationRealmModel>): Boolean =
        result.size >= limit

    /**
     * If the table is empty or the lookup fails, the result is an empty Maybe rather than an
     * error, so no next offset is produced.
     */
    override fun nextOffset(): Maybe<Date> =
        notificationRepository.getOldestNotification().map { it.created }.toMaybe()
            .onErrorComplete()

    override fun onResult(
        offset: Date?,
        result: List<NotificationRealmModel>
    ): Completable = if (offset == null) {
        notificationRepository.replaceNotifications(result)
    } else {
        notificationRepository.appendNotifications(result)
    }
}
