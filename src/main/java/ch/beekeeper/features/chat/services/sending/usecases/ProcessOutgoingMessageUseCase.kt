/*
 * Decides what happens to one outgoing message for ProcessOutgoingMessagesUseCase. It first
 * resolves the attachment from the message's file upload, if it has one. It then builds an
 * OutgoingMessage and sends it through ChatRepository on the path for user chats or group chats.
 * The outcome is reported as one of four Results.
 */
package ch.beekeeper.features.chat.services.sending.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.features.chat.xmpp.dto.OutgoingMessage
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.FileAttachment
import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.utils.Clock
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import javax.inject.Inject

/**
 * Sends one outgoing message (blocking): with its attachment once the upload is done. A message
 * that can't be sent is tried again later, until it has waited SEND_PERIOD_MILLIS since it was
 * written; then it has failed, as has one whose upload failed.
 */
class ProcessOutgoingMessageUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
    private val fileRepository: FileRepository,
    private val fileUploadToAttachmentUseCase: FileUploadToAttachmentUseCase,
    private val clock: Clock,
) : ParamsUseCase<OutgoingChatMessageRealmModel, ProcessOutgoingMessageUseCase.Result>() {

    override fun buildUseCase(params: OutgoingChatMessageRealmModel): Result {
        // A message without an upload id is text only and goes straight to sending.
        val attachment = when (val fileUploadId = params.fileUploadId) {
            null -> null
            else -> {
                // An error while looking up the upload is treated like a missing upload.
                val fileUpload = runCatching { fileRepository.getFileUpload(fileUploadId).blockingGet() }.getOrNull()
                // The order of the checks matters: a missing or failed upload fails the message,
                // an unfinished one waits, and a finished upload that yields no attachment also
                // fails.
                when {
                    fileUpload == null || fileUpload.hasFailed -> return Result.FAILED
                    // Neither failed nor successful means the file is still uploading; the message
                    // stays PENDING and is looked at again on a later run.
                    !fileUpload.isSuccessful -> return Result.WAITING_FOR_UPLOAD
                    else -> fileUploadToAttachmentUseCase(fileUpload) ?: return Result.FAILED
                }
            }
        }

        return try {
            send(params, attachment)
            Result.SENT
        } catch (exception: Exception) {
            Logging.exception(javaClass.name, exception)
            // Age is measured from created. A message written 45,000 ms ago returns RETRY; one
            // written 60,000 ms or more ago returns FAILED.
            if (clock.date().time - params.created.time < SEND_PERIOD_MILLIS) Result.RETRY else Result.FAILED
        }
    }

    private fun send(message: OutgoingChatMessageRealmModel, attachment: FileAttachment?) {
        val outgoingMessage = OutgoingMessage(
            queryId = message.queryId,
            body = message.body,
            attachment = attachment,
            chatStateAddons = message.outgoingChatStateAddons,
            messageAddons = message.outgoingMessageAddons,
        )
        // The ChatId subtype chooses between the user send path and the group chat send path.
        when (val chatId = message.chatId) {
            is ChatId.UserChatId -> chatRepository.sendMessageToUser(chatId.userId, outgoingMessage)
            is ChatId.GroupChatId -> chatRepository.sendMessageToGroupChat(chatId.groupChatId, outgoingMessage)
        }
    }

    /**
     * The caller stores SENT and FAILED as new statuses; RETRY and WAITING_FOR_UPLOAD leave the
     * message PENDING.
     */
    enum class Result { SENT, WAITING_FOR_UPLOAD, RETRY, FAILED }

    private companion object {
        const val SEND_PERIOD_MILLIS = 60_000L
    }
}
