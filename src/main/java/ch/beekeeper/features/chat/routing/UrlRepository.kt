/*
 * Builds in-app chat links. The ChatId subtype picks the SDK's one-on-one or group-chat builder,
 * which gets the user or group chat id together with the message's stanza id.
 */
package ch.beekeeper.features.chat.routing

import android.net.Uri
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.core.utils.UrlRepository as SdkUrlRepository

/**
 * The in-app links of the chat's pages, for a 1:1 or a group chat alike.
 */
object UrlRepository {

    fun chatMessageUrl(chatId: ChatId, messageStanzaId: String): Uri = when (chatId) {
        is ChatId.UserChatId -> SdkUrlRepository.oneOnOneChatMessageUrl(chatId.userId, messageStanzaId)
        is ChatId.GroupChatId -> SdkUrlRepository.groupChatMessageUrl(chatId.groupChatId, messageStanzaId)
    }

    /**
     * Makes the same choice as chatMessageUrl, but for the message info page.
     */
    fun chatMessageInfoUrl(chatId: ChatId, messageStanzaId: String): Uri = when (chatId) {
        is ChatId.UserChatId -> SdkUrlRepository.oneOnOneChatMessageInfoUrl(chatId.userId, messageStanzaId)
        is ChatId.GroupChatId -> SdkUrlRepository.groupChatMessageInfoUrl(chatId.groupChatId, messageStanzaId)
    }
}
