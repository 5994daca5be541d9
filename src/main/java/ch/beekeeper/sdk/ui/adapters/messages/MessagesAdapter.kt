/*
 * Turns the controller's messages into rows of three view types, chosen per message from whether
 * it is an event and whose it is, and binds them against a set of display flags (group, receipts,
 * sender names, voice playback, unread marker). Each flag setter except the freeze and scroll ones
 * goes through update, which changes the flag and then rebinds all rows in place. Menu actions are
 * Completables from MessageController started through run, which reports their errors and ties
 * them to the destroyer that destroy tears down. An observer registered on attach keeps the list
 * on the newest message while it sits at the bottom.
 */
package ch.beekeeper.sdk.ui.adapters.messages

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.core.analytics.domains.LegacyChatAnalytics
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Conversation
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageReceiptState
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageWrapper
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.PendingMessage
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.chatmarkers.ChatMarker
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.MessageInfoActivity
import ch.beekeeper.sdk.ui.adapters.BaseViewHolder
import ch.beekeeper.sdk.ui.adapters.ListDataAdapter
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.controllers.ConversationController
import ch.beekeeper.sdk.ui.controllers.MessageController
import ch.beekeeper.sdk.ui.customviews.ChatMarkerView
import ch.beekeeper.sdk.ui.customviews.MessageBubbleView
import ch.beekeeper.sdk.ui.customviews.ReceivedMessageBubbleView
import ch.beekeeper.sdk.ui.customviews.SentMessageBubbleView
import ch.beekeeper.sdk.ui.dialogs.MenuDialogBuilder
import ch.beekeeper.sdk.ui.dto.VoiceRecordingPlaybackState
import ch.beekeeper.sdk.ui.utils.DateUtils
import ch.beekeeper.sdk.ui.utils.ErrorHandler
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import com.bumptech.glide.RequestManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import javax.inject.Inject
import kotterknife.bindView
import ly.iterative.itly.ChatMessageContextMenuOpened

/**
 * The rows of a legacy conversation, newest first (the list is drawn reversed): the user's
 * messages on the right with their receipt state, the others' on the left with the sender's name
 * in groups, events in the middle, and the chat markers (the unread one first) above their
 * messages. A long
 * press offers what can be done with a message; what the rows' voice recordings ask for comes out
 * of [events].
 */
class MessagesAdapter(
    private val context: Context,
    private val glide: RequestManager,
    private val conversationData: SingleItemData<Conversation>,
    private val messageController: MessageController,
    private val conversationController: ConversationController,
) : ListDataAdapter<MessageWrapper>(), Destroyable {

    @Inject
    lateinit var colors: BeekeeperColors

    /**
     * The signed-in user's id from here decides which messages become sent rows and which menu
     * entries appear, so injection must be done before any row is typed or bound.
     */
    @Inject
    lateinit var preferences: UserPreferences

    /**
     * Receives the errors of every menu action started through run.
     */
    @Inject
    lateinit var errorHandler: ErrorHandler

    /**
     * Records menu openings, translations and receipt views, each only while the conversation item
     * is loaded.
     */
    @Inject
    lateinit var chatAnalytics: LegacyChatAnalytics

    /**
     * Owns the subscriptions of menu actions until destroy.
     */
    private val destroyer = Destroyer()
    /**
     * Handed to every message bubble as its events observer, so whatever a bubble emits comes out
     * of events; as a PublishSubject it gives subscribers only what is emitted after they
     * subscribe.
     */
    private val eventsSubject = PublishSubject.create<Any>()

    val events: Observable<Any> get() = eventsSubject

    /**
     * Drawn above the message whose id it carries, in preference to any stored marker at that
     * message.
     */
    var unreadMarker: ChatMarker? = null
        private set
    private var isUnreadMarkerFrozen = false
    private var isGroupConversation = false
    private var isMessageReceiptsEnabled = false
    private var isShowSenderNames = false
    /**
     * Starts true, so insertions at the start keep the newest message in view until the first
     * scroll reports otherwise.
     */
    private var isScrolledToBottom = true
    /**
     * Null until a state is set; from then on every bound bubble receives it.
     */
    private var voiceRecordingState: VoiceRecordingPlaybackState? = null
    /**
     * At most one observer is registered at a time, for the list attached last.
     */
    private var insertionObserver: RecyclerView.AdapterDataObserver? = null

    /**
     * The number of messages, without the header and footer rows.
     */
    val count: Int
        /**
         * The getter needs another JVM name because its default, getCount, would clash with the
         * inherited getCount() it calls.
         */
        @JvmName("getMessageCount") get() = getCount()

    init {
        // Injection comes before setItems, because typing and binding rows read preferences.
        context.provideUIComponent().inject(this)
        setItems(messageController.messages)
    }

    fun setUnreadMarker(marker: ChatMarker?) {
        // While frozen, the marker passed in is dropped, not kept for later.
        if (isUnreadMarkerFrozen) return
        update { unreadMarker = marker }
    }

    /**
     * A frozen marker stays where it is when the conversation brings a new one.
     */
    fun setUnreadMarkerFrozen(frozen: Boolean) {
        // Rebinds nothing; it only changes what later calls to setUnreadMarker do.
        isUnreadMarkerFrozen = frozen
    }

    fun setGroupConversation(isGroupConversation: Boolean) = update { this.isGroupConversation = isGroupConversation }

    fun setMessageReceiptsEnabled(enabled: Boolean) = update { isMessageReceiptsEnabled = enabled }

    fun setShowSenderNames(show: Boolean) = update { isShowSenderNames = show }

    /**
     * While the newest message is on screen, the list is scrolled to a message inserted at the
     * start, which keeps it at the bottom; otherwise the rows shown stay where they are.
     */
    fun setScrolledToBottom(scrolledToBottom: Boolean) {
        // Rebinds nothing; only the insertion observer reads this.
        isScrolledToBottom = scrolledToBottom
    }

    /**
     * New messages always come in as insertions, so the rows shown keep their places.
     */
    override val isScrollOnInsertion = true

    /**
     * Follows only the newest list: the one that the retained fragment's former view showed is
     * never detached.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Example: attached to list A and then to list B without a detach in between, A's observer
        // is removed here, so a new message scrolls only B.
        insertionObserver?.let { unregisterAdapterDataObserver(it) }
        insertionObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Only an insertion at position 0, where the newest row sits, scrolls; rows
                // inserted at other positions leave the scroll position alone.
                if (positionStart == 0 && isScrolledToBottom) recyclerView.scrollToPosition(0)
            }
        }.also { registerAdapterDataObserver(it) }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        insertionObserver?.let { unregisterAdapterDataObserver(it) }
        // Cleared so the next attach starts without an observer to remove.
        insertionObserver = null
    }

    fun setVoiceRecordingState(state: VoiceRecordingPlaybackState) = update { voiceRecordingState = state }

    /**
     * Every row is bound again where it is, and an insertion not yet laid out stays one; the
     * payload keeps the rows from cross-fading.
     */
    private fun update(change: () -> Unit) {
        change()
        // itemCount is the full adapter count, so the range covers every row; the change runs
        // first so the rebinding sees the new value.
        notifyItemRangeChanged(0, itemCount, Unit)
    }

    /**
     * The adapter position of the stored message, or null while it is not loaded.
     */
    fun getPositionOfMessage(messageId: Int): Int? =
        (0 until getCount()).firstOrNull { getItemAt(it).id == messageId }?.let { getPositionForIndex(it) }

    /**
     * Events are checked first, so an event is never a sent row even if it carries the user's id;
     * a pending message is always a sent row, whatever its userId.
     */
    override fun getItemItemViewType(position: Int): Int {
        val message = getItemAt(position)
        return when {
            message.isEvent -> VIEW_TYPE_EVENT
            message.isPendingMessage || message.userId == preferences.userId -> VIEW_TYPE_SENT
            else -> VIEW_TYPE_RECEIVED
        }
    }

    /**
     * Sent and received rows share one holder class; the layout decides which bubble subclass it
     * finds, and bind branches on that.
     */
    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        VIEW_TYPE_EVENT -> EventViewHolder(parent)
        VIEW_TYPE_SENT -> MessageViewHolder(R.layout.messages_item_sent, parent)
        else -> MessageViewHolder(R.layout.messages_item_received, parent)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = getItemAt(position)
        when (holder) {
            is EventViewHolder -> holder.text.text = message.text
            is MessageViewHolder -> holder.bind(message)
        }
    }

    inner class EventViewHolder(parent: ViewGroup) : BaseViewHolder(R.layout.messages_item_event, parent) {
        val text: TextView by bindView(R.id.message_event_text)
    }

    inner class MessageViewHolder(layout: Int, parent: ViewGroup) : BaseViewHolder(layout, parent) {

        private val markerView: ChatMarkerView by bindView(R.id.message_unread_marker)
        private val bubble: MessageBubbleView by bindView(R.id.message_bubble)

        /**
         * Glide and the events observer are the same for every message, so they are set once per
         * holder rather than on each bind.
         */
        init {
            bubble.glide = glide
            bubble.eventsObserver = eventsSubject
        }

        /**
         * Sets every part of the bubble on each call, because a holder is reused for other
         * messages.
         */
        fun bind(message: MessageWrapper) {
            // A message without an id gets no marker; otherwise the unread marker wins if it
            // points here, else the first stored marker at this id that is not an unread one.
            // Example: unread marker on message 7 and a stored marker also on 7 means only the
            // unread one shows.
            markerView.marker = message.id?.let { id ->
                unreadMarker?.takeIf { it.messageId == id }
                    ?: conversationData.item?.chatMarkers?.firstOrNull { !it.isUnreadMarker && it.messageId == id }
            }

            val translation = message.translation?.text
            // Mentions go with the original text only; a translated text is set with an empty
            // mention list.
            bubble.setMessageText(translation ?: message.text, if (translation == null) message.mentions else emptyList())
            bubble.translationInfo.setVisible(translation != null)
            bubble.translationSeparator.setVisible(translation != null)
            // The spinner is hidden on every bind, whatever it showed before.
            bubble.translationLoadingSpinner.setVisible(false)
            bubble.timeText = DateUtils.getFormattedTime(context, message.created)
            // Null for a pending message, so its photos, files, links and recordings are bound as
            // empty lists.
            val saved = message.message
            bubble.setPhotos(saved?.getPhotos().orEmpty())
            bubble.setFiles(saved?.files.orEmpty())
            bubble.setLinks(saved?.links.orEmpty())
            bubble.setVoiceRecordings(saved?.getVoiceRecordings().orEmpty(), message.uuid)
            voiceRecordingState?.let { bubble.setVoiceRecordingState(it) }

            when (val view = bubble) {
                is SentMessageBubbleView -> {
                    view.bubbleOrigin = MessageBubbleView.BUBBLE_ORIGIN_RIGHT
                    view.setMessageReceiptState(receiptState(message))
                    // A pending message always shows its badge (sending or failed); stored
                    // messages show it only with receipts on.
                    view.setMessageReceiptBadgeVisible(message.isPendingMessage || isMessageReceiptsEnabled)
                }
                is ReceivedMessageBubbleView -> {
                    view.bubbleOrigin = MessageBubbleView.BUBBLE_ORIGIN_LEFT
                    view.setSenderText(saved?.name)
                    // The sender's name shows in any group, and in one-to-one conversations only
                    // when sender names are forced on.
                    view.setSenderTextVisible(isShowSenderNames || isGroupConversation)
                }
            }
            // Returning true consumes the long press, so no other long-click handling runs.
            bubble.setOnLongClickListener { showContextMenu(message, ChatMessageContextMenuOpened.OpenMethod.LONG_PRESS); true }
            bubble.contextMenuButton.setOnClickListener { showContextMenu(message, ChatMessageContextMenuOpened.OpenMethod.ELLIPSIS) }
        }
    }

    /**
     * A message with no pending part must have a stored one, else the non-null assertion throws.
     * Pending statuses failed and user interaction required map to FAILED; every other status maps
     * to SENDING.
     */
    private fun receiptState(message: MessageWrapper): MessageReceiptState {
        val pending = message.pendingMessage ?: return message.message!!.receiptState
        return when (pending.status) {
            PendingMessage.STATUS_FAILED, PendingMessage.STATUS_USER_INTERACTION_REQUIRED -> MessageReceiptState.FAILED
            else -> MessageReceiptState.SENDING
        }
    }

    /**
     * Copy; for a message that failed to go out, send again or delete; for a stored message,
     * translate (or show the original) and, for the user's own with receipts on, its info.
     */
    private fun showContextMenu(message: MessageWrapper, openMethod: ChatMessageContextMenuOpened.OpenMethod) {
        val conversation = conversationData.item
        // Same rule as the view type: pending messages count as the user's own.
        val isSender = message.isPendingMessage || message.userId == preferences.userId
        if (conversation != null) chatAnalytics.trackChatMessageContextMenuOpened(message, conversation, openMethod, isSender)
        val builder = MenuDialogBuilder(context)
        // A message with empty text gets no copy entry.
        if (message.text.isNotEmpty()) builder.addEntry(R.string.menubtn_copy_message) { copy(message.text) }
        val pending = message.pendingMessage
        val saved = message.message
        // Resend and delete are offered only for a pending message in the failed state, never for
        // one still sending.
        if (pending != null && receiptState(message) == MessageReceiptState.FAILED) {
            builder.addEntry(R.string.menubtn_resend_message) { run(messageController.resendMessage(pending.uuid)) }
            builder.addEntry(R.string.menubtn_delete_message, MenuDialogBuilder.ItemStyle.DESTRUCTIVE) {
                run(messageController.deletePendingMessage(pending.uuid))
            }
        }
        if (saved != null && message.text.isNotEmpty()) {
            if (message.translation == null) {
                builder.addEntry(R.string.menubtn_translate_message) {
                    // The language is read when the entry is chosen, from the device's default
                    // locale at that moment.
                    val language = Locale.getDefault().language
                    run(messageController.translateMessage(saved.id, language))
                    if (conversation != null) chatAnalytics.trackChatMessageTranslated(message, conversation, isSender, language)
                }
            } else {
                builder.addEntry(R.string.menubtn_show_original_message) { run(messageController.hideTranslation(saved.id)) }
            }
        }
        // Message info is offered only for the user's own stored messages and only while receipts
        // are on.
        if (saved != null && saved.userId == preferences.userId && isMessageReceiptsEnabled) {
            builder.addEntry(R.string.menubtn_message_info) {
                if (conversation != null) chatAnalytics.trackChatMessageReceiptsOpened(saved, conversation)
                MessageInfoActivity.IntentBuilder(context, saved.conversationId, saved.id)
                    .isGroupConversation(isGroupConversation)
                    .startActivity(context)
            }
        }
        // Example: a pending message still sending, with empty text, adds no entries, so no dialog
        // opens.
        builder.showIfHasEntries()
    }

    private fun copy(text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }

    /**
     * Results are observed on the main thread; completion does nothing, and errors go to
     * errorHandler.
     */
    private fun run(action: io.reactivex.Completable) {
        action.observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { errorHandler.handle(it) })
            .ownedBy(destroyer)
    }

    override fun destroy() {
        // Stops the adapter before destroying the subscriptions it owns.
        stop()
        destroyer.destroy()
    }

    private companion object {
        /**
         * The three view types only need to differ from each other.
         */
        const val VIEW_TYPE_SENT = 1
        const val VIEW_TYPE_RECEIVED = 2
        const val VIEW_TYPE_EVENT = 3
    }
}
