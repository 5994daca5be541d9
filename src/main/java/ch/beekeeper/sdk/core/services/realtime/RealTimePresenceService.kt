/*
 * Bound service that subscribes to PubNub presence for a channel, keeping each Channel in the map
 * under its name with "-pnpres" appended. Incoming presence events are matched to that Channel,
 * their "encrypted_state" is decrypted with the channel's encryption, and the resulting JSON is
 * dispatched by its "type" to an action that pushes a parsed object into channel.items.
 * sendStateUpdate runs the other way: it encrypts data and sets it as presence state on the base
 * channel name. Clients reach this instance through ServiceBinder.
 */
package ch.beekeeper.sdk.core.services.realtime

import android.content.Intent
import android.os.Binder
import android.os.IBinder
import ch.beekeeper.sdk.core.dto.TypingNotification
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.provideCoreServiceSubcomponent
import ch.beekeeper.sdk.core.utils.extensions.toJson
import ch.beekeeper.sdk.core.utils.gson.GsonUtil
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.PNCallback
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.presence.PNSetStateResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import java.util.Collections
import java.util.regex.Pattern

internal class RealTimePresenceService : BaseRealTimeService() {

    /**
     * A single binder whose service property hands the binding client this instance.
     */
    private val binder = ServiceBinder()

    internal inner class ServiceBinder : Binder() {
        val service: RealTimePresenceService get() = this@RealTimePresenceService
    }

    override fun onBind(intent: Intent): IBinder? = binder

    override fun inject() {
        applicationContext.provideCoreServiceSubcomponent().inject(this)
    }

    override fun onCreate() {
        super.onCreate()
        logDebug("creating real-time presence service")
    }

    override fun onDestroy() {
        super.onDestroy()
        logDebug("destroying real-time presence service")
    }

    /**
     * For "chat", the Channel is stored as "chat-pnpres" while PubNub subscribes to "chat" with
     * presence. putIfAbsent keeps an existing Channel, so a later call with a different key reuses
     * the first key.
     */
    override fun subscribeToChannel(channelName: String, key: ByteArray): Channel? {
        val pubnub = initPubNub() ?: return null

        val presenceChannelName = addPresenceSuffix(channelName)
        channels.putIfAbsent(presenceChannelName, Channel(presenceChannelName, key))

        val channel = channels[presenceChannelName]

        // The PubNub subscribe is issued only when checkForZeroAndIncreaseCount returns true;
        // otherwise the caller just receives the shared Channel.
        if (channel!!.checkForZeroAndIncreaseCount()) {
            logDebug("Subscribing to PubNub presence channel")

            pubnub.subscribe()
                .channels(listOf(channelName))
                .withPresence()
                .execute()
        }

        return channel
    }

    override fun initListener(pubNub: PubNub) {
        pubNub.addListener(object : SimplePubNubSubscribeCallback() {
            override fun presence(pubnub: PubNub, presence: PNPresenceEventResult) {
                // Normalises the event's channel name so it finds the suffixed key used by
                // subscribeToChannel, whether or not the name already carries the suffix.
                val channelName = addPresenceSuffix(presence.channel)
                val channel = channels[channelName]
                if (presence.state != null && channel != null) {
                    try {
                        val encryption = channel.encryption
                        val state = presence.state.asJsonObject
                        // Events without an encrypted state are ignored.
                        if (!state.has(PROPERTY_ENCRYPTED_STATE)) return

                        val encryptedState = state.get(PROPERTY_ENCRYPTED_STATE).asString
                        val json = encryption.decrypt(encryptedState)
                        // Decrypted text that is not a JSON object makes asJsonObject throw; the
                        // catch below logs it and drops the event.
                        val message = JsonParser().parse(json)?.asJsonObject

                        if (message?.has(PROPERTY_TYPE) == true) {
                            val type = message.get(PROPERTY_TYPE).asString
                            // Types missing from the mapping are ignored.
                            presenceTypeToActionMapping[type]?.perform(message, channel)
                        }
                    } catch (e: Throwable) {
                        Logging.exception(javaClass.name, e)
                    }
                }
            }
        })
    }

    /**
     * Expects the suffixed map key, e.g. "chat-pnpres", and sets state on "chat". A missing client
     * makes pubNub!! throw, which the catch logs. The call is asynchronous, and its outcome is
     * discarded.
     */
    fun sendStateUpdate(channelName: String, uuid: String, data: Any) {
        val channel = channels[channelName] ?: return
        val encryption = channel.encryption

        try {
            val state = encryption.encrypt(data.toJson())
            pubNub!!.setPresenceState()
                .channels(listOf(channelName.removeSuffix(PRESENCE_CHANNEL_SUFFIX)))
                .uuid(uuid)
                .state(Collections.singletonMap(PROPERTY_ENCRYPTED_STATE, state))
                .async(object : PNCallback<PNSetStateResult> {
                    override fun onResponse(result: PNSetStateResult?, status: PNStatus) {
                        // The result of the state update is not used
                    }
                })
        } catch (e: Throwable) {
            Logging.exception(javaClass.name, e)
        }
    }

    private fun addPresenceSuffix(channelName: String): String {
        // matches() needs the whole name to end in "-pnpres", so "chat" becomes "chat-pnpres" and
        // "chat-pnpres" is returned unchanged.
        return if (!PRESENCE_CHANNEL_SUFFIX_PATTERN.matcher(channelName).matches()) {
            "$channelName$PRESENCE_CHANNEL_SUFFIX"
        } else channelName
    }

    companion object {
        private const val PROPERTY_ENCRYPTED_STATE = "encrypted_state"
        private const val PRESENCE_CHANNEL_SUFFIX = "-pnpres"
        private val PRESENCE_CHANNEL_SUFFIX_PATTERN = Pattern.compile(".*($PRESENCE_CHANNEL_SUFFIX)$")
        private const val PROPERTY_TYPE = "type"

        /**
         * Only "typing_notification" messages lead to any action.
         */
        private val presenceTypeToActionMapping = mapOf<String, Action>(
            "typing_notification" to TypingNotificationsAction()
        )
    }

    private interface Action {
        fun perform(message: JsonObject, channel: Channel)
    }

    private class TypingNotificationsAction : Action {
        override fun perform(message: JsonObject, channel: Channel) {
            // A parse failure is logged and yields null; notifications failing isValid are
            // dropped, and only valid ones reach the channel.
            try {
                val jsonMapType = object : TypeToken<TypingNotification>() {}.type
                GsonUtil.gson.fromJson<TypingNotification>(message, jsonMapType)
            } catch (e: Throwable) {
                Logging.exception(javaClass.name, e)
                null
            }?.takeIf { it.isValid }?.let {
                // BaseRealTimeConnection relays channel.items into its realTimeItems subject.
                channel.items.onNext(it)
            }
        }
    }
}
