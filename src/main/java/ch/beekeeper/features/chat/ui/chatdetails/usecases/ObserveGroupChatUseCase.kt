/*
 * Hands the group chat's id to ChatRepository.getObservableGroupChat and returns that stream
 * unchanged. Its emissions and errors reach the caller exactly as the repository produces them.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The stored group chat, again on each change; nothing until it is stored.
 */
class ObserveGroupChatUseCase @Inject constructor(
    private val chatRepository: ChatRepository
) : ParamsUseCase<ObserveGroupChatUseCase.Params, Observable<GroupChatRealmModel>>() {

    override fun buildUseCase(params: Params): Observable<GroupChatRealmModel> =
        chatRepository.getObservableGroupChat(params.groupChatId)

    /**
     * Takes the plain string id; ChatDetailsViewModel passes chatId.groupChatId.
     */
    data class Params(val groupChatId: String)
}
