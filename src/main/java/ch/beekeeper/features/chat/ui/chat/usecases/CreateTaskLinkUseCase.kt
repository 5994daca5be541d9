/*
 * Builds a link to one message from the chat id and the message's stanza id through UrlRepository,
 * but only for group chats.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import android.net.Uri
import ch.beekeeper.features.chat.routing.UrlRepository
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import javax.inject.Inject

class CreateTaskLinkUseCase @Inject constructor() : ParamsUseCase<CreateTaskLinkUseCase.Params, Uri?>() {
    data class Params(val chatId: ChatId, val stanzaId: String)

    override fun buildUseCase(params: Params): Uri? {
        /**
         * User chats and any other ChatId type reach else and get null.
         */
        return when (params.chatId) {
            is ChatId.GroupChatId -> UrlRepository.chatMessageUrl(params.chatId, params.stanzaId)
            else -> null
        }
    }
}
