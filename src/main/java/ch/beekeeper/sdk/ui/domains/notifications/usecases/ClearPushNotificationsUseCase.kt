/*
 * Exposes the removal of shown push notifications in the streams category as a Completable use
 * case, with the work deferred until something subscribes.
 */
package ch.beekeeper.sdk.ui.domains.notifications.usecases

import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationCategory
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler
import ch.beekeeper.sdk.ui.viewmodels.usecases.CompletableUseCase
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ClearPushNotificationsUseCase @Inject constructor(
    private val pushNotificationHandler: PushNotificationHandler
) : CompletableUseCase() {

    override fun buildUseCase(): Completable =
        Completable.fromAction {
            // Runs only on subscription, on the computation scheduler, and leaves push
            // notifications of other categories in place.
            pushNotificationHandler.removeNotifications(PushNotificationCategory.STREAMS)
        }.subscribeOn(Schedulers.computation())
}
