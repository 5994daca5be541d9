/*
 * Background service that processes outgoing chat messages and, when processing returns true,
 * schedules another run. That run gets a retry count one higher than the count in the starting
 * intent. The count travels as an intent extra set through Starter, so each run knows how many
 * attempts came before it.
 */
package ch.beekeeper.features.chat.services.sending

import android.content.Context
import android.content.Intent
import ch.beekeeper.features.chat.dagger.provideChatServiceSubcomponent
import ch.beekeeper.features.chat.services.sending.usecases.ProcessOutgoingMessagesUseCase
import ch.beekeeper.features.chat.services.sending.usecases.ServiceSchedulerUseCase
import ch.beekeeper.features.chat.xmpp.XMPPBoundIntentService
import ch.beekeeper.sdk.core.services.ServiceStarter
import javax.inject.Inject

class MessageSendingService : XMPPBoundIntentService("message_sending_service") {

  @Inject
  lateinit var processOutgoingMessagesUseCase: ProcessOutgoingMessagesUseCase

  @Inject
  lateinit var serviceSchedulerUseCase: ServiceSchedulerUseCase

  override fun inject() {
    applicationContext.provideChatServiceSubcomponent().inject(this)
  }

  override fun onHandleIntent(intent: Intent?) {
    // Only a true result leads to a retry; false ends the run here.
    if (processOutgoingMessagesUseCase()) {
      // A null intent or missing extra counts as 0, so the first retry is scheduled with 1.
      val retryCount = intent?.getIntExtra(EXTRA_RETRY_COUNT, 0) ?: 0
      scheduleRetry(retryCount.inc())
    }
  }

  private fun scheduleRetry(retryCount: Int) {
    serviceSchedulerUseCase(ServiceSchedulerUseCase.Params(retryCount))
  }

  class Starter @Inject constructor(context: Context) :
      ServiceStarter<MessageSendingService>(context, MessageSendingService::class.java) {

    fun startService(retryCount: Int) {
      startService {
        putExtra(EXTRA_RETRY_COUNT, retryCount)
      }
    }
  }

  companion object {

    private const val EXTRA_RETRY_COUNT = "retry_count"
  }
}
