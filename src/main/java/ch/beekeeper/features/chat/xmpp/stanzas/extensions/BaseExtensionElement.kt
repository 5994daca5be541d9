package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment

/**
 * Base class with identical implementation for all Smack extension elements.
 *
 * This basically saves us to write the *.toXML(...)* implementation for all extension elements.
 */
abstract class BaseExtensionElement(
    element: String,
    namespace: String
) : ExtensionElement {

    val elementNameValue: String = element

    val namespaceValue: String = namespace

    override fun getElementName(): String = elementNameValue

    override fun getNamespace(): String = namespaceValue

    /**
     * Subclasses that are only ever received need no serializer; any subclass that is sent must
     * override this, or sending it throws at runtime.
     */
    override fun toXML(xmlEnvironment: XmlEnvironment?): CharSequence {
        throw RuntimeException("This element should never be serialized")
    }
}
