/*
 * Handles the inbox link in two ways: without a performer it restarts the app with the same URL,
 * and with one it switches to the Inbox tab and opens the archive when asked.
 */
package ch.beekeeper.features.chat.routing.routes

import android.content.Context
import ch.beekeeper.features.chat.ui.inbox.ChatsTabFragment
import ch.beekeeper.sdk.ui.urls.MatchResult
import ch.beekeeper.sdk.ui.utils.ActivityStackUtil
import ch.beekeeper.sdk.ui.utils.intent.IntentHandler

class ChatsUrl(result: MatchResult) : BaseChatUrl(result) {

  override fun execute(context: Context) {
    ActivityStackUtil.restartAppWithUrl(context, url)
  }

  override fun execute(context: Context, performer: IntentHandler.Performer, isAppEntry: Boolean) {
    // A null tab passes the nullable cast and simply skips the archive step.
    val chatsTabFragment = performer.switchTab("Inbox") as ChatsTabFragment?
    if (isArchive && chatsTabFragment != null) {
      chatsTabFragment.navigateToArchiveWhenReady()
    }
  }

  private val folder: String?
    get() = url.getQueryParameter(QUERY_PARAM_FOLDER)

  /**
   * True only for the exact query value, e.g. "/chats?folder=archive"; any other or absent folder
   * gives false.
   */
  val isArchive: Boolean
    get() = folder == FOLDER_ARCHIVE

  companion object {

    private const val QUERY_PARAM_FOLDER = "folder"
    private const val FOLDER_ARCHIVE = "archive"

    const val PATH_EXPRESSION = "/chats"
  }
}
