/*
 * Declares one inject overload per service type and one for the navigation extension sync worker;
 * the overload is picked by the argument's static type.
 */
package ch.beekeeper.sdk.ui.dagger.components.subcomponents

import ch.beekeeper.sdk.ui.domains.more.workers.NavigationExtensionSyncWorker
import ch.beekeeper.sdk.ui.services.FileDownloadService
import ch.beekeeper.sdk.ui.services.MessageSendingService
import ch.beekeeper.sdk.ui.services.upload.FileUploadService
import dagger.Subcomponent

/**
 * Injects the services, as the generated DaggerUIComponent implements it.
 */
@Subcomponent
interface UIServiceSubcomponent {
    /**
     * The passed instance's injected members stay unset until its call has run, so a service must
     * call it before reading them.
     */
    fun inject(fileDownloadService: FileDownloadService)
    fun inject(fileUploadService: FileUploadService)
    fun inject(messageSendingService: MessageSendingService)
    fun inject(pushNotificationService: ch.beekeeper.sdk.ui.pushnotifications.PushNotificationService)

    // Web views, links, More and downloads
    fun inject(navigationExtensionSyncWorker: NavigationExtensionSyncWorker)
}
