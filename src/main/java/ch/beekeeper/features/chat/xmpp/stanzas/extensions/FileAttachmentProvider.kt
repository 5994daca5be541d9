/*
 * Parses a file-attachment element by scanning its subtree for a file child and keeping that
 * child's trimmed text. Once the enclosing element closes, the text is decoded with Gson into the
 * JsonObject payload of a FileAttachment. A missing file child, or text that is not valid JSON,
 * raises XMPPException.
 */
package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import ch.beekeeper.features.chat.xmpp.XMPPException
import ch.beekeeper.sdk.core.utils.gson.GsonUtil

import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.xml.XmlPullParser

class FileAttachmentProvider : ExtensionElementProvider<FileAttachment>() {

    override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): FileAttachment {
        var fileJson: String? = null
        var depth = 0

        while (true) {
            when (parser.next()) {
                XmlPullParser.Event.START_ELEMENT -> {
                    depth += 1

                    if (parser.name == TAG_FILE) {
                        fileJson = parser.nextText().trim()
                        depth -= 1
                    }
                }

                XmlPullParser.Event.END_ELEMENT,
                XmlPullParser.Event.END_DOCUMENT -> {
                    depth -= 1

                    // Dropping below 0 means the enclosing element has closed; END_DOCUMENT also
                    // ends the loop, so a truncated stream cannot loop forever.
                    if (depth < 0) {
                        if (fileJson == null) {
                            throw XMPPException("Invalid file attachment")
                        } else {
                            return try {
                                val elementsType = object : TypeToken<JsonObject>() {}.type
                                val payload: JsonObject = GsonUtil.gson.fromJson(fileJson, elementsType)
                                FileAttachment(payload = payload)
                            } catch (e: JsonSyntaxException) {
                                throw XMPPException(e)
                            }
                        }
                    }
                }

                else -> Unit
            }
        }
    }

    companion object {
        private const val TAG_FILE = "file"
    }
}
