package ch.beekeeper.features.chat.routing.routes

import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.urls.MatchResult
import ch.beekeeper.sdk.ui.urls.MatchedInternalUrl

/**
 * A chat URL: opened natively when the tenant has the chats (chats_v2), as the legacy
 * conversation URLs are with chats_v1.
 */
abstract class BaseChatUrl(result: MatchResult) : MatchedInternalUrl(result) {

    override fun isValid(featureFlags: FeatureFlags): Boolean = featureFlags.isChatsV2Enabled()
}
