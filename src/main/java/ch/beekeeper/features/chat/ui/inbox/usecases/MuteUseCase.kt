/*
 * Passes a mute duration and a collection of chats straight to the repository as one Completable;
 * the inbox view model uses this one use case for both its mute and unmute actions.
 */
package ch.beekeeper.features.chat.ui.inbox.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.ui.viewmodels.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject
import me.sargunvohra.lib.ktunits.TimeValue

/**
 * Mutes the chats for the given time, or unmutes them when it is null.
 */
class MuteUseCase @Inject constructor(
    private val chatRepository: ChatRepository
) : CompletableParamsUseCase<MuteUseCase.Params>() {

    /**
     * Neither the duration nor the collection is checked here; both reach the repository as given.
     */
    override fun buildUseCase(params: Params): Completable =
        chatRepository.muteChats(params.mutedFor, params.chatIds)

    data class Params(
        val mutedFor: TimeValue?,
        val chatIds: Collection<ChatId>
    )
}
