/*
 * Maps a chat's live addon list to the state of the message input bar. Each emission from
 * getObservableChatStateAddons is checked against addon names in a fixed priority order. For
 * "input_options", the addon data is deserialized with Gson into the options shown on the custom
 * keyboard.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.extensions.getAddon
import ch.beekeeper.features.chat.extensions.hasAddon
import ch.beekeeper.features.chat.ui.chat.models.InputOptions
import ch.beekeeper.features.chat.ui.chat.models.MessageBarState
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.core.utils.gson.GsonUtil
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import javax.inject.Inject

class DetermineMessageBarStateUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
) : ParamsUseCase<DetermineMessageBarStateUseCase.Params, Observable<MessageBarState>>() {

    override fun buildUseCase(params: Params): Observable<MessageBarState> =
        chatRepository
            .getObservableChatStateAddons(params.chatId)
            .map { it.addons }
            .map { addons ->
                when {
                    addons.hasAddon("await_incoming_message") -> MessageBarState.LoadingSpinner
                    addons.hasAddon("disable_input") -> MessageBarState.Hidden
                    // The !! assumes getAddon finds the same addon that hasAddon has just
                    // reported.
                    addons.hasAddon("input_options") -> addons
                        .getAddon("input_options")!!
                        .data
                        .let { GsonUtil.gson.fromJson<InputOptions>(it, object : TypeToken<InputOptions>() {}.type) }
                        .let { MessageBarState.CustomKeyboard(inputOptions = it) }

                    addons.hasAddon("text_only_input") -> MessageBarState.TextOnly
                    else -> MessageBarState.Full
                }
            }

    data class Params(
        val chatId: ChatId
    )
}
