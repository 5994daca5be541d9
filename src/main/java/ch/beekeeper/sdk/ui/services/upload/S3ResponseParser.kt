package ch.beekeeper.sdk.ui.services.upload

import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import java.io.IOException
import java.io.StringReader

/**
 * Reads the key of the stored object from the XML an S3-style upload target answers with
 * (`<PostResponse>…<Key>…</Key>…</PostResponse>`).
 */
object S3ResponseParser {

    private const val TAG_KEY = "Key"

    fun getKeyFromResponse(response: String): String {
        val parser = Xml.newPullParser()
        parser.setInput(StringReader(response))
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == TAG_KEY) {
                return parser.nextText().trim().takeIf { it.isNotEmpty() }
                    ?: throw IOException("Empty key in upload response")
            }
        }
        throw IOException("No key in upload response")
    }
}
