/*
 * A view model for a two-step group chat creation flow: the user first picks members, then enters
 * a title and avatar, and then the chat is created. The visible list is fed by one of two
 * repository streams, all profiles or filtered profiles, and the `isFiltering` flag picks which
 * one. A lazily built `ProfilePaginator` is asked for further pages, and it is rebuilt whenever
 * the search query changes. Selection, title and avatar state live in private fields, and each
 * change is pushed to the screen as partial view-state updates. Three loading indicators are
 * mapped to view-state flags, and the avatar one also blocks new picks and creation while an
 * upload runs.
 */
package ch.beekeeper.features.chat.ui.groupcreation.viewmodels

import android.app.Application
import android.net.Uri
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.groupcreation.events.GroupChatCreationEvent
import ch.beekeeper.features.chat.ui.groupcreation.usecases.CreateGroupChatUseCase
import ch.beekeeper.features.chat.ui.groupcreation.viewstate.CreationStep
import ch.beekeeper.features.chat.ui.groupcreation.viewstate.GroupChatCreationViewState
import ch.beekeeper.features.chat.ui.groupcreation.viewstate.GroupChatCreationViewStateReducer
import ch.beekeeper.features.chat.ui.groupcreation.viewstate.PartialGroupChatCreationViewState
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUsageType
import ch.beekeeper.sdk.core.domains.profiles.ProfilePaginator
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.shouldUpdate
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.core.utils.extensions.toObservableWithValue
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase
import ch.beekeeper.sdk.ui.domains.profiles.toProfileBadgeList
import ch.beekeeper.sdk.ui.domains.profiles.toProfileListItems
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.integer
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithFiltering
import ch.beekeeper.sdk.ui.viewmodels.WithPagination
import javax.inject.Inject

/**
 * Implements `WithPagination` and `WithFiltering` by overriding `onScrolledCloseToBottom`,
 * `onSearchQueryTyped` and `onSearchQuerySubmitted` further down.
 */
class GroupChatCreationViewModel @Inject constructor(
    application: Application,
    private val preferences: UserPreferences,
    private val profileRepository: ProfileRepository,
    private val createGroupChatUseCase: CreateGroupChatUseCase,
    private val fileUploadUseCase: FileUploadUseCase,
    private val simpleProfileLookupUseCase: SimpleProfileLookupUseCase,
    private val schedulerProvider: SchedulerProvider,
) : BaseActivityViewModel<GroupChatCreationViewState, PartialGroupChatCreationViewState>(application), WithPagination, WithFiltering {

    /**
     * Read from preferences on every access rather than stored. It keys both profile streams and
     * is excluded from paginated results.
     */
    private val currentUserId get() = preferences.userId

    /**
     * Resolved from resources on first use. It is compared against the title length in
     * `setGroupChatTitle` and also passed to the create use case.
     */
    private val groupChatTitleMaxLength: Int by lazy {
        context.integer(R.integer.group_chat_title_character_limit)
    }

    /**
     * `loadingIndicator` tracks page fetches, `blockingLoadingIndicator` tracks chat creation, and
     * `avatarUploadLoadingIndicator` tracks avatar upload, which gates avatar picks and creation.
     */
    private val loadingIndicator = LoadingIndicator()
    private val blockingLoadingIndicator = LoadingIndicator()
    private val avatarUploadLoadingIndicator = LoadingIndicator()

    /**
     * Lazy streams are subscribed in `initDataObserver`. Their `value` is the last emitted list,
     * null before the first emission, and callers treat null as an empty list.
     */
    private val profiles by lazy { profileRepository.getObservableProfiles(currentUserId).toObservableWithValue() }
    private val filteredProfiles by lazy { profileRepository.getObservableFilteredProfiles(currentUserId).toObservableWithValue() }

    private var isFiltering: Boolean = false
    private var filterQuery: String = ""
    /**
     * When null, the next `fetchMoreProfiles` builds a fresh paginator from the current
     * `filterQuery` and `isFiltering`.
     */
    private var paginator: ProfilePaginator? = null
    /**
     * Holds the running page fetch so that a query change can cancel it before the paginator is
     * replaced.
     */
    private var fetchingDestroyable: Destroyable? = null
    private var groupChatTitleTooLong: Boolean = false

    /**
     * Insertion order decides the badge order. Duplicates cannot arise because `onUserClicked`
     * toggles an id instead of always adding it.
     */
    private val selectedUserIds: MutableList<String> = mutableListOf()

    private var groupChatTitle: String = ""
    /**
     * The server URL, set only after an upload succeeds. The local picked Uri is shown in the
     * preview but is never sent.
     */
    private var uploadedAvatarUrl: Uri? = null

    init {
        initDataObserver()
    }

    /**
     * Does nothing if the query is unchanged. For example, typing "an" after "a" cancels the "a"
     * fetch and starts a new paginated search.
     */
    private fun setFilterQuery(value: String) {
        if (filterQuery != value) {
            // Switches the list source before the query is stored. `filterQuery` must still be
            // assigned before `fetchMoreProfiles` runs so the new paginator uses the new query.
            setFiltering(value.isNotEmpty())
            filterQuery = value
            if (value.isNotEmpty()) {
                fetchingDestroyable?.destroy()
                paginator = null
                fetchMoreProfiles()
            } else {
                fetchingDestroyable?.destroy()
                paginator = null
                // An empty query cancels any search still in flight and empties the filtered
                // stream, so a later search starts from nothing.
                profileRepository.clearFilteredProfiles()
                    .subscribe()
                    .ownedBy(destroyer)
            }
        }
    }

    private fun setFiltering(value: Boolean) {
        if (isFiltering != value) {
            isFiltering = value
            // Shows the other source's last cached list immediately instead of waiting for its
            // next emission.
            val currentProfiles = if (value) filteredProfiles.value else profiles.value
            updateProfilesInViewState(currentProfiles ?: listOf())
            updatePartialViewState(
                PartialGroupChatCreationViewState.Filtering(value),
            )
        }
    }

    private fun setGroupChatTitle(value: String) {
        if (groupChatTitle != value) {
            groupChatTitle = value

            // Only transitions emit a state update. A title one character over the limit sets the
            // flag, and deleting that character clears it again.
            setGroupChatTitleTooLong(value.length > groupChatTitleMaxLength)
        }
    }

    private fun setGroupChatTitleTooLong(value: Boolean) {
        if (groupChatTitleTooLong != value) {
            groupChatTitleTooLong = value
            updatePartialViewState(
                PartialGroupChatCreationViewState.TitleTooLong(value),
            )
        }
    }

    /**
     * Re-emits the stored title so a recreated view can restore its input text.
     */
    fun onViewReloaded() {
        emitEvent(GroupChatCreationEvent.SetGroupChatTitle(groupChatTitle))
    }

    override val viewStateReducer = GroupChatCreationViewStateReducer

    override fun initNewViewState(): GroupChatCreationViewState {
        return GroupChatCreationViewState(
            visibleUsers = PartialGroupChatCreationViewState.VisibleUsers(listOf()),
            selectedUsers = PartialGroupChatCreationViewState.SelectedUsers(listOf()),
            loading = PartialGroupChatCreationViewState.Loading(false),
            blockingLoading = PartialGroupChatCreationViewState.BlockingLoading(false),
            filtering = PartialGroupChatCreationViewState.Filtering(false),
            step = PartialGroupChatCreationViewState.Step(CreationStep.USER_SELECTION),
            groupChatAvatar = PartialGroupChatCreationViewState.GroupChatAvatar(null),
            avatarUploading = PartialGroupChatCreationViewState.AvatarUploadLoading(false),
            titleTooLong = PartialGroupChatCreationViewState.TitleTooLong(false),
        )
    }

    /**
     * Every subscription is owned by `destroyer`, so all of them end together with the view model.
     */
    private fun initDataObserver() {
        profiles.subscribe {
            onProfilesChanged(it)
        }.ownedBy(destroyer)

        filteredProfiles.subscribe {
            onFilteredProfilesChanged(it)
        }.ownedBy(destroyer)

        loadingIndicator.onChanged.subscribe {
            updatePartialViewState(PartialGroupChatCreationViewState.Loading(it))
        }.ownedBy(destroyer)

        blockingLoadingIndicator.onChanged.subscribe {
            updatePartialViewState(PartialGroupChatCreationViewState.BlockingLoading(it))
        }.ownedBy(destroyer)

        avatarUploadLoadingIndicator.onChanged.subscribe {
            updatePartialViewState(PartialGroupChatCreationViewState.AvatarUploadLoading(it))
        }.ownedBy(destroyer)
    }

    /**
     * Runs the initial-fetch check even while filtering, so the unfiltered list can still be
     * refreshed in the background.
     */
    private fun onProfilesChanged(profiles: List<Profile>) {
        if (!isFiltering) {
            updateProfilesInViewState(profiles)
        }
        fetchInitialProfilesIfNeeded()
    }

    private fun onFilteredProfilesChanged(profiles: List<Profile>) {
        if (isFiltering) {
            updateProfilesInViewState(profiles)
        }
    }

    /**
     * Updates both partials in one call. Selected ids that the lookup cannot resolve yet are
     * dropped by `mapNotNull` until their profile arrives.
     */
    private fun updateProfilesInViewState(visibleProfiles: List<Profile>) {
        updatePartialViewState(
            PartialGroupChatCreationViewState.VisibleUsers(
                visibleProfiles.toProfileListItems(selectedProfileIds = selectedUserIds.toSet()),
            ),
            PartialGroupChatCreationViewState.SelectedUsers(
                selectedUserIds.mapNotNull { simpleProfileLookupUseCase.getProfile(it) }.toProfileBadgeList(),
            ),
        )
    }

    /**
     * Fetches only when the current list reports through `shouldUpdate` that it needs it. A null
     * value, meaning nothing has been emitted yet, fetches nothing.
     */
    private fun fetchInitialProfilesIfNeeded() {
        if (profiles.value?.shouldUpdate() == true) {
            fetchMoreProfiles()
        }
    }

    private fun fetchMoreProfiles() {
        if (paginator == null) {
            paginator = createProfilePaginator(
                limit = LIMIT, excludedUserId = currentUserId, filterQuery = filterQuery, inMemory = isFiltering,
            )
        }

        // If `fetchMore` returns null, no request is started and the previous
        // `fetchingDestroyable` is kept.
        val fetching = paginator?.fetchMore() ?: return

        fetchingDestroyable = fetching
            .bindLoadingIndicator(loadingIndicator)
            .subscribe()
            .ownedBy(destroyer)
    }

    private fun createProfilePaginator(limit: Int, excludedUserId: String?, filterQuery: String, inMemory: Boolean): ProfilePaginator {
        return ProfilePaginator(
            profileRepository, limit, excludedUserId, filterQuery, inMemory,
        )
    }

    /**
     * Toggles the id: a second click on a selected user deselects them.
     */
    fun onUserClicked(userId: String) {
        if (selectedUserIds.contains(userId)) {
            selectedUserIds.remove(userId)
        } else {
            selectedUserIds.add(userId)
            // Adding a user while searching clears the query and tells the view to reset its
            // search field.
            if (isFiltering) {
                setFilterQuery("")

                emitEvent(GroupChatCreationEvent.ResetSearch)
            }
            // The use case may return null, in which case nothing is subscribed. On success the
            // lists are rebuilt again so the new badge can resolve its profile.
            simpleProfileLookupUseCase(SimpleProfileLookupUseCase.Params(setOf(userId)))
                ?.subscribe(
                    {
                        onSelectedUsersChanged()
                    },
                    {
                        logException(it)
                    },
                )?.ownedBy(destroyer)
        }

        // Rebuilds the lists straight away in both branches so the checkmark updates without
        // waiting for the lookup.
        onSelectedUsersChanged()
    }

    private fun onSelectedUsersChanged() {
        val currentProfiles = if (isFiltering) filteredProfiles.value else profiles.value
        updateProfilesInViewState(currentProfiles ?: listOf())
    }

    override fun onScrolledCloseToBottom() {
        fetchMoreProfiles()
    }

    /**
     * The trimmed query is used, so typing only spaces becomes "" and clears the filter.
     */
    override fun onSearchQueryTyped(query: String) {
        setFilterQuery(query.trim())
    }

    /**
     * The submitted query is used as given, and the keyboard is hidden afterwards.
     */
    override fun onSearchQuerySubmitted(query: String) {
        setFilterQuery(query)

        emitEvent(BaseActivityEvent.HideSoftKeyboard)
    }

    /**
     * The next button creates the chat on the metadata step. On the selection step it advances
     * only if at least one user is selected, and it turns filtering off so the full list is shown
     * when the user returns.
     */
    fun onNextButtonClicked() {
        when (getCurrentViewState().step.data) {
            CreationStep.META_DATA_INPUT -> {
                createGroupChat()
            }

            CreationStep.USER_SELECTION -> {
                if (selectedUserIds.isNotEmpty()) {
                    setFiltering(false)

                    updatePartialViewState(
                        PartialGroupChatCreationViewState.Step(CreationStep.META_DATA_INPUT),
                    )
                }
            }

            else -> {
                return
            }
        }
    }

    /**
     * Returns without feedback while an avatar upload is running or the title is over the limit.
     */
    private fun createGroupChat() {
        if (avatarUploadLoadingIndicator.isInProgress()) {
            return
        }

        if (groupChatTitleTooLong) {
            return
        }

        val groupChatTitle = groupChatTitle

        createGroupChatUseCase(
            CreateGroupChatUseCase.Params(
                title = groupChatTitle.takeUnlessEmpty(),
                avatar = uploadedAvatarUrl,
                userIds = selectedUserIds.toSet(),
                maxTitleLength = groupChatTitleMaxLength,
            ),
        ).bindLoadingIndicator(blockingLoadingIndicator)
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                { chatId ->
                    onGroupChatCreated(chatId)
                },
                {
                    handleError(it)
                },
            )
            .ownedBy(destroyer)
    }

    /**
     * Closes the screen with a result, then opens the new chat through its URL.
     */
    private fun onGroupChatCreated(chatId: String) {
        emitEvent(GroupChatCreationEvent.HideWindowWithResult)

        openLink(UrlRepository.groupChatUrl(chatId))
    }

    /**
     * Handled in priority order: the metadata step goes back to selection, an active search is
     * cleared, and otherwise the window is closed.
     */
    fun onBackPressed() {
        when {
            getCurrentViewState().step.data == CreationStep.META_DATA_INPUT -> {
                updatePartialViewState(
                    PartialGroupChatCreationViewState.Step(CreationStep.USER_SELECTION),
                )
            }

            isFiltering -> {
                setFilterQuery("")

                emitEvent(GroupChatCreationEvent.ResetSearch)
            }

            else -> {
                emitEvent(BaseActivityEvent.HideWindow)
            }
        }
    }

    fun onGroupChatTitleInputChanged(title: String) {
        setGroupChatTitle(title)
    }

    /**
     * Deselects the user. Removing the last badge also returns the flow to the selection step,
     * even from the metadata step.
     */
    fun onProfileBadgeClicked(userId: String) {
        selectedUserIds.remove(userId)

        onSelectedUsersChanged()

        if (selectedUserIds.isEmpty()) {
            updatePartialViewState(
                PartialGroupChatCreationViewState.Step(CreationStep.USER_SELECTION),
            )
        }
    }

    fun onIMEDoneButtonPressed() {
        onNextButtonClicked()
    }

    fun onAvatarClicked() {
        if (avatarUploadLoadingIndicator.isInProgress()) {
            return
        }

        emitEvent(GroupChatCreationEvent.OpenAvatarFilePicker)
    }

    /**
     * Only the first picked Uri is used. An empty pick shows the upload-failed snackbar without
     * starting an upload.
     */
    fun onFilesPicked(fileUris: List<Uri>) {
        if (avatarUploadLoadingIndicator.isInProgress()) {
            return
        }

        if (fileUris.isEmpty()) {
            showSnackbar(
                message = R.string.error_group_chat_image_upload_failed,
            )
            return
        }

        val fileUri = fileUris[0]

        // Shows the local image as the preview right away, before the upload finishes.
        applyAvatarUrl(fileUri)

        fileUploadUseCase(
            FileUploadUseCase.Params(
                uri = fileUri,
                usageType = FileUsageType.CHAT_GROUP_IMAGE,
                maxPixelSize = context.integer(R.integer.avatar_compress_size_in_pixels),
            ),
        ).bindLoadingIndicator(avatarUploadLoadingIndicator)
            .subscribe(
                { fileUpload ->
                    uploadedAvatarUrl = fileUpload.getUploadedUrl()
                },
                {
                    // On failure the preview and the stored URL are both cleared, so a later
                    // create call sends no avatar.
                    uploadedAvatarUrl = null

                    applyAvatarUrl(null)

                    handleError(it, R.string.error_group_chat_image_upload_failed)
                },
            ).ownedBy(destroyer)
    }

    private fun applyAvatarUrl(url: Uri?) {
        updatePartialViewState(
            PartialGroupChatCreationViewState.GroupChatAvatar(url),
        )
    }

    companion object {
        /**
         * The page size passed to every paginator this view model creates.
         */
        private const val LIMIT = 40
    }
}
