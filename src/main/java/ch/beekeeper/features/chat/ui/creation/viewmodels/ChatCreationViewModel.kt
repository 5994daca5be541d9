/*
 * Lists the other users, so that the current user can pick one and open a one-on-one chat. The
 * view model subscribes to two repository streams, the full profile list and the filtered results.
 * It pushes whichever one matches the current filtering mode into the view state as a Users
 * partial. A search query switches the mode, cancels the running fetch and drops the paginator,
 * and the next fetch builds a fresh one from the new query. Scrolling near the bottom pages
 * through that same paginator, and each fetch drives a shared LoadingIndicator that feeds the
 * Loading partial.
 */
package ch.beekeeper.features.chat.ui.creation.viewmodels

import android.app.Application
import ch.beekeeper.features.chat.ui.creation.events.ChatCreationEvent
import ch.beekeeper.features.chat.ui.creation.viewstate.ChatCreationViewState
import ch.beekeeper.features.chat.ui.creation.viewstate.ChatCreationViewStateReducer
import ch.beekeeper.features.chat.ui.creation.viewstate.PartialChatCreationViewState
import ch.beekeeper.sdk.core.data.ObservableWithValue
import ch.beekeeper.sdk.core.domains.profiles.ProfilePaginator
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.shouldUpdate
import ch.beekeeper.sdk.core.utils.extensions.toObservableWithValue
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.domains.profiles.toProfileListItems
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithFiltering
import ch.beekeeper.sdk.ui.viewmodels.WithPagination
import javax.inject.Inject

class ChatCreationViewModel @Inject constructor(
    application: Application,
    private val preferences: UserPreferences,
    private val profileRepository: ProfileRepository
) : BaseActivityViewModel<ChatCreationViewState, PartialChatCreationViewState>(application),
    WithPagination,
    WithFiltering {

    companion object {
        /**
         * Page size handed to every paginator this class creates.
         */
        private const val LIMIT = 40
    }

    override val viewStateReducer = ChatCreationViewStateReducer

    private val currentUserId: String
        get() = preferences.userId

    /**
     * Holds only the most recent fetch subscription, so that a query change can cancel it before a
     * new fetch starts.
     */
    private var fetchingDestroyable: Destroyable? = null

    private var isFiltering = false

    /**
     * Null means the next fetchMoreProfiles call builds a new paginator from the current
     * filterQuery and isFiltering.
     */
    private var paginator: ProfilePaginator? = null

    private val loadingIndicator = LoadingIndicator()

    /**
     * Lazy, but first read in init through initDataObserver, so it is created as soon as the view
     * model is built.
     */
    private val profiles by lazy {
        profileRepository.getObservableProfiles(currentUserId).toObservableWithValue()
    }

    private val filteredProfiles by lazy {
        profileRepository.getObservableFilteredProfiles(currentUserId).toObservableWithValue()
    }

    private var filterQuery: String = ""

    private fun setFilterQuery(value: String) {
        if (filterQuery != value) {
            // The mode switches before the query is stored, while the paginator is only built
            // later in fetchMoreProfiles, after the assignment. Typing "a" then "ab" keeps
            // filtering on, so setFiltering does nothing, and the "a" fetch is destroyed before a
            // new paginator for "ab" starts.
            setFiltering(value.isNotEmpty())
            filterQuery = value

            if (value.isNotEmpty()) {
                fetchingDestroyable?.destroy()
                paginator = null

                fetchMoreProfiles()
            } else {
                // Clearing the query stops the filtered fetch, drops its paginator and empties the
                // filtered results; the unfiltered list stays on screen because filtering was
                // already switched off above.
                fetchingDestroyable?.destroy()
                paginator = null
                profileRepository.clearFilteredProfiles().subscribe().ownedBy(destroyer)
            }
        }
    }

    private fun setFiltering(value: Boolean) {
        if (isFiltering != value) {
            isFiltering = value

            // Shows the cached value of the stream that just became active, or an empty list if it
            // has none yet, instead of waiting for its next emission.
            updateProfilesInViewState(if (value) { filteredProfiles } else { profiles }.value.orEmpty())

            updatePartialViewState(PartialChatCreationViewState.Filtering(value))
        }
    }

    init {
        initDataObserver()
    }

    override fun initNewViewState() =
            ChatCreationViewState(
                    PartialChatCreationViewState.Users(emptyList()),
                    PartialChatCreationViewState.Loading(false),
                    PartialChatCreationViewState.Filtering(false)
            )

    private fun initDataObserver() {
        // Both streams stay subscribed for the view model's lifetime, and the handlers use
        // isFiltering to decide which one reaches the view.
        profiles.subscribe(::onProfilesChanged).ownedBy(destroyer)
        filteredProfiles.subscribe(::onFilteredProfilesChanged).ownedBy(destroyer)

        loadingIndicator
                .onChanged
                .subscribe { isLoading -> updatePartialViewState(PartialChatCreationViewState.Loading(isLoading)) }
                .ownedBy(destroyer)
    }

    private fun onProfilesChanged(profiles: List<Profile>) {
        if (!isFiltering) {
            updateProfilesInViewState(profiles)
        }

        // Runs on every unfiltered emission, even while filtering, so the first page of the full
        // list can still be requested.
        fetchInitialProfilesIfNeeded()
    }

    private fun onFilteredProfilesChanged(filteredProfiles: List<Profile>) {
        if (isFiltering) {
            updateProfilesInViewState(filteredProfiles)
        }
    }

    private fun updateProfilesInViewState(profiles: List<Profile>) =
        updatePartialViewState(PartialChatCreationViewState.Users(profiles.toProfileListItems()))

    // region Paging

    private fun fetchInitialProfilesIfNeeded() {
        // Fetches only when the unfiltered list has a cached value and shouldUpdate accepts it; a
        // null value skips the fetch.
        profiles.value
            ?.takeIf(List<*>::shouldUpdate)
            ?.let { fetchMoreProfiles() }
    }

    private fun fetchMoreProfiles() {
        if (paginator == null) {
            // Passes isFiltering as inMemory, so paginators built during a search are in-memory
            // ones.
            paginator = createProfilePaginator(LIMIT, currentUserId, filterQuery, isFiltering)
        }

        // If fetchMore returns null, nothing is subscribed and fetchingDestroyable keeps its
        // previous value.
        fetchingDestroyable = (paginator?.fetchMore() ?: return)
            .bindLoadingIndicator(loadingIndicator)
            .subscribe()
            .ownedBy(destroyer)
    }

    override fun onScrolledCloseToBottom() {
        fetchMoreProfiles()
    }

    // endregion

    private fun createProfilePaginator(
            limit: Int,
            excludedUserId: String,
            filterQuery: String,
            inMemory: Boolean
    ) = ProfilePaginator(profileRepository, limit, excludedUserId, filterQuery, inMemory)

    fun onUserClicked(userId: String) {
        // The window is hidden before the chat link for the clicked user is opened.
        emitEvent(BaseActivityEvent.HideWindow)

        openLink(UrlRepository.oneOnOneChatUrl(userId))
    }

    // region Searching

    override fun onSearchQueryTyped(query: String) {
        // Trimming makes "ab " equal to "ab", so trailing spaces while typing trigger no new
        // fetch.
        setFilterQuery(query.trim())
    }

    override fun onSearchQuerySubmitted(query: String) {
        // The submitted query is passed without trimming.
        setFilterQuery(query)
        emitEvent(BaseActivityEvent.HideSoftKeyboard)
    }

    // endregion

    fun onBackPressed() {
        // Back while searching clears the query and tells the view to reset its search field
        // instead of closing the window.
        if (isFiltering) {
            setFilterQuery("")
            emitEvent(ChatCreationEvent.ResetSearch)
        } else {
            emitEvent(BaseActivityEvent.HideWindow)
        }
    }

    fun onCreateGroupChatButtonClicked() {
        emitEvent(ChatCreationEvent.OpenGroupChatCreation)
    }
}
