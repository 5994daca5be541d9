/*
 * Creates a group chat after settling its title: a given title is used as is, otherwise one is
 * built from the creator's and members' short display names and fitted to the length limit. The
 * title, avatar and user ids then go to the chat repository, and success is reported to analytics.
 */
package ch.beekeeper.features.chat.ui.groupcreation.usecases

import android.net.Uri

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.sdk.core.domains.config.ConfigRepository
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository
import ch.beekeeper.sdk.ui.analytics.ChatAnalytics
import ch.beekeeper.sdk.ui.viewmodels.usecases.SingleParamsUseCase

import io.reactivex.Single

import javax.inject.Inject

class CreateGroupChatUseCase @Inject constructor(
  private val chatRepository: ChatRepository,
  private val profileRepository: ProfileRepository,
  private val configRepository: ConfigRepository,
  private val chatAnalytics: ChatAnalytics
) : SingleParamsUseCase<CreateGroupChatUseCase.Params, String>() {

  companion object {
    private const val SEPARATOR = ", "
    private const val NAME_LIMIT = 3
  }

  override fun buildUseCase(params: Params): Single<String> = generateTitle(
    params.title,
    params.userIds,
    params.maxTitleLength
  )
    .flatMap { chatRepository.createGroupChat(it, params.avatar, params.userIds) }
    .doOnSuccess {
      // Tracking runs only after the repository call succeeds, so an error upstream skips it.
      chatAnalytics.trackChatCreated(true)
    }

  private fun generateTitle(title: String?, userIds: Set<String>, maxLength: Int) = when (title) {
    null -> fetchNames(userIds)
      .map { friendNames ->
        // Try to accommodate as many names as possible within maxLength characters
        var result = ""
        var limit = NAME_LIMIT

        // The loop shows at most three names, dropping one per pass while the title is too long,
        // but never fewer than one name.
        do {
          result = generateTitleFromNames(friendNames, limit)
          limit--
        } while (result.length > maxLength && limit > 0)

        // If it is still too long, simply chop it off
        if (result.length > maxLength) {
          // Hard cut as a last resort, since a single long name can still exceed the limit.
          result = result.substring(0, maxLength)
        }

        result
      }
    else -> Single.just(title)
  }

  private fun fetchNames(userIds: Set<String>) = profileRepository.getSimpleProfiles(userIds)
    .map { profileList ->
      profileList.map { it.displayNameShort }
        .sorted()
    }
    .flatMap { userNames ->
      configRepository.getCurrentUser().map { currentUser ->
        val creator = currentUser.displayNameShort
        // The creator always comes first, ahead of the members sorted alphabetically.
        listOf(creator).plus(userNames)
      }
    }

  private fun generateTitleFromNames(names: List<String>, limit: Int): String {
    return if (names.size > limit) {
      // Example: six names with limit 3 give "A, B, C, +3".
      val numExcluded = names.size - limit
      val visible = names.subList(0, limit).joinToString(SEPARATOR)
      "$visible, +$numExcluded"
    } else {
      names.joinToString(SEPARATOR)
    }
  }

  data class Params(
    val title: String?,
    val avatar: Uri?,
    val userIds: Set<String>,
    val maxTitleLength: Int
  )
}
