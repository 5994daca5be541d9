/*
 * Sends an analytics event when the read receipts of a chat message are opened. It first loads the
 * chat's meta (muted, admin) through TrackingHelper, then the message from ChatRepository, and
 * reports group-chat status and message content traits only once both are available. Failures in
 * either lookup or in tracking are absorbed by onErrorComplete, so the returned Completable
 * completes instead of erroring.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.data.dbmodels.innerText
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUsageType
import ch.beekeeper.sdk.core.utils.LinkUtils
import ch.beekeeper.sdk.ui.analytics.ChatAnalytics
import ch.beekeeper.sdk.ui.viewmodels.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

internal class TrackMessageReceiptsOpenedUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
    private val trackingHelper: TrackingHelper,
    private val chatAnalytics: ChatAnalytics,
) : CompletableParamsUseCase<TrackMessageReceiptsOpenedUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable {
        return trackingHelper.getChatMeta(params.messageId.chatId).flatMapCompletable { chatMeta ->
            chatRepository.getMessageById(params.messageId).flatMapCompletable { message ->
                Completable.fromAction {
                    // No sender or open-method fields are sent here; a missing attachment makes
                    // every contains flag false, and a null inner text gives length 0 and no
                    // links.
                    chatAnalytics.trackChatMessageMessageReceiptsOpened(
                        isGroupChat = params.messageId.chatId is ChatId.GroupChatId,
                        isMuted = chatMeta.isMuted,
                        isAdmin = chatMeta.isAdmin,
                        bodyLength = message.innerText?.length ?: 0,
                        containsFile = message.attachment?.usageType == FileUsageType.ATTACHMENT_FILE,
                        containsImage = message.attachment?.usageType == FileUsageType.ATTACHMENT_IMAGE,
                        containsVoiceRecording = message.attachment?.usageType == FileUsageType.VOICE_RECORDING,
                        linkCount = LinkUtils.parseLinks(message.innerText.orEmpty()).size,
                        mentionCount = 0,
                    )
                }
            }
        }.onErrorComplete()
    }

    data class Params(val messageId: MessageId)
}
