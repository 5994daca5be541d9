/*
 * Adds the chat inbox entry to the home tab bar during app initialization. Injection first
 * supplies the tab provider and the analytics tracker, then two tab variants are registered that
 * share id, priority, label, fragment builder and click tracking. Their conditions cannot both
 * hold for one toggle state, so at most one variant applies, and they differ only in icon.
 */
package ch.beekeeper.features.chat.initialization

import android.content.Context

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatComponent
import ch.beekeeper.features.chat.ui.inbox.ChatsTabFragment
import ch.beekeeper.sdk.core.utils.BaseInitializer
import ch.beekeeper.sdk.ui.adapters.HomeTabProvider
import ch.beekeeper.sdk.ui.analytics.ChatAnalytics

import javax.inject.Inject

class TabRegistrator : BaseInitializer {

    @Inject
    lateinit var homeTabProvider: HomeTabProvider

    @Inject
    lateinit var chatAnalytics: ChatAnalytics

    /**
     * If chats v2 is disabled, neither condition holds, so this initializer contributes no inbox
     * tab at all; both v1 and v2 enabled picks the ic_chats_tab icon, v2 alone picks
     * ic_chats_filled.
     */
    override fun create(context: Context) {
        // Injection must run before the registrations below, because reading either lateinit
        // property earlier throws UninitializedPropertyAccessException.
        provideChatComponent(context).inject(this)

        // Shown when both chat versions are enabled
        homeTabProvider.registerTab(
            HomeTabProvider.Tab(
                priority = 59,
                id = "Inbox",
                label = R.string.title_private_messages,
                icon = R.drawable.ic_chats_tab,
                fragmentBuilder = ChatsTabFragment.Builder(),
                onClicked = chatAnalytics::trackChatsTabClicked,
                condition = { featureToggle -> featureToggle.isChatsV2Enabled() && featureToggle.isChatsV1Enabled() }
            )
        )

        // Shown when only chats v2 is enabled
        homeTabProvider.registerTab(
            HomeTabProvider.Tab(
                priority = 59,
                id = "Inbox",
                label = R.string.title_private_messages,
                icon = R.drawable.ic_chats_filled,
                fragmentBuilder = ChatsTabFragment.Builder(),
                onClicked = chatAnalytics::trackChatsTabClicked,
                condition = { featureToggle -> featureToggle.isChatsV2Enabled() && !featureToggle.isChatsV1Enabled() }
            )
        )
    }

}
