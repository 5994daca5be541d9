/*
 * Turns a list of upload ids into consecutive sendMessageUseCase calls for one chat.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.ui.viewmodels.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Sends one message a file upload, in the order picked; the caption goes with the first.
 */
class SendFileMessagesUseCase @Inject constructor(
    private val sendMessageUseCase: SendMessageUseCase,
) : CompletableParamsUseCase<SendFileMessagesUseCase.Params>() {

    /**
     * concat subscribes to each send only after the previous one completes, and an error stops the
     * remaining sends. Ids [u1, u2, u3] with caption "Hi" give bodies "Hi", "", "". An empty id
     * list completes at once.
     */
    override fun buildUseCase(params: Params): Completable =
        Completable.concat(
            params.fileUploadIds.mapIndexed { index, fileUploadId ->
                sendMessageUseCase(
                    SendMessageUseCase.Params(
                        chatId = params.chatId,
                        body = if (index == 0) params.caption else "",
                        fileUploadId = fileUploadId,
                    )
                )
            }
        )

    data class Params(
        val chatId: ChatId,
        val fileUploadIds: List<String>,
        val caption: String = "",
    )
}
