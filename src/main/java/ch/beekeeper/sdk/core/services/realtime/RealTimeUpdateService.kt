/*
 * Runs a bound service that takes encrypted PubNub messages, decrypts each one with its channel's
 * key and applies the JSON to Realm through a RealTimeUpdateProcessor. The processor's newItems go
 * on to the items of the matching Channel. Channels live in the inherited channels map.
 * subscribeToChannel reuses an existing Channel and subscribes PubNub only for its first user.
 * PubNub connection statuses go out to every known channel. onCreate subscribes to newItems after
 * super.onCreate, and onDestroy disposes that subscription through the destroyer.
 */
package ch.beekeeper.sdk.core.services.realtime

import android.content.Intent
import android.os.Binder
import android.os.IBinder

import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.database.RealmType
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.provideCoreServiceSubcomponent

import com.pubnub.api.PubNub
import com.pubnub.api.enums.PNStatusCategory
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult

import javax.inject.Inject

/**
 * Receives the encrypted model updates of the subscribed channels (the user's and the streams'),
 * stores them through the [RealTimeUpdateProcessor] and hands newly created items to the channel.
 */
class RealTimeUpdateService : BaseRealTimeService() {

    /**
     * process opens both the app Realm and the temporary Realm through this factory. Reading it
     * before injection throws, because it is lateinit.
     */
    @Inject
    lateinit var realmFactory: RealmFactory

    private val binder = ServiceBinder()
    /**
     * Its newItems stream is subscribed once in onCreate, and process hands it every decrypted
     * payload.
     */
    private val processor = RealTimeUpdateProcessor()
    /**
     * Owns the newItems subscription, so onDestroy can dispose it.
     */
    private val destroyer = Destroyer()

    inner class ServiceBinder : Binder() {
        val service: RealTimeUpdateService get() = this@RealTimeUpdateService
    }

    override fun onBind(intent: Intent): IBinder = binder

    override fun inject() {
        applicationContext.provideCoreServiceSubcomponent().inject(this)
    }

    override fun onCreate() {
        super.onCreate()
        logDebug("creating real-time update service")
        // Each (channel, item) pair from the processor is pushed to that channel's items subject,
        // so the channel's subscribers see the new item.
        processor.newItems
            .subscribe { (channel, item) -> channel.items.onNext(item) }
            .ownedBy(destroyer)
    }

    override fun onDestroy() {
        // Disposes the subscription before super.onDestroy, so no processor item reaches a channel
        // once teardown has begun.
        destroyer.destroy()
        super.onDestroy()
        logDebug("destroying real-time update service")
    }

    override fun subscribeToChannel(channelName: String, key: ByteArray): Channel? {
        // Without a PubNub client, no channel is registered and the caller gets null.
        val pubNub = initPubNub() ?: return null
        // putIfAbsent keeps the first Channel. A later call with a different key still gets the
        // existing channel with its original key.
        channels.putIfAbsent(channelName, Channel(channelName, key))
        val channel = channels.getValue(channelName)
        // Only the first user triggers a PubNub subscribe. For example, a count going from 0 to 1
        // subscribes, while 1 to 2 just shares the channel.
        if (channel.checkForZeroAndIncreaseCount()) {
            pubNub.subscribe()
                .channels(listOf(channelName))
                .execute()
        }
        return channel
    }

    override fun initListener(pubNub: PubNub) {
        pubNub.addListener(object : SimplePubNubSubscribeCallback() {
            override fun message(pubnub: PubNub, pnMessageResult: PNMessageResult) {
                // Messages for channels that are not in the map are dropped.
                val channel = channels[pnMessageResult.channel] ?: return
                try {
                    process(pnMessageResult.message.asString, channel)
                } catch (e: Throwable) {
                    // One payload that fails to decrypt or parse must not stop the others.
                    Logging.exception(javaClass.name, e)
                }
            }

            override fun status(pubnub: PubNub, pnStatus: PNStatus) {
                // Only connect, reconnect and unexpected disconnect are passed on; any other
                // category returns without emitting.
                val status = when (pnStatus.category) {
                    PNStatusCategory.PNConnectedCategory -> Channel.STATUS.CONNECTED
                    PNStatusCategory.PNReconnectedCategory -> Channel.STATUS.RECONNECTED
                    PNStatusCategory.PNUnexpectedDisconnectCategory -> Channel.STATUS.DISCONNECTED
                    else -> return
                }
                // The status carries no channel here, so it is broadcast to every registered
                // channel.
                channels.values.forEach { it.status.onNext(status) }
            }
        })
    }

    /**
     * Decrypts a payload of the channel and applies it to the app's Realm.
     */
    internal fun process(encryptedPayload: String, channel: Channel) {
        // A failure to decode or decrypt throws here and is caught by the listener's message
        // handler.
        val json = channel.encryption.decrypt(encryptedPayload)
        // use closes the app Realm after processing. The temporary Realm is opened only when the
        // processor calls the lambda.
        realmFactory.createInstance().use { realm ->
            processor.process(json, channel, realm) { realmFactory.createInstance(RealmType.TEMPORARY) }
        }
    }
}
