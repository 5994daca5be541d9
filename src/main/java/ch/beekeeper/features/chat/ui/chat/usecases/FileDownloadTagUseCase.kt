/*
 * Builds the tag for a chat file download by placing the chat id's string form after a fixed
 * "chat:" prefix.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase

import javax.inject.Inject

class FileDownloadTagUseCase @Inject constructor() : ParamsUseCase<FileDownloadTagUseCase.Params, String>() {

    override fun buildUseCase(params: Params): String = "chat:${params.chatId}"

    data class Params(val chatId: ChatId)
}
