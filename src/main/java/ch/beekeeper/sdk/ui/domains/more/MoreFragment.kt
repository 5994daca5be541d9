/*
 * Shows the More tab as a list whose items, search button visibility and dialog all come from the
 * view model's view state. Clicks from the adapter are passed back to the view model. Logout and
 * onboarding-restart events are handed to the host activity through TabHost. In onViewCreated,
 * initViews must run before the listener and observer setup, because it creates the lateinit
 * adapter that both of them use.
 */
package ch.beekeeper.sdk.ui.domains.more

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.NPALinearLayoutManager
import ch.beekeeper.sdk.ui.domains.more.adapters.MoreAdapter
import ch.beekeeper.sdk.ui.domains.more.adapters.MoreAdapter.UserEvent.IconButtonClicked
import ch.beekeeper.sdk.ui.domains.more.adapters.MoreAdapter.UserEvent.NavigationExtensionClicked
import ch.beekeeper.sdk.ui.domains.more.events.MoreEvent.Logout
import ch.beekeeper.sdk.ui.domains.more.events.MoreEvent.RestartOnboarding
import ch.beekeeper.sdk.ui.domains.more.viewmodels.MoreViewModel
import ch.beekeeper.sdk.ui.domains.more.viewstate.MoreViewState
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.fragments.FragmentBuilder
import ch.beekeeper.sdk.ui.fragments.TabReselectedListener
import ch.beekeeper.sdk.ui.utils.OnboardingUtils
import ch.beekeeper.sdk.ui.utils.ToolbarHider
import ch.beekeeper.sdk.ui.utils.extensions.bindInjectableViewModel
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.scrollToTop

import kotterknife.bindView

class MoreFragment : BaseFragment(), TabReselectedListener {

  private val viewModel: MoreViewModel by bindInjectableViewModel()
  private val itemList by bindView<RecyclerView>(R.id.items_list)

  /**
   * Lazy because requireContext throws while the fragment is detached. It is first used when the
   * onboarding restart runs.
   */
  private val onboardingUtil by lazy {
    OnboardingUtils(requireContext())
  }

  /**
   * Assigned in initViews. Reading it earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var adapter: MoreAdapter
  private lateinit var layoutManager: LinearLayoutManager
  /**
   * Null until onCreateOptionsMenu runs. A view state that arrives before then skips the
   * visibility update because of the safe call.
   */
  private var searchButton: MenuItem? = null

  override val layoutResource = R.layout.more_fragment
  override val screenName = SCREEN_NAME

  override fun inject() {
    requireContext().provideUIFragmentSubcomponent().inject(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs in onCreate, not onViewCreated, so initialize runs once for each fragment instance even
    // when the view is destroyed and created again.
    viewModel.initialize()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setTitle(R.string.title_more_tab)
    initViews()
    bindUserInputListeners()
    subscribeObservers()
  }

  private fun initViews() {
    // The !! makes setup fail at once if the base fragment has no app bar or toolbar.
    val appBar = appBar!!
    val toolbar = toolbar!!

    // Tied to the view lifecycle, so the observer goes away with the view rather than with the
    // fragment.
    viewLifecycleOwner.lifecycle.addObserver(ToolbarHider(appBar, toolbar))

    layoutManager = NPALinearLayoutManager(context!!)
    adapter = MoreAdapter(glide)
    itemList.layoutManager = layoutManager
    itemList.adapter = adapter
    // Adds 16dp of bottom padding to the list.
    itemList.setPadding(
      0,
      0,
      0,
      dimen(R.dimen.material_std_dim_16dp)
    )
  }

  private fun bindUserInputListeners() {
    adapter.userEvents.observe(viewLifecycleOwner) { event ->
      when (event) {
        is IconButtonClicked -> viewModel.onIconButtonClicked(event.actionId)
        is NavigationExtensionClicked -> viewModel.onNavigationExtensionClicked(event.navigationExtensionId)
      }
    }
  }

  private fun subscribeObservers() {
    viewModel.viewState.observe(viewLifecycleOwner) { viewState: MoreViewState ->
      adapter.setItems(viewState.items.data)
      searchButton?.isVisible = viewState.searchVisible.data
      updateDialogState(viewState.dialog.data, viewModel)
    }
    // Events are observed with the view owner, so a recreated view observes them once.
    viewModel.events.observe(viewLifecycleOwner, ::handleEvent)
  }

  private fun displayOnboarding() {
    // isAdded guard: an event that arrives after the fragment is detached is ignored. If the
    // activity does not implement TabHost, the safe cast gives null and nothing happens.
    if (isAdded) {
      (activity as? TabHost)?.showOnboarding()
    }
  }

  override fun onCreateOptionsMenu(menu: Menu) {
    inflateMenu(menu, R.menu.more_fragment)
    searchButton = menu.findItem(R.id.menubtn_search)
  }

  /**
   * Returns true to consume the search tap. All other items go to the base class.
   */
  override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
    R.id.menubtn_search -> {
      viewModel.onSearchButtonClicked()
      true
    }
    else -> super.onOptionsItemSelected(item)
  }

  /**
   * Events other than Logout and RestartOnboarding fall through to the base fragment's handling.
   */
  override fun handleEvent(event: BaseActivityEvent) = when (event) {
    is Logout -> logout()
    is RestartOnboarding -> restartOnboarding()
    else -> super.handleEvent(event)
  }

  private fun logout() {
    if (isAdded) {
      (activity as? TabHost)?.logout()
    }
  }

  private fun restartOnboarding() {
    // Resets the onboarding state and records the restart before the onboarding is shown.
    onboardingUtil.apply {
      resetOnboarding()
      trackOnboardingRestart()
    }
    displayOnboarding()
  }

  /**
   * Expands the app bar and scrolls the list back to the top, both with animation.
   */
  override fun onTabReselected() {
    appBar?.setExpanded(true, true)
    itemList.scrollToTop(true)
  }

  /**
   * Must be implemented by the host activity. Without it, logout and onboarding requests from this
   * tab do nothing.
   */
  interface TabHost {
    fun showOnboarding()
    fun logout()
  }

  class Builder : FragmentBuilder<MoreFragment> {
    /**
     * Each build returns a new fragment with no arguments.
     */
    override fun build() = MoreFragment()
  }

  companion object {
    const val SCREEN_NAME = "More Tab"
  }
}
