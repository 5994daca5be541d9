package ch.beekeeper.features.chat.xmpp

import javax.inject.Inject

/**
 * Whether the chat's XMPP session is connected and signed in, as the session reports it.
 */
class XMPPConnectionMonitor @Inject constructor() {

    @Volatile
    private var connected = false

    fun setConnected(connected: Boolean) {
        this.connected = connected
    }

    fun isConnected(): Boolean = connected
}
