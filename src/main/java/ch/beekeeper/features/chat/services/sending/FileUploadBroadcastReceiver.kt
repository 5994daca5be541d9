/*
 * Starts the message sending service whenever a broadcast arrives, without reading the intent's
 * contents.
 */
package ch.beekeeper.features.chat.services.sending

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ch.beekeeper.features.chat.dagger.provideChatServiceSubcomponent
import javax.inject.Inject

class FileUploadBroadcastReceiver : BroadcastReceiver() {

  @Inject
  lateinit var messageSendingServiceStarter: MessageSendingService.Starter

  override fun onReceive(context: Context, intent: Intent) {
    // Injection must come first, because the lateinit starter field is unset until it runs.
    context.provideChatServiceSubcomponent().inject(this)
    messageSendingServiceStarter.startService()
  }
}
