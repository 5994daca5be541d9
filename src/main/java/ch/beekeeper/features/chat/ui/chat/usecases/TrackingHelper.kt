/*
 * Gathers chat state for tracking: getChatMeta runs isAdmin, then reads the repository's inbox
 * item, and folds both results into a ChatMeta of four flags. getFileUsageType looks up a file
 * upload's usage type. Only group chats can report admin rights; one-to-one chats always yield
 * false without any repository call.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.dagger.scopes.ChatScope
import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUsageType
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.core.utils.extensions.toOptional
import io.reactivex.Single
import javax.inject.Inject

@ChatScope
class TrackingHelper @Inject constructor(
    private val chatRepository: ChatRepository,
    private val fileRepository: FileRepository
) {

    /**
     * The admin lookup runs first and the inbox lookup second, so an error from either one fails
     * the whole Single. A chat counts as muted whenever mutedUntil is set, and as unread for any
     * count of one or more.
     */
    fun getChatMeta(chatId: ChatId): Single<ChatMeta> = isAdmin(chatId)
        .flatMap { isAdmin ->
            chatRepository.getInboxItem(chatId = chatId)
                .map { inboxItem ->
                    ChatMeta(
                        isMuted = inboxItem.mutedUntil != null,
                        isAdmin = isAdmin,
                        isArchived = inboxItem.isArchived,
                        isUnread = inboxItem.unreadMessageCount > 0
                    )
                }
        }

    fun isAdmin(chatId: ChatId): Single<Boolean> {
        return when (chatId) {
            is ChatId.GroupChatId -> chatRepository
                .getGroupChat(groupChatId = chatId.groupChatId)
                // Admin status isn't exposed directly, so the title-update permission serves as a proxy
                .map { it.canUpdateTitle }
            is ChatId.UserChatId -> Single.just(false)
        }
    }

    /**
     * A null id skips the repository and yields an empty Optional.
     */
    fun getFileUsageType(
        fileUploadId: String?
    ): Single<Optional<FileUsageType>> = fileUploadId?.let { fileUploadId ->
        fileRepository.getFileUpload(fileUploadId)
            .map { fileUpload -> fileUpload.usageType }
            .toOptional()
    } ?: Single.just(Optional.empty())

    data class ChatMeta(
        val isMuted: Boolean,
        val isAdmin: Boolean,
        val isArchived: Boolean,
        val isUnread: Boolean
    )
}
