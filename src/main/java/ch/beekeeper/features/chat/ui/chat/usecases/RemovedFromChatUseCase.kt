/*
 * Watches the repository's chat event stream and turns matching removals into Unit signals for the
 * chat screen.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.xmpp.dto.ChatEvent
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Emits when the current user is removed from the given group chat.
 */
class RemovedFromChatUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
    private val preferences: UserPreferences
) : ParamsUseCase<RemovedFromChatUseCase.Params, Observable<Unit>>() {

    /**
     * Only RemovedFromGroupChat events pass, and only when both the chat id and the user id match.
     * preferences.userId is read again for each event, not captured once.
     */
    override fun buildUseCase(params: Params): Observable<Unit> =
        chatRepository.getChatEvents()
            .ofType(ChatEvent.RemovedFromGroupChat::class.java)
            .filter { it.chatId == params.chatId && it.userId == preferences.userId }
            .map { Unit }

    data class Params(val chatId: ChatId)
}
