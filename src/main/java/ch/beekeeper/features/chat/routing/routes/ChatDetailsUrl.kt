/*
 * Routes a chat-info link to the chat details screen, passing the group chat id captured from the
 * path pattern.
 */
package ch.beekeeper.features.chat.routing.routes

import android.content.Context
import ch.beekeeper.features.chat.ui.chatdetails.ChatDetailsActivity
import ch.beekeeper.sdk.ui.urls.MatchResult

class ChatDetailsUrl(result: MatchResult) : BaseChatUrl(result) {

  override fun execute(context: Context) {
    ChatDetailsActivity
        .IntentBuilder(context, groupChatId)
        .startActivity(context, 31)
  }

  /**
   * Read from the match result on each access rather than stored.
   */
  val groupChatId: String
    get() = result.getMatchedString(PARAM_GROUP_CHAT_ID)

  companion object {

    private const val PARAM_GROUP_CHAT_ID = "group_chat_id"

    val PATH_EXPRESSION = "/chats/<$PARAM_GROUP_CHAT_ID>/info"
  }
}
