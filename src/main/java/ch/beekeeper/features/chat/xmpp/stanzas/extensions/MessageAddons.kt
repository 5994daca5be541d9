package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import ch.beekeeper.features.chat.xmpp.dto.MessageAddon
import ch.beekeeper.sdk.core.utils.extensions.toJson

import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

/**
 * Addons that travel with one message (unlike the chat state addons, which describe the chat).
 *
 * @param addons The payload for the extension as a list of [MessageAddon]s.
 */
class MessageAddons(val addons: List<MessageAddon>) : BaseExtensionElement(ELEMENT, NAMESPACE) {

    override fun toXML(xmlEnvironment: XmlEnvironment?): CharSequence {
        val builder = XmlStringBuilder(this).rightAngleBracket()
        builder.text(addons.toJson())
        builder.closeElement(ELEMENT)
        return builder
    }

    companion object {
        const val ELEMENT = "message-addons"
        const val NAMESPACE = "bkpr:xmpp:addons:0"
    }
}
