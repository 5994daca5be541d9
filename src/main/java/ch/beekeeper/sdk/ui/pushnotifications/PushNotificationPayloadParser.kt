/*
 * Turns the string map of a push message into a PushNotificationDTO. Plain fields are copied by
 * key. The created value is parsed as a UTC timestamp with milliseconds, and the attachments and
 * metrics values are read as JSON with the shared Gson instance. An absent key leaves its field
 * null, with two exceptions: created falls back to the current time and attachments to an empty
 * list.
 */
package ch.beekeeper.sdk.ui.pushnotifications

import ch.beekeeper.sdk.core.utils.gson.GsonUtil
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads the data of a push message (string values; attachments and metrics as JSON) into a
 * [PushNotificationDTO]. What is missing or malformed keeps the DTO's default.
 */
object PushNotificationPayloadParser {

    /**
     * A malformed created value or malformed attachments JSON gets the same fallback as an absent
     * key, because both helpers return null on failure. Metrics stays null in either case.
     */
    fun parse(payload: Map<String, String>): PushNotificationDTO = PushNotificationDTO(
        category = PushNotificationCategory.parse(payload["category"]),
        url = payload["url"],
        title = payload["title"],
        message = payload["message"],
        sender = payload["sender"],
        senderAvatarUrl = payload["sender_avatar_url"],
        groupUrl = payload["group_url"],
        created = payload["created"]?.let(::parseDate) ?: Date(),
        avatarUrl = payload["avatar_url"],
        trackingType = payload["tracking_type"],
        attachments = payload["attachments"]?.let {
            // The anonymous TypeToken subclass keeps the element type at run time, so Gson builds
            // PushNotificationAttachment items rather than untyped maps.
            fromJson<List<PushNotificationAttachment>>(it, object : TypeToken<List<PushNotificationAttachment>>() {})
        } ?: emptyList(),
        metrics = payload["metrics"]?.let { fromJson(it, object : TypeToken<PushNotificationMetrics>() {}) },
    )

    /**
     * Catching RuntimeException covers the exception Gson throws for malformed JSON and turns it
     * into null for the caller's fallback.
     */
    private fun <T> fromJson(json: String, type: TypeToken<T>): T? =
        try { GsonUtil.gson.fromJson<T>(json, type.type) } catch (e: RuntimeException) { null }

    private fun parseDate(value: String): Date? = try {
        // SimpleDateFormat is not thread-safe, so each call builds its own. The quoted Z is
        // matched as plain text, and the fixed UTC zone sets how the time is read.
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .parse(value)
    } catch (e: java.text.ParseException) {
        // Text that does not fit the pattern ends here, and parse then uses the current time.
        null
    }
}
