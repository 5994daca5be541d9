/*
 * Displays a paged list of chat inbox items and forwards user input to a view model that
 * subclasses supply. onViewCreated first builds the views. It then wires adapter and
 * action-toolbar events to view-model calls, and then observes the view model's state and events,
 * all bound to the view lifecycle. Each emitted view state redraws progress, loading, empty-state,
 * list items and toolbar, and reports the FAB flag to an optional listener. The view model also
 * receives onStart and the chosen mute durations.
 */
package ch.beekeeper.features.chat.ui.inbox

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.inbox.adapters.InboxAdapter
import ch.beekeeper.features.chat.ui.inbox.events.InboxEvent
import ch.beekeeper.features.chat.ui.inbox.viewmodels.BaseInboxViewModel
import ch.beekeeper.features.chat.ui.inbox.views.InboxActionToolbar
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.OverScrollLayoutManager
import ch.beekeeper.sdk.ui.customviews.Illustration
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar
import ch.beekeeper.sdk.ui.dialogs.ConversationDialogs
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.utils.SnackbarUtil
import ch.beekeeper.sdk.ui.utils.ToolbarHider
import ch.beekeeper.sdk.ui.utils.extensions.bindEndlessScrolling
import ch.beekeeper.sdk.ui.utils.extensions.bindScrollToStartOnNewItem
import ch.beekeeper.sdk.ui.utils.extensions.isOperational
import ch.beekeeper.sdk.ui.utils.extensions.getFirstVisiblePosition
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.scrollToTop
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.viewmodels.WithPagination
import ch.beekeeper.features.chat.ui.inbox.viewstate.InboxViewState
import kotterknife.bindView
import me.sargunvohra.lib.ktunits.hours
import ch.beekeeper.sdk.ui.R as sdkR

/**
 * Base fragment that shows inbox items in a RecyclerView.
 */
abstract class BaseInboxFragment : BaseFragment() {

    companion object {
        /**
         * scrollToTop passes true (smooth) only when the first visible position is below this
         * value. At position 5 it scrolls smoothly; at 50 it passes false.
         */
        private const val SMOOTH_SCROLL_THRESHOLD = 20
    }

    override val layoutResource = R.layout.inbox_fragment
    /**
     * Set by the host to learn whether the FAB should be hidden. It is called with fabHidden on
     * every view state, not only when the value changes.
     */
    var fabHiddenChangeListener: ((Boolean) -> Unit)? = null

    /**
     * Must also implement WithPagination, because bindUserInputListeners casts it and the cast
     * throws otherwise.
     */
    protected abstract val viewModel: BaseInboxViewModel

    private val list: RecyclerView by bindView(R.id.items_list)
    private val loadingView: View by bindView(R.id.beekeeper_loading)
    private val progressBar: ThemedSmoothProgressBar by bindView(R.id.progress_bar)
    protected val emptyState: Illustration by bindView(R.id.empty_state_illustration)

    private lateinit var layoutManager: OverScrollLayoutManager
    private lateinit var adapter: InboxAdapter
    /**
     * Nullable because initViews rebuilds it for each new view. The non-null assertion in
     * bindUserInputListeners relies on initViews having run first.
     */
    private var actionToolbar: InboxActionToolbar? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(sdkR.string.title_private_messages)
        // Assumes the base fragment provides both appBar and toolbar; the !! throws if either is
        // null.
        viewLifecycleOwner.lifecycle.addObserver(ToolbarHider(appBar!!, toolbar!!))
        // Order matters: initViews creates adapter and actionToolbar, which the listener binding
        // and the observers then read.
        initViews()

        bindUserInputListeners()
        subscribeObservers()
    }

    private fun initViews() {
        // onViewCreated can run again for a new view while the fragment lives, so the previous
        // toolbar is destroyed before a new one replaces it.
        actionToolbar?.destroy()
        actionToolbar = InboxActionToolbar(activity as AppCompatActivity)
            .ownedBy(destroyer)

        layoutManager = OverScrollLayoutManager(requireContext())
        list.layoutManager = layoutManager
        adapter = InboxAdapter(colors, glide)
        list.adapter = adapter
        // Uses the layout manager and adapter assigned just above, so it must come after them.
        list.bindScrollToStartOnNewItem(viewLifecycleOwner, layoutManager, adapter)

        emptyState.setIconWithColor(R.drawable.illustration_inbox_empty_state, 4)
    }

    private fun bindUserInputListeners() {
        adapter.userEvents.observe(viewLifecycleOwner) { inboxAdapterUserEvent ->
            when (inboxAdapterUserEvent) {
                is InboxAdapter.UserEvent.InboxItemClicked ->
                    viewModel.onInboxItemClicked(chatId = inboxAdapterUserEvent.chatId)
                is InboxAdapter.UserEvent.InboxItemLongPressed ->
                    viewModel.onInboxItemLongPressed(chatId = inboxAdapterUserEvent.chatId)
            }
        }

        actionToolbar!!.userEvents.observe(viewLifecycleOwner) { inboxActionToolbarAction ->
            when (inboxActionToolbarAction) {
                InboxActionToolbar.UserEvent.ArchiveClicked -> viewModel.onArchiveButtonClicked()
                InboxActionToolbar.UserEvent.UnarchiveClicked -> viewModel.onUnarchiveButtonClicked()
                InboxActionToolbar.UserEvent.MuteClicked -> viewModel.onMuteButtonClicked()
                InboxActionToolbar.UserEvent.UnmuteClicked -> viewModel.onUnmuteClicked()
                InboxActionToolbar.UserEvent.MarkAsReadClicked -> viewModel.onMarkAsReadButtonClicked()
                InboxActionToolbar.UserEvent.MarkAsUnreadClicked -> viewModel.onMarkAsUnreadButtonClicked()
                InboxActionToolbar.UserEvent.ToolbarDisabled -> viewModel.onToolbarDisabled()
            }
        }


        // Endless scrolling asks the view model for further pages through its WithPagination side.
        list.bindEndlessScrolling(viewLifecycleOwner, layoutManager, viewModel as WithPagination)
    }

    private fun subscribeObservers() {
        // Bound to the view lifecycle so updates stop once the views held by bindView go away;
        // events below too, so each new view of the fragment observes them once.
        viewModel.viewState.observe(viewLifecycleOwner) { inboxViewState: InboxViewState ->
            progressBar.isInProgress = inboxViewState.progressBarVisible
            loadingView.setVisible(inboxViewState.loadingSpinnerVisible)
            emptyState.setVisible(inboxViewState.emptyStateVisible)
            // Replaces the adapter's whole item list on every state, taken from the state's
            // inboxItems wrapper.
            adapter.items = inboxViewState.inboxItems.data
            actionToolbar?.actions = inboxViewState.toolbarActions.data
            actionToolbar?.setTitle(inboxViewState.actionToolbarTitle)
            fabHiddenChangeListener?.invoke(inboxViewState.fabHidden)
        }

        viewModel.events.observe(viewLifecycleOwner, ::handleEvent)
    }

    override fun handleEvent(event: BaseActivityEvent) {
        // Only mute options are handled here; every other event goes to the base fragment's
        // handling.
        when (event) {
            is InboxEvent.ShowMuteOptions -> showMuteOptions()
            else -> super.handleEvent(event)
        }
    }

    override fun showSnackbar(message: CharSequence) {
        // Prefers the parent of the fragment's root view as the snackbar anchor. When there is no
        // view, or its parent is not a View, the base implementation is used.
        when (val view = view?.parent) {
            is View -> SnackbarUtil.show(view, message)
            else -> super.showSnackbar(message)
        }
    }

    private fun showMuteOptions() {
        // context!! throws if the fragment is detached. The selected option's hours are converted
        // with the ktunits hours extension. Options without an hour value return early and report
        // nothing to the view model.
        ConversationDialogs.showNotificationSettingsDialog(context!!)
            .subscribe { duration ->
                viewModel.onMuteOptionSelected(duration.hours?.hours ?: return@subscribe)
            }
            .ownedBy(destroyer)
    }

    fun scrollToTop() {
        // Does nothing when the fragment is not operational, so callers may invoke it at any time.
        if (!isOperational) return
        appBar?.setExpanded(true, true)
        // After the app bar is expanded, the method stops here if the layout manager reports no
        // first visible position.
        val startAtFirstItem = layoutManager.getFirstVisiblePosition() ?: return
        list.scrollToTop(startAtFirstItem < SMOOTH_SCROLL_THRESHOLD)
    }

    override fun onStart() {
        super.onStart()
        // Notifies the view model each time the fragment starts, after the base start handling.
        viewModel.onStart()
    }
}
