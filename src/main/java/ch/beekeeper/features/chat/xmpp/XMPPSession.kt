/*
 * Wraps one Smack TCP connection built from the constructor's host, domain and credentials, and
 * reports its state through two optional callbacks. connect logs in, then turns on automatic
 * reconnection and message carbons. The connection listener sends presence after authentication
 * and passes the current state to connectionListener. Each failed reconnection that is not an
 * authorization error bumps connectionAttempt, whose setter recomputes the reconnection delay;
 * authorization errors go to authenticationErrorListener instead. disconnect closes the connection
 * normally, while shutdown also silences the callback first.
 */
package ch.beekeeper.features.chat.xmpp

import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logException

import java.net.InetAddress
import java.net.Socket
import javax.net.SocketFactory
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

import org.jivesoftware.smack.AbstractConnectionClosedListener
import org.jivesoftware.smack.ConnectionConfiguration
import org.jivesoftware.smack.ReconnectionListener
import org.jivesoftware.smack.ReconnectionManager
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smack.sasl.SASLError
import org.jivesoftware.smack.sasl.SASLErrorException
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration
import org.jivesoftware.smackx.carbons.CarbonManager

/**
 * A class containing a [XMPPTCPConnection] and all related user-level configuration.
 */
class XMPPSession(
    hostName: String,
    hostPort: Int,
    xmppDomain: String,
    username: String,
    password: String,
    requireSSL: Boolean = true
) {
    /**
     * The initial 0 is stored without running the setter, so reconnectionManager need not exist
     * yet; every later assignment resets the fixed reconnection delay from
     * ReconnectionUtil.getDelay.
     */
    private var connectionAttempt: Int = 0
        set(value) {
            field = value
            reconnectionManager.setFixedDelay(ReconnectionUtil.getDelay(value).toSeconds.toInt())
        }

    /**
     * Receives isConnected(), which needs both a connection and authentication: connected reports
     * false before login, then authenticated reports true.
     */
    var connectionListener: ((isConnected: Boolean) -> Unit)? = null
    /**
     * Called instead of throwing or logging when SASL reports not_authorized, both from connect
     * and from a failed reconnection.
     */
    var authenticationErrorListener: (() -> Unit)? = null

    val connection: XMPPTCPConnection
    val reconnectionManager: ReconnectionManager

    init {
        // Automatic presence is off because sendPresence sends it once authentication succeeds.
        val configBuilder = XMPPTCPConnectionConfiguration.builder()
            .setUsernameAndPassword(username, password)
            .setXmppDomain(xmppDomain)
            .setHost(hostName)
            .setPort(hostPort)
            .setSendPresence(false)
            .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)

        // Transport security comes from the SSL socket factory rather than STARTTLS, which is why
        // the security mode above is disabled; its sockets check that the server's certificate
        // names the host. With requireSSL false the socket is plain.
        val configuration = (if (requireSSL) configBuilder.setSocketFactory(HostCheckingSSLSocketFactory) else configBuilder).build()

        // These are static defaults, so they are set before the connection is built and apply to
        // every XMPPTCPConnection created afterwards.
        XMPPTCPConnection.setUseStreamManagementResumptionDefault(true)
        XMPPTCPConnection.setUseStreamManagementDefault(true)

        connection = XMPPTCPConnection(configuration)
        connection.addConnectionListener(object : AbstractConnectionClosedListener() {
            override fun authenticated(connection: XMPPConnection?, resumed: Boolean) {
                logDebug(this, "XMPP connection authenticated")
                sendPresence()
                connectionListener?.invoke(isConnected())
            }

            override fun connected(connection: XMPPConnection) {
                logDebug(this, "XMPP connection established")
                // A successful connection resets the counter, so the next outage starts again from
                // getDelay(0).
                connectionAttempt = 0
                connectionListener?.invoke(isConnected())
            }

            override fun connectionTerminated() {
                logDebug(this, "XMPP connection terminated")
                connectionAttempt = 0
                connectionListener?.invoke(isConnected())
            }
        })

        reconnectionManager = ReconnectionManager.getInstanceFor(connection)
        reconnectionManager.addReconnectionListener(object : ReconnectionListener {
            override fun reconnectingIn(seconds: Int) {
                logDebug(this, "Attempting to reconnect to XMPP channel in $seconds seconds")
            }

            // Authorization failures return early, so they neither raise the delay nor get logged.
            override fun reconnectionFailed(e: Exception) {
                if (isNotAuthorizedError(e)) {
                    authenticationErrorListener?.invoke()
                    return
                }

                // Each other failure raises the count; through the setter, the next retry waits
                // getDelay(count).
                connectionAttempt++

                logException(this, XMPPException(e))
            }
        })
    }

    private fun sendPresence() {
        // Errors are logged and swallowed so the authenticated callback still goes on to notify
        // the listener.
        try {
            connection.sendStanza(
                connection.stanzaFactory.buildPresenceStanza().ofType(Presence.Type.available).build(),
            )
        } catch (e: Throwable) {
            Logging.exception(this::class.java.name, e)
        }
    }

    fun connect() {
        try {
            // Resets the delay for this session before connecting.
            connectionAttempt = 0
            connection.connect().login()
            // Enabled only after login succeeds, so a failed first attempt is not retried
            // automatically.
            reconnectionManager.enableAutomaticReconnection()

            // Enable Message Carbons
            CarbonManager.getInstanceFor(connection).enableCarbons()
        } catch (e: Exception) {
            when {
                // An authorization error is reported through the listener and connect returns
                // normally; any other error is wrapped and thrown.
                isNotAuthorizedError(e) -> authenticationErrorListener?.invoke()
                else -> throw XMPPException(e)
            }
        }
    }

    fun assertConnected() {
        if (!isConnected())
            throw XMPPException("Not connected")
    }

    fun isConnected() = connection.isConnected && connection.isAuthenticated

    fun disconnect() {
        // Turned off first so the connection that is being closed is not reopened.
        reconnectionManager.disableAutomaticReconnection()
        connection.disconnect()
    }

    fun shutdown() {
        reconnectionManager.disableAutomaticReconnection()
        // The listener is told false and cleared before the shutdown, so the termination callback
        // that follows finds no listener.
        connectionListener?.invoke(false)
        connectionListener = null
        connection.instantShutdown()
    }

    /**
     * The default SSL sockets, with the host name check that the default factory leaves out.
     */
    private object HostCheckingSSLSocketFactory : SocketFactory() {
        private val sslSocketFactory = SSLSocketFactory.getDefault()

        private fun Socket.checkingHost() = apply {
            (this as SSLSocket).sslParameters = sslParameters.apply { endpointIdentificationAlgorithm = "HTTPS" }
        }

        /**
         * Each overload wraps the matching default factory call, so Smack gets the host check
         * whichever one it uses.
         */
        override fun createSocket() = sslSocketFactory.createSocket().checkingHost()
        override fun createSocket(host: String, port: Int) = sslSocketFactory.createSocket(host, port).checkingHost()
        override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int) =
            sslSocketFactory.createSocket(host, port, localHost, localPort).checkingHost()
        override fun createSocket(host: InetAddress, port: Int) = sslSocketFactory.createSocket(host, port).checkingHost()
        override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int) =
            sslSocketFactory.createSocket(address, port, localAddress, localPort).checkingHost()
    }

    companion object {
        fun isNotAuthorizedError(e: Exception): Boolean {
            // Any other exception type casts to null, so it yields false.
            val exc = e as? SASLErrorException
            return exc?.saslFailure?.saslError == SASLError.not_authorized
        }
    }
}
