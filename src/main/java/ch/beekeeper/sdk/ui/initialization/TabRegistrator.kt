/*
 * When create runs, fills its own fields from the UI component and then hands five tab
 * descriptions to HomeTabProvider. Each Tab gets a priority number, the screen name, a title and
 * an icon resource, and the builder for the tab's fragment. Two of the tabs also get a condition
 * lambda.
 */
package ch.beekeeper.sdk.ui.initialization

import android.content.Context
import ch.beekeeper.sdk.core.analytics.domains.NavigationAnalytics
import ch.beekeeper.sdk.core.utils.BaseInitializer
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.HomeTabProvider
import ch.beekeeper.sdk.ui.domains.more.MoreFragment
import ch.beekeeper.sdk.ui.domains.notifications.NotificationsFragment
import ch.beekeeper.sdk.ui.fragments.ConversationsInboxFragment
import ch.beekeeper.sdk.ui.fragments.HomeScreenFragment
import ch.beekeeper.sdk.ui.fragments.StreamsTabFragment
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject

/**
 * Registers the home shell's own tabs, each under its screen name and ordered by priority around
 * the chat's Inbox (59): Home (flag `home_screen`, 100), Streams (80), Conversations (60, flag
 * `chats_v1`), Notifications (40) and More (20).
 */
class TabRegistrator : BaseInitializer {

    @Inject
    lateinit var homeTabProvider: HomeTabProvider

    @Inject
    lateinit var navigationAnalytics: NavigationAnalytics

    override fun create(context: Context) {
        // Injection has to come first: homeTabProvider is lateinit, so reading it before this line
        // would throw.
        context.provideUIComponent().inject(this)

        // The last argument is a condition on an object that offers shouldShowHomeScreen(). The
        // Streams, Notifications and More tabs are built without a condition.
        homeTabProvider.registerTab(
            HomeTabProvider.Tab(100, HomeScreenFragment.SCREEN_NAME, R.string.title_home, R.drawable.ic_home_tab,
                HomeScreenFragment.Builder(), { it.shouldShowHomeScreen() })
        )
        homeTabProvider.registerTab(
            HomeTabProvider.Tab(80, StreamsTabFragment.SCREEN_NAME, R.string.title_streams, R.drawable.ic_streams_tab,
                StreamsTabFragment.Builder())
        )
        // Same pattern, gated by isChatsV1Enabled(). The registerTab call itself runs
        // unconditionally, whatever the flag.
        homeTabProvider.registerTab(
            HomeTabProvider.Tab(60, ConversationsInboxFragment.SCREEN_NAME, R.string.title_private_messages,
                R.drawable.ic_chats_filled, ConversationsInboxFragment.Builder(), { it.isChatsV1Enabled() })
        )
        homeTabProvider.registerTab(
            HomeTabProvider.Tab(40, NotificationsFragment.SCREEN_NAME, R.string.title_notifications,
                R.drawable.ic_notifications_tab, NotificationsFragment.Builder())
        )
        homeTabProvider.registerTab(
            HomeTabProvider.Tab(20, MoreFragment.SCREEN_NAME, R.string.title_more_tab, R.drawable.ic_more_tab, MoreFragment.Builder())
        )
    }
}
