/*
 * Backs the screen for picking one profile to add to a chat, keeping either the full profile list
 * or a search-filtered list in the view state. Two lazily created repository streams feed the
 * list; the isFiltering flag decides which stream's emissions reach the view state, and switching
 * the flag immediately shows the other stream's latest value. Paging goes through one
 * ProfilePaginator at a time, built from the current query and filter mode and rebuilt whenever
 * the query changes. initialize must be called before anything else, since disabledUserIds and the
 * subscriptions are only set up there.
 */
package ch.beekeeper.features.chat.ui.chatdetails.viewmodels

import android.app.Application
import ch.beekeeper.features.chat.ui.chatdetails.AddChatMemberActivity
import ch.beekeeper.features.chat.ui.chatdetails.toAddMemberProfileItem
import ch.beekeeper.features.chat.ui.chatdetails.events.AddChatMemberEvent
import ch.beekeeper.features.chat.ui.chatdetails.viewstate.AddChatMemberViewState
import ch.beekeeper.features.chat.ui.chatdetails.viewstate.AddChatMemberViewStateReducer
import ch.beekeeper.features.chat.ui.chatdetails.viewstate.PartialAddChatMemberViewState
import ch.beekeeper.sdk.core.data.ObservableWithValue
import ch.beekeeper.sdk.core.domains.profiles.ProfilePaginator
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.shouldUpdate
import ch.beekeeper.sdk.core.utils.extensions.toObservableWithValue
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.adapters.scrolllisteners.PaginationScrollListener
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithFiltering
import ch.beekeeper.sdk.ui.viewmodels.WithPagination
import javax.inject.Inject

internal class AddChatMemberViewModel @Inject constructor(
    application: Application,
    private val preferences: UserPreferences,
    private val profileRepository: ProfileRepository,
) : BaseActivityViewModel<AddChatMemberViewState, PartialAddChatMemberViewState>(application),
    WithPagination,
    WithFiltering {

    /**
     * Profiles with these ids are passed to toAddMemberProfileItem as disabled; the set is fixed
     * by the first initialize call.
     */
    private lateinit var disabledUserIds: Set<String>

    private val currentUserId: String
        get() = preferences.userId

    private var filterQuery = ""
    private var isFiltering = false
    /**
     * Built with the query and filter mode current at creation, so it is set to null whenever the
     * query changes and rebuilt on the next fetch.
     */
    private var paginator: ProfilePaginator? = null

    /**
     * Holds only the latest fetch subscription, so a query change can stop the fetch still running
     * for the previous query.
     */
    private var fetchingDestroyable: Destroyable? = null
    /**
     * Bound to every fetch; its changes become Loading partial states through initDataObserver.
     */
    private val loadingIndicator = LoadingIndicator()

    /**
     * Lazy, so the user id is read and the repository queried only when initDataObserver first
     * subscribes.
     */
    private val profiles: ObservableWithValue<List<Profile>> by lazy {
        profileRepository.getObservableProfiles(currentUserId).toObservableWithValue()
    }

    private val filteredProfiles: ObservableWithValue<List<Profile>> by lazy {
        profileRepository.getObservableFilteredProfiles(currentUserId).toObservableWithValue()
    }

    /**
     * A repeated call with an equal set does nothing; a call with a different set throws
     * IllegalStateException through error().
     */
    fun initialize(disabledUserIds: Set<String>) {
        if (!::disabledUserIds.isInitialized) {
            this.disabledUserIds = disabledUserIds

            initDataObserver()
        } else if (this.disabledUserIds != disabledUserIds) {
            error("Already initialized")
        }
    }

    override val viewStateReducer = AddChatMemberViewStateReducer

    override fun initNewViewState() = AddChatMemberViewState(
        PartialAddChatMemberViewState.Users(emptyList()),
        PartialAddChatMemberViewState.Loading(false),
        PartialAddChatMemberViewState.Filtering(false),
    )

    private fun initDataObserver() {
        profiles.subscribe(::onProfilesChanged).ownedBy(destroyer)
        filteredProfiles.subscribe(::onFilteredProfilesChanged).ownedBy(destroyer)
        loadingIndicator.onChanged
            .subscribe { isLoading ->
                updatePartialViewState(PartialAddChatMemberViewState.Loading(isLoading))
            }
            .ownedBy(destroyer)
    }

    /**
     * Runs on every emission of the unfiltered stream, so the initial-page check repeats as that
     * data changes, even while a filter is active.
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

    private fun updateProfilesInViewState(profiles: List<Profile>) {
        val usersState = PartialAddChatMemberViewState.Users(
            profiles.toAddMemberProfileItem(disabledUserIds),
        )
        updatePartialViewState(usersState)
    }

    /**
     * A null value, with nothing emitted yet, skips the fetch because the safe call yields null
     * rather than true.
     */
    private fun fetchInitialProfilesIfNeeded() {
        val currentProfiles = profiles.value
        if (currentProfiles?.shouldUpdate() == true) {
            fetchMoreProfiles()
        }
    }

    private fun fetchMoreProfiles() {
        // The elvis return also covers a fetchMore that yields null, in which case no subscription
        // is made and fetchingDestroyable keeps its old value.
        if (paginator == null) paginator = ProfilePaginator(profileRepository, LIMIT, currentUserId, filterQuery, isFiltering)
        fetchingDestroyable = (paginator?.fetchMore() ?: return)
            .bindLoadingIndicator(loadingIndicator)
            .subscribe()
            .ownedBy(destroyer)
    }

    /**
     * Finishes the screen and returns the chosen id in the result intent; no state here changes.
     */
    fun onUserClicked(userId: String) {
        emitEvent(
            BaseActivityEvent.FinishWithResult(
                intent = AddChatMemberActivity.ResultIntentBuilder(userId).build(),
            ),
        )
    }

    override fun onScrollEvent(event: PaginationScrollListener.PaginationEvent) {
        super<WithPagination>.onScrollEvent(event)
    }

    override fun onOverScrolledBottom() {
        super<WithPagination>.onOverScrolledBottom()
    }

    override fun onOverScrolledTop() {
        super<WithPagination>.onOverScrolledTop()
    }

    /**
     * Uses whichever paginator is current, so in filter mode the next page of search results is
     * fetched.
     */
    override fun onScrolledCloseToBottom() = fetchMoreProfiles()

    override fun onScrolledCloseToTop() {
        super<WithPagination>.onScrolledCloseToTop()
    }

    /**
     * Typed text is trimmed, so "ann " and "ann" count as the same query and the second does not
     * restart the fetch.
     */
    override fun onSearchQueryTyped(query: String) {
        setFilterQuery(query.trim())
    }

    override fun onSearchQuerySubmitted(query: String) {
        setFilterQuery(query)
        emitEvent(BaseActivityEvent.HideSoftKeyboard)
    }

    /**
     * setFiltering runs before filterQuery is updated, and the new paginator is built only after,
     * so it picks up both the new query and the new mode.
     */
    private fun setFilterQuery(value: String) {
        if (filterQuery == value) return

        setFiltering(value.isNotEmpty())
        filterQuery = value

        // For a non-empty query the running fetch is stopped and a fresh paginator loads the first
        // page of matches, e.g. changing "an" to "ann" starts over from page one.
        if (value.isNotEmpty()) {
            fetchingDestroyable?.destroy()
            paginator = null
            fetchMoreProfiles()
        } else {
            // An empty query stops the filtered fetch, drops its paginator and clears the stored
            // filtered results. The unfiltered list is already shown again by setFiltering(false).
            fetchingDestroyable?.destroy()
            paginator = null
            profileRepository.clearFilteredProfiles().subscribe().ownedBy(destroyer)
        }
    }

    private fun setFiltering(value: Boolean) {
        // Returning early avoids resending the same list and Filtering state when the mode has not
        // changed.
        if (isFiltering == value) return

        isFiltering = value
        updateProfilesInViewState((if (isFiltering) filteredProfiles else profiles).value.orEmpty())

        updatePartialViewState(PartialAddChatMemberViewState.Filtering(value))
    }

    /**
     * With an active search, Back clears the query, which leaves filter mode, and tells the UI to
     * reset its search field; otherwise the window is hidden.
     */
    fun onBackPressed() {
        if (isFiltering) {
            setFilterQuery("")
            emitEvent(AddChatMemberEvent.ResetSearch)
        } else {
            emitEvent(BaseActivityEvent.HideWindow)
        }
    }

    companion object {
        /**
         * Page size given to every ProfilePaginator.
         */
        private const val LIMIT = 40
    }
}
