/*
 * Opens a chat like ChatUrl but also passes a message stanza id captured from the path, by
 * extending the parent's intent builder. MessageInfoUrl inherits these ids for its own screen.
 */
package ch.beekeeper.features.chat.routing.routes

import android.content.Context
import ch.beekeeper.features.chat.ui.chat.ChatActivity
import ch.beekeeper.sdk.ui.urls.MatchResult

open class MessageUrl(result: MatchResult) : ChatUrl(result) {

  /**
   * Calls super first so the group or user id set there is kept, then adds the message id.
   */
  override fun createIntentBuilder(context: Context): ChatActivity.IntentBuilder {
    return super.createIntentBuilder(context)
        .messageStanzaId(messageStanzaId)
  }

  val messageStanzaId: String
    get() = result.getMatchedString(PARAM_MESSAGE_STANZA_ID)

  companion object {

    const val PARAM_MESSAGE_STANZA_ID = "message_stanza_id"

    val PATH_EXPRESSIONS = setOf(
        "/chats/<$PARAM_GROUP_CHAT_ID>/messages/<$PARAM_MESSAGE_STANZA_ID>",
        "/chats/user/<$PARAM_USER_ID>/messages/<$PARAM_MESSAGE_STANZA_ID>",
    )
  }
}
