/*
 * Records chat analytics for the legacy chat screens through two channels: typed events sent
 * through the static Itly API, each tagged with the LEGACY chat version, and string-keyed events
 * passed to the injected Analytics.trackLegacyEvent. Conversation and message facts are read from
 * the database models at call time and flattened into event properties, and conversation types are
 * mapped to display labels by ConversationTypes.convert. Legacy payloads start from
 * getPropertiesFor, which supplies the content type and optional conversation fields, and then add
 * action-specific keys with map addition. All voice-recording actions go through
 * trackVoiceRecordingEvent. The only field is the injected Analytics, so no state is carried
 * between calls and the methods can be called in any order.
 */
package ch.beekeeper.sdk.core.analytics.domains

import ch.beekeeper.sdk.core.analytics.Analytics
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Conversation
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Message
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageWrapper
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.PendingMessage
import ch.beekeeper.sdk.core.utils.extensions.until

import java.util.Date

import javax.inject.Inject

import ly.iterative.itly.ChatArchived
import ly.iterative.itly.ChatInfoWindowOpened
import ly.iterative.itly.ChatMessageContextMenuOpened
import ly.iterative.itly.ChatMessageDeleted
import ly.iterative.itly.ChatMessageMessageReceiptsOpened
import ly.iterative.itly.ChatMessageSent
import ly.iterative.itly.ChatMessageToTaskClicked
import ly.iterative.itly.ChatMessageTranslated
import ly.iterative.itly.ChatMessageTranslationHidden
import ly.iterative.itly.ChatOpened
import ly.iterative.itly.Itly
import ly.iterative.itly.PhoneCallButtonClicked

import me.sargunvohra.lib.ktunits.TimeValue

/**
 * Holds only the injected Analytics, which is used for the legacy events; the Itly calls go
 * through the library's static object and do not use this instance.
 */
class LegacyChatAnalytics @Inject constructor(
    private val analytics: Analytics
) {
    /**
     * Event names (VOICE_RECORDING, CHAT_SESSION, CHAT_CONVERSATION) and shared property keys for
     * the legacy payloads, so every legacy event below spells these keys the same way.
     */
    companion object {
        private const val VOICE_RECORDING = "Voice Recording"
        private const val CHAT_SESSION = "Chat Session"
        private const val CHAT_CONVERSATION = "Chat Conversation"
        private const val ACTION = "Action"
        private const val CONTENT_TYPE = "Content Type"
    }

    /**
     * Reports opening a conversation from the conversation's flags alone; the raw conversationType
     * string is mapped to its display label, so an unrecognised type is sent as "Unknown".
     */
    fun trackChatOpened(conversation: Conversation) {
        Itly.chatOpened(
            admin = conversation.isAdmin,
            archived = conversation.isArchived,
            chatVersion = ChatOpened.ChatVersion.LEGACY,
            conversationType = ConversationTypes.convert(conversation.conversationType),
            muted = conversation.isMuted,
            unread = conversation.isUnread,
        )
    }

    /**
     * Describes a message just queued for sending, using the PendingMessage rather than a stored
     * Message, so the attachment flags are derived from its fileUsageType.
     */
    fun trackChatMessageSent(message: PendingMessage, conversation: Conversation) {
        // The conversation id is taken from the message here, while the context-menu, delete,
        // translate and task events below read it from the Conversation.
        val conversationId = message.conversationId
        val conversationType = ConversationTypes.convert(conversation.conversationType)
        val isMuted = conversation.isMuted
        // A message without text, such as a bare photo, counts as length 0 instead of failing on
        // null.
        val length = message.text?.length ?: 0
        // Comparing with true turns a null fileUsageType into false, so in this line and the two
        // below a text-only message reports no files, no photo and no voice recording.
        val containsFiles = message.fileUsageType?.isFileAttachment() == true
        val containsPhoto = message.fileUsageType?.isImage() == true
        val containsVoiceRecordings = message.fileUsageType?.isVoiceRecording() == true
        val linkCount = message.linkCount
        val mentionCount = message.mentions.size
        val admin = conversation.isAdmin
        Itly.chatMessageSent(
            admin = admin,
            length = length,
            chatVersion = ChatMessageSent.ChatVersion.LEGACY,
            containsFiles = containsFiles,
            containsPhoto = containsPhoto,
            containsVoiceRecordings = containsVoiceRecordings,
            conversationType = conversationType,
            linkCount = linkCount,
            mentionCount = mentionCount,
            muted = isMuted,
            conversationId = conversationId,
        )
    }

    /**
     * Sends the same property set as the sent event, but for a stored Message whose attachment
     * flags are already plain booleans (containsPhotos, containsFiles, containsVoiceRecordings).
     */
    fun trackChatMessageReceiptsOpened(message: Message, conversation: Conversation) {
        // Null text falls back to length 0 here too.
        val length = message.text?.length ?: 0
        val mentionCount = message.mentions.size
        val isMuted = conversation.isMuted
        val containsPhoto = message.containsPhotos
        val linkCount = message.linkCount
        val conversationType = ConversationTypes.convert(conversation.conversationType)
        val conversationId = message.conversationId
        val containsFiles = message.containsFiles
        val containsVoiceRecordings = message.containsVoiceRecordings
        val admin = conversation.isAdmin
        Itly.chatMessageMessageReceiptsOpened(
            admin = admin,
            length = length,
            chatVersion = ChatMessageMessageReceiptsOpened.ChatVersion.LEGACY,
            containsFiles = containsFiles,
            containsPhoto = containsPhoto,
            containsVoiceRecordings = containsVoiceRecordings,
            conversationType = conversationType,
            linkCount = linkCount,
            mentionCount = mentionCount,
            muted = isMuted,
            conversationId = conversationId,
        )
    }

    /**
     * The caller supplies how the menu was opened and whether the current user wrote the message,
     * because this method cannot read either fact from the wrapper or the conversation.
     */
    fun trackChatMessageContextMenuOpened(message: MessageWrapper,
                                          conversation: Conversation,
                                          openMethod: ChatMessageContextMenuOpened.OpenMethod,
                                          isMessageSender: Boolean) {
        // MessageWrapper.text is non-nullable, so no fallback is needed, unlike the Message and
        // PendingMessage variants above.
        val length = message.text.length
        val mentionCount = message.mentions.size
        val isMuted = conversation.isMuted
        val containsPhoto = message.containsPhotos
        val linkCount = message.linkCount
        val conversationType = ConversationTypes.convert(conversation.conversationType)
        val id = conversation.id
        val containsFiles = message.containsFiles
        val containsVoiceRecordings = message.containsVoiceRecordings
        val admin = conversation.isAdmin
        Itly.chatMessageContextMenuOpened(
            admin = admin,
            length = length,
            chatVersion = ChatMessageContextMenuOpened.ChatVersion.LEGACY,
            containsFiles = containsFiles,
            containsPhoto = containsPhoto,
            containsVoiceRecordings = containsVoiceRecordings,
            conversationType = conversationType,
            isMessageSender = isMessageSender,
            linkCount = linkCount,
            mentionCount = mentionCount,
            muted = isMuted,
            openMethod = openMethod,
            conversationId = id,
        )
    }

    /**
     * Sends the usual message properties plus the message's age at the moment of deletion.
     */
    fun trackChatMessageDeleted(message: MessageWrapper, conversation: Conversation) {
        val length = message.text.length
        val mentionCount = message.mentions.size
        val isMuted = conversation.isMuted
        val containsPhoto = message.containsPhotos
        val linkCount = message.linkCount
        val conversationType = ConversationTypes.convert(conversation.conversationType)
        val id = conversation.id
        val containsFiles = message.containsFiles
        val containsVoiceRecordings = message.containsVoiceRecordings
        // Age runs from the message's created time to the current clock and is reported in
        // minutes; for example, a message created 90 minutes before deletion yields 90.
        val timeSinceSent = message.created.until(Date()).toMinutes.toInt()
        val admin = conversation.isAdmin
        Itly.chatMessageDeleted(
            admin = admin,
            timeSinceSent = timeSinceSent,
            length = length,
            chatVersion = ChatMessageDeleted.ChatVersion.LEGACY,
            containsFiles = containsFiles,
            containsPhoto = containsPhoto,
            containsVoiceRecordings = containsVoiceRecordings,
            conversationType = conversationType,
            linkCount = linkCount,
            mentionCount = mentionCount,
            muted = isMuted,
            conversationId = id,
        )
    }

    /**
     * targetLanguage is passed through unchanged, so whatever language format the caller uses is
     * what gets recorded.
     */
    fun trackChatMessageTranslated(message: MessageWrapper,
                                   conversation: Conversation,
                                   isMessageSender: Boolean,
                                   targetLanguage: String) {
        val length = message.text.length
        val mentionCount = message.mentions.size
        val isMuted = conversation.isMuted
        val containsPhoto = message.containsPhotos
        val linkCount = message.linkCount
        val conversationType = ConversationTypes.convert(conversation.conversationType)
        val id = conversation.id
        val containsFiles = message.containsFiles
        val containsVoiceRecordings = message.containsVoiceRecordings
        val admin = conversation.isAdmin
        Itly.chatMessageTranslated(
            admin = admin,
            length = length,
            chatVersion = ChatMessageTranslated.ChatVersion.LEGACY,
            containsFiles = containsFiles,
            containsPhoto = containsPhoto,
            containsVoiceRecordings = containsVoiceRecordings,
            conversationType = conversationType,
            isMessageSender = isMessageSender,
            linkCount = linkCount,
            mentionCount = mentionCount,
            muted = isMuted,
            targetLanguage = targetLanguage,
            conversationId = id,
        )
    }

    /**
     * Mirrors trackChatMessageTranslated for hiding a translation and sends the identical property
     * set under the other Itly event.
     */
    fun trackChatMessageTranslationHidden(messageWrapper: MessageWrapper,
                                          conversation: Conversation,
                                          isMessageSender: Boolean,
                                          targetLanguage: String) {
        val length = messageWrapper.text.length
        val mentionCount = messageWrapper.mentions.size
        val isMuted = conversation.isMuted
        val containsPhoto = messageWrapper.containsPhotos
        val linkCount = messageWrapper.linkCount
        val conversationType = ConversationTypes.convert(conversation.conversationType)
        val id = conversation.id
        val containsFiles = messageWrapper.containsFiles
        val containsVoiceRecordings = messageWrapper.containsVoiceRecordings
        val admin = conversation.isAdmin
        Itly.chatMessageTranslationHidden(
            admin = admin,
            length = length,
            chatVersion = ChatMessageTranslationHidden.ChatVersion.LEGACY,
            containsFiles = containsFiles,
            containsPhoto = containsPhoto,
            containsVoiceRecordings = containsVoiceRecordings,
            conversationType = conversationType,
            isMessageSender = isMessageSender,
            linkCount = linkCount,
            mentionCount = mentionCount,
            muted = isMuted,
            targetLanguage = targetLanguage,
            conversationId = id,
        )
    }

    /**
     * Reports turning a message into a task; unlike the context-menu and translation events, it
     * carries no sender flag.
     */
    fun trackChatMessageToTaskClicked(messageWrapper: MessageWrapper, conversation: Conversation) {
        val length = messageWrapper.text.length
        val mentionCount = messageWrapper.mentions.size
        val isMuted = conversation.isMuted
        val containsPhoto = messageWrapper.containsPhotos
        val linkCount = messageWrapper.linkCount
        val conversationType = ConversationTypes.convert(conversation.conversationType)
        val id = conversation.id
        val containsFiles = messageWrapper.containsFiles
        val containsVoiceRecordings = messageWrapper.containsVoiceRecordings
        val admin = conversation.isAdmin
        Itly.chatMessageToTaskClicked(
            admin = admin,
            length = length,
            chatVersion = ChatMessageToTaskClicked.ChatVersion.LEGACY,
            containsFiles = containsFiles,
            containsPhoto = containsPhoto,
            containsVoiceRecordings = containsVoiceRecordings,
            conversationType = conversationType,
            linkCount = linkCount,
            mentionCount = mentionCount,
            muted = isMuted,
            conversationId = id,
        )
    }

    /**
     * openedFrom is fixed to CHAT_NAME on every call, and only the admin flag is read from the
     * conversation.
     */
    fun trackChatInfoWindowOpened(conversation: Conversation) {
        Itly.chatInfoWindowOpened(
            admin = conversation.isAdmin,
            chatVersion = ChatInfoWindowOpened.ChatVersion.LEGACY,
            openedFrom = ChatInfoWindowOpened.OpenedFrom.CHAT_NAME,
        )
    }

    /**
     * Takes no arguments because both properties are fixed: the LEGACY version and the
     * CONVERSATION source.
     */
    fun trackCallChatButtonClicked() {
        Itly.phoneCallButtonClicked(
            chatVersion = PhoneCallButtonClicked.ChatVersion.LEGACY,
            source = PhoneCallButtonClicked.Source.CONVERSATION,
        )
    }

    /**
     * Builds the base properties for every legacy conversation event. Content Type is always
     * "Conversation", and the six conversation fields are added only when a conversation is given,
     * so a null conversation yields a one-entry map. Callers append their own keys with +, and the
     * right-hand map wins on a duplicate key.
     */
    private fun getPropertiesFor(conversation: Conversation? = null): Map<String, Any?> =
        buildMap {
            put(CONTENT_TYPE, "Conversation")

            // Conversation Type uses the same label mapping as the Itly events, so legacy and
            // typed events agree on type names.
            conversation?.let {
                put("Conversation ID", it.id)
                put("Conversation Type", ConversationTypes.convert(it.conversationType))
                put("Muted", it.isMuted)
                put("Folder", it.folder)
                put("Admin", it.isAdmin)
                put("Has Unread Messages", it.isUnread)
            }
        }

    /**
     * Closes a chat session; with a null conversation the payload is just Content Type
     * "Conversation" and Action "Ended".
     */
    fun trackChatSessionCompletedWithConversation(conversation: Conversation?) {
        analytics.trackLegacyEvent(
            CHAT_SESSION,
            getPropertiesFor(conversation = conversation) +
                mapOf(
                    ACTION to "Ended",
                )
        )
    }

    /**
     * Records creating a one-on-one chat. No conversation id is available here, so only the type
     * label is added to the base map.
     */
    fun trackConversationCreatedWithUser() {
        analytics.trackLegacyEvent(
            CHAT_CONVERSATION,
            getPropertiesFor() + mapOf(
                ACTION to "Create",
                "Conversation Type" to ConversationTypes.ONE_ON_ONE,
            )
        )
    }

    /**
     * Group creation records the new id with the fixed label "Group". The member, admin, leave and
     * mute events below follow the same shape and differ only in Action.
     */
    fun trackConversationCreated(conversationId: Int) {
        analytics.trackLegacyEvent(
            CHAT_CONVERSATION,
            getPropertiesFor() + mapOf(
                ACTION to "Create",
                "Conversation ID" to conversationId,
                "Conversation Type" to ConversationTypes.GROUP,
            )
        )
    }

    /**
     * The conversation type is the constant "Group" and is not read from any conversation.
     */
    fun trackChatMemberAdded(conversationId: Int) {
        analytics.trackLegacyEvent(
            CHAT_CONVERSATION,
            getPropertiesFor() + mapOf(
                ACTION to "Add Member",
                "Conversation ID" to conversationId,
                "Conversation Type" to ConversationTypes.GROUP,
            )
        )
    }

    /**
     * Sends the same id and type shape as the member-added event, with Action "Remove Member".
     */
    fun trackChatMemberRemoved(conversationId: Int) {
        analytics.trackLegacyEvent(CHAT_CONVERSATION, getPropertiesFor() + mapOf(
            ACTION to "Remove Member",
            "Conversation ID" to conversationId,
            "Conversation Type" to ConversationTypes.GROUP,
        ))
    }

    /**
     * Sends the id-only group shape with Action "Make Admin"; no details about the affected member
     * are included.
     */
    fun trackChatMakeAdmin(conversationId: Int) {
        analytics.trackLegacyEvent(CHAT_CONVERSATION, getPropertiesFor() + mapOf(
            ACTION to "Make Admin",
            "Conversation ID" to conversationId,
            "Conversation Type" to ConversationTypes.GROUP,
        ))
    }

    /**
     * Undoes the make-admin event and has the same shape, with Action "Revoke Admin".
     */
    fun trackChatRevokeAdmin(conversationId: Int) {
        analytics.trackLegacyEvent(CHAT_CONVERSATION, getPropertiesFor() + mapOf(
            ACTION to "Revoke Admin",
            "Conversation ID" to conversationId,
            "Conversation Type" to ConversationTypes.GROUP,
        ))
    }

    /**
     * Leaving sends the id-only shape, so the resulting payload has four keys: Content Type,
     * Action, Conversation ID and Conversation Type.
     */
    fun trackConversationLeft(conversationId: Int) {
        analytics.trackLegacyEvent(CHAT_CONVERSATION, getPropertiesFor() + mapOf(
            ACTION to "Leave",
            "Conversation ID" to conversationId,
            "Conversation Type" to ConversationTypes.GROUP,
        ))
    }

    /**
     * Hours Muted is the raw Long the caller passes; for example, hours = 24 adds "Hours Muted" to
     * 24.
     */
    fun trackConversationMuted(conversationId: Int, hours: Long) {
        analytics.trackLegacyEvent(
            CHAT_CONVERSATION, getPropertiesFor() + mapOf(
                ACTION to "Mute",
                "Conversation ID" to conversationId,
                "Conversation Type" to ConversationTypes.GROUP,
                "Hours Muted" to hours,
            )
        )
    }

    /**
     * Unmuting carries no duration, only the id-only group shape with Action "Unmute".
     */
    fun trackConversationUnmuted(conversationId: Int) {
        analytics.trackLegacyEvent(
            CHAT_CONVERSATION, getPropertiesFor() + mapOf(
                ACTION to "Unmute",
                "Conversation ID" to conversationId,
                "Conversation Type" to ConversationTypes.GROUP,
            )
        )
    }

    /**
     * Archiving sends two events in order: first the typed Itly chatArchived with its trigger,
     * then the legacy Archive event, which carries the conversation fields when a conversation is
     * given.
     */
    fun trackConversationArchived(conversation: Conversation?,
                                  triggeredFrom: ChatArchived.TriggeredFrom) {
        Itly.chatArchived(
            chatVersion = ChatArchived.ChatVersion.LEGACY,
            triggeredFrom = triggeredFrom,
        )
        analytics.trackLegacyEvent(
            CHAT_CONVERSATION, getPropertiesFor(conversation) + mapOf(
                ACTION to "Archive",
            )
        )
    }

    /**
     * Unarchiving sends only the legacy event; no Itly counterpart is emitted.
     */
    fun trackConversationUnarchived(conversation: Conversation?) {
        analytics.trackLegacyEvent(
            CHAT_CONVERSATION, getPropertiesFor(conversation) + mapOf(
                ACTION to "Unarchive",
            )
        )
    }

    /**
     * Bulk archiving emits one Itly chatArchived however many conversations were archived; the
     * count appears only in the legacy event.
     */
    fun trackConversationsArchived(count: Int,
                                   triggeredFrom: ChatArchived.TriggeredFrom) {
        Itly.chatArchived(
            chatVersion = ChatArchived.ChatVersion.LEGACY,
            triggeredFrom = triggeredFrom,
        )
        analytics.trackLegacyEvent(
            CHAT_CONVERSATION, getPropertiesFor() + mapOf(
                ACTION to "Bulk Archive",
                "Conversation Count" to count,
            )
        )
    }

    /**
     * Bulk legacy events carry only Content Type, Action and the count, with no individual
     * conversation ids.
     */
    fun trackConversationsUnarchived(count: Int) {
        analytics.trackLegacyEvent(
            CHAT_CONVERSATION, getPropertiesFor() + mapOf(
                ACTION to "Bulk Unarchive",
                "Conversation Count" to count,
            )
        )
    }

    /**
     * Bulk mark-read follows the same count-only shape, with Action "Bulk Mark Read".
     */
    fun trackConversationsMarkedAsRead(count: Int) {
        analytics.trackLegacyEvent(
            CHAT_CONVERSATION, getPropertiesFor() + mapOf(
                ACTION to "Bulk Mark Read",
                "Conversation Count" to count,
            )
        )
    }

    /**
     * With a null conversation, only Content Type, Action and On Last Page are sent.
     */
    fun trackConversationJumpToBottomButtonClicked(conversation: Conversation?,
                                                   onLastPage: Boolean) {
        analytics.trackLegacyEvent(
            CHAT_CONVERSATION, getPropertiesFor(conversation) + mapOf(
                ACTION to "Jump to Bottom",
                "On Last Page" to onLastPage,
            )
        )
    }

    /**
     * Starting playback passes offsetPercentage straight through, so a null here overrides the
     * helper's default of 0 and Offset Percentage is left out.
     */
    fun trackVoiceRecordingPlaybackStarted(length: TimeValue?,
                                           offsetPercentage: Int?,
                                           messageUUID: String? = null,
                                           contentType: String = "Message") {
        trackVoiceRecordingEvent(
            action = "Play",
            length = length,
            offsetPercentage = offsetPercentage,
            messageUUID = messageUUID,
            contentType = contentType
        )
    }

    /**
     * Sends the same arguments as playback start, but with Action "Pause".
     */
    fun trackVoiceRecordingPlaybackPaused(length: TimeValue?,
                                          offsetPercentage: Int?,
                                          messageUUID: String? = null,
                                          contentType: String = "Message") {

        trackVoiceRecordingEvent(
            action = "Pause",
            length = length,
            offsetPercentage = offsetPercentage,
            messageUUID = messageUUID,
            contentType = contentType
        )
    }

    /**
     * A seek reports the offset the caller passes, which is the offset after the seek if the
     * caller supplies that value.
     */
    fun trackVoiceRecordingPlaybackSeekTo(length: TimeValue?,
                                          offsetPercentage: Int?,
                                          messageUUID: String? = null,
                                          contentType: String = "Message") {
        trackVoiceRecordingEvent(
            action = "Seek",
            length = length,
            offsetPercentage = offsetPercentage,
            messageUUID = messageUUID,
            contentType = contentType
        )
    }

    /**
     * Completion passes no offset, so the helper's default of 0 applies and every Ended event
     * carries Offset Percentage 0.
     */
    fun trackVoiceRecordingPlaybackComplete(length: TimeValue?,
                                            messageUUID: String? = null,
                                            contentType: String = "Message") {
        trackVoiceRecordingEvent(
            action = "Ended",
            length = length,
            messageUUID = messageUUID,
            contentType = contentType
        )
    }

    /**
     * Recorder events use content type "Voice Recorder" instead of the playback default "Message";
     * with no length or id, this payload is Action, Content Type and Offset Percentage 0.
     */
    fun trackVoiceRecordingStartedRecording() {
        trackVoiceRecordingEvent(action = "Start Recording", contentType = "Voice Recorder")
    }

    /**
     * Length is omitted when null, for example if the recorder reports no duration.
     */
    fun trackVoiceRecordingDiscarded(length: TimeValue?) {
        trackVoiceRecordingEvent(action = "Discard", length = length, contentType = "Voice Recorder")
    }

    /**
     * messageUUID is non-null here, so every Send event includes a Message ID.
     */
    fun trackVoiceRecordingSent(length: TimeValue?, messageUUID: String) {
        trackVoiceRecordingEvent(
            action = "Send",
            length = length,
            messageUUID = messageUUID,
            contentType = "Voice Recorder"
        )
    }

    /**
     * Passing length = null matches the default, and the event again carries Offset Percentage 0.
     */
    fun trackVoiceRecordingButtonTapped() {
        trackVoiceRecordingEvent(
            action = "Tap Record Button",
            length = null,
            contentType = "Voice Recorder"
        )
    }

    /**
     * Shared builder for all voice-recording events. Action and Content Type are always present,
     * while Length, Offset Percentage and Message ID are added only when non-null, so nulls never
     * reach the payload. offsetPercentage defaults to 0 rather than null, so it is omitted only
     * when a caller passes null explicitly.
     */
    private fun trackVoiceRecordingEvent(
        action: String,
        length: TimeValue? = null,
        offsetPercentage: Int? = 0,
        messageUUID: String? = null,
        contentType: String = "Message"
    ) {
        val payload = buildMap<String, Any> {
            put(ACTION, action)
            put(CONTENT_TYPE, contentType)
            // Length is sent in seconds from the TimeValue; for example, a two-minute recording
            // yields 120.
            length?.let { put("Length", length.toSeconds) }
            length?.let { put("Length", length.toSeconds) }
            offsetPercentage?.let { put("Offset Percentage", it) }
            messageUUID?.let { put("Message ID", it) }
        }
        // All voice events share the "Voice Recording" event name and are told apart by their
        // Action value.
        analytics.trackLegacyEvent(VOICE_RECORDING, payload)
    }

    /**
     * Display labels for conversation types, shared by the Itly events and the legacy payloads.
     */
    object ConversationTypes {
        const val SURVEY = "Survey"
        const val CAMPAIGN = "Campaign"
        const val ONE_ON_ONE = "One-on-One"
        const val GROUP = "Group"

        /**
         * Matching is exact and case-sensitive: "group" becomes "Group", but "GROUP" falls through
         * to "Unknown".
         */
        fun convert(conversationType: String) = when (conversationType) {
            "one_on_one" -> ONE_ON_ONE
            "group" -> GROUP
            "survey" -> SURVEY
            "campaign" -> CAMPAIGN
            else -> "Unknown"
        }
    }
}
