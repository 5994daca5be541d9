/*
 * Checks ChatHtmlSanitizer.sanitize on a single input that mixes kept and dropped markup.
 */
package ch.beekeeper.features.chat.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class ChatHtmlSanitizerTest {

    @Test
    fun formattingAndWebLinksStayWhileScriptsOtherTagsAttributesAndUnsafeLinksGo() {
        // The https link keeps its href but loses target, the javascript link becomes a bare a
        // tag, and the script, its text and the img tag disappear.
        assertEquals(
            "<b>Hi</b> <a href=\"https://example.org/a?b=1\">there</a>, see <a>this</a> alert",
            ChatHtmlSanitizer.sanitize(
                "<b onclick=\"x()\">Hi</b> <a href=\"https://example.org/a?b=1\" target=\"_blank\">there</a>, " +
                    "see <a href='javascript:evil()'>this</a><script>steal()</script> <img src=x onerror=y>alert",
            ),
        )
    }
}
