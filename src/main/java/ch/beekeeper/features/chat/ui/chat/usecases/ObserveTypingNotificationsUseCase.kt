package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.data.models.TypingNotification
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.ui.domains.profiles.getLocalizableName
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The typing row of a chat: empty while nobody types, else one row with the avatars of those who
 * type and who it is ("X is typing…", or "Several people are typing…"). The row is built again
 * once the typing users' profiles are fetched.
 */
class ObserveTypingNotificationsUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
    private val simpleProfileLookupUseCase: SimpleProfileLookupUseCase
) : ParamsUseCase<ObserveTypingNotificationsUseCase.Params, Observable<List<MessageListItem.TypingMessage>>>() {

    override fun buildUseCase(params: Params): Observable<List<MessageListItem.TypingMessage>> =
        chatRepository.getTypingNotifications(params.chatId)
            .map { notifications ->
                notifications.filter { it.state == TypingNotification.State.COMPOSING }.map { it.userId }.distinct()
            }
            .switchMap { userIds ->
                val profilesFetched = simpleProfileLookupUseCase(SimpleProfileLookupUseCase.Params(userIds.toSet()))
                    ?.onErrorReturnItem(Unit)
                    ?: Observable.empty()
                profilesFetched.startWith(Unit).map { toTypingMessages(userIds) }
            }

    private fun toTypingMessages(userIds: List<String>): List<MessageListItem.TypingMessage> {
        if (userIds.isEmpty()) return emptyList()
        val profiles = userIds.map(simpleProfileLookupUseCase::getProfile)
        val label = if (userIds.size == 1) {
            StringResLocalizable(R.string.message_single_user_typing, profiles.first().getLocalizableName())
        } else {
            StringResLocalizable(R.string.message_several_users_typing)
        }
        return listOf(
            MessageListItem.TypingMessage(
                avatars = profiles.map { it?.avatarUrl },
                label = label,
                isGroupAvatar = userIds.size > MAX_AVATARS_SHOWN
            )
        )
    }

    data class Params(val chatId: ChatId)

    private companion object {
        /**
         * The typing row shows one or two people's avatars, and a group avatar for more.
         */
        const val MAX_AVATARS_SHOWN = 2
    }
}
