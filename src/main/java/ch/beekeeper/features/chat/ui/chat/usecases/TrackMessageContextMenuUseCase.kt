/*
 * Records an analytics event when a chat message's context menu is opened, combining chat-level
 * metadata with facts derived from the message itself. The chat meta is fetched first through
 * TrackingHelper, then the message from ChatRepository, and the event is sent only inside the
 * innermost action, so nothing is tracked unless both lookups succeed. Any error along the chain
 * is turned into completion, so callers see success whether or not tracking happened.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.data.dbmodels.innerText
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUsageType
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.LinkUtils
import ch.beekeeper.sdk.ui.analytics.ChatAnalytics
import ch.beekeeper.sdk.ui.viewmodels.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject
import ly.iterative.itly.ChatMessageContextMenuOpened

internal class TrackMessageContextMenuUseCase @Inject constructor(
    private val preferences: UserPreferences,
    private val chatRepository: ChatRepository,
    private val trackingHelper: TrackingHelper,
    private val chatAnalytics: ChatAnalytics,
) : CompletableParamsUseCase<TrackMessageContextMenuUseCase.Params>() {

    /**
     * Read from preferences on every access rather than captured at construction, so the sender
     * check uses the user id current at tracking time.
     */
    private val currentUserId: String get() = preferences.userId

    override fun buildUseCase(params: Params): Completable {
        return trackingHelper.getChatMeta(params.messageId.chatId).flatMapCompletable { chatMeta ->
            chatRepository.getMessageById(params.messageId).flatMapCompletable { message ->
                Completable.fromAction {
                    // Read once and reused for the three contains flags; a message without an
                    // attachment gives null, which makes all three flags false.
                    val fileUsageType = message.attachment?.usageType
                    // A null inner text counts as body length 0 and is parsed as an empty string,
                    // so a message with only an attachment reports zero links.
                    chatAnalytics.trackChatMessageContextMenuOpened(
                        isMessageSender = message.senderUserId == currentUserId,
                        isGroupChat = params.messageId.chatId is ChatId.GroupChatId,
                        isMuted = chatMeta.isMuted,
                        isAdmin = chatMeta.isAdmin,
                        bodyLength = message.innerText?.length ?: 0,
                        containsFile = fileUsageType == FileUsageType.ATTACHMENT_FILE,
                        containsImage = fileUsageType == FileUsageType.ATTACHMENT_IMAGE,
                        containsVoiceRecording = fileUsageType == FileUsageType.VOICE_RECORDING,
                        linkCount = LinkUtils.parseLinks(message.innerText.orEmpty()).size,
                        mentionCount = 0,
                        openMethod = params.openMethod,
                    )
                }
            }
        }.onErrorComplete()
    }

    data class Params(val messageId: MessageId, val openMethod: ChatMessageContextMenuOpened.OpenMethod)
}
