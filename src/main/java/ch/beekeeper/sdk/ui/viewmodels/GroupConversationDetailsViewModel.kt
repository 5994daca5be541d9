package ch.beekeeper.sdk.ui.viewmodels

import android.app.Application
import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Conversation
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMember
import ch.beekeeper.sdk.ui.controllers.ConversationController
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileUploadUseCase
import io.reactivex.Completable
import javax.inject.Inject
import ly.iterative.itly.ChatArchived

/**
 * A group conversation's details: the group and its members, who can be removed or leave, and its
 * folder.
 */
class GroupConversationDetailsViewModel @Inject constructor(
    application: Application,
    private val fileUploadUseCase: FileUploadUseCase,
    private val observeFileUploadUseCase: ObserveFileUploadUseCase
) : BaseViewModel(application) {

    private val conversationController by lazy { destroyer.own(ConversationController(context)) }

    private var conversationId = 0

    lateinit var conversation: SingleItemData<Conversation>
        private set
    lateinit var members: ListData<ConversationMember>
        private set

    /**
     * Binds the group and its members to the conversation, once; a view created again keeps them.
     */
    fun setConversation(conversationId: Int) {
        if (this.conversationId == conversationId) return
        this.conversationId = conversationId
        conversation = conversationController.getConversation(conversationId)
        members = conversationController.getConversationMembers(conversationId)
    }

    /** Fetches the group, then its members; both follow what is stored. */
    fun fetch(): Completable = conversationController.update(conversation)
        .andThen(conversationController.update(members).ignoreElement())

    fun removeMember(userId: String): Completable =
        conversationController.removeConversationMember(conversationId, userId, leave = false)

    fun leave(currentUserId: String): Completable =
        conversationController.removeConversationMember(conversationId, currentUserId, leave = true)

    fun archive(archive: Boolean): Completable =
        conversationController.archive(conversationId, archive, ChatArchived.TriggeredFrom.CHAT_VIEW)
}
