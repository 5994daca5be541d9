package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import ch.beekeeper.features.chat.xmpp.dto.ChatStateAddon
import ch.beekeeper.sdk.core.utils.extensions.toJson

import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

/**
 * Ephemeral XMPP messages, aka "add-ons", sent along with a "chat state" to the recipient.
 *
 * @param addons The payload for the extension as a list of [ChatStateAddon]s.
 */
class ChatStateAddons(val addons: List<ChatStateAddon>) : BaseExtensionElement(ELEMENT, NAMESPACE) {

    override fun toXML(xmlEnvironment: XmlEnvironment?): CharSequence {
        // The JSON goes in as element text, so XmlStringBuilder escapes characters such as < and &
        // for us.
        val builder = XmlStringBuilder(this).rightAngleBracket()
        builder.text(addons.toJson())
        // Closing by ELEMENT matches the opening tag written from getElementName(), which returns
        // the same constant.
        builder.closeElement(ELEMENT)
        return builder
    }

    companion object {
        const val ELEMENT = "chat-state-addons"
        const val NAMESPACE = "bkpr:xmpp:addons:0"
    }
}
