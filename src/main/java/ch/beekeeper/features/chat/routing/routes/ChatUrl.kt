/*
 * Opens a chat screen from a link matched against either a group-chat path or a one-on-one user
 * path, copying whichever id was captured into the intent builder. Subclasses add to that builder
 * through createIntentBuilder.
 */
package ch.beekeeper.features.chat.routing.routes

import android.content.Context
import ch.beekeeper.features.chat.ui.chat.ChatActivity
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.ui.urls.MatchResult

open class ChatUrl(result: MatchResult) : BaseChatUrl(result) {

  override fun execute(context: Context) {
    createIntentBuilder(context)
        .startActivity(context)
  }

  /**
   * Each setter runs only when its id is non-null; otherwise the builder passes through unchanged,
   * so a match on the user path sets just userId.
   */
  protected open fun createIntentBuilder(context: Context): ChatActivity.IntentBuilder {
    return ChatActivity.IntentBuilder(context)
        .let { groupChatId?.let(it::groupChatId) ?: it }
        .let { userId?.let(it::userId) ?: it }
  }

  val groupChatId: String?
    get() = result.getMatchedString(PARAM_GROUP_CHAT_ID).takeUnlessEmpty()

  val userId: String?
    get() = result.getMatchedString(PARAM_USER_ID).takeUnlessEmpty()

  companion object {

    const val PARAM_GROUP_CHAT_ID = "group_chat_id"
    const val PARAM_USER_ID = "user_id"

    val PATH_EXPRESSIONS = setOf(
        "/chats/<$PARAM_GROUP_CHAT_ID>",
        "/chats/user/<$PARAM_USER_ID>",
    )
  }
}
