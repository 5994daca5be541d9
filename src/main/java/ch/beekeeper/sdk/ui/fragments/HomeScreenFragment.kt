/*
 * Shows the tenant home page in the inherited web view, under a toolbar that carries the tenant
 * logo and the current user's avatar. On creation, a DataLoader registered with restarter
 * refreshes the current user when the controller reports it as stale. Once the view exists, the
 * user data and the loading state are observed through viewRestarter, so the avatar and the
 * spinner follow them. Tapping the title or the search item records an analytics event and passes
 * a URL to LinkHandler. Open and closed events come from start, stop and hidden changes, so a
 * hidden tab is not counted as open.
 */
package ch.beekeeper.sdk.ui.fragments

import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import ch.beekeeper.sdk.core.analytics.domains.HomeScreenAnalytics
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.domains.config.dbmodels.User
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.extensions.onTrue
import ch.beekeeper.sdk.core.utils.extensions.toAbsolute
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.controllers.UserController
import ch.beekeeper.sdk.ui.customviews.AvatarToolbar
import ch.beekeeper.sdk.ui.utils.DataLoader
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.ToolbarHider
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil

import javax.inject.Inject

import kotterknife.bindView

class HomeScreenFragment : WebViewFragment(), TabReselectedListener, TabKeepAlive {

    @Inject
    lateinit var homeScreenAnalytics: HomeScreenAnalytics

    override val screenName: String = SCREEN_NAME
    /**
     * Lazy, so credentials are read on first use rather than at construction; the relative home
     * URL is resolved against the tenant's domain.
     */
    override val initialUri: Uri by lazy { UrlRepository.homeUrl().toAbsolute(credentials.domainName) }
    override val layoutResource: Int = R.layout.home_screen_fragment

    /**
     * Handed to destroyer through own; first access needs an attached context, or the !! throws.
     */
    internal val userController: UserController by lazy { destroyer.own(UserController(context!!)) }
    internal val userData: SingleItemData<User> by lazy { userController.currentUser }
    private val logoUrl by lazy { preferences.tenantConfig.styling.logo }

    private val avatarToolbar: AvatarToolbar by bindView(R.id.toolbar)
    private val loadingView: View by bindView(R.id.beekeeper_loading)

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupDataLoading()
    }

    private fun setupDataLoading() {
        restarter.own(DataLoader(context!!) {
            // Asks for an update only when shouldUpdate returns true for the cached user;
            // otherwise the load does nothing.
            userController.shouldUpdate(userData).onTrue { userController.updateCurrentUser() }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(preferences.tenantConfig.general.name)

        // Bound to the view lifecycle so each recreated view gets its own hider; appBar and
        // toolbar must already exist, or the !! throws.
        viewLifecycleOwner.lifecycle.addObserver(ToolbarHider(appBar!!, toolbar!!))

        // Kept in viewRestarter rather than restarter because these callbacks touch views bound to
        // this view instance.
        viewRestarter.own(RestarterUtil.attach(loadingIndicator.onChanged) { loadingView.setVisible(it) })
        viewRestarter.own(RestarterUtil.attach(userData) { updateAvatarView() })

        updateLogoView()
        avatarToolbar.setTitleClickListener { openUserProfile() }
        loadUrl(initialUri)
    }

    private fun updateAvatarView() {
        // Does nothing while no user is loaded or the user has no avatar; the userData observer
        // calls this again when data changes.
        userData.item?.avatar?.let {
            avatarToolbar.setAvatarUrl(it, glide)
        }
    }

    private fun updateLogoView() {
        if (featureFlags.shouldShowHomeScreenBrandLogo()) {
            avatarToolbar.setLogoUrl(logoUrl, glide)
        }
    }

    private fun openUserProfile() {
        userData.item?.let {
            homeScreenAnalytics.trackHomeScreenProfileClicked()
            LinkHandler.handle(context!!, UrlRepository.profileUrl(it.id))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu) {
        inflateMenu(menu, R.menu.home_screen_fragment)
        menu.findItem(R.id.menubtn_search).setVisible(featureFlags.isExternalSearchEnabled)
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        // openSearch returns Unit, so let maps it to true to report the item as handled.
        R.id.menubtn_search -> openSearch().let { true }
        else -> super.onOptionsItemSelected(item)
    }

    private fun openSearch() {
        homeScreenAnalytics.trackHomeScreenSearchClicked()
        LinkHandler.handle(context!!, UrlRepository.searchUrl())
    }

    override fun onTabReselected() {
        appBar?.setExpanded(true, true)
        webView.scrollTo(0, 0)
    }

    override fun onStart() {
        super.onStart()
        // A hidden fragment is skipped here because onHiddenChanged sends its open and close
        // events instead, which avoids counting it twice.
        if (!isHidden) {
            homeScreenAnalytics.trackHomeScreenOpened()
        }
    }

    override fun onStop() {
        super.onStop()
        if (!isHidden) {
            homeScreenAnalytics.trackHomeScreenClosed()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Before the view exists, webView cannot be used, so hide and show changes are ignored.
        if (!isViewCreated) {
            return
        }
        if (hidden) {
            // The web view is paused while the tab is hidden and resumed when it is shown again.
            webView.onPause()
            homeScreenAnalytics.trackHomeScreenClosed()
        } else {
            webView.onResume()
            homeScreenAnalytics.trackHomeScreenOpened()
        }
    }

    class Builder : FragmentBuilder<HomeScreenFragment> {

        override fun build() = HomeScreenFragment()

    }

    companion object {
        const val SCREEN_NAME = "Home Screen"
    }
}
