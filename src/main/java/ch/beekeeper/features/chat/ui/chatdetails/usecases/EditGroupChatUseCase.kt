package ch.beekeeper.features.chat.ui.chatdetails.usecases

import android.net.Uri
import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.sdk.ui.viewmodels.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Changes the group chat's title, description or avatar on the server; what is left null keeps
 * its value. The stored chat takes the server's answer.
 */
class EditGroupChatUseCase @Inject constructor(
    private val chatRepository: ChatRepository
) : CompletableParamsUseCase<EditGroupChatUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable =
        chatRepository.editGroupChat(params.groupChatId, params.title, params.description, params.avatar)

    data class Params(
        val groupChatId: String,
        val title: String? = null,
        val description: String? = null,
        val avatar: Uri? = null
    )
}
