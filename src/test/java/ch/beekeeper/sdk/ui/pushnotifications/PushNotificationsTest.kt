/*
 * Tests the push path layer by layer. PushNotificationPayloadParser turns the raw string map of a
 * push into a DTO. PushNotificationHelper picks a tray id for it. PushNotificationPublisher posts
 * it to the NotificationManager. PushNotificationHandler publishes parsed pushes and removes them.
 * Robolectric's shadow NotificationManager lets the tests read back what was posted: notification
 * numbers, groups, group-summary flags and content intents, including the intent data and extras
 * the app receives on a tap. The publisher tests each build their own publisher from a default
 * BeekeeperConfig and fresh UserPreferences.
 */
package ch.beekeeper.sdk.ui.pushnotifications

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.ui.activities.HomeActivity
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushNotificationsTest {

    /**
     * A getter, so each use reads the current application from RuntimeEnvironment.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun aConversationPayloadIsParsedWithItsSenderImageAttachmentMetricsAndUnreadCounts() {
        // Every value in a push payload is a string, including the JSON array of attachments, the
        // metrics object and the counts, so the parser decodes each field itself.
        val payload = mapOf(
            "category" to "conversations",
            "url" to "https://example.org/conversations/7",
            "group_url" to "https://example.org/conversations",
            "title" to "Lunch",
            "message" to "See you at noon",
            "sender" to "Anna Admin",
            "created" to "2024-05-01T09:30:00.000Z",
            "tracking_type" to "new_message",
            "attachments" to """[{"url":"https://example.org/a.png","mime_type":"image/png"},{"url":"https://example.org/b.pdf","mime_type":"application/pdf"}]""",
            "metrics" to """{"sent_at":1714555800000}""",
            "unread_notifications" to "4",
            "unread_conversations" to "2",
        )

        val dto = PushNotificationPayloadParser.parse(payload)

        // The category string conversations maps to CONVERSATIONS.
        assertEquals(PushNotificationCategory.CONVERSATIONS, dto.category)
        // url and group_url become Uris. Only their paths are checked.
        assertEquals("/conversations/7", dto.uri?.path)
        assertEquals("/conversations", dto.groupUri?.path)
        // The created time and metrics.sentAt are asserted to hold the same epoch milliseconds.
        assertEquals(1714555800000, dto.created.time)
        // When a sender is present, the formatted text puts it before the message with a colon and
        // a space. Without a sender, as in the next test, the message stands alone.
        assertEquals("Anna Admin: See you at noon", dto.getFormattedMessage(context).toString())
        // Only attachments with an image mime type are returned, so of the png and the pdf only
        // the png's url remains.
        assertEquals(listOf("https://example.org/a.png"), dto.getImageAttachments().map { it.url })
        assertEquals(1714555800000, dto.metrics?.sentAt)
        // The unread counts are read from the raw map, not from the DTO. unread_notifications
        // fills the stream count and unread_conversations the conversation count.
        val counts = PushNotificationUnreadCounts(payload)
        assertEquals(4 to 2, counts.streamNotificationCount to counts.conversationNotificationCount)
    }

    @Test
    fun anUnknownCategoryIsOtherAndMalformedPartsKeepTheirDefaults() {
        // The payload has an unknown category, an attachments value that is not JSON, an
        // unparseable created value and no url.
        val payload = mapOf("category" to "surveys", "message" to "Hello", "attachments" to "not json", "created" to "yesterday")

        val dto = PushNotificationPayloadParser.parse(payload)

        // An unknown category falls back to OTHER instead of failing the parse.
        assertEquals(PushNotificationCategory.OTHER, dto.category)
        assertEquals("Hello", dto.getFormattedMessage(context).toString())
        // Malformed attachments give an empty list and a missing url gives a null uri. A missing
        // unread count stays null, not zero.
        assertEquals(emptyList<PushNotificationAttachment>(), dto.attachments)
        assertNull(dto.uri)
        assertNull(PushNotificationUnreadCounts(payload).streamNotificationCount)
    }

    @Test
    fun aStreamNotificationJoinsTheTrayEntryOfItsPostWhileOtherNotificationsGetTheirOwn() {
        // Each payload has only a category, a url and a message. Tray ids are set afterwards with
        // copy.
        fun parse(category: String, url: String) =
            PushNotificationPayloadParser.parse(mapOf("category" to category, "url" to url, "message" to "m"))
        val stored = listOf(
            parse("streams", "https://example.org/posts/1").copy(notificationId = 1),
            parse("streams", "https://example.org/posts/2").copy(notificationId = 2),
        )

        // A stream push whose url matches a stored stream notification reuses that notification's
        // id, 2.
        assertEquals(2, PushNotificationHelper.findNotificationId(parse("streams", "https://example.org/posts/2"), stored))
        // A stream push with a new url gets a fresh id. With ids 1 and 2 stored, that id is 3.
        assertEquals(3, PushNotificationHelper.findNotificationId(parse("streams", "https://example.org/posts/3"), stored))
        // A non-stream category does not join an existing entry even when its url matches, so it
        // also gets 3.
        assertEquals(3, PushNotificationHelper.findNotificationId(parse("surveys", "https://example.org/posts/2"), stored))
        // With nothing stored, the first id handed out is 1.
        assertEquals(1, PushNotificationHelper.findNotificationId(parse("surveys", "https://example.org/x"), emptyList()))
    }

    @Test
    fun `a post's stream notifications share one tray entry under the category summary, which opens the post in the app`() {
        // Every notification built here has the same post url and id 1, so they all belong in one
        // tray entry.
        fun parse(message: String) = PushNotificationPayloadParser.parse(
            mapOf("category" to "streams", "url" to "https://example.org/posts/1", "title" to "Lunch", "message" to message, "tracking_type" to "new_comment")
        ).copy(notificationId = 1)
        val publisher = PushNotificationPublisher(context, BeekeeperColors(context, UserPreferences(context)), BeekeeperCredentials(BeekeeperConfig()))
        val tray = shadowOf(context.getSystemService(NotificationManager::class.java))

        // Publishing two notifications for id 1 posts one entry numbered 2 and a group summary
        // under id -2.
        publisher.publish(PushNotificationCategory.STREAMS, listOf(parse("First"), parse("Second")), 1, shouldAlert = true, allowNetworkOperations = false)

        val entry = tray.getNotification(1)
        assertEquals(2, entry.number)
        assertEquals("streams", entry.group)
        assertTrue(tray.getNotification(-2).flags and Notification.FLAG_GROUP_SUMMARY != 0)
        // The content intent opens HomeActivity with the post's url as its data and with the
        // OpenInApp extra set.
        val opened = shadowOf(entry.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, opened.component?.className)
        assertEquals("/posts/1", opened.data?.path)
        assertTrue(opened.getBooleanExtra("ch.beekeeper.sdk.ui.pushnotifications.PushNotificationExtras.OpenInApp", false))

        // Publishing an empty list for the same id cancels both the entry and the summary.
        publisher.publish(PushNotificationCategory.STREAMS, emptyList(), 1, shouldAlert = false, allowNetworkOperations = false)
        assertNull(tray.getNotification(1))
        assertNull(tray.getNotification(-2))
    }

    @Test
    fun `a chat push and a stream push keep their own tray entries, and opening one leaves the other`() {
        val publisher = PushNotificationPublisher(context, BeekeeperColors(context, UserPreferences(context)), BeekeeperCredentials(BeekeeperConfig()))
        // The handler publishes through this publisher, so both pushes land in the same shadow
        // tray.
        val handler = PushNotificationHandler(context, publisher)
        val tray = shadowOf(context.getSystemService(NotificationManager::class.java))
        fun push(category: String, url: String) = handler.handlePushNotification(
            PushNotificationPayloadParser.parse(mapOf("category" to category, "url" to url, "title" to "T", "message" to "m"))
        )

        push("conversations", "https://example.org/conversations/7")
        push("streams", "https://example.org/posts/1")

        // Group summaries are filtered out, so only the two real entries are counted.
        assertEquals(2, tray.allNotifications.count { it.flags and Notification.FLAG_GROUP_SUMMARY == 0 })
        val stream = tray.allNotifications.single { it.group == "streams" && it.flags and Notification.FLAG_GROUP_SUMMARY == 0 }
        // The notification id is read back from the content intent's extra, as a tap would carry
        // it.
        val streamId = shadowOf(stream.contentIntent).savedIntent.getIntExtra("ch.beekeeper.sdk.ui.pushnotifications.PushNotificationExtras.notificationId", 0)
        // Removing the stream entry by that id leaves only the conversation entry among the
        // non-summary notifications.
        handler.removeNotification(streamId)
        assertEquals(listOf("conversations"), tray.allNotifications.filter { it.flags and Notification.FLAG_GROUP_SUMMARY == 0 }.map { it.group })
    }
}
