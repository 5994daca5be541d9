/*
 * Shows a paged, searchable list of user profiles for starting a chat, with a header button for
 * creating a group chat. onViewCreated builds the views, then wires user input to the view model,
 * then observes its state and events. initViews must run first, because the listeners use the
 * adapter, layout manager and header button it creates. View state drives the progress bar, the
 * list items and the visibility of the button and empty marker. Events reset the search or launch
 * group creation, and an OK result from that screen closes this one.
 */
package ch.beekeeper.features.chat.ui.creation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatFragmentSubcomponent
import ch.beekeeper.features.chat.ui.creation.events.ChatCreationEvent
import ch.beekeeper.features.chat.ui.creation.viewmodels.ChatCreationViewModel
import ch.beekeeper.features.chat.ui.groupcreation.GroupChatCreationActivity
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.OverScrollLayoutManager
import ch.beekeeper.sdk.ui.customviews.IconButton
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar
import ch.beekeeper.sdk.ui.domains.profiles.adapters.ProfileAdapter
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.fragments.FragmentBuilder
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.bindEndlessScrolling
import ch.beekeeper.sdk.ui.utils.extensions.bindInjectableViewModel
import ch.beekeeper.sdk.ui.utils.extensions.bindSearchView
import ch.beekeeper.sdk.ui.utils.extensions.resetSearch
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import kotterknife.bindView

class ChatCreationFragment : BaseFragment() {

    companion object {
        /*
         * Preload items when at most 10 items from the end of the list
         */
        private const val SCROLL_ITEM_THRESHOLD = 10

        /**
         * Tags the group creation launch so that onActivityResult can recognise its result.
         */
        private const val REQUEST_OPEN_GROUP_CHAT_CREATION = 1
    }

    private val progressBar: ThemedSmoothProgressBar by bindView(R.id.progress_bar)
    private val list: RecyclerView by bindView(R.id.items_list)
    private val emptyMarker: View by bindView(R.id.list_empty_marker)
    private val viewModel: ChatCreationViewModel by bindInjectableViewModel()

    override val layoutResource: Int = R.layout.chat_creation_fragment

    private lateinit var layoutManager: OverScrollLayoutManager

    private lateinit var adapter: ProfileAdapter

    private lateinit var header: View

    private lateinit var groupChatCreationButton: IconButton

    /**
     * Nullable because it exists only once the options menu has been created, so a ResetSearch
     * event that arrives earlier does nothing.
     */
    private var searchView: SearchView? = null

    override fun inject() {
        requireContext().provideChatFragmentSubcomponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bindUserInputListeners()
        subscribeObservers()
    }

    private fun initViews() {
        // The header is given to the adapter instead of being laid out on its own, so it scrolls
        // together with the profile rows.
        header = inflateView(R.layout.chat_creation_header)
        groupChatCreationButton = header.findViewById(R.id.create_group_button)!!
        groupChatCreationButton.setIconColor(colors.link)

        layoutManager = OverScrollLayoutManager(requireContext())
        list.layoutManager = layoutManager

        adapter = ProfileAdapter(colors, glide)
        adapter.headerView = header
        list.adapter = adapter
    }

    private fun bindUserInputListeners() {
        // Only profile clicks are forwarded to the view model; any other adapter event is ignored
        // here.
        adapter.userEvents.observe(viewLifecycleOwner) { event ->
            if (event is ProfileAdapter.UserEvent.ProfileClicked) {
                viewModel.onUserClicked(userId = event.userId)
            }
        }

        // With a threshold of 10, scrolling to within 10 items of the end asks the view model for
        // the next page. The layout manager is the paged view, so initViews must already have set
        // it.
        list.bindEndlessScrolling(
            lifecycleOwner = this,
            pagedView = layoutManager,
            withPagination = viewModel,
            scrollItemThreshold = SCROLL_ITEM_THRESHOLD
        )

        groupChatCreationButton.setThrottledOnClickListener {
            viewModel.onCreateGroupChatButtonClicked()
        }
    }

    private fun subscribeObservers() {
        // Each emission replaces the whole adapter item list and recomputes visibility, so the
        // screen always reflects the latest state.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            progressBar.isInProgress = viewState.loading.data
            adapter.items = viewState.users.data
            groupChatCreationButton.setVisible(viewState.groupChatCreationButtonVisible)
            emptyMarker.setVisible(viewState.emptyStateVisible)
        }
        viewModel.events.observe(viewLifecycleOwner, ::handleEvent)
    }

    override fun onCreateOptionsMenu(menu: Menu) {
        inflateMenu(menu, R.menu.user_search)
        // The view model receives the search input as the searchable, and the destroyer ties the
        // binding to this fragment's teardown.
        searchView = menu.bindSearchView(
            searchViewMenuItemRes = R.id.action_search,
            destroyer = destroyer,
            searchable = viewModel
        )
    }

    /**
     * Back is always reported as consumed, leaving the view model to decide what it does.
     */
    override fun handleBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    override fun handleEvent(event: BaseActivityEvent) {
        // Events this fragment does not handle fall through to the base handler.
        when (event) {
            is ChatCreationEvent.ResetSearch -> searchView?.resetSearch()
            is ChatCreationEvent.OpenGroupChatCreation -> openGroupChatCreation()
            else -> super.handleEvent(event)
        }
    }

    private fun openGroupChatCreation() {
        GroupChatCreationActivity.IntentBuilder(requireContext())
            .startActivity(this, REQUEST_OPEN_GROUP_CHAT_CREATION)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for the group creation request closes this screen. Cancelled results
        // and other request codes go to the base implementation.
        if (requestCode == REQUEST_OPEN_GROUP_CHAT_CREATION && resultCode == Activity.RESULT_OK) {
            //group was created, should close
            finish()
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Creates the fragment with no arguments.
     */
    class Builder : FragmentBuilder<ChatCreationFragment> {
        override fun build(): ChatCreationFragment = ChatCreationFragment()
    }
}
