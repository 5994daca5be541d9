package ch.beekeeper.sdk.ui.domains.notifications.usecases

import ch.beekeeper.sdk.core.domains.notifications.NotificationRepository
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.ui.viewmodels.usecases.UpdateIfNeededUseCase
import io.reactivex.Single
import javax.inject.Inject

/**
 * Emits once when the stored notifications are to be fetched again, as the repository decides.
 */
class UpdateNotificationsIfNeededUseCase @Inject constructor(
    private val notificationRepository: NotificationRepository,
    connectivityService: ConnectivityService,
) : UpdateIfNeededUseCase<Unit>(connectivityService) {

    override fun shouldUpdate(params: Unit): Single<Boolean> = notificationRepository.shouldUpdateNotifications()
}
