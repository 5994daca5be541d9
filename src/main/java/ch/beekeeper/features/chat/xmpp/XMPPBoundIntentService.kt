package ch.beekeeper.features.chat.xmpp

import ch.beekeeper.sdk.core.services.BaseIntentService
import ch.beekeeper.sdk.core.utils.services.ServiceConnectionManager

/**
 * An intent service that keeps the XMPP session service bound while it lives, so the session is
 * up (or being set up) for the work it does.
 */
abstract class XMPPBoundIntentService(name: String) : BaseIntentService(name) {

    private val sessionConnection by lazy { ServiceConnectionManager(this, XMPPSessionService::class.java) }

    override fun onCreate() {
        super.onCreate()
        sessionConnection.bind()
    }

    override fun onDestroy() {
        sessionConnection.unbind()
        super.onDestroy()
    }
}
