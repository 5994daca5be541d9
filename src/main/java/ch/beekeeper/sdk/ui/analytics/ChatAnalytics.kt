/*
 * Wraps chat analytics tracking: each public method forwards its arguments to one generated Itly
 * event call and always sets chatVersion to REPLATFORMED. The class holds no fields, so calls need
 * no particular order and share no state. Conversation type is derived from an isGroupChat flag in
 * two ways: chat creation uses the event's own enum, while the opened, sent, context-menu and
 * receipts events get a string from getConversationType.
 */
package ch.beekeeper.sdk.ui.analytics

import ch.beekeeper.features.chat.dagger.scopes.ChatScope
import javax.inject.Inject
import ly.iterative.itly.ChatArchived
import ly.iterative.itly.ChatCreated
import ly.iterative.itly.ChatInfoWindowOpened
import ly.iterative.itly.ChatMessageContextMenuOpened
import ly.iterative.itly.ChatMessageMessageReceiptsOpened
import ly.iterative.itly.ChatMessageSent
import ly.iterative.itly.ChatOpened
import ly.iterative.itly.Itly
import ly.iterative.itly.NavigationBarChatsTabClicked

/**
 * Scoped to ChatScope and built by injection with no dependencies, so callers obtain it from the
 * chat component rather than constructing it.
 */
@ChatScope
class ChatAnalytics @Inject constructor() {

    /**
     * Takes no input; the only property sent is the fixed chat version.
     */
    fun trackChatsTabClicked() = Itly.navigationBarChatsTabClicked(
        chatVersion = NavigationBarChatsTabClicked.ChatVersion.REPLATFORMED,
    )

    /**
     * Unlike the other events, conversation type here is the ChatCreated enum, not a string:
     * isGroupChat = false yields ONE_ON_ONE, true yields GROUP.
     */
    fun trackChatCreated(isGroupChat: Boolean) = Itly.chatCreated(
        chatVersion = ChatCreated.ChatVersion.REPLATFORMED,
        conversationType = if (isGroupChat) ChatCreated.ConversationType.GROUP else ChatCreated.ConversationType.ONE_ON_ONE,
    )

    /**
     * The four state flags are passed through unchanged; only isGroupChat is converted, for
     * example true becomes the string "Group".
     */
    fun trackChatOpened(
        isGroupChat: Boolean,
        isMuted: Boolean,
        isAdmin: Boolean,
        isArchived: Boolean,
        isUnread: Boolean,
    ) = Itly.chatOpened(
        chatVersion = ChatOpened.ChatVersion.REPLATFORMED,
        conversationType = getConversationType(isGroupChat = isGroupChat),
        isMuted = isMuted,
        isAdmin = isAdmin,
        isArchived = isArchived,
        isUnread = isUnread,
    )

    /**
     * openedFrom is fixed to CHAT_NAME whatever the call site, so every info-window event reports
     * that origin.
     */
    fun trackChatInfoWindowOpened(isAdmin: Boolean) = Itly.chatInfoWindowOpened(
        chatVersion = ChatInfoWindowOpened.ChatVersion.REPLATFORMED,
        openedFrom = ChatInfoWindowOpened.OpenedFrom.CHAT_NAME,
        isAdmin = isAdmin,
    )

    /**
     * Lengths and counts are forwarded as given, with no range check, so zero or negative values
     * reach the event unchanged.
     */
    @Suppress("LongParameterList")
    fun trackChatMessageSent(
        isGroupChat: Boolean,
        isMuted: Boolean,
        isAdmin: Boolean,
        bodyLength: Int,
        containsFile: Boolean,
        containsImage: Boolean,
        containsVoiceRecording: Boolean,
        linkCount: Int,
        mentionCount: Int,
    ) = Itly.chatMessageSent(
        chatVersion = ChatMessageSent.ChatVersion.REPLATFORMED,
        conversationType = getConversationType(isGroupChat = isGroupChat),
        isAdmin = isAdmin,
        isMuted = isMuted,
        bodyLength = bodyLength,
        containsFile = containsFile,
        containsImage = containsImage,
        containsVoiceRecording = containsVoiceRecording,
        linkCount = linkCount,
        mentionCount = mentionCount,
    )

    /**
     * The caller chooses the trigger source from the event's own enum; no mapping happens here.
     */
    fun trackChatArchived(triggeredFrom: ChatArchived.TriggeredFrom) = Itly.chatArchived(
        chatVersion = ChatArchived.ChatVersion.REPLATFORMED,
        triggeredFrom = triggeredFrom,
    )

    /**
     * Sends the same message fields as trackChatMessageSent plus isMessageSender and the
     * caller-supplied openMethod.
     */
    @Suppress("LongParameterList")
    fun trackChatMessageContextMenuOpened(
        isMessageSender: Boolean,
        isGroupChat: Boolean,
        isMuted: Boolean,
        isAdmin: Boolean,
        bodyLength: Int,
        containsFile: Boolean,
        containsImage: Boolean,
        containsVoiceRecording: Boolean,
        linkCount: Int,
        mentionCount: Int,
        openMethod: ChatMessageContextMenuOpened.OpenMethod,
    ) = Itly.chatMessageContextMenuOpened(
        chatVersion = ChatMessageContextMenuOpened.ChatVersion.REPLATFORMED,
        conversationType = getConversationType(isGroupChat = isGroupChat),
        isAdmin = isAdmin,
        isMuted = isMuted,
        isMessageSender = isMessageSender,
        bodyLength = bodyLength,
        containsFile = containsFile,
        containsImage = containsImage,
        containsVoiceRecording = containsVoiceRecording,
        linkCount = linkCount,
        mentionCount = mentionCount,
        openMethod = openMethod,
    )

    /**
     * Same parameters and mapping as trackChatMessageSent, reported under the receipts event
     * instead.
     */
    @Suppress("LongParameterList")
    fun trackChatMessageMessageReceiptsOpened(
        isGroupChat: Boolean,
        isMuted: Boolean,
        isAdmin: Boolean,
        bodyLength: Int,
        containsFile: Boolean,
        containsImage: Boolean,
        containsVoiceRecording: Boolean,
        linkCount: Int,
        mentionCount: Int,
    ) = Itly.chatMessageMessageReceiptsOpened(
        chatVersion = ChatMessageMessageReceiptsOpened.ChatVersion.REPLATFORMED,
        conversationType = getConversationType(isGroupChat = isGroupChat),
        isAdmin = isAdmin,
        isMuted = isMuted,
        bodyLength = bodyLength,
        containsFile = containsFile,
        containsImage = containsImage,
        containsVoiceRecording = containsVoiceRecording,
        linkCount = linkCount,
        mentionCount = mentionCount,
    )

    /**
     * Maps true to "Group" and false to "One-on-One"; changing these constants changes the value
     * every string-typed event reports.
     */
    private fun getConversationType(isGroupChat: Boolean) = if (isGroupChat) CONVERSATION_TYPE_GROUP else CONVERSATION_TYPE_ONE_ON_ONE

    companion object {
        private const val CONVERSATION_TYPE_GROUP = "Group"
        private const val CONVERSATION_TYPE_ONE_ON_ONE = "One-on-One"
    }
}
