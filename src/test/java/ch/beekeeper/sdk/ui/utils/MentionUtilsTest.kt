/*
 * Checks how the mention query at a caret is found: it runs from an @ that follows whitespace up
 * to the caret, and the start and end indexes are checked too.
 */
package ch.beekeeper.sdk.ui.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MentionUtilsTest {

    @Test
    fun `a query starts at a trigger after whitespace and runs to the caret`() {
        val text = "hi @ann and @bo"
        assertEquals("@ann", MentionUtils.getMentionQuery(text, 7))
        assertEquals(3, MentionUtils.getMentionQueryStart(text, 7))
        // A caret inside a word gives the query up to the caret, @a, while the end index reaches
        // 7, the end of the word.
        assertEquals("@a", MentionUtils.getMentionQuery(text, 5))
        assertEquals(7, MentionUtils.getMentionQueryEnd(text, 5))
        assertEquals("@", MentionUtils.getMentionQuery(text, 13))
        assertEquals("@bo", MentionUtils.getMentionQuery(text, text.length))
    }

    @Test
    fun `no query outside a mention, in an e-mail address or after whitespace`() {
        assertNull(MentionUtils.getMentionQuery("hi @ann and", 11))
        // The @ in the address follows a letter rather than whitespace, so no query starts there.
        assertNull(MentionUtils.getMentionQuery("mail a@b.ch", 11))
        assertNull(MentionUtils.getMentionQuery("plain text", 5))
        assertNull(MentionUtils.getMentionQuery("", 0))
    }
}
