/*
 * Joins a one-shot repository fetch of a message's read and unread lists with the profile lookup.
 * The lists are fetched once. The receipt items are then rebuilt from whatever profiles are
 * available: once immediately, and again on each emission of the lookup.
 */
package ch.beekeeper.features.chat.ui.messageinfo.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.data.models.MessageDetails
import ch.beekeeper.features.chat.ui.messageinfo.models.MessageReceiptItem
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Fetches who has read a message and who has not, and emits the receipts again as the members'
 * profiles arrive.
 */
class FetchMessageDetailsUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
    private val simpleProfileLookupUseCase: SimpleProfileLookupUseCase
) : ParamsUseCase<FetchMessageDetailsUseCase.Params, Observable<List<MessageReceiptItem>>>() {

    override fun buildUseCase(params: Params): Observable<List<MessageReceiptItem>> =
        chatRepository.fetchMessageDetails(params.chatId, params.messageId)
            .flatMapObservable { details ->
                val receipts = details.readList.toReceipts(isRead = true) + details.unreadList.toReceipts(isRead = false)
                // Requests profiles for every receipt user at once; the set merges a user listed
                // twice.
                val profilesLoaded = simpleProfileLookupUseCase(SimpleProfileLookupUseCase.Params(receipts.map { it.first }.toSet()))
                (profilesLoaded?.startWith(Unit) ?: Observable.just(Unit))
                    .map { receipts.map { (userId, info) -> toReceiptItem(userId, info) } }
            }

    /**
     * Entries without a userId are dropped; each kept entry becomes userId to (info, isRead).
     */
    private fun List<MessageDetails.UserInfoItem>.toReceipts(isRead: Boolean) =
        mapNotNull { info -> info.userId?.let { it to (info to isRead) } }

    private fun toReceiptItem(userId: String, info: Pair<MessageDetails.UserInfoItem, Boolean>): MessageReceiptItem {
        // A missing profile still gives a receipt, with empty display names, no avatar and
        // isDeleted false.
        val profile: SimpleProfileRealmModel? = simpleProfileLookupUseCase.getProfile(userId)
        return MessageReceiptItem(
            userId = userId,
            displayName = profile?.displayName.orEmpty(),
            displayNameExtension = profile?.displayNameExtension.orEmpty(),
            userAvatarUrl = profile?.avatarUrl,
            isDeleted = profile?.isDeleted == true,
            timestamp = info.first.timestamp,
            isRead = info.second,
        )
    }

    data class Params(
        val messageId: String,
        val chatId: ChatId
    )
}
