/*
 * Reads the chat's draft once from the repository and keeps only its message body.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import io.reactivex.Single
import javax.inject.Inject

/**
 * The chat's stored draft text; fails when the chat has no draft.
 */
class LoadMessageDraftUseCase @Inject constructor(
    private val chatRepository: ChatRepository
) : ParamsUseCase<LoadMessageDraftUseCase.Params, Single<String>>() {

    /**
     * Repository errors pass through unchanged; the Single gives one string or one error.
     */
    override fun buildUseCase(params: Params): Single<String> =
        chatRepository.getMessageDraft(params.chatId).map { it.messageBody }

    data class Params(val chatId: ChatId)
}
