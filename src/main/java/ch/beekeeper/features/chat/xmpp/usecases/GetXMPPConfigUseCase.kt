/*
 * Returns the XMPP configuration from the config repository. When a previous configuration is
 * given, it returns the first one whose secret differs from the previous one.
 */
package ch.beekeeper.features.chat.xmpp.usecases

import ch.beekeeper.sdk.core.domains.config.ConfigRepository
import ch.beekeeper.sdk.core.domains.config.dbmodels.XMPPConfig
import ch.beekeeper.sdk.ui.viewmodels.usecases.SingleParamsUseCase

import io.reactivex.Single

import javax.inject.Inject

class GetXMPPConfigUseCase @Inject constructor(
    private val configRepository: ConfigRepository,
) : SingleParamsUseCase<GetXMPPConfigUseCase.Params, XMPPConfig>() {

    override fun buildUseCase(params: Params): Single<XMPPConfig> {
        var xmppConfig = configRepository.getXMPPConfig()

        // Configurations with the previous secret are dropped, so the result waits for a changed
        // secret; firstOrError fails if the source ends without one.
        params.previousXMPPConfig?.let { previousConfig ->
            xmppConfig = xmppConfig.filter { newConfig ->
                newConfig.secret != previousConfig.secret
            }
        }

        return xmppConfig.firstOrError()
    }

    data class Params(
        val previousXMPPConfig: XMPPConfig? = null,
    )
}
