package ch.beekeeper.sdk.core.domains.status

import io.reactivex.Completable
import javax.inject.Inject

class StatusRepository @Inject constructor(
    private val statusDAO: StatusDAO
) {
    /**
     * Clears the unread notification count of the stored status, e.g. once the notifications are
     * seen.
     */
    fun resetNotificationCount(): Completable = statusDAO.resetNotificationCount()
}
