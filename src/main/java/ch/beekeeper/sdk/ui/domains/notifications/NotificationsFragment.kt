/*
 * Shows the notifications list screen. The fragment wires a RecyclerView to an adapter and an
 * over-scroll layout manager, and forwards item clicks, menu actions and scrolling to the view
 * model. It then redraws the screen from each view state the view model emits. Views and observers
 * are bound to the view lifecycle in onViewCreated, in a fixed order: create views, bind input,
 * subscribe. This way adapter and layoutManager exist before any listener or observer touches
 * them. The view model is initialized once in onCreate and told of every onStart. Reselecting the
 * tab expands the app bar and returns to the top of the list.
 */
package ch.beekeeper.sdk.ui.domains.notifications

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.OverScrollLayoutManager
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar
import ch.beekeeper.sdk.ui.domains.notifications.adapters.NotificationAdapter
import ch.beekeeper.sdk.ui.domains.notifications.adapters.NotificationAdapter.UserEvent
import ch.beekeeper.sdk.ui.domains.notifications.viewmodels.NotificationsViewModel
import ch.beekeeper.sdk.ui.domains.notifications.viewstate.NotificationsViewState
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.fragments.FragmentBuilder
import ch.beekeeper.sdk.ui.fragments.TabReselectedListener
import ch.beekeeper.sdk.ui.utils.ToolbarHider
import ch.beekeeper.sdk.ui.utils.extensions.bindInjectableViewModel
import ch.beekeeper.sdk.ui.utils.extensions.getFirstVisiblePosition
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.scrollToTop
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.extensions.bindEndlessScrolling
import ch.beekeeper.sdk.ui.utils.extensions.bindScrollToStartOnNewItem
import kotterknife.bindView

class NotificationsFragment : BaseFragment(), TabReselectedListener {

    /**
     * Both are lateinit and assigned in initViews, so using them before onViewCreated, through
     * showFooterRunnable or onTabReselected, throws.
     */
    private lateinit var adapter: NotificationAdapter
    private lateinit var layoutManager: OverScrollLayoutManager

    override val screenName = SCREEN_NAME
    override val layoutResource = R.layout.base_list_with_toolbar_fragment

    private val emptyMarker: View by bindView(R.id.list_empty_marker)
    private val progressBar: ThemedSmoothProgressBar by bindView(R.id.progress_bar)
    private val list: RecyclerView by bindView(R.id.items_list)
    private val viewModel: NotificationsViewModel by bindInjectableViewModel()
    /**
     * Kept as one instance so that removeCallbacks in setFooterLoadingView cancels exactly the
     * post it scheduled. The inflate call passes false for attachToRoot, so the list only supplies
     * layout params.
     */
    private val showFooterRunnable = Runnable {
        adapter.footerView = layoutInflater.inflate(R.layout.loading_list_item, list, false)
    }

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than onViewCreated, so it happens once per fragment instance and
        // not again when the view is recreated.
        viewModel.initialize()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.title_notifications)

        // The app bar and toolbar are asserted non-null, so a layout without them fails here.
        viewLifecycleOwner.lifecycle.addObserver(ToolbarHider(appBar!!, toolbar!!))

        initViews()
        bindUserInputListeners()
        subscribeObservers()
    }

    private fun initViews() {
        layoutManager = OverScrollLayoutManager(requireContext())
        adapter = NotificationAdapter(requireContext(), glide, colors)
        list.layoutManager = layoutManager
        list.bindScrollToStartOnNewItem(viewLifecycleOwner, layoutManager, adapter)
        list.adapter = adapter
    }

    private fun bindUserInputListeners() {
        adapter.userEvents.observe(viewLifecycleOwner) { event: UserEvent ->
            when (event) {
                is UserEvent.AvatarClicked -> viewModel.onAvatarClicked(event.notificationId)
                is UserEvent.NotificationClicked -> viewModel.onNotificationClicked(event.notificationId)
            }
        }
        list.bindEndlessScrolling(viewLifecycleOwner, layoutManager, viewModel)
    }

    private fun subscribeObservers() {
        // Each emission sets every view the state covers: items, footer spinner, progress bar,
        // empty marker, full-screen loading and dialog. Nothing here keeps its own copy of that
        // state between emissions.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState: NotificationsViewState ->
            adapter.items = viewState.notifications.data
            setFooterLoadingView(viewState.footerLoadingSpinnerVisible)
            progressBar.isInProgress = viewState.progressBarVisible
            emptyMarker.setVisible(viewState.emptyStateVisible)
            showLoading(viewState.loadingSpinnerVisible)
            updateDialogState(viewState.dialog.data, viewModel)
        }

        // One-off events go to handleEvent, apart from the view state, so they are not redrawn as
        // part of each state.
        viewModel.events.observe(viewLifecycleOwner, ::handleEvent)
    }

    private fun setFooterLoadingView(isLoading: Boolean) {
        when {
            // Posted rather than applied at once, so the footer is set after the current observer
            // pass and not while the list may be laying out or scrolling. The else branch removes
            // it synchronously and cancels a post still pending, so the footer is not re-added
            // afterwards.
            isLoading -> handler.post(showFooterRunnable)
            else -> {
                handler.removeCallbacks(showFooterRunnable)
                adapter.footerView = null
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu) {
        inflateMenu(menu, R.menu.notifications_fragment)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // The let { true } discards whatever the view model call returns and reports the menu item
        // as handled.
        R.id.menubtn_mark_all_read -> viewModel.onMarkAllAsReadButtonClicked().let { true }
        R.id.menubtn_notification_settings -> viewModel.onNotificationSettingsButtonClicked().let { true }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onTabReselected() {
        appBar?.setExpanded(true, true)
        // When no item is visible the position is null and the method returns without scrolling,
        // though the app bar has already been expanded.
        val position = layoutManager.getFirstVisiblePosition() ?: return
        // For example, a first visible position of 5 is below 20 and scrolls smoothly, while at 35
        // the list scrolls back without smoothing.
        list.scrollToTop(preferSmoothScroll = position < SMOOTH_SCROLL_THRESHOLD)
    }

    /**
     * Creates the fragment with no arguments, so its state comes only from the injected view
     * model.
     */
    class Builder : FragmentBuilder<NotificationsFragment> {
        override fun build() = NotificationsFragment()
    }

    companion object {
        /**
         * Reported through the screenName override.
         */
        const val SCREEN_NAME = "Notifications"

        /**
         * First visible position from which scrolling back to the top of the list is no longer
         * smooth.
         */
        private const val SMOOTH_SCROLL_THRESHOLD = 20
    }
}
