/*
 * Delegates to the status repository; the use case's Completable is the repository's reset call as
 * it is.
 */
package ch.beekeeper.sdk.ui.domains.notifications.usecases

import ch.beekeeper.sdk.core.domains.status.StatusRepository
import ch.beekeeper.sdk.ui.viewmodels.usecases.CompletableUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Clears the unread notification count the tab badge shows.
 */
class ResetNotificationCountUseCase @Inject constructor(
    private val statusRepository: StatusRepository
) : CompletableUseCase() {

    override fun buildUseCase(): Completable = statusRepository.resetNotificationCount()
}
