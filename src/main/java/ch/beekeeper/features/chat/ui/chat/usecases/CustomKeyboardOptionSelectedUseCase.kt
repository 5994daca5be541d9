/*
 * Turns a tap on a chat's custom keyboard into the actions that tap should trigger. buildUseCase
 * reads the chat's "input_options" addon from the repository and picks the option at the tapped
 * index, which Gson deserializes. toAction then maps each raw action to a typed Action. Options
 * that require confirmation need two taps on the same index: the first tap only returns that
 * index, and the caller passes it back as previouslySelectedIndex on the next call.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.extensions.getAddon
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.features.chat.xmpp.dto.ChatStateAddon
import ch.beekeeper.features.chat.xmpp.dto.MessageAddon
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.core.utils.extensions.onSpecificErrorResumeNext
import ch.beekeeper.sdk.core.utils.gson.GsonUtil
import ch.beekeeper.sdk.ui.viewmodels.usecases.SingleParamsUseCase
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import java.util.NoSuchElementException
import javax.inject.Inject

class CustomKeyboardOptionSelectedUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
) : SingleParamsUseCase<CustomKeyboardOptionSelectedUseCase.Params, CustomKeyboardOptionSelectedUseCase.Result>() {

    override fun buildUseCase(params: Params): Single<Result> =
        getInputOption(
            chatId = params.chatId,
            index = params.selectedIndex
        )
            .map { optionalInputOption ->
                val inputOption = optionalInputOption.value
                // Cases are checked in order. Take an option with require_confirmation set to
                // true. A call with selectedIndex 2 and previouslySelectedIndex null gives
                // selectedIndex 2 and no actions. A second call with both set to 2 gives
                // selectedIndex null and the option's actions.
                when {
                    // A missing addon, options array or index yields no actions and no pending
                    // selection.
                    inputOption == null -> Result(
                        selectedIndex = null,
                        actions = emptyList()
                    )

                    // An option requiring confirmation only runs its actions when selected a second time
                    inputOption.requireConfirmation && params.selectedIndex != params.previouslySelectedIndex -> Result(
                        selectedIndex = params.selectedIndex,
                        actions = emptyList()
                    )

                    else -> Result(
                        selectedIndex = null,
                        actions = inputOption.actions.mapNotNull(::toAction)
                    )
                }
            }

    /**
     * Resolves to an empty Optional instead of failing when the option cannot be found, including
     * on a NoSuchElementException from the repository, so buildUseCase only tests for null.
     */
    private fun getInputOption(
        chatId: ChatId,
        index: Int
    ): Single<Optional<InputOption>> =
        chatRepository.getChatStateAddons(
            chatId = chatId
        )
            .map { model ->
                model.addons
                    .getAddon("input_options")
                    ?.data
                    ?.getAsJsonArray(DATA_KEY_OPTIONS)
                    ?.let {
                        // JsonArray indexing throws for negative or too-large indices, so an
                        // out-of-range tap becomes null and then an empty Optional.
                        try {
                            it[index]
                        } catch (e: IndexOutOfBoundsException) {
                            null
                        }
                    }
                    ?.asJsonObject
                    ?.let {
                        Optional(
                            GsonUtil.gson.fromJson<InputOption>(it, object : TypeToken<InputOption>() {}.type)
                        )
                    }
                    ?: Optional.empty()
            }
            .onSpecificErrorResumeNext(
                NoSuchElementException::class.java
            ) { Single.just(Optional.empty()) }

    /**
     * Returns null for any action type other than the two in ActionTypes, so mapNotNull in
     * buildUseCase drops such actions without error.
     */
    private fun toAction(
        inputOptionAction: InputOptionAction
    ) = when (inputOptionAction.actionType) {
        // The action's data object is deserialized as a whole, so its keys must be text,
        // chat_state_addons and message_addons.
        ActionTypes.SEND_MESSAGE -> inputOptionAction.data.let {
            GsonUtil.gson.fromJson<Action.SendMessage>(it, object : TypeToken<Action.SendMessage>() {}.type)
        }

        ActionTypes.ARCHIVE_CHAT -> Action.ArchiveChat

        else -> null
    }

    private object ActionTypes {
        const val SEND_MESSAGE = "send_message"
        const val ARCHIVE_CHAT = "archive_chat"
    }

    data class InputOption(
        @SerializedName("require_confirmation")
        val requireConfirmation: Boolean = false,
        val actions: List<InputOptionAction>
    )

    data class InputOptionAction(
        @SerializedName("action_type")
        val actionType: String,
        val data: JsonObject = JsonObject()
    )

    sealed interface Action {
        data class SendMessage(
            val text: String = "",
            @SerializedName("chat_state_addons")
            val chatStateAddons: List<ChatStateAddon>? = null,
            @SerializedName("message_addons")
            val messageAddons: List<MessageAddon>? = null,
        ) : Action
        object ArchiveChat : Action
    }

    /**
     * selectedIndex is non-null only while a confirming option waits for its second tap.
     */
    data class Result(
        val actions: List<Action>,
        val selectedIndex: Int?
    )

    /**
     * previouslySelectedIndex defaults to null, so a first tap on a confirming option never runs
     * its actions.
     */
    data class Params(
        val chatId: ChatId,
        val selectedIndex: Int,
        val previouslySelectedIndex: Int? = null
    )

    companion object {
        private const val DATA_KEY_OPTIONS = "options"
    }
}
