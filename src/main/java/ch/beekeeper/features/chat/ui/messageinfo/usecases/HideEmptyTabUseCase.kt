package ch.beekeeper.features.chat.ui.messageinfo.usecases

import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import javax.inject.Inject

class HideEmptyTabUseCase @Inject constructor() : ParamsUseCase<HideEmptyTabUseCase.Params, Boolean>() {

    override fun buildUseCase(params: Params): Boolean {
        // One-to-one chats always hide the empty tab; group chats hide it at two members or fewer.
        return params.chatId is ChatId.UserChatId || params.numberOfChatMembers <= MAX_GROUP_CHAT_SIZE_WITH_HIDDEN_EMPTY_TAB
    }

    data class Params(
        val chatId: ChatId,
        val numberOfChatMembers: Int = 1,
    )

    companion object {
        /**
         * Counts the sender too, so 2 means one other member.
         */
        private const val MAX_GROUP_CHAT_SIZE_WITH_HIDDEN_EMPTY_TAB = 2
    }
}
