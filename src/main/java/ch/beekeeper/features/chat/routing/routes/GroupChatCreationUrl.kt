/*
 * Opens the group chat creation screen for the "/chats/~new" link; nothing is read from the match,
 * so the screen starts with no preset data.
 */
package ch.beekeeper.features.chat.routing.routes

import android.content.Context
import ch.beekeeper.features.chat.ui.groupcreation.GroupChatCreationActivity
import ch.beekeeper.sdk.ui.urls.MatchResult

class GroupChatCreationUrl(result: MatchResult) : BaseChatUrl(result) {

  override fun execute(context: Context) {
    GroupChatCreationActivity.IntentBuilder(context)
        .startActivity(context)
  }

  companion object {

    const val PATH_EXPRESSION = "/chats/~new"
  }
}
