package ch.beekeeper.features.chat.xmpp.stanzas.iqs

import ch.beekeeper.features.chat.xmpp.stanzas.extensions.ChatStateAddons
import org.jivesoftware.smackx.mam.element.MamFinIQ
import org.jivesoftware.smackx.rsm.packet.RSMSet

/**
 * The MAM fin, with the conversation's chat state addons when they were asked for.
 */
class CustomMamFinIQ(
    queryId: String?,
    rsmSet: RSMSet?,
    complete: Boolean,
    stable: Boolean,
    val chatStateAddons: ChatStateAddons?,
) : MamFinIQ(queryId, rsmSet, complete, stable)
