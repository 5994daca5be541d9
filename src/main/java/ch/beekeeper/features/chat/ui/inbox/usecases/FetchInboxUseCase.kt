/*
 * Creates an InboxPaginator over the chat repository, passing the archive flag and a fixed page
 * limit.
 */
package ch.beekeeper.features.chat.ui.inbox.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.sdk.ui.viewmodels.usecases.BasePaginatorUseCase

class FetchInboxUseCase(
    private val chatRepository: ChatRepository,
    private val archive: Boolean
) : BasePaginatorUseCase<InboxPaginator>() {

    override fun createPaginator(): InboxPaginator {
        return InboxPaginator(chatRepository, archive, LIMIT)
    }

    companion object {
        /**
         * Passed to InboxPaginator as its limit.
         */
        private const val LIMIT = 30
    }
}
