package ch.beekeeper.sdk.ui.viewmodels

import android.app.Application

import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.database.Repository
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Conversation
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Message
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageReceipt
import ch.beekeeper.sdk.ui.controllers.ConversationController
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent

import io.reactivex.Completable

/**
 * The message info screen's state: who read one message and who has not yet.
 */
class MessageInfoViewModel(application: Application) : BaseViewModel(application) {

    private val conversationController by lazy { destroyer.own(ConversationController(context)) }

    private var conversationId = 0
    private var messageId = 0

    lateinit var readReceipts: ListData<MessageReceipt>
        private set
    lateinit var unreadReceipts: ListData<MessageReceipt>
        private set

    init {
        context.provideUIComponent().inject(this)
    }

    /**
     * Binds the receipt lists to the message, once; a view created again keeps them.
     */
    fun setMessage(conversationId: Int, messageId: Int) {
        if (this.messageId == messageId && this.conversationId == conversationId) return
        this.conversationId = conversationId
        this.messageId = messageId
        readReceipts = conversationController.getMessageReceipts(conversationId, messageId, read = true)
        unreadReceipts = conversationController.getMessageReceipts(conversationId, messageId, read = false)
    }

    /** Fetches the receipts; both lists follow what is stored. */
    fun fetchReceipts(): Completable = conversationController.update(readReceipts).ignoreElement()

    /** The message and its conversation when both are stored. */
    fun getMessageWithConversation(): Pair<Message, Conversation>? {
        val message = Repository.getMessageById(conversationController.temporaryRealm, messageId)
            ?: Repository.getMessageById(conversationController.persistedRealm, messageId)
        val conversation = Repository.getConversationById(conversationController.persistedRealm, conversationId)
        return if (message != null && conversation != null) message to conversation else null
    }
}
