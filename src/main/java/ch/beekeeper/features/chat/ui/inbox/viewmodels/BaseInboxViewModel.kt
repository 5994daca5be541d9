/*
 * Keeps the chat list screen in step with four sources: the stored chats for this list, the ids of
 * chats with failed messages, group chat details and user profiles. Each source's subscription
 * ends in updateItems. updateItems rebuilds every InboxItem from storedItems plus the current
 * failed and selected id sets, and sends the items and toolbar actions to the view state together.
 * Fetching pages goes through FetchInboxUseCase, but its result is discarded; fetched chats reach
 * the screen only through the stored-items stream. Selection lives in selectedChatIds, and each
 * bulk action clears it before calling its use case.
 */
package ch.beekeeper.features.chat.ui.inbox.viewmodels

import android.app.Application
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel
import ch.beekeeper.features.chat.ui.inbox.events.InboxEvent
import ch.beekeeper.features.chat.ui.inbox.models.InboxItem
import ch.beekeeper.features.chat.ui.inbox.models.ToolbarActions
import ch.beekeeper.features.chat.ui.inbox.usecases.ArchiveUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.FetchInboxUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.GetChatsWithFailedMessagesUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.GroupChatLookupUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.MarkAsReadUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.MuteUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.UpdateInboxIfNeededUseCase
import ch.beekeeper.features.chat.ui.inbox.viewstate.InboxViewState
import ch.beekeeper.features.chat.ui.inbox.viewstate.InboxViewStateReducer
import ch.beekeeper.features.chat.ui.inbox.viewstate.PartialInboxViewState
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.domains.profiles.getLocalizableName
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.toLocalizable
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithPagination
import io.reactivex.Completable
import me.sargunvohra.lib.ktunits.TimeValue

/**
 * The inbox or the archive: the stored chats with their names, avatars and failed-send markers,
 * paged from the server, and the bulk actions on the chats the user selects.
 */
abstract class BaseInboxViewModel(
    application: Application,
    chatRepository: ChatRepository,
    private val updateInboxIfNeededUseCase: UpdateInboxIfNeededUseCase,
    private val preferences: UserPreferences,
    private val simpleProfileLookupUseCase: SimpleProfileLookupUseCase,
    private val groupChatLookupUseCase: GroupChatLookupUseCase,
    private val archiveUseCase: ArchiveUseCase,
    private val markAsReadUseCase: MarkAsReadUseCase,
    private val muteUseCase: MuteUseCase,
    getChatsWithFailedMessagesUseCase: GetChatsWithFailedMessagesUseCase,
    private val schedulerProvider: SchedulerProvider,
    private val archive: Boolean,
) : BaseActivityViewModel<InboxViewState, PartialInboxViewState>(application), WithPagination {

    /**
     * Merges each PartialInboxViewState into the full InboxViewState.
     */
    override val viewStateReducer = InboxViewStateReducer

    /**
     * Created per view model with the archive flag rather than injected; fetchFirstPage calls
     * reset on it before fetching.
     */
    private val fetchInboxUseCase = FetchInboxUseCase(chatRepository, archive)
    /**
     * While page fetches bound to it are running, its changes become Loading partial states
     * through the subscription in init.
     */
    private val loadingIndicator = LoadingIndicator()

    /**
     * Last list emitted for this inbox or archive; updateItems maps exactly this list to screen
     * items.
     */
    private var storedItems: List<InboxItemRealmModel> = emptyList()
    /**
     * Chats with failed messages from the use case stream; read only when building items.
     */
    private var failedChatIds: Set<ChatId> = emptySet()
    /**
     * Chats the user selected; while non-empty, taps toggle selection instead of opening a chat.
     */
    private var selectedChatIds: Set<ChatId> = emptySet()

    /**
     * Starts not loading, with no items and no toolbar actions, until the stored list arrives.
     */
    override fun initNewViewState() = InboxViewState(
        PartialInboxViewState.Loading(false),
        PartialInboxViewState.InboxItems(emptyList()),
        PartialInboxViewState.ToolbarActions(null),
    )

    /**
     * Each subscription is tied to destroyer through ownedBy; the three data streams switch to the
     * main thread before they change fields and rebuild the items.
     */
    init {
        loadingIndicator.onChanged
            .subscribe { isLoading -> updatePartialViewState(PartialInboxViewState.Loading(isLoading)) }
            .ownedBy(destroyer)

        chatRepository.getObservableInboxItems(archive)
            .observeOn(schedulerProvider.mainThread())
            .subscribe(::onStoredItemsChanged, ::handleError)
            .ownedBy(destroyer)

        getChatsWithFailedMessagesUseCase()
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ chatIds ->
                failedChatIds = chatIds
                // Every change to the failed set rebuilds all items, so the failure markers follow
                // the stream.
                updateItems()
            }, ::handleError)
            .ownedBy(destroyer)

        // The emitted value is ignored; toInboxItem reads the group chats back through
        // getGroupChat.
        groupChatLookupUseCase()
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ updateItems() }, ::handleError)
            .ownedBy(destroyer)
    }

    /**
     * Starts a fetch from the first page only when UpdateInboxIfNeededUseCase emits true, meaning
     * the stored list is outdated and the connection is up; otherwise nothing is fetched.
     */
    fun onStart() {
        updateInboxIfNeededUseCase(UpdateInboxIfNeededUseCase.Params(archive))
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ shouldUpdate -> if (shouldUpdate) fetchFirstPage() }, ::handleError)
            .ownedBy(destroyer)
    }

    /**
     * Calling reset before the fetch is the only difference from the scroll-triggered
     * fetchNextPage.
     */
    private fun fetchFirstPage() {
        fetchInboxUseCase.reset()
        fetchNextPage()
    }

    private fun fetchNextPage() {
        // The loading indicator is bound before observeOn, so it follows the fetch itself; only
        // errors are acted on.
        fetchInboxUseCase()
            .bindLoadingIndicator(loadingIndicator)
            .observeOn(schedulerProvider.mainThread())
            .subscribe({}, ::handleError)
            .ownedBy(destroyer)
    }

    /**
     * Each call starts another fetch with no reset.
     */
    override fun onScrolledCloseToBottom() = fetchNextPage()

    private fun onStoredItemsChanged(items: List<InboxItemRealmModel>) {
        storedItems = items
        // Drops selected ids whose chats left the list. For example, a selection of {A, B} and a
        // new list of [B, C] leave {B}, so bulk actions do not target chats that are no longer
        // listed.
        selectedChatIds = selectedChatIds.intersect(items.map { it.chatId }.toSet())

        // Collects each item's partner and last sender, skipping nulls and duplicates. For
        // example, items (u1, u2) and (u2, null) give {u1, u2}.
        val userIds = items.flatMap { listOfNotNull(it.userId, it.messageSenderUserId) }.toSet()
        // The lookup may return null, in which case no refresh is subscribed. Otherwise each
        // emission rebuilds the items with the newly loaded profiles.
        simpleProfileLookupUseCase(SimpleProfileLookupUseCase.Params(userIds))
            ?.subscribe({ updateItems() }, ::handleError)
            ?.ownedBy(destroyer)
        // The details that arrive are picked up by the groupChatLookupUseCase stream in init, not
        // by this subscription.
        groupChatLookupUseCase.requestGroupChat(items.mapNotNull { it.groupChatId })
            .subscribe({}, ::handleError)
            .ownedBy(destroyer)

        // Rebuilds at once from whatever profiles and group chats are already available, so the
        // list does not wait for the lookups.
        updateItems()
    }

    private fun updateItems() {
        // Maps the whole stored list each time, so any selection, failure or lookup change
        // rebuilds every item.
        val items = storedItems.map { item -> item.toInboxItem() }
        // Items and toolbar actions go out in one call, so the toolbar is built from the same
        // items that are shown.
        updatePartialViewState(
            PartialInboxViewState.InboxItems(items),
            PartialInboxViewState.ToolbarActions(getToolbarActions(items.filter { it.isSelected })),
        )
    }

    private fun InboxItemRealmModel.toInboxItem(): InboxItem {
        // A lookup that finds nothing gives null; the lookup streams rebuild the item once they
        // emit.
        val profile = userId?.let { simpleProfileLookupUseCase.getProfile(it) }
        val groupChat = groupChatId?.let { groupChatLookupUseCase.getGroupChat(it) }
        val sender = messageSenderUserId?.let { simpleProfileLookupUseCase.getProfile(it) }
        // A group chat takes its title and avatar from the group chat details, with an empty title
        // while these are missing; any other chat uses the userId profile. isDisabled depends only
        // on that profile being deleted. profileLookup falls back to a profile holding just the
        // id, so it never returns null.
        return toInboxItem(
            currentUserId = preferences.userId,
            title = if (isGroupChat) groupChat?.title.orEmpty().toLocalizable() else profile.getLocalizableName(),
            avatarUrl = if (isGroupChat) groupChat?.avatarUrl else profile?.avatarUrl,
            senderName = sender?.getLocalizableName(),
            isSelected = chatId in selectedChatIds,
            hasFailedMessages = chatId in failedChatIds,
            isDisabled = profile?.isDeleted == true,
            profileLookup = { id -> simpleProfileLookupUseCase.getProfile(id) ?: SimpleProfileRealmModel(userId = id) },
        )
    }

    /**
     * Null when nothing is selected, as in the initial state. Each flag is on if at least one
     * selected chat allows it, so one muted and one unmuted chat enable both mute and unmute.
     * Archive versus unarchive depends only on which list this is.
     */
    private fun getToolbarActions(selectedItems: List<InboxItem>): ToolbarActions? =
        selectedItems.takeIf { it.isNotEmpty() }?.let { items ->
            ToolbarActions(
                mute = items.any { !it.isMuted },
                unmute = items.any { it.isMuted },
                markAsRead = items.any { it.isUnread },
                markAsUnread = items.any { !it.isUnread },
                archive = !archive,
                unarchive = archive,
            )
        }

    // region Selection

    fun onInboxItemClicked(chatId: ChatId) {
        // While any chat is selected, a tap changes the selection instead of opening the chat.
        if (selectedChatIds.isNotEmpty()) {
            toggleSelection(chatId)
        } else {
            // Searches the shown items, not storedItems; an id that is not found makes the tap do
            // nothing.
            currentViewState.inboxItems.data.find { it.chatId == chatId }?.let { openLink(it.chatUrl) }
        }
    }

    /**
     * Toggles even when nothing is selected, so this is how a selection starts.
     */
    fun onInboxItemLongPressed(chatId: ChatId) = toggleSelection(chatId)

    /**
     * Clearing the selection also makes getToolbarActions return null.
     */
    fun onToolbarDisabled() = setSelection(emptySet())

    /**
     * Removes the id if present and adds it if absent.
     */
    private fun toggleSelection(chatId: ChatId) =
        setSelection(if (chatId in selectedChatIds) selectedChatIds - chatId else selectedChatIds + chatId)

    /**
     * Every selection change rebuilds the items, so isSelected and the toolbar follow it.
     */
    private fun setSelection(chatIds: Set<ChatId>) {
        selectedChatIds = chatIds
        updateItems()
    }

    // endregion

    // region Bulk actions

    fun onArchiveButtonClicked() = runOnSelection { archiveUseCase(ArchiveUseCase.Params(true, it)) }

    fun onUnarchiveButtonClicked() = runOnSelection { archiveUseCase(ArchiveUseCase.Params(false, it)) }

    fun onMuteButtonClicked() = emitEvent(InboxEvent.ShowMuteOptions)

    /**
     * Second step of muting: onMuteButtonClicked only emits ShowMuteOptions, and the chosen
     * duration arrives here.
     */
    fun onMuteOptionSelected(mutedFor: TimeValue) = runOnSelection { muteUseCase(MuteUseCase.Params(mutedFor, it)) }

    /**
     * A null duration is what makes MuteUseCase unmute.
     */
    fun onUnmuteClicked() = runOnSelection { muteUseCase(MuteUseCase.Params(null, it)) }

    fun onMarkAsReadButtonClicked() = runOnSelection { markAsReadUseCase(MarkAsReadUseCase.Params(true, it)) }

    fun onMarkAsUnreadButtonClicked() = runOnSelection { markAsReadUseCase(MarkAsReadUseCase.Params(false, it)) }

    /**
     * The selection ends as the action starts; the repository changes the stored chats at once and
     * puts them back if the server refuses.
     */
    private fun runOnSelection(action: (Set<ChatId>) -> Completable) {
        // With nothing selected, no action runs.
        val chatIds = selectedChatIds.takeIf { it.isNotEmpty() } ?: return
        // The ids are captured in chatIds first because this clears selectedChatIds. A failed
        // action shows the inbox action error and leaves the selection empty.
        setSelection(emptySet())
        action(chatIds)
            .observeOn(schedulerProvider.mainThread())
            .subscribe({}, { handleError(it, R.string.error_inbox_action_failed) })
            .ownedBy(destroyer)
    }

    // endregion
}
