/*
 * Reads the chat's stored state addons from the repository once and finds the addon named
 * next_message_parameters. It then parses the chat_state_addons array in that addon's data into
 * ChatStateAddon objects with Gson.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.extensions.getAddon
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.features.chat.xmpp.dto.ChatStateAddon
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.core.utils.extensions.onSpecificErrorResumeNext
import ch.beekeeper.sdk.core.utils.gson.GsonUtil
import ch.beekeeper.sdk.ui.viewmodels.usecases.SingleParamsUseCase
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import java.util.NoSuchElementException
import javax.inject.Inject

/**
 * The chat state addons that the chat's next_message_parameters addon asks the next message to
 * carry; empty when the chat asks for none.
 */
class GetNextMessageParametersUseCase @Inject constructor(
    private val chatRepository: ChatRepository
) : SingleParamsUseCase<GetNextMessageParametersUseCase.Params, Optional<List<ChatStateAddon>>>() {

    /**
     * A missing addon, data object or array falls through to an empty Optional, and so does a
     * NoSuchElementException from the repository. Any other error, including one Gson throws
     * inside map, fails the Single. The anonymous TypeToken keeps the list's element type for
     * Gson.
     */
    override fun buildUseCase(params: Params): Single<Optional<List<ChatStateAddon>>> =
        chatRepository.getChatStateAddons(params.chatId)
            .map { model ->
                model.addons
                    .getAddon(ADDON_NEXT_MESSAGE_PARAMETERS)
                    ?.data
                    ?.getAsJsonArray(DATA_KEY_CHAT_STATE_ADDONS)
                    ?.let { Optional<List<ChatStateAddon>>(GsonUtil.gson.fromJson(it, object : TypeToken<List<ChatStateAddon>>() {}.type)) }
                    ?: Optional.empty()
            }
            .onSpecificErrorResumeNext(NoSuchElementException::class.java) { Single.just(Optional.empty()) }

    data class Params(val chatId: ChatId)

    private companion object {
        const val ADDON_NEXT_MESSAGE_PARAMETERS = "next_message_parameters"
        const val DATA_KEY_CHAT_STATE_ADDONS = "chat_state_addons"
    }
}
