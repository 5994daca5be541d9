/*
 * Binds to a real-time service, keeps a channel name and key that can be set before or after
 * binding, and subscribes with them once a service instance is handed over through
 * setRealTimeService. Whatever channel it currently holds has its status and item streams relayed
 * into two long-lived subjects, so observers survive channel switches. setServiceConnection must
 * be called before bind or destroy, since both dereference the connection with !!. destroy
 * unbinds, releases the service's count for the current channel and drops the channel.
 */
package ch.beekeeper.sdk.core.services.realtime

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * A service connection to a [BaseRealTimeService].
 * Provides logic for subscribing and unsubscribing from a channel of the service
 * and forwards the channel's items and statuses.
 */
public abstract class BaseRealTimeConnection internal constructor(
    private val context: Context,
    private val realTimeServiceClass: Class<*>
) : Destroyable {
    private var serviceConnection: ServiceConnection? = null

    public var channel: Channel? = null
        private set

    private var realTimeService: BaseRealTimeService? = null

    private var isBound: Boolean = false

    private var channelName: String? = null

    private var channelKey: ByteArray? = null

    /**
     * Created once and never replaced, so observers subscribe once and keep receiving items across
     * channel changes.
     */
    public val realTimeItems: Subject<Any> = PublishSubject.create()

    public val realTimeStatuses: Subject<Channel.STATUS> = PublishSubject.create()

    /**
     * Holds only the two forwarding subscriptions of the current channel; updateChannel disposes
     * them on every switch.
     */
    private val subscriptionDestroyer = Destroyer()

    /**
     * Unsubscribes from a channel and unbinds this connection from the [BaseRealTimeService].
     * All resources will be released.
     */
    override fun destroy() {
        // With isBound false, destroy does nothing, so calling it before bind or a second time
        // performs no unbind.
        if (isBound) {
            context.unbindService(serviceConnection!!)
            unbind()
            isBound = false
        }
    }

    /**
     * Clears the channel configuration of this connection.
     */
    public fun unsetChannelConfiguration() {
        setChannelConfiguration(null, null)
    }

    /**
     * Configures this connection to subscribe/unsubscribe from a specific channel.
     *
     * @param channelName channel name to subscribe to.
     * @param key         channel key to generate a decryptor from.
     */
    public fun setChannelConfiguration(channelName: String?, key: ByteArray?) {
        // contentEquals on nullable arrays treats two nulls as equal, so a repeated
        // unsetChannelConfiguration returns here; the same name with keys of different bytes still
        // resubscribes.
        if (this.channelName == channelName && channelKey.contentEquals(key)) return

        // With a live service, the old channel is released first because unsubscribe reads the
        // stored name. Without one, the values are only stored, and setRealTimeService subscribes
        // with them later.
        realTimeService?.run {
            unsubscribe()
            // Qualified because the parameter of the same name shadows the property.
            this@BaseRealTimeConnection.channelName = channelName
            channelKey = key
            subscribe()
        } ?: run {
            this.channelName = channelName
            this.channelKey = key
        }
    }

    public fun bind() {
        val intent = Intent(context, realTimeServiceClass)
        context.bindService(intent, serviceConnection!!, Context.BIND_AUTO_CREATE)
        isBound = true
    }

    public fun unbind() {
        // Releases the service's count under the held channel's own name; with no channel nothing
        // is sent to the service.
        channel?.let {
            realTimeService?.unsubscribeChannel(it.channelName)
        }
        updateChannel(null)
        realTimeService = null
    }

    public fun setServiceConnection(serviceConnection: ServiceConnection) {
        this.serviceConnection = serviceConnection
    }

    public fun setRealTimeService(realTimeService: BaseRealTimeService) {
        this.realTimeService = realTimeService
        // Skips subscribing when a channel is already held, so handing over a service again does
        // not count the same connection twice.
        if (channel == null) {
            subscribe()
        }
    }

    /**
     * Does nothing without a name; a name with a null key throws on channelKey!!. The service may
     * return null, which leaves channel null.
     */
    private fun subscribe() {
        channelName?.let {
            updateChannel(realTimeService!!.subscribeToChannel(channelName!!, channelKey!!))
        }
    }

    private fun unsubscribe() {
        channelName?.let {
            // Forwarding stops before the service releases the channel, so the subjects receive
            // nothing from it during teardown.
            updateChannel(null)
            realTimeService!!.unsubscribeChannel(channelName!!)
        }
    }

    private fun updateChannel(channel: Channel?) {
        // Disposing first keeps events of the previous channel from reaching the subjects; passing
        // null just stops forwarding.
        subscriptionDestroyer.destroy()
        this.channel = channel

        this.channel?.status
            ?.subscribeOn(AndroidSchedulers.mainThread())
            ?.subscribe { realTimeStatuses.onNext(it) }
            ?.ownedBy(subscriptionDestroyer)

        this.channel?.items
            ?.subscribeOn(AndroidSchedulers.mainThread())
            ?.subscribe { realTimeItems.onNext(it) }
            ?.ownedBy(subscriptionDestroyer)
    }
}
