package ch.beekeeper.sdk.ui.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import ch.beekeeper.sdk.core.analytics.domains.OnboardingAnalytics
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.database.Repository
import ch.beekeeper.sdk.core.domains.shared.dbmodels.Sync
import ch.beekeeper.sdk.core.domains.status.dbmodels.Status
import ch.beekeeper.sdk.core.model.prompts.dto.Prompt
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.services.XMPPServiceHelper
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.HomeTabAdapter
import ch.beekeeper.sdk.ui.adapters.HomeTabProvider
import ch.beekeeper.sdk.ui.analytics.PushNotificationsAnalytics
import ch.beekeeper.sdk.ui.authentication.LogoutManager
import ch.beekeeper.sdk.ui.controllers.StatusController
import ch.beekeeper.sdk.ui.controllers.SyncController
import ch.beekeeper.sdk.ui.customviews.BottomNavigationBar
import ch.beekeeper.sdk.ui.domains.more.MoreFragment
import ch.beekeeper.sdk.ui.domains.more.workers.NavigationExtensionSyncWorker
import ch.beekeeper.sdk.ui.domains.prompts.usecases.FetchPromptsUseCase
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.fragments.TabReselectedListener
import ch.beekeeper.sdk.ui.pincode.FlowState
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationAvailabilityChecker
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler
import ch.beekeeper.sdk.ui.utils.AppUpgradeHandler
import ch.beekeeper.sdk.ui.utils.LauncherNotificationBadgeManager
import ch.beekeeper.sdk.ui.utils.OnboardingUtils
import ch.beekeeper.sdk.ui.utils.PromptHandler
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.intent.IntentHandler
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotterknife.bindView

/**
 * The launcher: the home shell with one tab per registered [HomeTabProvider.Tab] whose flag holds,
 * a bottom bar showing the unread counts, and the app's entry intents (links, shares, the composer
 * shortcut, sign-in links, opened push notifications). While signed in it polls the status
 * (badges, app update, announcement), syncs (flag `sync_endpoint`), shows the tenant's prompts,
 * the onboarding video and the onboarding tour.
 */
class HomeActivity : BaseActivity(), IntentHandler.Performer, MoreFragment.TabHost {

    @Inject
    lateinit var pushNotificationHandler: PushNotificationHandler

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var homeTabProvider: HomeTabProvider

    @Inject
    lateinit var fetchPromptsUseCase: FetchPromptsUseCase

    @Inject
    lateinit var pushNotificationsAnalytics: PushNotificationsAnalytics

    @Inject
    lateinit var onboardingAnalytics: OnboardingAnalytics

    @Inject
    lateinit var navigationExtensionUpdateSyncStarter: NavigationExtensionSyncWorker.Starter

    @Inject
    lateinit var promptHandler: PromptHandler

    private val viewPager: ViewPager by bindView(R.id.home_view_pager)
    private val navigationBar: BottomNavigationBar by bindView(R.id.home_navigation_bar)

    private val tabAdapter by lazy { HomeTabAdapter(supportFragmentManager, homeTabProvider) }
    private val intentHandler by lazy { IntentHandler(this, this) }
    private val statusController by lazy { destroyer.own(StatusController(this)) }
    private val syncController by lazy { destroyer.own(SyncController(this)) }
    private val status: SingleItemData<Status> by lazy { statusController.getStatus() }
    private val sync: SingleItemData<Sync> by lazy { syncController.getSync() }
    private val onboardingUtils by lazy { OnboardingUtils(this) }
    private val badgeManager by lazy { LauncherNotificationBadgeManager(this) }
    private var fetchedPrompts: List<Prompt>? = null

    override fun inject() = provideUIActivitySubcomponent().inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.home_activity)
        if (!isAuthenticated) {
            // Signed out, only a sign-in link is taken; the authentication manager signs in.
            intentHandler.handleIntent(intent, loggedIn = false, isAppEntry = true)
            return
        }

        setupTabs()
        XMPPServiceHelper.bind(this, lifecycle)
        restarter.own(RestarterUtil.attach(status) { onStatusChanged() })
        // The user's real-time channel brings new messages and the status while home is shown.
        getRealTimeUpdateServiceConnection()
        if (savedInstanceState == null) {
            handleIntent(intent, isAppEntry = true)
            fetchPrompts()
            showOnboardingIfNeeded()
            PushNotificationAvailabilityChecker(this).checkAvailability(this)
            navigationExtensionUpdateSyncStarter.start()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (isAuthenticated) {
            handleIntent(intent, isAppEntry = false)
        } else {
            intentHandler.handleIntent(intent, loggedIn = false, isAppEntry = false)
        }
    }

    override fun onStart() {
        super.onStart()
        if (!isAuthenticated) return
        statusController.update(status).subscribe({}, { logException(it) }).ownedBy(destroyer)
        if (featureFlags.shouldUseSyncEndpoint()) {
            syncController.update(sync).subscribe({}, { logException(it) }).ownedBy(destroyer)
        }
    }

    private fun handleIntent(intent: Intent, isAppEntry: Boolean) {
        intent.getStringExtra(EXTRA_PUSH_NOTIFICATION_TRACKING_TYPE)?.let {
            pushNotificationsAnalytics.trackPushNotificationOpened(it)
        }
        intentHandler.handleIntent(intent, loggedIn = true, isAppEntry = isAppEntry)
    }

    // Tabs

    private fun setupTabs() {
        viewPager.adapter = tabAdapter
        viewPager.offscreenPageLimit = homeTabProvider.tabCount
        homeTabProvider.tabs.forEach { tab -> navigationBar.addTab(tab.id, tab.label, tab.icon) }
        navigationBar.tabSwitchedListener = { tabId, index ->
            viewPager.setCurrentItem(index, false)
            homeTabProvider.getTabById(tabId)?.onClicked?.invoke()
        }
        navigationBar.tabReselectedListener = { _, index -> (tabAdapter.getFragment(viewPager, index) as? TabReselectedListener)?.onTabReselected() }
        // The bar marks the page shown after a swipe, and after the screen is made again.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                navigationBar.activeTab = homeTabProvider.tabs[position].id
            }
        })
    }

    /** The shown tab handles the back key first (the chats tab goes back from its archive). */
    override fun onBackPressed() {
        val tab = viewPager.adapter?.let { tabAdapter.getFragment(viewPager, viewPager.currentItem) as? BaseFragment }
        if (tab?.handleBackPressed() != true) super.onBackPressed()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : BaseFragment> switchTab(tabId: String): T {
        navigationBar.activeTab = tabId
        val index = navigationBar.getTabIndex(tabId)
        viewPager.setCurrentItem(index, false)
        // Committed now, so the pager's first pass finds this page by its tag instead of building another.
        return tabAdapter.getFragment(viewPager, index) as T
    }

    // Status: badges, app update, announcement

    private fun onStatusChanged() {
        val current = status.item ?: return
        navigationBar.setBadgeVisible(NOTIFICATIONS_TAB, current.notifications > 0)
        navigationBar.setBadgeVisible(CONVERSATIONS_TAB, current.unreadMessages > 0)
        navigationBar.setBadgeVisible(INBOX_TAB, current.unreadMessages > 0)
        badgeManager.updateBadge(current.notifications + current.unreadMessages)
        val upgradeHandler = AppUpgradeHandler(this)
        if (current.hasUpdate()) upgradeHandler.handleUpgradeWithPrompt(current.update)
        current.announcement?.let { upgradeHandler.handleAnnouncement(it) }?.let { startActivity(it) }
    }

    // Prompts and onboarding

    private fun fetchPrompts() {
        fetchPromptsUseCase()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ prompts -> fetchedPrompts = prompts; showPromptsIfUnlocked() }, { logException(it) })
            .ownedBy(destroyer)
    }

    override fun onPostResume() {
        super.onPostResume()
        showPromptsIfUnlocked()
    }

    /**
     * The fetched prompts wait while the app lock stands: a prompt opened over a lock screen would be
     * closed to bring the lock screen back, so it shows once the PIN is made or entered.
     */
    private fun showPromptsIfUnlocked() {
        val prompts = fetchedPrompts ?: return
        if (appLockController.flowState !in listOf(FlowState.DISABLED, FlowState.AUTH_STILL_VALID)) return
        fetchedPrompts = null
        promptHandler.handlePrompts(this, prompts)
    }

    private fun showOnboardingIfNeeded() {
        showOnboardingVideoIfNeeded()
        if (featureFlags.isOnboardingExperienceEnabled()) {
            // The tour's balloons anchor on the tabs, which are in a window only once it is shown.
            navigationBar.post { onboardingUtils.showOnboardingTour(this, navigationBar) }
        }
    }

    override fun showOnboarding() {
        onboardingUtils.resetOnboarding()
        onboardingUtils.trackOnboardingRestart()
        showOnboardingVideoIfNeeded()
        onboardingUtils.showOnboardingTour(this, navigationBar)
    }

    /**
     * Offers the onboarding video (flag `onboarding_video_v2`) until it was watched or skipped.
     */
    private fun showOnboardingVideoIfNeeded() {
        if (!featureFlags.isOnboardingVideoEnabled() || appPreferences.onboardingVideoShown) return
        val dialog = onboardingUtils.createOnboardingVideoDialog(this)
        dialog.show()
        dialog.findViewById<View>(R.id.start_video_onboarding_video_button)?.setOnClickListener {
            dialog.dismiss()
            OnboardingVideoActivity.IntentBuilder(this).startActivity(this)
            overridePendingTransition(OnboardingVideoActivity.transitionIn, 0)
        }
        dialog.findViewById<View>(R.id.skip_video_onboarding_video_button)?.setOnClickListener {
            dialog.dismiss()
            onboardingAnalytics.trackOnboardingVideoSkipped()
            appPreferences.onboardingVideoShown = true
        }
    }

    // Session

    override fun logout() {
        LogoutManager(applicationContext)
            .ownedBy(destroyer)
            .logout(sessionExpired = false)
            .subscribe({ handleEvent(BaseActivityEvent.ResetActivityStack) }, { errorHandler.handle(it) })
            .ownedBy(destroyer)
    }

    override fun setLoginUrl(url: String) {
        authenticationManager.loginUrl = url
    }

    override fun selectConversationAndSend(text: String) = ConversationShareActivity.IntentBuilder(this).text(text).startActivity(this)
    override fun selectConversationAndSend(fileUris: List<Uri>) = ConversationShareActivity.IntentBuilder(this).files(fileUris).startActivity(this)

    override fun selectStreamAndCreatePostWith(text: String) = StreamSelectorActivity.IntentBuilder(this).text(text).startActivity(this)
    override fun selectStreamAndCreatePostWith(fileUris: List<Uri>) = StreamSelectorActivity.IntentBuilder(this).files(fileUris).startActivity(this)

    /**
     * Opens the signed-in user's profile editor, which uploads the picture as the new avatar.
     */
    override fun openProfileForAvatarChange(fileUri: Uri) {
        realmFactory.createInstance().use { realm -> Repository.getUser(realm)?.let(realm::copyFromRealm) }
            ?.let { ProfileEditorActivity.IntentBuilder(context, it).avatar(fileUri).startActivity(context) }
    }

    // Zendesk is a stand-in that sets up no support SDK (README): the user is told it is not available.
    override fun openZendesk(ticketId: String) = showSnackbar(R.string.error_not_supported_generic)
    override fun openComposer(streamId: Int, postId: Int) = StreamPostEditorActivity.IntentBuilder(this, streamId).post(postId).startActivity(this)

    companion object {
        private const val NOTIFICATIONS_TAB = "Notifications"
        private const val CONVERSATIONS_TAB = "Conversations"
        private const val INBOX_TAB = "Inbox"
        private const val EXTRA_PUSH_NOTIFICATION_TRACKING_TYPE = "ch.beekeeper.sdk.ui.pushnotifications.PushNotificationExtras.trackingType"
    }
}
