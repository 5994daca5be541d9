package ch.beekeeper.sdk.ui.dagger.components.subcomponents

import ch.beekeeper.sdk.ui.services.FileDownloadService
import dagger.Subcomponent

/**
 * Injects the broadcast receivers; each receiver adds its inject method as it comes in, until the
 * UI graph brings the full subcomponent.
 */
@Subcomponent
interface UIBroadcastReceiverSubcomponent {
    fun inject(monitor: FileDownloadService.FileDownloadMonitor)
    fun inject(broadcastReceiver: ch.beekeeper.sdk.ui.pushnotifications.PushNotificationDismissReceiver)
}
