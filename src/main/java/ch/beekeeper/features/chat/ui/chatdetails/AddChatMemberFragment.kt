/*
 * Shows a list of users that can be searched and scrolled without end, and AddChatMemberViewModel
 * drives it. The disabled user ids arrive as a fragment argument and reach the view model once, in
 * onCreate. After the view exists, adapter clicks, scrolling and search input go to the view
 * model. Its view state then sets the progress bar, the list items and the empty marker. Back
 * presses are consumed and forwarded to the view model. A ResetSearch event clears the search
 * field, and every other event falls through to the base handler.
 */
package ch.beekeeper.features.chat.ui.chatdetails

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatFragmentSubcomponent
import ch.beekeeper.features.chat.ui.chatdetails.adapters.AddChatMemberAdapter
import ch.beekeeper.features.chat.ui.chatdetails.events.AddChatMemberEvent
import ch.beekeeper.features.chat.ui.chatdetails.viewmodels.AddChatMemberViewModel
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.OverScrollLayoutManager
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.fragments.FragmentBuilder
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.bindEndlessScrolling
import ch.beekeeper.sdk.ui.utils.extensions.bindInjectableViewModel
import ch.beekeeper.sdk.ui.utils.extensions.bindSearchView
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.resetSearch
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import kotterknife.bindView

internal class AddChatMemberFragment : BaseFragment() {

    override val layoutResource = R.layout.chat_creation_fragment

    /**
     * Falls back to an empty array when the fragment was built without this argument.
     */
    private val disabledUserIds: Array<String> by bindArgument(ARG_DISABLED_USER_IDS, emptyArray())
    private val progressBar: ThemedSmoothProgressBar by bindView(R.id.progress_bar)
    private val list: RecyclerView by bindView(R.id.items_list)
    private val emptyMarker: View by bindView(R.id.list_empty_marker)

    private val viewModel: AddChatMemberViewModel by bindInjectableViewModel()
    private var searchView: SearchView? = null

    /**
     * Assigned in initViews, which must run before bindUserInputListeners and subscribeObservers
     * touch the adapter and the layout manager; onViewCreated keeps that order.
     */
    private lateinit var adapter: AddChatMemberAdapter
    private lateinit var layoutManager: OverScrollLayoutManager

    override fun inject() {
        requireContext().provideChatFragmentSubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called from onCreate and not from onViewCreated, so the view model receives the ids once
        // per fragment instance and not each time the view is recreated. Converting to a set drops
        // duplicate ids.
        viewModel.initialize(disabledUserIds.toSet())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bindUserInputListeners()
        subscribeObservers()
    }

    private fun initViews() {
        layoutManager = OverScrollLayoutManager(requireContext())
        list.layoutManager = layoutManager

        adapter = AddChatMemberAdapter(glide)
        list.adapter = adapter
    }

    private fun bindUserInputListeners() {
        // Adapter clicks, like view state below, are bound to viewLifecycleOwner, so they stop
        // when the view is destroyed.
        adapter.userEvents.observe(viewLifecycleOwner) { userEvent ->
            when (userEvent) {
                is AddChatMemberAdapter.UserEvent.ProfileClicked -> viewModel.onUserClicked(userEvent.userId)
            }
        }

        // Binds to viewLifecycleOwner like the observers, so scrolling callbacks stop with the
        // view.
        list.bindEndlessScrolling(viewLifecycleOwner, layoutManager, viewModel)
    }

    private fun subscribeObservers() {
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            progressBar.isInProgress = viewState.loading.data
            adapter.items = viewState.users.data
            emptyMarker.setVisible(viewState.emptyStateVisible)
        }
        // Routes view model events through handleEvent so that ResetSearch can reach the search
        // view owned here.
        viewModel.events.observe(viewLifecycleOwner, ::handleEvent)
    }

    override fun onCreateOptionsMenu(menu: Menu) {
        inflateMenu(menu, R.menu.user_search)
        // Stays null until the menu is created; handleEvent uses a safe call, so a ResetSearch
        // that arrives before then is ignored.
        searchView = menu.bindSearchView(R.id.action_search, destroyer, viewModel)
    }

    override fun handleBackPressed(): Boolean {
        viewModel.onBackPressed()
        // Returns true after forwarding, so the press counts as handled here and the view model
        // decides what happens next.
        return true
    }

    override fun handleEvent(event: BaseActivityEvent) {
        when (event) {
            is AddChatMemberEvent.ResetSearch -> searchView?.resetSearch()
            else -> super.handleEvent(event)
        }
    }

    companion object {
        private const val ARG_DISABLED_USER_IDS = "disabled_user_ids"
    }

    class Builder(
        disabledUserIds: Array<String>
    ) : FragmentBuilder<AddChatMemberFragment> {

        /**
         * The bundle is built once per Builder. Its key must match ARG_DISABLED_USER_IDS, which
         * bindArgument reads.
         */
        private val arguments: Bundle = Bundle().apply {
            putStringArray(ARG_DISABLED_USER_IDS, disabledUserIds)
        }

        override fun build(): AddChatMemberFragment = AddChatMemberFragment().apply {
            this.arguments = this@Builder.arguments
        }
    }
}
