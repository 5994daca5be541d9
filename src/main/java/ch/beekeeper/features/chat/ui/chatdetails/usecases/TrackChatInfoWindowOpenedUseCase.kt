/*
 * Asks TrackingHelper whether the user administers the chat, passes that flag to ChatAnalytics and
 * completes without a value.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases

import ch.beekeeper.features.chat.ui.chat.usecases.TrackingHelper
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.ui.analytics.ChatAnalytics
import ch.beekeeper.sdk.ui.viewmodels.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Tracks the opening of a chat's details, with whether the user administers the chat.
 */
class TrackChatInfoWindowOpenedUseCase @Inject constructor(
    private val trackingHelper: TrackingHelper,
    private val chatAnalytics: ChatAnalytics
) : CompletableParamsUseCase<TrackChatInfoWindowOpenedUseCase.Params>() {

    /**
     * The event is sent only after isAdmin succeeds. A failure there skips tracking and reaches
     * the subscriber, which ChatDetailsViewModel only logs.
     */
    override fun buildUseCase(params: Params): Completable =
        trackingHelper.isAdmin(params.chatId)
            .doOnSuccess { isAdmin -> chatAnalytics.trackChatInfoWindowOpened(isAdmin) }
            .ignoreElement()

    data class Params(val chatId: ChatId)
}
