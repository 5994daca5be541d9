/*
 * Builds a typing_notification presence change whose data holds a user id, a display name and a
 * status string. The accessors read that data back, and isValid requires a non-empty id and name.
 */
package ch.beekeeper.sdk.core.dto

import ch.beekeeper.sdk.core.services.realtime.PresenceStateChange
import com.google.gson.annotations.SerializedName

class TypingNotification(userId: String, displayName: String, status: TypingStatus) : PresenceStateChange<TypingNotification.TypingNotificationData>(
    type = TYPE_TYPING_NOTIFICATION
) {

    companion object {
        const val TYPE_TYPING_NOTIFICATION = "typing_notification"
    }

    /**
     * Falls back to an empty string when data or its field is null.
     */
    val userId: String
        get() = data?.userId ?: ""

    val displayName: String
        get() = data?.displayName ?: ""

    /**
     * Compares the raw status string, so an unknown status counts as neither typing nor recording.
     */
    val isTyping: Boolean
        get() = data?.status == TypingStatus.TYPING.status

    val isRecording: Boolean
        get() = data?.status == TypingStatus.VOICE_RECORDING.status

    override val isValid: Boolean
        get() {
            val userId = data?.userId
            val displayName = data?.displayName
            return !userId.isNullOrEmpty() && !displayName.isNullOrEmpty()
        }

    /**
     * Runs after the superclass constructor, so data is filled from the constructor arguments.
     */
    init {
        data = TypingNotificationData().apply {
            this.userId = userId
            this.displayName = displayName
            this.status = status.status
        }
    }

    class TypingNotificationData {

        @SerializedName("user_id")
        var userId: String? = null

        @SerializedName("display_name")
        var displayName: String? = null

        var status: String? = null
    }
}
