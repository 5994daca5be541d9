/*
 * Declares a subcomponent of the chat component that fills the Inject fields of four objects,
 * three services and a broadcast receiver, through four overloads drawing on the chat graph's
 * bindings.
 */
package ch.beekeeper.features.chat.dagger.components.subcomponents

import ch.beekeeper.features.chat.services.sending.FileUploadBroadcastReceiver
import ch.beekeeper.features.chat.services.sending.MessageSendingService
import ch.beekeeper.features.chat.xmpp.ChatSyncService
import ch.beekeeper.features.chat.xmpp.XMPPSessionService
import dagger.Subcomponent

/**
 * Injects the chat's services and its upload receiver.
 */
@Subcomponent
internal interface ChatServiceSubcomponent {
    fun inject(service: MessageSendingService)
    fun inject(service: ChatSyncService)
    fun inject(receiver: FileUploadBroadcastReceiver)
    fun inject(service: XMPPSessionService)
}
