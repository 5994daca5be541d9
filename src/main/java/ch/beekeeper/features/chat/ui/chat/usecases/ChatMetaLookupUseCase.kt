/*
 * Resolves the title, avatar, subtitle and disabled flag shown for one chat as a stream that can
 * emit repeatedly. A group chat id reads merged group chat lookups; a user chat id reads the
 * profile repository. Both helpers switch to the computation scheduler before the mapping below,
 * and results then move to the main thread. Only a user profile fills the subtitle and disabled
 * flag.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import android.net.Uri
import ch.beekeeper.features.chat.data.models.GroupChat
import ch.beekeeper.features.chat.ui.inbox.usecases.GroupChatLookupUseCase
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.domains.profiles.getLocalizableName
import ch.beekeeper.sdk.ui.utils.extensions.toLocalizable
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import io.reactivex.Observable
import javax.inject.Inject

class ChatMetaLookupUseCase @Inject constructor(
    private val groupChatLookupUseCase: GroupChatLookupUseCase,
    private val profileRepository: ProfileRepository,
    private val schedulerProvider: SchedulerProvider
) : ParamsUseCase<ChatMetaLookupUseCase.Params, Observable<ChatMetaLookupUseCase.ChatMeta>>() {

    /**
     * Display data for one chat; group chats leave subtitle null and isDisabled false, since only
     * the user branch sets them.
     */
    data class ChatMeta(
        val title: Localizable,
        val subtitle: Localizable? = null,
        val avatar: Uri? = null,
        val isDisabled: Boolean = false
    )

    override fun buildUseCase(params: Params): Observable<ChatMeta> {

        val chatMeta = when (val chatId = params.chatId) {
            is ChatId.GroupChatId -> fetchAndObserveGroupChat(groupChatId = chatId.groupChatId)
                .map { groupChat ->
                    ChatMeta(
                        title = groupChat.title.toLocalizable(),
                        avatar = groupChat.avatarUrl
                    )
                }
            is ChatId.UserChatId -> fetchUserProfile(userId = chatId.userId)
                .map { profileModel ->
                    ChatMeta(
                        title = profileModel.getLocalizableName(),
                        subtitle = profileModel.displayNameExtension.toLocalizable(),
                        avatar = profileModel.avatarUrl,
                        isDisabled = profileModel.isDeleted
                    )
                }
        }

        /**
         * The mapping above already ran on the computation scheduler chosen in the helpers; only
         * the finished ChatMeta is moved to the main thread.
         */
        return chatMeta.observeOn(schedulerProvider.mainThread())
    }

    private fun fetchUserProfile(userId: String): Observable<SimpleProfileRealmModel> {
        // first() expects each emitted collection to hold at least one profile for the single
        // requested id; an empty one ends the stream with NoSuchElementException.
        return profileRepository.getOrFetchSimpleProfiles(setOf(userId))
            .observeOn(schedulerProvider.computation())
            .map { it.first() }
    }

    private fun fetchAndObserveGroupChat(groupChatId: String): Observable<GroupChat> {
        // Emissions from invoking the lookup use case and from the request for this id share one
        // stream; an empty list is dropped, and a list [A, B] yields A.
        return groupChatLookupUseCase()
            .mergeWith(groupChatLookupUseCase.requestGroupChat(setOf(groupChatId)))
            .observeOn(schedulerProvider.computation())
            .filter { it.isNotEmpty() }
            .map { it.first() }
    }

    data class Params(val chatId: ChatId)
}
