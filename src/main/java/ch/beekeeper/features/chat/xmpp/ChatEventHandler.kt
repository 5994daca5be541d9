/*
 * Maps ChatManager events to lists of app ChatEvents. ChatActions calls handle for every manager
 * event with the current session's translator and user JID, and emits each resulting event in
 * order. State changes map one to one. Group event messages are decoded through
 * EventMessageWrapper and fanned out: a members-added event with three members gives three
 * AddedToGroupChat events.
 */
package ch.beekeeper.features.chat.xmpp

import ch.beekeeper.features.chat.data.models.EventMessageType
import ch.beekeeper.features.chat.data.models.EventMessageWrapper
import ch.beekeeper.features.chat.extensions.toChatId
import ch.beekeeper.features.chat.xmpp.dto.ChatEvent
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.features.chat.xmpp.dto.JID
import ch.beekeeper.sdk.core.utils.extensions.toUri
import javax.inject.Inject

/**
 * Turns what the chat manager reports into the chat events the app acts on. Only events about the
 * JIDs become chat ids and user ids; a chat's creation counts as the current user being added.
 */
class ChatEventHandler @Inject constructor() {

    fun handle(event: ChatManager.Event, jidTranslator: JIDTranslator, userJID: JID): List<ChatEvent> = when (event) {
        is ChatManager.Event.ChatStateChanged -> listOf(ChatEvent.ChatStateChanged(event.chat.toChatId(jidTranslator), event.addons))
        is ChatManager.Event.EventMessageReceived -> {
            // A chat whose id is not a group chat id becomes null, and the event is dropped as an
            // empty list.
            val chatId = event.chat.toChatId(jidTranslator) as? ChatId.GroupChatId
            // The current user's id, used only when the chat was just created.
            val userId = jidTranslator.getUserIdFromJID(userJID)
            chatId?.let { toChatEvents(it, EventMessageWrapper(event.eventMessage.type, event.eventMessage.payload), userId) }.orEmpty()
        }
    }

    /**
     * Generic messages and payloads the wrapper yields as null produce no events.
     */
    private fun toChatEvents(chatId: ChatId.GroupChatId, wrapper: EventMessageWrapper, userId: String): List<ChatEvent> =
        when (val message = wrapper.toEventMessage()) {
            is EventMessageWrapper.EventMessage.ChatCreated -> listOf(ChatEvent.AddedToGroupChat(chatId, userId))
            is EventMessageWrapper.EventMessage.MembersAdded ->
                message.members.map { ChatEvent.AddedToGroupChat(chatId, it) }
            is EventMessageWrapper.EventMessage.MemberRemoved -> listOf(ChatEvent.RemovedFromGroupChat(chatId, message.member))
            is EventMessageWrapper.EventMessage.ChatTitleChangedCreated -> listOf(ChatEvent.GroupChatTitleChanged(chatId, message.newTitle))
            is EventMessageWrapper.EventMessage.ChatDescriptionChangedCreated ->
                listOf(ChatEvent.GroupChatDescriptionChanged(chatId, message.newDescription))
            is EventMessageWrapper.EventMessage.ChatAvatarChangedCreated ->
                listOf(ChatEvent.GroupChatAvatarChanged(chatId, message.newAvatar.toUri()))
            is EventMessageWrapper.EventMessage.Generic, null -> emptyList()
        }
}
