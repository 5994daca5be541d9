/*
 * Backs a group chat's details screen. initialize subscribes once to the stored group chat, its
 * members and its archive and mute state, and starts fetches whose results reach the screen only
 * through those stored streams. Each change becomes partial view states that
 * ChatDetailsViewStateReducer folds into ChatDetailsViewState. User input opens a dialog, emits a
 * ChatDetailsEvent, or runs a use case through runAction, which binds it to actionLoadingIndicator
 * and reports failures. Dialog results return through onDialogEvent, which dispatches on event
 * type, dialog id and action type.
 */
package ch.beekeeper.features.chat.ui.chatdetails.viewmodels

import android.app.Application
import android.net.Uri
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel
import ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel
import ch.beekeeper.features.chat.data.models.ChatState
import ch.beekeeper.features.chat.data.models.GroupChatMember
import ch.beekeeper.features.chat.ui.chat.usecases.RemovedFromChatUseCase
import ch.beekeeper.features.chat.ui.chatdetails.events.ChatDetailsEvent
import ch.beekeeper.features.chat.ui.chatdetails.toMemberListItem
import ch.beekeeper.features.chat.ui.chatdetails.usecases.AddChatMemberUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.ArchiveChatUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.EditGroupChatMemberUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.EditGroupChatUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.FetchGroupChatMembersUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.FetchGroupChatUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.GetAndFetchChatStateUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.GetMemberMenuOptionsUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.GetMutingOptionsUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.LeaveChatConfirmationUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.MuteChatUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.ObserveGroupChatUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.RemoveMemberUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.TrackChatInfoWindowOpenedUseCase
import ch.beekeeper.features.chat.ui.chatdetails.viewstate.ChatDetailsViewState
import ch.beekeeper.features.chat.ui.chatdetails.viewstate.ChatDetailsViewStateReducer
import ch.beekeeper.features.chat.ui.chatdetails.viewstate.PartialChatDetailsViewState
import ch.beekeeper.features.chat.ui.chatdetails.viewstate.PartialChatDetailsViewState.Dialog.ActionType
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUsageType
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.dialogs.configs.TextInputDialogConfig
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import ch.beekeeper.sdk.ui.dialogs.events.MenuItemSelected
import ch.beekeeper.sdk.ui.dialogs.events.TextInputDialogSubmitted
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import io.reactivex.Completable
import java.util.Date
import javax.inject.Inject
import me.sargunvohra.lib.ktunits.TimeValue

/**
 * A group chat's details: its title, description, avatar, mute and archive state and members, and
 * what the current user may change of them, as the chat's operations allow.
 */
internal class ChatDetailsViewModel @Inject constructor(
    application: Application,
    private val chatRepository: ChatRepository,
    private val preferences: UserPreferences,
    private val observeGroupChatUseCase: ObserveGroupChatUseCase,
    private val fetchGroupChatUseCase: FetchGroupChatUseCase,
    private val getAndFetchChatStateUseCase: GetAndFetchChatStateUseCase,
    private val getMutingOptionsUseCase: GetMutingOptionsUseCase,
    private val muteChatUseCase: MuteChatUseCase,
    private val archiveChatUseCase: ArchiveChatUseCase,
    private val fileUploadUseCase: FileUploadUseCase,
    private val editGroupChatUseCase: EditGroupChatUseCase,
    private val simpleProfileLookupUseCase: SimpleProfileLookupUseCase,
    private val fetchGroupChatMembersUseCase: FetchGroupChatMembersUseCase,
    private val getMemberMenuOptionsUseCase: GetMemberMenuOptionsUseCase,
    private val editGroupChatMemberUseCase: EditGroupChatMemberUseCase,
    private val addChatMemberUseCase: AddChatMemberUseCase,
    private val removeMemberUseCase: RemoveMemberUseCase,
    private val leaveChatConfirmationUseCase: LeaveChatConfirmationUseCase,
    private val removedFromChatUseCase: RemovedFromChatUseCase,
    private val trackChatInfoWindowOpenedUseCase: TrackChatInfoWindowOpenedUseCase,
) : BaseActivityViewModel<ChatDetailsViewState, PartialChatDetailsViewState>(application), WithDialog {

    /**
     * Set once by initialize. Reading it or groupChatId earlier throws
     * UninitializedPropertyAccessException, so every handler below assumes initialize has run.
     */
    private lateinit var chatId: ChatId.GroupChatId

    /**
     * Recomputed from chatId on each read. Use cases keyed by the plain string take this, while
     * the state, mute, archive and tracking use cases take the ChatId itself.
     */
    private val groupChatId: String
        get() = chatId.groupChatId

    /**
     * Tracks the changes started through runAction. Besides driving ActionLoading, it blocks the
     * avatar picker while a change is running.
     */
    private val actionLoadingIndicator = LoadingIndicator()
    private val membersLoadingIndicator = LoadingIndicator()

    /**
     * Holds the latest member list from the repository. The member menu, the new-member selector
     * and late profile lookups all read this one list.
     */
    private var storedMembers: List<GroupChatMemberRealmModel> = emptyList()

    override val viewStateReducer = ChatDetailsViewStateReducer

    /**
     * The page counts as loading until the first stored group chat arrives. Mute starts as unknown
     * (null), archive as false, and permissions take Permissions()'s defaults.
     */
    override fun initNewViewState() = ChatDetailsViewState(
        pageLoading = PartialChatDetailsViewState.PageLoading(true),
        actionLoading = PartialChatDetailsViewState.ActionLoading(false),
        membersLoading = PartialChatDetailsViewState.MembersLoading(false),
        permissions = PartialChatDetailsViewState.Permissions(),
        title = PartialChatDetailsViewState.Title(null),
        description = PartialChatDetailsViewState.Description(null),
        avatar = PartialChatDetailsViewState.Avatar(null),
        muted = PartialChatDetailsViewState.Muted(null),
        archived = PartialChatDetailsViewState.Archived(false),
        dialog = PartialChatDetailsViewState.Dialog(null),
        members = PartialChatDetailsViewState.Members(emptyList()),
    )

    fun initialize(chatId: ChatId.GroupChatId) {
        // The same chat again is ignored; another one throws, as the observers run for the first.
        if (this::chatId.isInitialized) {
            check(this.chatId == chatId) { "Already initialized" }
            return
        }
        this.chatId = chatId

        // Each indicator change is written to the view state as its own partial.
        actionLoadingIndicator.onChanged
            .subscribe { updatePartialViewState(PartialChatDetailsViewState.ActionLoading(it)) }
            .ownedBy(destroyer)
        membersLoadingIndicator.onChanged
            .subscribe { updatePartialViewState(PartialChatDetailsViewState.MembersLoading(it)) }
            .ownedBy(destroyer)

        observeGroupChatUseCase(ObserveGroupChatUseCase.Params(groupChatId))
            .subscribe(::onGroupChatChanged) { handleError(it) }
            .ownedBy(destroyer)
        // Members come straight from the repository rather than through a use case; each emission
        // replaces storedMembers in onMembersChanged.
        chatRepository.getObservableGroupChatMembers(groupChatId)
            .subscribe(::onMembersChanged) { handleError(it) }
            .ownedBy(destroyer)
        // Errors here are only logged. GetAndFetchChatStateUseCase already turns a failed fetch
        // into an empty stream, so only failures of the stored stream remain.
        getAndFetchChatStateUseCase(GetAndFetchChatStateUseCase.Params(chatId))
            .subscribe(::onChatStateChanged) { logException(it) }
            .ownedBy(destroyer)
        // Any emission closes the screen and shows the removal message.
        removedFromChatUseCase(RemovedFromChatUseCase.Params(chatId))
            .subscribe {
                hideWindow()
                showSnackbar(R.string.message_removed_from_group_chat)
            }
            .ownedBy(destroyer)

        // Success is ignored because the stored copy reaches the screen through
        // observeGroupChatUseCase. If pageLoading is still true when the fetch fails, no stored
        // chat has been emitted yet.
        fetchGroupChatUseCase(FetchGroupChatUseCase.Params(groupChatId))
            .subscribe({}, { error ->
                // Without a stored copy there is nothing to show.
                if (currentViewState.pageLoading.data) hideWindow()
                // The error is reported whether or not the screen was closed.
                handleError(error)
            })
            .ownedBy(destroyer)
        // Success is ignored here as well: the stored members stream carries the result, while
        // membersLoadingIndicator shows progress.
        fetchGroupChatMembersUseCase(FetchGroupChatMembersUseCase.Params(groupChatId))
            .bindLoadingIndicator(membersLoadingIndicator)
            .subscribe({}, { handleError(it) })
            .ownedBy(destroyer)
        // Tracking failures are logged and never shown to the user.
        trackChatInfoWindowOpenedUseCase(TrackChatInfoWindowOpenedUseCase.Params(chatId))
            .subscribe({}) { logException(it) }
            .ownedBy(destroyer)
    }

    /**
     * One update carries the loaded flag, the texts, the avatar and the permissions, so the first
     * emission ends page loading and shows the whole chat at once. Permissions copy the chat's own
     * operation flags.
     */
    private fun onGroupChatChanged(groupChat: GroupChatRealmModel) {
        updatePartialViewState(
            PartialChatDetailsViewState.PageLoading(false),
            PartialChatDetailsViewState.Title(groupChat.title),
            PartialChatDetailsViewState.Description(groupChat.description),
            PartialChatDetailsViewState.Avatar(groupChat.avatar),
            PartialChatDetailsViewState.Permissions(
                canUpdateTitle = groupChat.updateTitle,
                canUpdateDescription = groupChat.updateDescription,
                canUpdateAvatar = groupChat.updateAvatar,
                canAddMembers = groupChat.addMember,
                canLeave = groupChat.leave,
            ),
        )
    }

    private fun onMembersChanged(members: List<GroupChatMemberRealmModel>) {
        storedMembers = members
        // Profiles are looked up for the distinct user ids; for example, members a, b, a ask for
        // {a, b}. The list is rendered at once with the profiles already at hand, and again when
        // the lookup completes. If the use case returns null, nothing is subscribed and only the
        // immediate render runs.
        simpleProfileLookupUseCase(SimpleProfileLookupUseCase.Params(members.map { it.userId }.toSet()))
            ?.subscribe({ updateMembers() }, { handleError(it) })
            ?.ownedBy(destroyer)
        updateMembers()
    }

    private fun updateMembers() {
        // Reads storedMembers rather than a parameter, so a lookup that finishes late renders the
        // newest list, not the one it started for.
        val members = storedMembers.toMemberListItem { userId -> simpleProfileLookupUseCase.getProfile(userId) }
        updatePartialViewState(PartialChatDetailsViewState.Members(members))
    }

    /**
     * A mute that has run out counts as not muted.
     */
    private fun onChatStateChanged(state: ChatState) {
        // Expiry is checked only when a state arrives. For example, a mutedUntil an hour ago gives
        // Muted(null), but a mute that ends while the screen is open stays shown until the next
        // emission.
        updatePartialViewState(
            PartialChatDetailsViewState.Muted(state.mutedUntil?.takeIf { it.after(Date()) }),
            PartialChatDetailsViewState.Archived(state.archived),
        )
    }

    // region User input

    fun onMemberClicked(userId: String) = openLink(UrlRepository.profileUrl(userId))

    fun onMemberEllipsisButtonClicked(userId: String) {
        // An id no longer in storedMembers does nothing. A member with no permitted action gets no
        // menu, because the use case then returns null.
        val member = storedMembers.find { it.userId == userId } ?: return
        getMemberMenuOptionsUseCase(GetMemberMenuOptionsUseCase.Params(member))?.let { updatePartialViewState(it) }
    }

    fun onAvatarClicked() {
        // Without the permission the tap is ignored; the explicit button below skips this check.
        if (currentViewState.permissions.canUpdateAvatar) onUpdateAvatarButtonClicked()
    }

    fun onUpdateAvatarButtonClicked() {
        // No picker opens while any change started through runAction is in progress.
        if (actionLoadingIndicator.isInProgress) return
        emitEvent(ChatDetailsEvent.OpenAvatarFilePicker)
    }

    fun onTitleClicked() {
        if (currentViewState.permissions.canUpdateTitle) onRenameChatButtonClicked()
    }

    fun onRenameChatButtonClicked() {
        // The rename dialog opens prefilled with the current title, or empty before the chat has
        // loaded.
        updatePartialViewState(
            PartialChatDetailsViewState.Dialog(
                TextInputDialogConfig(
                    dialogId = DIALOG_RENAME,
                    title = StringResLocalizable(R.string.title_rename_group_chat),
                    text = currentViewState.title.data.orEmpty(),
                    positiveButtonLabel = StringResLocalizable(R.string.btn_save),
                    negativeButtonLabel = StringResLocalizable(R.string.btn_cancel),
                )
            )
        )
    }

    fun onDescriptionClicked() {
        if (currentViewState.permissions.canUpdateDescription) onUpdateDescriptionButtonClicked()
    }

    /**
     * The editor opens with the current description, or empty when there is none.
     */
    fun onUpdateDescriptionButtonClicked() =
        emitEvent(ChatDetailsEvent.OpenDescriptionEditor(currentViewState.description.data.orEmpty()))

    /**
     * The description is sent as typed, without the trimming applied to titles.
     */
    fun onDescriptionEditorSubmitted(description: String) =
        runAction(editGroupChatUseCase(EditGroupChatUseCase.Params(groupChatId, description = description)))

    /**
     * Toggles against the shown state: archived false requests true, and archived true requests
     * false.
     */
    fun onArchiveButtonClicked() =
        runAction(archiveChatUseCase(ArchiveChatUseCase.Params(chatId, !currentViewState.archived.data)))

    /**
     * A muted chat is unmuted at once; otherwise the user picks how long to mute it.
     */
    fun onNotificationSettingsButtonClicked() {
        // An expired mute is shown as null, so it leads to the duration menu rather than to
        // unmuting.
        if (currentViewState.muted.data != null) {
            mute(null)
        } else {
            updatePartialViewState(getMutingOptionsUseCase())
        }
    }

    /**
     * Only shows the dialog; the chat is left from its positive button in onDialogEvent.
     */
    fun onLeaveButtonClicked() = updatePartialViewState(leaveChatConfirmationUseCase())

    fun onAddMemberClicked() = emitEvent(ChatDetailsEvent.OpenNewMemberSelector(storedMembers.map { it.userId }))

    fun onNewMemberSelected(userId: String) =
        runAction(addChatMemberUseCase(AddChatMemberUseCase.Params(groupChatId, userId)))

    /**
     * The first picked picture is uploaded and then set as the chat's avatar.
     */
    fun onFilesPicked(files: List<Uri>) {
        // An empty list does nothing, and any Uri after the first is dropped.
        val file = files.firstOrNull() ?: return
        // Upload and avatar change run as one action. The indicator covers both steps, and a
        // failed upload skips the edit.
        runAction(
            fileUploadUseCase(FileUploadUseCase.Params(uri = file, usageType = FileUsageType.CHAT_GROUP_IMAGE))
                .flatMapCompletable { upload ->
                    editGroupChatUseCase(EditGroupChatUseCase.Params(groupChatId, avatar = upload.getUploadedUrl()))
                }
        )
    }

    // endregion

    // region Dialogs

    override fun onDialogCancelled() = hideDialog()

    override fun onDialogEvent(event: WithDialog.DialogEvent) {
        // The dialog is hidden before dispatch, so it closes whatever the event leads to.
        hideDialog()
        // A menu type that isn't an ActionType becomes null and is ignored.
        when (event) {
            is MenuItemSelected<*, *> -> onMenuItemSelected(event.action.type as? ActionType, event.action.dataId)
            is AlertDialogButtonClicked -> {
                // Only the leave confirmation's positive button acts; other alerts and buttons
                // just close.
                if (event.dialogId == LeaveChatConfirmationUseCase.DIALOG_ID &&
                    event.button == AlertDialogButtonClicked.Button.POSITIVE
                ) {
                    leave()
                }
            }
            is TextInputDialogSubmitted -> {
                // Surrounding blanks are dropped, and an empty result keeps the old title. For
                // example, "  Team " renames the chat to "Team", while "   " does nothing.
                val title = event.text.trim()
                if (event.dialogId == DIALOG_RENAME && title.isNotEmpty()) {
                    runAction(editGroupChatUseCase(EditGroupChatUseCase.Params(groupChatId, title = title)))
                }
            }
        }
    }

    private fun onMenuItemSelected(type: ActionType?, dataId: Any?) {
        // Each action checks the type of its data and quietly returns on a mismatch. Mute entries
        // carry a TimeValue, and member entries carry the member's user id.
        when (type) {
            ActionType.MUTE -> mute(dataId as? TimeValue ?: return)
            ActionType.GRANT_ADMIN -> setRole(dataId as? String ?: return, GroupChatMember.Role.ADMIN)
            ActionType.REVOKE_ADMIN -> setRole(dataId as? String ?: return, GroupChatMember.Role.MEMBER)
            // Self-removal through this menu is handled inside RemoveMemberUseCase, which then
            // drops the chat from the cache.
            ActionType.REMOVE_MEMBER ->
                runAction(removeMemberUseCase(RemoveMemberUseCase.Params(groupChatId, dataId as? String ?: return)))
            null -> Unit
        }
    }

    private fun hideDialog() = updatePartialViewState(PartialChatDetailsViewState.Dialog(null))

    // endregion

    private fun mute(mutedFor: TimeValue?) = runAction(muteChatUseCase(MuteChatUseCase.Params(chatId, mutedFor)))

    /**
     * Granting and revoking share this path; only the role differs.
     */
    private fun setRole(userId: String, role: GroupChatMember.Role) =
        runAction(editGroupChatMemberUseCase(EditGroupChatMemberUseCase.Params(groupChatId, userId, role)))

    /**
     * Removing the current user leaves the chat, which is then dropped from the cache; the screen
     * closes.
     */
    private fun leave() =
        runAction(removeMemberUseCase(RemoveMemberUseCase.Params(groupChatId, preferences.userId)).doOnComplete(::hideWindow))

    /**
     * The stored chat changes at once or with the server's answer; a refused change is put back by
     * the repository and reported here.
     */
    private fun runAction(action: Completable) {
        // Failures go through handleError with the generic action-failed message. Success needs no
        // handling because the stored streams carry the change.
        action
            .bindLoadingIndicator(actionLoadingIndicator)
            .subscribe({}, { handleError(it, R.string.error_chat_details_action_failed) })
            .ownedBy(destroyer)
    }

    private companion object {
        /**
         * Names the rename text input; submissions under other ids are ignored.
         */
        const val DIALOG_RENAME = "rename_chat"
    }
}
