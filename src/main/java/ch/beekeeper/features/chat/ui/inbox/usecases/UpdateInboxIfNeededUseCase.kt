package ch.beekeeper.features.chat.ui.inbox.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.xmpp.XMPPConnectionMonitor
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import io.reactivex.Single
import javax.inject.Inject

/**
 * True when the stored inbox or archive is outdated and the chat is connected to fetch it again.
 */
class UpdateInboxIfNeededUseCase @Inject constructor(
    private val repository: ChatRepository,
    private val network: XMPPConnectionMonitor
) : ParamsUseCase<UpdateInboxIfNeededUseCase.Params, Single<Boolean>>() {

    override fun buildUseCase(params: Params): Single<Boolean> =
        repository.shouldUpdateInbox(params.archive).map { it && network.isConnected() }

    data class Params(val archive: Boolean)
}
