/*
 * Shows a list of profiles backed by a ListDataWrapper whose data is swapped whenever the search
 * query changes. Typing stores the query and schedules a delayed load, while submitting cancels
 * any pending load and loads at once. Both paths end in loadProfiles, which replaces the data only
 * when the query differs from the last one loaded, then resets the iterator. Search listeners are
 * attached and detached through the restarter, and the search bar's visibility follows
 * network.isConnected. Subclasses turn on search or exclude the current user by overriding the
 * open flags.
 */
package ch.beekeeper.sdk.ui.fragments

import android.os.Bundle
import android.view.Menu
import android.widget.TextView

import androidx.appcompat.widget.SearchView

import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.data.ListDataWrapper
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.postDelayed
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.ProfileAdapter
import ch.beekeeper.sdk.ui.controllers.BaseController
import ch.beekeeper.sdk.ui.controllers.ProfileController
import ch.beekeeper.sdk.ui.controllers.UserController
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalArgumentWithTransformation
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.restarter.Restartable
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil

import me.sargunvohra.lib.ktunits.milliseconds

/**
 * A base fragment whose purpose is to show a profiles list.
 */
abstract class BaseProfilesFragment : BaseListFragment<Profile>() {

    companion object {
        /**
         * Use this argument to pass a specific query string.
         */
        const val ARG_INITIAL_SEARCH = "search"

        // in milliseconds
        private val SEARCH_DELAY = 700.milliseconds
    }

    /**
     * Indicates whether the profile list should contain the current user.
     */
    protected open val isCurrentUserExcluded = false

    /**
     * Indicates whether the fragment can be searched using an input on top.
     */
    protected open val isSearchable = false

    protected val adapter by lazy {
        ProfileAdapter(context!!, glide)
    }

    private val userController: UserController by lazy {
        // Registered with destroyer so the controller is released together with the fragment's
        // other owned resources.
        destroyer.own(UserController(context!!))
    }

    private val profileController: ProfileController by lazy {
        ProfileController(context!!)
    }
    /**
     * Starts with the unfiltered list (null query). Later queries call setData on this same
     * wrapper, so the object handed out by createItems never changes.
     */
    private val profiles by lazy {
        ListDataWrapper(getProfiles(null))
    }

    /**
     * An empty argument becomes null, so it behaves exactly like having no initial query.
     */
    private val initialQuery by bindOptionalArgumentWithTransformation(
        ARG_INITIAL_SEARCH
    ) { query: String -> query.takeUnlessEmpty() }

    private var searchView: SearchView? = null

    private var queryString: String? = null

    /**
     * Starts as null, so a first load with a null query skips setData; the wrapper already holds
     * getProfiles(null).
     */
    private var previousQueryString: String? = null

    /**
     * A single Runnable instance, so removeCallbacks can cancel whichever load is still pending.
     */
    private val loadQuery = Runnable { loadProfiles() }

    protected open val isCurrentUserAdmin by lazy {
        userController.currentUser.item?.isGlobalAdmin ?: false
    }

    override val layoutResource = R.layout.base_profiles_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (isSearchable) {
            queryString = initialQuery
            handler.post(loadQuery)

            // Re-evaluates the search bar's visibility on every connectivity change.
            restarter.own(RestarterUtil.attach(network.connectivityChanges) { updateSearchbarVisibility() })
        }
    }

    override fun createController(): BaseController = profileController

    override fun createItems(): ListData<Profile> = profiles

    /**
     * The current user's id is passed only when exclusion is on and the user is already loaded.
     * Otherwise the plain query is used, so the list may still contain the current user.
     */
    private fun getProfiles(query: String?): ListData<Profile> {
        if (isCurrentUserExcluded) {
            val currentUser = userController.currentUser
            if (currentUser.hasItem()) {
                return profileController.getProfiles(query, currentUser.item!!.id)
            }
        }
        return profileController.getProfiles(query)
    }

    protected override fun createAdapter() = adapter

    override fun setupClickListeners() {
        adapter.onItemClickListener = ::onUserClicked
    }

    /**
     * Open the user's profile.
     *
     * @param user The user on which the user has tapped.
     */
    protected open fun onUserClicked(user: Profile) {
        LinkHandler.handle(context!!, user.profileUrl)
    }

    override fun onCreateOptionsMenu(menu: Menu) {
        if (isSearchable) {
            inflateMenu(menu, R.menu.user_search)
            initSearchView(menu)
        }
    }

    protected fun initSearchView(menu: Menu) {
        searchView = menu.findItem(R.id.action_search).actionView as SearchView?

        queryString?.let {
            searchView?.setQuery(it, false)
            searchView?.isIconified = false
        }

        val searchQueryListener = object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                hideSoftKeyboard()
                handler.removeCallbacks(loadQuery)
                setSearchQuery(query)
                loadProfiles()
                return true
            }

            // Debounce: each change cancels the pending load and schedules a new one 700 ms later.
            // Typing "a" then "b" quickly therefore produces a single load for "ab".
            override fun onQueryTextChange(query: String?): Boolean {
                handler.removeCallbacks(loadQuery)
                setSearchQuery(query)
                handler.postDelayed(loadQuery, SEARCH_DELAY)
                return true
            }
        }

        restarter.own(object : Restartable {
            override fun start() {
                searchView?.setOnQueryTextListener(searchQueryListener)
                searchView?.setOnQueryTextFocusChangeListener { _, hasFocus -> onSearchFocusChanged(hasFocus) }
            }

            override fun stop() {
                searchView?.setOnQueryTextListener(null)
                searchView?.setOnQueryTextFocusChangeListener(null)
            }
        })

        updateSearchbarVisibility()
    }

    private fun setSearchQuery(query: String?) {
        // Empty text is normalised to null, so clearing the box counts as "no query" in the
        // comparison inside loadProfiles.
        queryString = query?.takeUnlessEmpty()
    }

    override fun handleBackPressed(): Boolean = when {
        // setSearchQuery never stores an empty string, so this second check effectively requires a
        // non-null query.
        searchView?.isIconified == false && queryString?.isEmpty() == false -> {
            clearSearchQuery()
            true
        }
        else -> super.handleBackPressed()
    }

    protected fun clearSearchQuery() {
        if (searchView?.query?.isEmpty() == false) {
            // Setting the text to "" triggers onQueryTextChange while the listener is attached.
            // That clears queryString and schedules a delayed reload of the unfiltered list.
            searchView?.setQuery("", false)
            searchView?.isIconified = true
        }
    }

    private fun loadProfiles() {
        var reset = false

        if (previousQueryString != queryString) {
            previousQueryString = queryString

            profiles.setData(getProfiles(queryString))

            // If a load was already running when the data was swapped, the completion below
            // reposts loadQuery. On that rerun the query is unchanged, so only the iterator is
            // reset again.
            reset = loadingIndicator.isInProgress()
        }

        iterator.reset()
            .subscribe({
                if (reset) {
                    handler.removeCallbacks(loadQuery)
                    handler.post(loadQuery)
                }
            }, errorHandler::handle)
            .ownedBy(destroyer)
    }

    protected open fun onSearchFocusChanged(hasFocus: Boolean) {
        // Collapses only when focus is lost and the box is empty. The !! throws if no search view
        // was initialised.
        if (!hasFocus && searchView!!.query.isEmpty()) {
            searchView?.isIconified = true
        }
    }

    private fun updateSearchbarVisibility() {
        searchView?.setVisible(network.isConnected)
    }

    /**
     * The "no results" text is applied only for searchable fragments, and only when the marker is
     * a TextView.
     */
    override val emptyMarker by lazy {
        super.emptyMarker.apply {
            if (isSearchable) {
                (this as? TextView)?.setText(R.string.status_no_results)
            }
        }
    }
}
