/*
 * Instantiates ConversationShareActivity with text and one content URI, then calls share with a
 * builder for conversation 12. It reads the next started activity from the shadow and checks that
 * ConversationActivity got the id, text and file list as extras, and that the share screen is
 * finishing.
 */
package ch.beekeeper.sdk.ui.activities

import android.app.Application
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Sharing into a legacy conversation: what another app shared opens in the conversation
 * picked on the share screen, which then closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversationShareActivityTest {

    @Test
    fun `the shared text and files open in the picked conversation, in place of the share screen`() {
        val app: Application = RuntimeEnvironment.getApplication()
        val photo = Uri.parse("content://media/external/images/media/1")
        val shared = ConversationShareActivity.IntentBuilder(app).text("Shift plan").files(listOf(photo)).build()
        // get() without setup() only instantiates the activity, so share runs without the screen's
        // lifecycle having started.
        val activity = Robolectric.buildActivity(ConversationShareActivity::class.java, shared).get()

        activity.share(ConversationActivity.IntentBuilder(activity, 12))

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, opened.component?.className)
        assertEquals(12, opened.getIntExtra("$EXTRAS.conversationId", 0))
        assertEquals("Shift plan", opened.getStringExtra("$EXTRAS.text"))
        @Suppress("DEPRECATION")
        assertEquals(listOf(photo), opened.getParcelableArrayListExtra<Uri>("$EXTRAS.fileUris"))
        assertTrue(activity.isFinishing)
    }

    private companion object {
        /**
         * Extra keys are this class name, a dot, then the field name; for example, "$EXTRAS.text".
         */
        const val EXTRAS = "ch.beekeeper.sdk.ui.activities.ConversationActivity"
    }
}
