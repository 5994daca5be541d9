/*
 * Opens the info screen for one message, using the captured stanza id and a chat id built from the
 * group or user id. Path capture and id parsing are inherited from MessageUrl and ChatUrl.
 */
package ch.beekeeper.features.chat.routing.routes

import android.content.Context
import ch.beekeeper.features.chat.ui.messageinfo.MessageInfoActivity
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.ui.urls.MatchResult

class MessageInfoUrl(result: MatchResult) : MessageUrl(result) {

  override fun execute(context: Context) {
    MessageInfoActivity.IntentBuilder(context, messageStanzaId, chatId)
        .startActivity(context)
  }

  /**
   * Built from both ids, though each path pattern captures only one of them.
   */
  private val chatId: ChatId
    get() = ChatId.create(userId, groupChatId)

  companion object {

    val PATH_EXPRESSIONS = setOf(
        "/chats/<$PARAM_GROUP_CHAT_ID>/messages/<$PARAM_MESSAGE_STANZA_ID>/info",
        "/chats/user/<$PARAM_USER_ID>/messages/<$PARAM_MESSAGE_STANZA_ID>/info",
    )
  }
}
