package ch.beekeeper.sdk.ui.dagger.components.subcomponents

import ch.beekeeper.sdk.ui.services.FileDownloadService
import dagger.Subcomponent

/**
 * Injects the broadcast receivers, as the generated DaggerUIComponent implements it.
 */
@Subcomponent
interface UIBroadcastReceiverSubcomponent {
    fun inject(monitor: FileDownloadService.FileDownloadMonitor)
    fun inject(broadcastReceiver: ch.beekeeper.sdk.ui.pushnotifications.PushNotificationDismissReceiver)
}
