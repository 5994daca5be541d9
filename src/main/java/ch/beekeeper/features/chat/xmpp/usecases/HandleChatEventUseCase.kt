/*
 * Turns each incoming chat event into a repository update. Joining a group chat fetches and stores
 * the chat and its members, and leaving one removes that member from the cache. State changes
 * update the chat's addons, and title, description or avatar changes update that single field of
 * the group chat. The returned Completable does the work when it is subscribed.
 */
package ch.beekeeper.features.chat.xmpp.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.xmpp.dto.ChatEvent
import ch.beekeeper.sdk.ui.viewmodels.usecases.CompletableParamsUseCase

import io.reactivex.Completable

import javax.inject.Inject

class HandleChatEventUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
) : CompletableParamsUseCase<ChatEvent>() {

    override fun buildUseCase(params: ChatEvent): Completable {
        return handleEvent(params)
    }

    private fun handleEvent(event: ChatEvent): Completable {
        // This when is an expression without an else, so it must stay exhaustive over ChatEvent.
        return when (event) {
            is ChatEvent.AddedToGroupChat -> {
                // mergeWith subscribes to both fetches at once; the result completes when both
                // complete and fails if either fails, and ignoreElement discards the fetched
                // values.
                chatRepository.fetchAndStoreGroupChat(event.chatId.groupChatId)
                    .ignoreElement()
                    .mergeWith(chatRepository.fetchAndStoreGroupChatMembers(event.chatId.groupChatId).ignoreElement())
            }
            is ChatEvent.RemovedFromGroupChat -> {
                chatRepository.removeGroupChatMemberFromCache(event.chatId.groupChatId, event.userId)
            }
            is ChatEvent.ChatStateChanged -> {
                chatRepository.updateChatStateAddons(event.chatId, event.addons)
            }
            is ChatEvent.GroupChatTitleChanged -> {
                chatRepository.updateGroupChat(event.chatId.groupChatId, title = event.newTitle)
            }
            is ChatEvent.GroupChatDescriptionChanged -> {
                chatRepository.updateGroupChat(event.chatId.groupChatId, description = event.newDescription)
            }
            is ChatEvent.GroupChatAvatarChanged -> {
                chatRepository.updateGroupChat(event.chatId.groupChatId, avatar = event.newAvatar)
            }
        }
    }
}
