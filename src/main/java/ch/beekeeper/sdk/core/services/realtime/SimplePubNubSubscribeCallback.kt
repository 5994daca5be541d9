/*
 * Gives each SubscribeCallback event a no-op body that discards its arguments. A listener such as
 * the one in RealTimeUpdateService can then override only message and status, and every other
 * event is dropped silently.
 */
package ch.beekeeper.sdk.core.services.realtime

import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.objects_api.channel.PNChannelMetadataResult
import com.pubnub.api.models.consumer.objects_api.membership.PNMembershipResult
import com.pubnub.api.models.consumer.objects_api.uuid.PNUUIDMetadataResult
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import com.pubnub.api.models.consumer.pubsub.files.PNFileEventResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult

/**
 * A PubNub listener that ignores every event; subclasses override the ones they handle.
 */
open class SimplePubNubSubscribeCallback : SubscribeCallback() {

    /**
     * Connection changes arrive here and the default ignores them, so a subclass that needs
     * channel statuses must override this.
     */
    override fun status(pubnub: PubNub, pnStatus: PNStatus) = Unit

    /**
     * Published payloads arrive here and are lost unless a subclass overrides this.
     */
    override fun message(pubnub: PubNub, pnMessageResult: PNMessageResult) = Unit

    override fun presence(pubnub: PubNub, pnPresenceEventResult: PNPresenceEventResult) = Unit

    override fun signal(pubnub: PubNub, pnSignalResult: PNSignalResult) = Unit

    override fun uuid(pubnub: PubNub, pnUUIDMetadataResult: PNUUIDMetadataResult) = Unit

    override fun channel(pubnub: PubNub, pnChannelMetadataResult: PNChannelMetadataResult) = Unit

    override fun membership(pubnub: PubNub, pnMembershipResult: PNMembershipResult) = Unit

    override fun messageAction(pubnub: PubNub, pnMessageActionResult: PNMessageActionResult) = Unit

    /**
     * File events are ignored as well; a subclass that handles them overrides this.
     */
    override fun file(pubnub: PubNub, pnFileEventResult: PNFileEventResult) = Unit
}
