/*
 * Opens the one-on-one chat creation screen for "/chats/user/~new", reading nothing from the
 * match. Its path shares the "/chats/user/" prefix with the user chat pattern in ChatUrl.
 */
package ch.beekeeper.features.chat.routing.routes

import android.content.Context
import ch.beekeeper.features.chat.ui.creation.ChatCreationActivity
import ch.beekeeper.sdk.ui.urls.MatchResult

class OneOnOneChatCreationUrl(result: MatchResult) : BaseChatUrl(result) {

  override fun execute(context: Context) {
    ChatCreationActivity.IntentBuilder(context)
        .startActivity(context)
  }

  companion object {

    const val PATH_EXPRESSION = "/chats/user/~new"
  }
}
