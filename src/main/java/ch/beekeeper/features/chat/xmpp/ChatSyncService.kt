/*
 * An intent service that runs the chat sync use case to completion on its worker thread; inject
 * fills syncChatsUseCase from the chat service subcomponent.
 */
package ch.beekeeper.features.chat.xmpp

import android.content.Context
import android.content.Intent
import ch.beekeeper.features.chat.dagger.provideChatServiceSubcomponent
import ch.beekeeper.features.chat.xmpp.usecases.SyncChatsUseCase
import ch.beekeeper.sdk.core.services.ServiceStarter
import ch.beekeeper.sdk.core.utils.extensions.logException
import javax.inject.Inject

/**
 * Syncs the inbox, the archive and their recent messages; the session service starts it after
 * each connect.
 */
class ChatSyncService : XMPPBoundIntentService("chat_sync_service") {

    @Inject
    lateinit var syncChatsUseCase: SyncChatsUseCase

    override fun inject() {
        applicationContext.provideChatServiceSubcomponent().inject(this)
    }

    /**
     * Blocks the worker until the sync ends; a failure is logged and swallowed, so the intent ends
     * normally.
     */
    override fun onHandleIntent(intent: Intent?) {
        syncChatsUseCase()
            .doOnError { logException(it) }
            .onErrorComplete()
            .blockingAwait()
    }

    /**
     * Starts this service through ServiceStarter with the injected context.
     */
    class Starter @Inject constructor(context: Context) :
        ServiceStarter<ChatSyncService>(context, ChatSyncService::class.java)
}
