/*
 * Turns app-level tracking calls into typed event objects and passes each one to a single
 * replaceable sink. Each named method copies its arguments into the matching Event subclass,
 * renaming several of them on the way (length to bodyLength, containsPhoto to containsImage,
 * isSticky to pinned and so on), and then calls track. track hands the event to whatever function
 * load stored last. That stored function is the only shared state: load may run at any time, and
 * calls made while it is still null build the event and then drop it. A second set of chat
 * overloads accepts newer parameter names and reorders them into the original methods.
 */
package ly.iterative.itly

/**
 * The tracking plan: one method per event, each building its event class and handing it to the
 * destination given to load(). Until load() runs, and in tests, events go nowhere.
 */
object Itly {

    /**
     * Marked volatile so that a sink stored by load on one thread becomes visible to track on
     * every other thread without extra locking. Writes made before the call to load are also
     * visible to threads that later read the new sink.
     */
    @Volatile
    private var destination: ((Event) -> Unit)? = null

    /**
     * A later call replaces the destination.
     */
    fun load(destination: (Event) -> Unit) {
        // Replaces rather than chains: the previous sink stops receiving events once this write
        // lands, and events it already got are not replayed to the new one. The parameter is
        // non-null and nothing else writes the field, so once a sink is set there is no call that
        // resets it to null.
        this.destination = destination
    }

    /**
     * Every event passes through here, because the named methods below all end in this call. A
     * sink therefore sees one thread's events in the order that thread made its calls. The method
     * is public, so code may also pass an Event instance that no named method builds.
     */
    fun track(event: Event) {
        // The ?. operator reads the field once, so a concurrent load takes effect either before or
        // after this event, never between the null check and the call. The sink runs synchronously
        // on the caller's thread. Any exception it throws leaves track and the named method that
        // called it.
        destination?.invoke(event)
    }

    /**
     * Both arguments are enums nested in ChatArchived. A ChatVersion value from another event
     * class is a different type and is rejected at compile time here.
     */
    fun chatArchived(
        chatVersion: ChatArchived.ChatVersion,
        triggeredFrom: ChatArchived.TriggeredFrom,
    ) {
        // The event is built inline and passed straight to track, so the object lives only for
        // this call unless the sink keeps a reference to it.
        track(
            ChatArchived(
                chatVersion = chatVersion,
                triggeredFrom = triggeredFrom,
            )
        )
    }

    /**
     * Unlike the chat message methods, this method types the conversation type as
     * ChatCreated.ConversationType rather than a free String, so only that enum's values can be
     * recorded for this event.
     */
    fun chatCreated(
        chatVersion: ChatCreated.ChatVersion,
        conversationType: ChatCreated.ConversationType,
    ) {
        track(
            ChatCreated(
                chatVersion = chatVersion,
                conversationType = conversationType,
            )
        )
    }

    /**
     * A second overload below takes the same three values with isAdmin last. Positional calls are
     * told apart by argument types, so a call whose first argument is a Boolean resolves to this
     * method.
     */
    fun chatInfoWindowOpened(
        admin: Boolean,
        chatVersion: ChatInfoWindowOpened.ChatVersion,
        openedFrom: ChatInfoWindowOpened.OpenedFrom,
    ) {
        track(
            ChatInfoWindowOpened(
                admin = admin,
                chatVersion = chatVersion,
                openedFrom = openedFrom,
            )
        )
    }

    /**
     * Several names differ from the event's: length becomes bodyLength, containsFiles becomes
     * containsFile, containsPhoto becomes containsImage and containsVoiceRecordings becomes
     * containsVoiceRecording. conversationType is an unchecked String, and conversationId defaults
     * to null for callers that have none.
     */
    fun chatMessageContextMenuOpened(
        admin: Boolean,
        length: Int,
        chatVersion: ChatMessageContextMenuOpened.ChatVersion,
        containsFiles: Boolean,
        containsPhoto: Boolean,
        containsVoiceRecordings: Boolean,
        conversationType: String,
        isMessageSender: Boolean,
        linkCount: Int,
        mentionCount: Int,
        muted: Boolean,
        openMethod: ChatMessageContextMenuOpened.OpenMethod,
        conversationId: Int? = null,
    ) {
        // Every field is passed by name, so reordering this method's parameters does not change
        // which event field each value fills.
        track(
            ChatMessageContextMenuOpened(
                admin = admin,
                bodyLength = length,
                chatVersion = chatVersion,
                containsFile = containsFiles,
                containsImage = containsPhoto,
                containsVoiceRecording = containsVoiceRecordings,
                conversationType = conversationType,
                isMessageSender = isMessageSender,
                linkCount = linkCount,
                mentionCount = mentionCount,
                muted = muted,
                openMethod = openMethod,
                conversationId = conversationId,
            )
        )
    }

    /**
     * Uses the same renames as the other chat message methods, plus timeSinceSent, which is stored
     * as age. No conversion happens, so the event receives exactly the Int the caller passed, in
     * whatever unit the caller measured it.
     */
    fun chatMessageDeleted(
        admin: Boolean,
        timeSinceSent: Int,
        length: Int,
        chatVersion: ChatMessageDeleted.ChatVersion,
        containsFiles: Boolean,
        containsPhoto: Boolean,
        containsVoiceRecordings: Boolean,
        conversationType: String,
        linkCount: Int,
        mentionCount: Int,
        muted: Boolean,
        conversationId: Int? = null,
    ) {
        // age is filled from timeSinceSent here. The rest follow the renames shared with the
        // sent-message method.
        track(
            ChatMessageDeleted(
                admin = admin,
                age = timeSinceSent,
                bodyLength = length,
                chatVersion = chatVersion,
                containsFile = containsFiles,
                containsImage = containsPhoto,
                containsVoiceRecording = containsVoiceRecordings,
                conversationType = conversationType,
                linkCount = linkCount,
                mentionCount = mentionCount,
                muted = muted,
                conversationId = conversationId,
            )
        )
    }

    /**
     * The receipts, sent, to-task and deleted methods share one parameter list, except that
     * deleted adds timeSinceSent. None of them take isMessageSender, which only the context menu
     * and the two translation methods carry.
     */
    fun chatMessageMessageReceiptsOpened(
        admin: Boolean,
        length: Int,
        chatVersion: ChatMessageMessageReceiptsOpened.ChatVersion,
        containsFiles: Boolean,
        containsPhoto: Boolean,
        containsVoiceRecordings: Boolean,
        conversationType: String,
        linkCount: Int,
        mentionCount: Int,
        muted: Boolean,
        conversationId: Int? = null,
    ) {
        track(
            ChatMessageMessageReceiptsOpened(
                admin = admin,
                bodyLength = length,
                chatVersion = chatVersion,
                containsFile = containsFiles,
                containsImage = containsPhoto,
                containsVoiceRecording = containsVoiceRecordings,
                conversationType = conversationType,
                linkCount = linkCount,
                mentionCount = mentionCount,
                muted = muted,
                conversationId = conversationId,
            )
        )
    }

    /**
     * This is the original entry point for a sent message. The overload further down forwards here
     * and leaves conversationId at its null default.
     */
    fun chatMessageSent(
        admin: Boolean,
        length: Int,
        chatVersion: ChatMessageSent.ChatVersion,
        containsFiles: Boolean,
        containsPhoto: Boolean,
        containsVoiceRecordings: Boolean,
        conversationType: String,
        linkCount: Int,
        mentionCount: Int,
        muted: Boolean,
        conversationId: Int? = null,
    ) {
        track(
            ChatMessageSent(
                admin = admin,
                bodyLength = length,
                chatVersion = chatVersion,
                containsFile = containsFiles,
                containsImage = containsPhoto,
                containsVoiceRecording = containsVoiceRecordings,
                conversationType = conversationType,
                linkCount = linkCount,
                mentionCount = mentionCount,
                muted = muted,
                conversationId = conversationId,
            )
        )
    }

    /**
     * Builds ChatMessageToTaskClicked from the same fields as a sent message. No helper is shared
     * between these sibling methods, so each method's field mapping has to be edited separately.
     */
    fun chatMessageToTaskClicked(
        admin: Boolean,
        length: Int,
        chatVersion: ChatMessageToTaskClicked.ChatVersion,
        containsFiles: Boolean,
        containsPhoto: Boolean,
        containsVoiceRecordings: Boolean,
        conversationType: String,
        linkCount: Int,
        mentionCount: Int,
        muted: Boolean,
        conversationId: Int? = null,
    ) {
        track(
            ChatMessageToTaskClicked(
                admin = admin,
                bodyLength = length,
                chatVersion = chatVersion,
                containsFile = containsFiles,
                containsImage = containsPhoto,
                containsVoiceRecording = containsVoiceRecordings,
                conversationType = conversationType,
                linkCount = linkCount,
                mentionCount = mentionCount,
                muted = muted,
                conversationId = conversationId,
            )
        )
    }

    /**
     * Adds targetLanguage as a plain String beside the usual message fields. It is passed through
     * unchanged, so its format is whatever the caller supplies.
     */
    fun chatMessageTranslated(
        admin: Boolean,
        length: Int,
        chatVersion: ChatMessageTranslated.ChatVersion,
        containsFiles: Boolean,
        containsPhoto: Boolean,
        containsVoiceRecordings: Boolean,
        conversationType: String,
        isMessageSender: Boolean,
        linkCount: Int,
        mentionCount: Int,
        muted: Boolean,
        targetLanguage: String,
        conversationId: Int? = null,
    ) {
        track(
            ChatMessageTranslated(
                admin = admin,
                bodyLength = length,
                chatVersion = chatVersion,
                containsFile = containsFiles,
                containsImage = containsPhoto,
                containsVoiceRecording = containsVoiceRecordings,
                conversationType = conversationType,
                isMessageSender = isMessageSender,
                linkCount = linkCount,
                mentionCount = mentionCount,
                muted = muted,
                targetLanguage = targetLanguage,
                conversationId = conversationId,
            )
        )
    }

    /**
     * Takes exactly the same parameters as chatMessageTranslated and differs only in the event
     * class it builds, so a call can be switched between the two without touching its arguments.
     */
    fun chatMessageTranslationHidden(
        admin: Boolean,
        length: Int,
        chatVersion: ChatMessageTranslationHidden.ChatVersion,
        containsFiles: Boolean,
        containsPhoto: Boolean,
        containsVoiceRecordings: Boolean,
        conversationType: String,
        isMessageSender: Boolean,
        linkCount: Int,
        mentionCount: Int,
        muted: Boolean,
        targetLanguage: String,
        conversationId: Int? = null,
    ) {
        track(
            ChatMessageTranslationHidden(
                admin = admin,
                bodyLength = length,
                chatVersion = chatVersion,
                containsFile = containsFiles,
                containsImage = containsPhoto,
                containsVoiceRecording = containsVoiceRecordings,
                conversationType = conversationType,
                isMessageSender = isMessageSender,
                linkCount = linkCount,
                mentionCount = mentionCount,
                muted = muted,
                targetLanguage = targetLanguage,
                conversationId = conversationId,
            )
        )
    }

    /**
     * Four of the six values are Booleans. A positional caller that swaps admin and archived, or
     * muted and unread, still compiles, so named arguments are the only guard against recording
     * the wrong flag.
     */
    fun chatOpened(
        admin: Boolean,
        archived: Boolean,
        chatVersion: ChatOpened.ChatVersion,
        conversationType: String,
        muted: Boolean,
        unread: Boolean,
    ) {
        // Fields are passed by name in the same order as the parameters. The overload below
        // depends on that order when it forwards positionally.
        track(
            ChatOpened(
                admin = admin,
                archived = archived,
                chatVersion = chatVersion,
                conversationType = conversationType,
                muted = muted,
                unread = unread,
            )
        )
    }

    // The replatformed chat names the same properties isAdmin, isMuted, ... and passes no
    // conversation id; these overloads take its names and send the same events.
    fun chatOpened(
        chatVersion: ChatOpened.ChatVersion,
        conversationType: String,
        isMuted: Boolean,
        isAdmin: Boolean,
        isArchived: Boolean,
        isUnread: Boolean,
    ) = chatOpened(isAdmin, isArchived, chatVersion, conversationType, isMuted, isUnread)

    /**
     * Forwards to the three-argument version with isAdmin moved to the front. For example,
     * chatVersion=v, openedFrom=o, isAdmin=true becomes chatInfoWindowOpened(true, v, o) and
     * produces the same event.
     */
    fun chatInfoWindowOpened(
        chatVersion: ChatInfoWindowOpened.ChatVersion,
        openedFrom: ChatInfoWindowOpened.OpenedFrom,
        isAdmin: Boolean,
    ) = chatInfoWindowOpened(isAdmin, chatVersion, openedFrom)

    /**
     * Forwards positionally, so the argument list in the body must match the original signature
     * slot for slot. isAdmin fills admin, bodyLength fills length and isMuted, passed last, fills
     * muted. The three contains flags are all Booleans, so swapping two of them in the body would
     * still compile. conversationId is omitted and stays null.
     */
    fun chatMessageSent(
        chatVersion: ChatMessageSent.ChatVersion,
        conversationType: String,
        isAdmin: Boolean,
        isMuted: Boolean,
        bodyLength: Int,
        containsFile: Boolean,
        containsImage: Boolean,
        containsVoiceRecording: Boolean,
        linkCount: Int,
        mentionCount: Int,
    ) = chatMessageSent(
        isAdmin, bodyLength, chatVersion, containsFile, containsImage, containsVoiceRecording,
        conversationType, linkCount, mentionCount, isMuted,
    )

    /**
     * Uses the same forwarding pattern with isMessageSender and openMethod added, placed between
     * conversationType and linkCount and at the end to mirror the original order. Traced through:
     * isAdmin=false, bodyLength=42, isMuted=true becomes admin=false, length=42, muted=true, and
     * then bodyLength=42 in the event.
     */
    fun chatMessageContextMenuOpened(
        chatVersion: ChatMessageContextMenuOpened.ChatVersion,
        conversationType: String,
        isAdmin: Boolean,
        isMuted: Boolean,
        isMessageSender: Boolean,
        bodyLength: Int,
        containsFile: Boolean,
        containsImage: Boolean,
        containsVoiceRecording: Boolean,
        linkCount: Int,
        mentionCount: Int,
        openMethod: ChatMessageContextMenuOpened.OpenMethod,
    ) = chatMessageContextMenuOpened(
        isAdmin, bodyLength, chatVersion, containsFile, containsImage, containsVoiceRecording,
        conversationType, isMessageSender, linkCount, mentionCount, isMuted, openMethod,
    )

    /**
     * Has the same shape as the sent overload. In positional calls it is told apart from the
     * original only by the first argument's type, a ChatVersion here versus a Boolean there. The
     * deleted, to-task and translation events have no such overload, so they still take the
     * original names.
     */
    fun chatMessageMessageReceiptsOpened(
        chatVersion: ChatMessageMessageReceiptsOpened.ChatVersion,
        conversationType: String,
        isAdmin: Boolean,
        isMuted: Boolean,
        bodyLength: Int,
        containsFile: Boolean,
        containsImage: Boolean,
        containsVoiceRecording: Boolean,
        linkCount: Int,
        mentionCount: Int,
    ) = chatMessageMessageReceiptsOpened(
        isAdmin, bodyLength, chatVersion, containsFile, containsImage, containsVoiceRecording,
        conversationType, linkCount, mentionCount, isMuted,
    )

    /**
     * Only the chat version is recorded for a tab click.
     */
    fun navigationBarChatsTabClicked(
        chatVersion: NavigationBarChatsTabClicked.ChatVersion,
    ) {
        track(
            NavigationBarChatsTabClicked(
                chatVersion = chatVersion,
            )
        )
    }

    /**
     * source is an enum nested in PhoneCallButtonClicked, so that class fixes the set of values a
     * call can report.
     */
    fun phoneCallButtonClicked(
        chatVersion: PhoneCallButtonClicked.ChatVersion,
        source: PhoneCallButtonClicked.Source,
    ) {
        track(
            PhoneCallButtonClicked(
                chatVersion = chatVersion,
                source = source,
            )
        )
    }

    /**
     * Every post method uses the same mapping: textLength to bodyLength, numberOfFiles to
     * fileCount, numberOfPhotos to imageCount, isLocked to locked, numberOfMentions to
     * mentionCount, isSticky to pinned and numberOfVideos to videoCount, with hasPoll and
     * titleLength unchanged. postId defaults to null.
     */
    fun postAddedToFavorites(
        textLength: Int,
        numberOfFiles: Int,
        hasPoll: Boolean,
        numberOfPhotos: Int,
        isLocked: Boolean,
        numberOfMentions: Int,
        isSticky: Boolean,
        titleLength: Int,
        numberOfVideos: Int,
        postId: Int? = null,
    ) {
        track(
            PostAddedToFavorites(
                bodyLength = textLength,
                fileCount = numberOfFiles,
                hasPoll = hasPoll,
                imageCount = numberOfPhotos,
                locked = isLocked,
                mentionCount = numberOfMentions,
                pinned = isSticky,
                titleLength = titleLength,
                videoCount = numberOfVideos,
                postId = postId,
            )
        )
    }

    /**
     * The disabled and enabled commenting methods take identical arguments. The lock state comes
     * from the caller's isLocked argument, not from which of the two methods is called.
     */
    fun postCommentingDisabled(
        textLength: Int,
        numberOfFiles: Int,
        hasPoll: Boolean,
        numberOfPhotos: Int,
        isLocked: Boolean,
        numberOfMentions: Int,
        isSticky: Boolean,
        titleLength: Int,
        numberOfVideos: Int,
        postId: Int? = null,
    ) {
        track(
            PostCommentingDisabled(
                bodyLength = textLength,
                fileCount = numberOfFiles,
                hasPoll = hasPoll,
                imageCount = numberOfPhotos,
                locked = isLocked,
                mentionCount = numberOfMentions,
                pinned = isSticky,
                titleLength = titleLength,
                videoCount = numberOfVideos,
                postId = postId,
            )
        )
    }

    fun postCommentingEnabled(
        textLength: Int,
        numberOfFiles: Int,
        hasPoll: Boolean,
        numberOfPhotos: Int,
        isLocked: Boolean,
        numberOfMentions: Int,
        isSticky: Boolean,
        titleLength: Int,
        numberOfVideos: Int,
        postId: Int? = null,
    ) {
        track(
            PostCommentingEnabled(
                bodyLength = textLength,
                fileCount = numberOfFiles,
                hasPoll = hasPoll,
                imageCount = numberOfPhotos,
                locked = isLocked,
                mentionCount = numberOfMentions,
                pinned = isSticky,
                titleLength = titleLength,
                videoCount = numberOfVideos,
                postId = postId,
            )
        )
    }

    /**
     * This is the only post method with isScheduled, which is stored as scheduled. It sits between
     * isSticky and titleLength, so positional callers must fill that slot.
     */
    fun postCreated(
        textLength: Int,
        numberOfFiles: Int,
        hasPoll: Boolean,
        numberOfPhotos: Int,
        isLocked: Boolean,
        numberOfMentions: Int,
        isSticky: Boolean,
        isScheduled: Boolean,
        titleLength: Int,
        numberOfVideos: Int,
        postId: Int? = null,
    ) {
        track(
            PostCreated(
                bodyLength = textLength,
                fileCount = numberOfFiles,
                hasPoll = hasPoll,
                imageCount = numberOfPhotos,
                locked = isLocked,
                mentionCount = numberOfMentions,
                pinned = isSticky,
                scheduled = isScheduled,
                titleLength = titleLength,
                videoCount = numberOfVideos,
                postId = postId,
            )
        )
    }

    /**
     * Deletion and editing send the same post fields. The caller decides which state of the post
     * the values describe.
     */
    fun postDeleted(
        textLength: Int,
        numberOfFiles: Int,
        hasPoll: Boolean,
        numberOfPhotos: Int,
        isLocked: Boolean,
        numberOfMentions: Int,
        isSticky: Boolean,
        titleLength: Int,
        numberOfVideos: Int,
        postId: Int? = null,
    ) {
        track(
            PostDeleted(
                bodyLength = textLength,
                fileCount = numberOfFiles,
                hasPoll = hasPoll,
                imageCount = numberOfPhotos,
                locked = isLocked,
                mentionCount = numberOfMentions,
                pinned = isSticky,
                titleLength = titleLength,
                videoCount = numberOfVideos,
                postId = postId,
            )
        )
    }

    fun postEdited(
        textLength: Int,
        numberOfFiles: Int,
        hasPoll: Boolean,
        numberOfPhotos: Int,
        isLocked: Boolean,
        numberOfMentions: Int,
        isSticky: Boolean,
        titleLength: Int,
        numberOfVideos: Int,
        postId: Int? = null,
    ) {
        track(
            PostEdited(
                bodyLength = textLength,
                fileCount = numberOfFiles,
                hasPoll = hasPoll,
                imageCount = numberOfPhotos,
                locked = isLocked,
                mentionCount = numberOfMentions,
                pinned = isSticky,
                titleLength = titleLength,
                videoCount = numberOfVideos,
                postId = postId,
            )
        )
    }

    /**
     * Like and unlike take identical parameters and build separate events. Nothing here keeps like
     * state between the two calls.
     */
    fun postLiked(
        textLength: Int,
        numberOfFiles: Int,
        hasPoll: Boolean,
        numberOfPhotos: Int,
        isLocked: Boolean,
        numberOfMentions: Int,
        isSticky: Boolean,
        titleLength: Int,
        numberOfVideos: Int,
        postId: Int? = null,
    ) {
        track(
            PostLiked(
                bodyLength = textLength,
                fileCount = numberOfFiles,
                hasPoll = hasPoll,
                imageCount = numberOfPhotos,
                locked = isLocked,
                mentionCount = numberOfMentions,
                pinned = isSticky,
                titleLength = titleLength,
                videoCount = numberOfVideos,
                postId = postId,
            )
        )
    }

    fun postMoved(
        textLength: Int,
        numberOfFiles: Int,
        hasPoll: Boolean,
        numberOfPhotos: Int,
        isLocked: Boolean,
        numberOfMentions: Int,
        isSticky: Boolean,
        titleLength: Int,
        numberOfVideos: Int,
        postId: Int? = null,
    ) {
        track(
            PostMoved(
                bodyLength = textLength,
                fileCount = numberOfFiles,
                hasPoll = hasPoll,
                imageCount = numberOfPhotos,
                locked = isLocked,
                mentionCount = numberOfMentions,
                pinned = isSticky,
                titleLength = titleLength,
                videoCount = numberOfVideos,
                postId = postId,
            )
        )
    }

    /**
     * pinned carries the isSticky argument as given. Nothing here forces it to true for a pin
     * event.
     */
    fun postPinned(
        textLength: Int,
        numberOfFiles: Int,
        hasPoll: Boolean,
        numberOfPhotos: Int,
        isLocked: Boolean,
        numberOfMentions: Int,
        isSticky: Boolean,
        titleLength: Int,
        numberOfVideos: Int,
        postId: Int? = null,
    ) {
        track(
            PostPinned(
                bodyLength = textLength,
                fileCount = numberOfFiles,
                hasPoll = hasPoll,
                imageCount = numberOfPhotos,
                locked = isLocked,
                mentionCount = numberOfMentions,
                pinned = isSticky,
                titleLength = titleLength,
                videoCount = numberOfVideos,
                postId = postId,
            )
        )
    }

    fun postRemovedFromFavorites(
        textLength: Int,
        numberOfFiles: Int,
        hasPoll: Boolean,
        numberOfPhotos: Int,
        isLocked: Boolean,
        numberOfMentions: Int,
        isSticky: Boolean,
        titleLength: Int,
        numberOfVideos: Int,
        postId: Int? = null,
    ) {
        track(
            PostRemovedFromFavorites(
                bodyLength = textLength,
                fileCount = numberOfFiles,
                hasPoll = hasPoll,
                imageCount = numberOfPhotos,
                locked = isLocked,
                mentionCount = numberOfMentions,
                pinned = isSticky,
                titleLength = titleLength,
                videoCount = numberOfVideos,
                postId = postId,
            )
        )
    }

    fun postReported(
        textLength: Int,
        numberOfFiles: Int,
        hasPoll: Boolean,
        numberOfPhotos: Int,
        isLocked: Boolean,
        numberOfMentions: Int,
        isSticky: Boolean,
        titleLength: Int,
        numberOfVideos: Int,
        postId: Int? = null,
    ) {
        track(
            PostReported(
                bodyLength = textLength,
                fileCount = numberOfFiles,
                hasPoll = hasPoll,
                imageCount = numberOfPhotos,
                locked = isLocked,
                mentionCount = numberOfMentions,
                pinned = isSticky,
                titleLength = titleLength,
                videoCount = numberOfVideos,
                postId = postId,
            )
        )
    }

    fun postSubscribed(
        textLength: Int,
        numberOfFiles: Int,
        hasPoll: Boolean,
        numberOfPhotos: Int,
        isLocked: Boolean,
        numberOfMentions: Int,
        isSticky: Boolean,
        titleLength: Int,
        numberOfVideos: Int,
        postId: Int? = null,
    ) {
        track(
            PostSubscribed(
                bodyLength = textLength,
                fileCount = numberOfFiles,
                hasPoll = hasPoll,
                imageCount = numberOfPhotos,
                locked = isLocked,
                mentionCount = numberOfMentions,
                pinned = isSticky,
                titleLength = titleLength,
                videoCount = numberOfVideos,
                postId = postId,
            )
        )
    }

    /**
     * Adds targetLanguage between isSticky and titleLength. As in the chat translation methods,
     * the string is passed through unchecked.
     */
    fun postTranslated(
        textLength: Int,
        numberOfFiles: Int,
        hasPoll: Boolean,
        numberOfPhotos: Int,
        isLocked: Boolean,
        numberOfMentions: Int,
        isSticky: Boolean,
        targetLanguage: String,
        titleLength: Int,
        numberOfVideos: Int,
        postId: Int? = null,
    ) {
        track(
            PostTranslated(
                bodyLength = textLength,
                fileCount = numberOfFiles,
                hasPoll = hasPoll,
                imageCount = numberOfPhotos,
                locked = isLocked,
                mentionCount = numberOfMentions,
                pinned = isSticky,
                targetLanguage = targetLanguage,
                titleLength = titleLength,
                videoCount = numberOfVideos,
                postId = postId,
            )
        )
    }

    fun postUnliked(
        textLength: Int,
        numberOfFiles: Int,
        hasPoll: Boolean,
        numberOfPhotos: Int,
        isLocked: Boolean,
        numberOfMentions: Int,
        isSticky: Boolean,
        titleLength: Int,
        numberOfVideos: Int,
        postId: Int? = null,
    ) {
        track(
            PostUnliked(
                bodyLength = textLength,
                fileCount = numberOfFiles,
                hasPoll = hasPoll,
                imageCount = numberOfPhotos,
                locked = isLocked,
                mentionCount = numberOfMentions,
                pinned = isSticky,
                titleLength = titleLength,
                videoCount = numberOfVideos,
                postId = postId,
            )
        )
    }

    /**
     * Unpinning also records isSticky exactly as passed, so pinned can be true or false for either
     * pin event, depending on the value the caller supplies.
     */
    fun postUnpinned(
        textLength: Int,
        numberOfFiles: Int,
        hasPoll: Boolean,
        numberOfPhotos: Int,
        isLocked: Boolean,
        numberOfMentions: Int,
        isSticky: Boolean,
        titleLength: Int,
        numberOfVideos: Int,
        postId: Int? = null,
    ) {
        track(
            PostUnpinned(
                bodyLength = textLength,
                fileCount = numberOfFiles,
                hasPoll = hasPoll,
                imageCount = numberOfPhotos,
                locked = isLocked,
                mentionCount = numberOfMentions,
                pinned = isSticky,
                titleLength = titleLength,
                videoCount = numberOfVideos,
                postId = postId,
            )
        )
    }

    /**
     * Subscribe and unsubscribe share one parameter list. Neither method records the subscription
     * state itself.
     */
    fun postUnsubscribed(
        textLength: Int,
        numberOfFiles: Int,
        hasPoll: Boolean,
        numberOfPhotos: Int,
        isLocked: Boolean,
        numberOfMentions: Int,
        isSticky: Boolean,
        titleLength: Int,
        numberOfVideos: Int,
        postId: Int? = null,
    ) {
        track(
            PostUnsubscribed(
                bodyLength = textLength,
                fileCount = numberOfFiles,
                hasPoll = hasPoll,
                imageCount = numberOfPhotos,
                locked = isLocked,
                mentionCount = numberOfMentions,
                pinned = isSticky,
                titleLength = titleLength,
                videoCount = numberOfVideos,
                postId = postId,
            )
        )
    }

    /**
     * Copying the URL records the full set of post fields, yet no URL is passed. postId is the
     * only field that identifies the post.
     */
    fun postUrlCopied(
        textLength: Int,
        numberOfFiles: Int,
        hasPoll: Boolean,
        numberOfPhotos: Int,
        isLocked: Boolean,
        numberOfMentions: Int,
        isSticky: Boolean,
        titleLength: Int,
        numberOfVideos: Int,
        postId: Int? = null,
    ) {
        track(
            PostUrlCopied(
                bodyLength = textLength,
                fileCount = numberOfFiles,
                hasPoll = hasPoll,
                imageCount = numberOfPhotos,
                locked = isLocked,
                mentionCount = numberOfMentions,
                pinned = isSticky,
                titleLength = titleLength,
                videoCount = numberOfVideos,
                postId = postId,
            )
        )
    }

    /**
     * hasPoll is still whatever flag the caller passes. This method does not require it to be true
     * for a poll vote.
     */
    fun postVotedOnPoll(
        textLength: Int,
        numberOfFiles: Int,
        hasPoll: Boolean,
        numberOfPhotos: Int,
        isLocked: Boolean,
        numberOfMentions: Int,
        isSticky: Boolean,
        titleLength: Int,
        numberOfVideos: Int,
        postId: Int? = null,
    ) {
        track(
            PostVotedOnPoll(
                bodyLength = textLength,
                fileCount = numberOfFiles,
                hasPoll = hasPoll,
                imageCount = numberOfPhotos,
                locked = isLocked,
                mentionCount = numberOfMentions,
                pinned = isSticky,
                titleLength = titleLength,
                videoCount = numberOfVideos,
                postId = postId,
            )
        )
    }

    /**
     * Comment methods take only the text length, the mention count and an optional id of the post
     * the comment sits under.
     */
    fun commentCreated(
        textLength: Int,
        numberOfMentions: Int,
        postId: Int? = null,
    ) {
        track(
            CommentCreated(
                bodyLength = textLength,
                mentionCount = numberOfMentions,
                postId = postId,
            )
        )
    }

    /**
     * Deleting, editing, liking and reporting a comment differ only in the event class. All of
     * them map textLength to bodyLength and numberOfMentions to mentionCount.
     */
    fun commentDeleted(
        textLength: Int,
        numberOfMentions: Int,
        postId: Int? = null,
    ) {
        track(
            CommentDeleted(
                bodyLength = textLength,
                mentionCount = numberOfMentions,
                postId = postId,
            )
        )
    }

    fun commentEdited(
        textLength: Int,
        numberOfMentions: Int,
        postId: Int? = null,
    ) {
        track(
            CommentEdited(
                bodyLength = textLength,
                mentionCount = numberOfMentions,
                postId = postId,
            )
        )
    }

    fun commentLiked(
        textLength: Int,
        numberOfMentions: Int,
        postId: Int? = null,
    ) {
        track(
            CommentLiked(
                bodyLength = textLength,
                mentionCount = numberOfMentions,
                postId = postId,
            )
        )
    }

    fun commentReported(
        textLength: Int,
        numberOfMentions: Int,
        postId: Int? = null,
    ) {
        track(
            CommentReported(
                bodyLength = textLength,
                mentionCount = numberOfMentions,
                postId = postId,
            )
        )
    }

    /**
     * CommentTranslated puts Body Length, Mention Count and Target Language into its property map
     * and adds Post ID only when postId is non-null. Called with the default, it sends three
     * properties; with postId=7 it sends four.
     */
    fun commentTranslated(
        textLength: Int,
        numberOfMentions: Int,
        targetLanguage: String,
        postId: Int? = null,
    ) {
        track(
            CommentTranslated(
                bodyLength = textLength,
                mentionCount = numberOfMentions,
                targetLanguage = targetLanguage,
                postId = postId,
            )
        )
    }

    /**
     * Null is handled the same way as in the translation method: with postId left null, the
     * CommentUnliked map holds only Body Length and Mention Count.
     */
    fun commentUnliked(
        textLength: Int,
        numberOfMentions: Int,
        postId: Int? = null,
    ) {
        track(
            CommentUnliked(
                bodyLength = textLength,
                mentionCount = numberOfMentions,
                postId = postId,
            )
        )
    }

    /**
     * Events without arguments are one-line calls that build a fresh instance on each call and
     * return the Unit result of track.
     */
    fun appUnlockedWithBiometric() = track(AppUnlockedWithBiometric())

    fun appUnlockedWithPinCode() = track(AppUnlockedWithPinCode())

    fun appUnlockWithBiometricFailed() = track(AppUnlockWithBiometricFailed())

    /**
     * invalidTries is the only value recorded on a failed PIN unlock. It is passed through as
     * given, with no check that it is positive.
     */
    fun appUnlockWithPinCodeFailed(
        invalidTries: Int,
    ) {
        track(
            AppUnlockWithPinCodeFailed(
                invalidTries = invalidTries,
            )
        )
    }

    /**
     * The biometric toggles take no arguments, so which of the two methods is called is the only
     * record of the new setting.
     */
    fun biometricDisabled() = track(BiometricDisabled())

    fun biometricEnabled() = track(BiometricEnabled())

    fun biometricUnlockCancelled() = track(BiometricUnlockCancelled())

    /**
     * HomeScreenClosed and its three siblings below build an empty property map. The sink
     * therefore receives only the event name, the fixed identifier string and the version "1.0.0"
     * that these classes pass to Event.
     */
    fun homeScreenClosed() = track(HomeScreenClosed())

    fun homeScreenOpened() = track(HomeScreenOpened())

    fun homeScreenProfileClicked() = track(HomeScreenProfileClicked())

    fun homeScreenSearchClicked() = track(HomeScreenSearchClicked())

    /**
     * urlDomain is the only optional argument and defaults to null. buttonPosition and buttonCount
     * are passed as given, with no check that the position lies within the count.
     */
    fun navigationExtensionOpened(
        buttonCount: Int,
        buttonPosition: Int,
        navigationExtensionId: String,
        trackingType: String,
        urlDomain: String? = null,
    ) {
        track(
            NavigationExtensionOpened(
                buttonCount = buttonCount,
                buttonPosition = buttonPosition,
                navigationExtensionId = navigationExtensionId,
                trackingType = trackingType,
                urlDomain = urlDomain,
            )
        )
    }

    fun notificationSettingsPageViewed() = track(NotificationSettingsPageViewed())

    /**
     * The three marker methods differ only in the event they build. marker is a free String, so
     * the set of marker names is whatever callers pass.
     */
    fun onboardingMarkerDiscarded(
        marker: String,
    ) {
        track(
            OnboardingMarkerDiscarded(
                marker = marker,
            )
        )
    }

    fun onboardingMarkerOpened(
        marker: String,
    ) {
        track(
            OnboardingMarkerOpened(
                marker = marker,
            )
        )
    }

    fun onboardingMarkerSkipped(
        marker: String,
    ) {
        track(
            OnboardingMarkerSkipped(
                marker = marker,
            )
        )
    }

    fun onboardingTourRestarted() = track(OnboardingTourRestarted())

    /**
     * duration and position are Longs passed through unchanged. Both are recorded whether canceled
     * is true or false.
     */
    fun onboardingVideoPlayed(
        canceled: Boolean,
        duration: Long,
        position: Long,
    ) {
        track(
            OnboardingVideoPlayed(
                canceled = canceled,
                duration = duration,
                position = position,
            )
        )
    }

    fun onboardingVideoSkipped() = track(OnboardingVideoSkipped())

    /**
     * The PIN and profile methods below take no arguments and forward a fresh instance on each
     * call.
     */
    fun pinCodeChanged() = track(PinCodeChanged())

    fun pinCodeCreated() = track(PinCodeCreated())

    fun pinCodeRepeatFailed() = track(PinCodeRepeatFailed())

    fun profileEdited() = track(ProfileEdited())

    fun profilePhotoUploaded() = track(ProfilePhotoUploaded())

    fun profileSettingsPageViewed() = track(ProfileSettingsPageViewed())

    /**
     * The stream picker methods take no arguments, so streamPickerStreamSelected does not record
     * which stream was chosen.
     */
    fun streamPickerCanceled() = track(StreamPickerCanceled())

    fun streamPickerOpened() = track(StreamPickerOpened())

    fun streamPickerStreamSelected() = track(StreamPickerStreamSelected())
}
