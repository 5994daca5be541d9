package ch.beekeeper.features.chat.ui.chatdetails.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.ui.viewmodels.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject
import me.sargunvohra.lib.ktunits.TimeValue

/**
 * Mutes one chat for the given time, or unmutes it when the time is null; the stored state is put
 * back when the server refuses.
 */
class MuteChatUseCase @Inject constructor(
    private val chatRepository: ChatRepository
) : CompletableParamsUseCase<MuteChatUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable =
        chatRepository.muteChats(params.mutedFor, listOf(params.chatId))

    data class Params(
        val chatId: ChatId,
        val mutedFor: TimeValue?
    )
}
