/*
 * Lazily builds a single PubNub client from the tenant config and keeps a shared name-to-Channel
 * map that subclasses fill in subscribeToChannel. Each newly built client gets the subclass
 * listener through initListener. unsubscribeChannel sends a PubNub unsubscribe only when the
 * channel's count check returns true. onDestroy unsubscribes everything and discards the client.
 */
package ch.beekeeper.sdk.core.services.realtime

import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.services.BaseService
import ch.beekeeper.sdk.core.utils.BeekeeperUrls
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.enums.PNReconnectionPolicy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import javax.inject.Inject

/**
 * A background service that provides a PubNub connection to subscribe to channels.
 * All channels are unsubscribed when the service is destroyed.
 */
public abstract class BaseRealTimeService : BaseService() {

    /**
     * Must be injected before initPubNub runs, since that reads the tenant config from it.
     */
    @Inject
    lateinit var preferences: UserPreferences

    protected var pubNub: PubNub? = null
    /**
     * unsubscribeChannel leaves entries in place, so a Channel object and its key persist for the
     * life of the service.
     */
    protected val channels: ConcurrentMap<String, Channel> = ConcurrentHashMap()

    override fun onDestroy() {
        super.onDestroy()
        // With pubNub set to null, later unsubscribeChannel calls return early, and initPubNub
        // would build a new client.
        pubNub?.unsubscribeAll()
        pubNub?.destroy()
        pubNub = null
    }

    fun unsubscribeChannel(channelName: String) {
        val pubNub: PubNub = this.pubNub ?: return
        // Returns silently when there is no client or the name is not in the map.
        val channel: Channel = channels[channelName] ?: return
        if (channel.decreaseCountAndCheckForZero()) {
            pubNub.unsubscribe()
                .channels(listOf(channelName))
                .execute()
        }
    }

    /**
     * Returns the existing client unchanged; while the config is invalid it returns null and
     * re-reads the config on every call.
     */
    protected fun initPubNub(): PubNub? {
        if (pubNub == null) {
            val tenantConfig = preferences.getTenantConfig()

            if (!tenantConfig.isValid()) {
                logInfo("Cannot connect to PubNub: No subscribe key")
                return null
            }

            val configuration = PNConfiguration().apply {
                subscribeKey = tenantConfig.integrations.pubNub.subscribeKey
                // Combined with the linear policy, the client keeps retrying the connection with
                // no practical limit.
                maximumReconnectionRetries = Int.MAX_VALUE
                reconnectionPolicy = PNReconnectionPolicy.LINEAR
                // An origin the tenant config names is used, over plain http only when it is local.
                tenantConfig.integrations.pubNub.origin.takeIf { it.isNotEmpty() }?.let {
                    origin = it
                    isSecure = BeekeeperUrls.getUrlSchemeForDomainName(it) == "https"
                }
            }

            pubNub = PubNub(configuration)
            // The listener is attached only here, so each client gets exactly one.
            initListener(pubNub!!)
        }
        return pubNub
    }

    abstract fun subscribeToChannel(channelName: String, key: ByteArray): Channel?

    protected abstract fun initListener(pubNub: PubNub)
}
