/*
 * Sends a chat message by merging any pending chat state addons into the outgoing message, storing
 * it through the repository, then recording an analytics event and starting the background sending
 * service. The steps run in strict order: fetch the next-message parameters, create the message,
 * save the merged addons back, track, and only then start the service. Tracking errors are
 * swallowed so they never fail the send, while a repository error ends the chain before the
 * service starts.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.services.sending.MessageSendingService
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.features.chat.xmpp.dto.ChatStateAddon
import ch.beekeeper.features.chat.xmpp.dto.MessageAddon
import ch.beekeeper.sdk.core.utils.Clock
import ch.beekeeper.sdk.core.utils.LinkUtils
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.analytics.ChatAnalytics
import ch.beekeeper.sdk.ui.viewmodels.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

class SendMessageUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
    private val trackingHelper: TrackingHelper,
    private val messageSendingServiceStarter: MessageSendingService.Starter,
    private val chatAnalytics: ChatAnalytics,
    private val schedulerProvider: SchedulerProvider,
    private val getNextMessageParametersUseCase: GetNextMessageParametersUseCase,
    private val clock: Clock,
) : CompletableParamsUseCase<SendMessageUseCase.Params>() {

    /**
     * The result is delivered on the main thread; an error from fetching parameters or writing to
     * the repository skips both tracking and the service start.
     */
    override fun buildUseCase(params: Params): Completable {
        return getNextMessageParametersUseCase(GetNextMessageParametersUseCase.Params(params.chatId))
            .flatMapCompletable { nextMessageParameters ->
                // Pending chat state addons are combined with the ones passed in, if both exist
                val chatStateAddons = when {
                    // Pending addons come first, so pending [A] and passed [B] give [A, B]; if
                    // only one list exists it is used alone, and with neither the result is null.
                    nextMessageParameters.value != null && params.chatStateAddons != null ->
                        nextMessageParameters.value!! + params.chatStateAddons!!

                    else ->
                        params.chatStateAddons ?: nextMessageParameters.value
                }
                chatRepository.createOutgoingMessage(
                    chatId = params.chatId,
                    body = params.body.takeUnlessEmpty(),
                    fileUploadId = params.fileUploadId,
                    chatStateAddons = chatStateAddons,
                    messageAddons = params.messageAddons,
                    created = clock.date(),
                ).let { completable ->
                    if (chatStateAddons != null) {
                        // The merged list is written back to the chat only after the message has
                        // been created, and only when there is a list to write.
                        completable.andThen(
                            chatRepository.updateChatStateAddons(
                                chatId = params.chatId,
                                addons = chatStateAddons,
                            )
                        )
                    } else {
                        completable
                    }
                }
            }.andThen(
                trackingHelper.getChatMeta(params.chatId).flatMapCompletable { chatMeta ->
                    trackingHelper.getFileUsageType(params.fileUploadId).flatMapCompletable {
                        // When it.value is null, all three file flags below become false.
                        Completable.fromAction {
                            val fileUsageType = it.value
                            chatAnalytics.trackChatMessageSent(
                                isGroupChat = params.chatId is ChatId.GroupChatId,
                                isMuted = chatMeta.isMuted,
                                isAdmin = chatMeta.isAdmin,
                                bodyLength = params.body.length,
                                containsFile = fileUsageType?.isFileAttachment() == true,
                                containsImage = fileUsageType?.isImage() == true,
                                containsVoiceRecording = fileUsageType?.isVoiceRecording() == true,
                                linkCount = LinkUtils.parseLinks(params.body).size,
                                mentionCount = 0,
                            )
                        }
                    }
                }.onErrorComplete()
            ).doOnComplete {
                // Runs only after both the message write and the tracking step complete; because
                // tracking errors are turned into completion, this depends only on the send path
                // succeeding.
                messageSendingServiceStarter.startService()
            }.observeOn(schedulerProvider.mainThread())
    }

    /**
     * The defaults describe a text-only message with no addons and no file; analytics reads the
     * raw body, so an empty body counts as length 0 with zero links.
     */
    data class Params(
        val chatId: ChatId,
        val body: String = "",
        val chatStateAddons: List<ChatStateAddon>? = null,
        val messageAddons: List<MessageAddon>? = null,
        val fileUploadId: String? = null,
    )
}
