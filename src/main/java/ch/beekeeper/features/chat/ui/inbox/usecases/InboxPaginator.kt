package ch.beekeeper.features.chat.ui.inbox.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.xmpp.dto.InboxItem
import ch.beekeeper.sdk.core.utils.Paginator
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.Date

/**
 * Pages the inbox or the archive by the date of the oldest stored chat; the first page replaces
 * the stored box, later pages are appended to it.
 */
class InboxPaginator(
    private val chatRepository: ChatRepository,
    private val archive: Boolean,
    private val limit: Int
) : Paginator<List<InboxItem>, Date>() {

    override fun fetchData(offset: Date?): Single<List<InboxItem>> =
        chatRepository.fetchInbox(archive = archive, limit = limit, before = offset)

    override fun hasMore(result: List<InboxItem>): Boolean = result.size >= limit

    override fun nextOffset(): Maybe<Date> =
        chatRepository.getOldestInboxItem(archive).map { it.updated }.toMaybe().onErrorComplete()

    override fun onResult(offset: Date?, result: List<InboxItem>): Completable = if (offset == null) {
        chatRepository.replaceInbox(result, archive)
    } else {
        chatRepository.appendInbox(result, archive)
    }
}
