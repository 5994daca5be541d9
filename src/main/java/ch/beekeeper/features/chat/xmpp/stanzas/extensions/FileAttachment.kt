/*
 * Wraps a file attachment's JSON object as an extension element. It is written back as a single
 * file child carrying the JSON text, and it exposes the attachment's usage type.
 */
package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUsageType
import ch.beekeeper.sdk.core.logging.Logging

import com.google.gson.JsonObject

import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

/**
 * An extension element describing a file attachment as a JSON payload.
 */
class FileAttachment(val payload: JsonObject) : BaseExtensionElement(ELEMENT, NAMESPACE) {

    override fun toXML(xmlEnvironment: XmlEnvironment?): CharSequence {
        val builder = XmlStringBuilder(this).rightAngleBracket()
        builder.element(TAG_FILE, payload.toString())
        builder.closeElement(ELEMENT)
        return builder
    }

    /**
     * Read again on every access from the usage_type string. A missing key, a non-string value or
     * a failure inside FileUsageType.parse is logged and gives null instead of throwing.
     */
    val usageType: FileUsageType?
        get() {
            return try {
                FileUsageType.parse(payload.asJsonObject[PROPERTY_USAGE_TYPE].asString)
            } catch (throwable: Throwable) {
                Logging.exception(javaClass.name, throwable)
                null
            }
        }

    companion object {
        const val ELEMENT = "file-attachment"
        const val NAMESPACE = "urn:bkpr:xmpp:files:0"

        private const val PROPERTY_USAGE_TYPE = "usage_type"

        /**
         * Null when the message has no such extension, or when that extension was parsed into
         * another type.
         */
        fun from(message: Message): FileAttachment? {
            return message.getExtensionElement(ELEMENT, NAMESPACE) as? FileAttachment
        }

        const val TAG_FILE = "file"
    }
}
