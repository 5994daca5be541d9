package ch.beekeeper.sdk.ui.domains.notifications.usecases

import ch.beekeeper.sdk.core.domains.notifications.NotificationPaginator
import ch.beekeeper.sdk.core.domains.notifications.NotificationRepository
import ch.beekeeper.sdk.ui.viewmodels.usecases.BasePaginatorUseCase
import javax.inject.Inject

/**
 * Fetches the next page of notifications, older than the oldest one stored; a reset starts again
 * from the newest.
 */
class FetchNotificationsUseCase @Inject constructor(
    private val notificationRepository: NotificationRepository
) : BasePaginatorUseCase<NotificationPaginator>() {

    override fun createPaginator() = NotificationPaginator(notificationRepository, PAGE_SIZE)

    companion object {
        const val PAGE_SIZE = 30
    }
}
