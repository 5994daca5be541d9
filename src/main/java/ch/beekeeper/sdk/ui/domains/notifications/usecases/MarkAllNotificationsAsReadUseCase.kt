/*
 * Marks every notification as opened through the repository and passes its Completable on
 * unchanged.
 */
package ch.beekeeper.sdk.ui.domains.notifications.usecases

import ch.beekeeper.sdk.core.domains.notifications.NotificationRepository
import ch.beekeeper.sdk.ui.viewmodels.usecases.CompletableUseCase
import io.reactivex.Completable
import javax.inject.Inject

class MarkAllNotificationsAsReadUseCase @Inject constructor(
    private val notificationRepository: NotificationRepository
) : CompletableUseCase() {

    /**
     * Read and opened mean the same here: the call is the repository's mark-as-opened.
     */
    override fun buildUseCase(): Completable = notificationRepository.markAllNotificationsAsOpened()
}
