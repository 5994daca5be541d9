package ch.beekeeper.sdk.ui.fragments

import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Conversation
import ch.beekeeper.sdk.ui.adapters.ConversationAdapter
import ch.beekeeper.sdk.ui.adapters.ListDataAdapter
import ch.beekeeper.sdk.ui.controllers.BaseController
import ch.beekeeper.sdk.ui.controllers.ConversationController

/**
 * A list of the legacy conversations: the inbox's, or the archive's when [isArchive]. What a row's
 * click does is the subclass's choice (setupClickListeners).
 */
abstract class BaseConversationsFragment : BaseListFragment<Conversation>() {

    protected open val isArchive: Boolean = false

    /** The list owns it (createController), so it ends with the fragment. */
    protected val conversationController by lazy { ConversationController(requireContext()) }

    protected val adapter by lazy { ConversationAdapter(requireContext(), glide) }

    override fun createItems(): ListData<Conversation> = conversationController.getConversations(isArchive)

    override fun createController(): BaseController = conversationController

    override fun createAdapter(): ListDataAdapter<Conversation> = adapter
}
