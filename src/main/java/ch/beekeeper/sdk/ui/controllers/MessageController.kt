package ch.beekeeper.sdk.ui.controllers

import android.content.Context
import ch.beekeeper.sdk.core.analytics.domains.LegacyChatAnalytics
import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.database.Repository
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Message
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageWrapper
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.PendingMessage
import ch.beekeeper.sdk.core.utils.FileUtils
import ch.beekeeper.sdk.core.utils.ProcessedResult
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver
import ch.beekeeper.sdk.ui.dto.RawMessage
import ch.beekeeper.sdk.ui.services.MessageSendingService
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import io.reactivex.Completable
import io.reactivex.Single
import io.realm.OrderedRealmCollectionChangeListener
import io.realm.RealmResults
import io.realm.Sort
import java.util.Date
import javax.inject.Inject

/**
 * The messages of one legacy conversation, newest first: those still being sent, then the stored
 * ones. Its list pages to older messages (next) and, when opened at [initialMessageId], to newer
 * ones (prev); it queues what the user sends for [MessageSendingService], marks what was read, and
 * can keep the newest page at hand for a jump to the bottom.
 */
class MessageController(
    context: Context,
    private val conversationId: Int,
    private val initialMessageId: Int? = null,
) : BaseController(context) {

    enum class PreloadState { NOT_LOADED, LOADING, LOADED }

    @Inject
    lateinit var appLifecycleObserver: AppLifecycleObserver

    @Inject
    lateinit var chatAnalytics: LegacyChatAnalytics

    var preloadState = PreloadState.NOT_LOADED
        private set

    private var preloadedLastPage: List<Message> = emptyList()

    private var lastReadMessageId = 0

    init {
        context.provideUIComponent().inject(this)
        // Messages that waited for a connection go out as soon as the app is back.
        val appContext = context.applicationContext
        appLifecycleObserver.runOnAppResume { MessageSendingService.start(appContext) }
    }

    val messages: ListData<MessageWrapper> by lazy {
        MessageListData(
            Repository.getPendingMessages(persistedRealm, conversationId, visibleOnly = true).findAll(),
            Repository.getMessages(persistedRealm, conversationId, visibleOnly = true).findAll(),
        ).apply {
            initialUpdater = { initialMessageId?.let { fetchAround(it) } ?: fetchNewest() }
            nextUpdater = { fetchPage(before = lastOrNull()?.id, after = null).map { ProcessedResult(hasNext = it.size >= PAGE_SIZE) } }
            prevUpdater = { fetchPage(before = null, after = firstStoredId()).map { ProcessedResult(hasPrev = it.size >= PAGE_SIZE) } }
        }
    }

    /**
     * The newest page replaces what is stored of the conversation, so the list has no gap.
     */
    private fun fetchNewest(): Single<ProcessedResult> = call(client.messages.getMessages(conversationId, null, null, PAGE_SIZE))
        .flatMap { page -> replaceStored(page).toSingleDefault(ProcessedResult(hasNext = page.size >= PAGE_SIZE, hasPrev = false)) }

    /**
     * The page that ends at the message and the page after it replace what is stored.
     */
    private fun fetchAround(messageId: Int): Single<ProcessedResult> =
        call(client.messages.getMessages(conversationId, messageId + 1, null, PAGE_SIZE))
            .zipWith(call(client.messages.getMessages(conversationId, null, messageId, PAGE_SIZE))) { older, newer -> older to newer }
            .flatMap { (older, newer) ->
                replaceStored(older + newer).toSingleDefault(ProcessedResult(hasNext = older.size >= PAGE_SIZE, hasPrev = newer.size >= PAGE_SIZE))
            }

    private fun fetchPage(before: Int?, after: Int?): Single<List<Message>> =
        call(client.messages.getMessages(conversationId, before, after, PAGE_SIZE))
            .flatMap { page -> realmTransactionHandler.commit(CreateOrUpdateTransaction(page)).toSingleDefault(page) }

    private fun replaceStored(page: List<Message>): Completable = realmTransactionHandler.commit { realm ->
        Repository.getMessages(realm, conversationId).findAll().deleteAllFromRealm()
        CreateOrUpdateTransaction(page).execute(realm)
    }

    private fun firstStoredId(): Int? = Repository.getMessages(persistedRealm, conversationId).findFirst()?.id

    /**
     * Fetches the newest page and keeps it, for [switchToPreloadedLastPage].
     */
    fun preloadLastPage(): Completable {
        if (preloadState != PreloadState.NOT_LOADED) return Completable.complete()
        preloadState = PreloadState.LOADING
        return call(client.messages.getMessages(conversationId, null, null, PAGE_SIZE))
            .doOnSuccess { preloadedLastPage = it; preloadState = PreloadState.LOADED }
            .doOnError { preloadState = PreloadState.NOT_LOADED }
            .ignoreElement()
    }

    /**
     * Shows the preloaded newest page in place of the stored messages.
     */
    fun switchToPreloadedLastPage(): Completable = replaceStored(preloadedLastPage)
        .doOnComplete { preloadState = PreloadState.NOT_LOADED }

    /**
     * Queues the message as the conversation's next pending message and starts the sending
     * service, which uploads its file first and replaces it with the stored message.
     */
    fun sendMessage(rawMessage: RawMessage): Completable {
        val pendingMessage = PendingMessage(rawMessage.uuid, conversationId, 0, Date()).apply {
            text = rawMessage.text
            addons.addAll(rawMessage.addons)
            rawMessage.fileUri?.let { uri ->
                fileUsageType = rawMessage.fileUsageType
                localFilePath = uri.toString()
                fileName = FileUtils.getFileName(context, uri)
                fileSize = FileUtils.getSize(context, uri)
                fileMediaDuration = rawMessage.mediaDuration
            }
        }
        return realmTransactionHandler.commit { realm ->
            pendingMessage.sequence = (realm.where(PendingMessage::class.java).sort(PendingMessage.FIELD_SEQUENCE, Sort.DESCENDING).findFirst()?.sequence ?: 0) + 1
            realm.copyToRealmOrUpdate(pendingMessage)
        }.doOnComplete {
            Repository.getConversationById(persistedRealm, conversationId)?.let { chatAnalytics.trackChatMessageSent(pendingMessage, it) }
            startMessageSendingService()
        }
    }

    fun startMessageSendingService() {
        MessageSendingService.start(context)
    }

    /**
     * Sends a message again that failed or waits for the user.
     */
    fun resendMessage(uuid: String): Completable = realmTransactionHandler.commit { realm ->
        Repository.getPendingMessageByUUID(realm, uuid)?.status = PendingMessage.STATUS_PENDING
    }.doOnComplete { startMessageSendingService() }

    fun deletePendingMessage(uuid: String): Completable = realmTransactionHandler.commit { realm ->
        Repository.getPendingMessageByUUID(realm, uuid)?.deleteFromRealm()
    }

    /**
     * Fetches the message's text in the language and shows it in place of the original.
     */
    fun translateMessage(messageId: Int, language: String): Completable =
        call(client.translations.getMessageTranslation(messageId, conversationId, language)).flatMapCompletable { translation ->
            realmTransactionHandler.commit { realm ->
                val stored = realm.copyToRealmOrUpdate(translation)
                Repository.getMessageById(realm, messageId)?.translation = stored
            }
        }

    fun hideTranslation(messageId: Int): Completable = realmTransactionHandler.commit { realm ->
        Repository.getMessageById(realm, messageId)?.translation = null
        Repository.getTranslationByMessageId(realm, messageId)?.deleteFromRealm()
    }

    /**
     * Marks the conversation read up to the newest message of the range (message ids) once.
     */
    fun markMessagesInRangeAsRead(messageRange: IntRange): Completable {
        val messageId = messageRange.last
        if (messageId <= lastReadMessageId) return Completable.complete()
        lastReadMessageId = messageId
        return call(client.messages.markAsRead(conversationId, messageId)).ignoreElement()
            .doOnError { if (lastReadMessageId == messageId) lastReadMessageId = 0 }
    }

    /**
     * The pending messages (newest first) followed by the stored ones (newest first). A change of
     * the pending ones, or of the stored ones while none is pending, keeps its change set (its
     * indices are the list's); any other is told as a change of the whole list.
     */
    private class MessageListData(
        private val pending: RealmResults<PendingMessage>,
        private val stored: RealmResults<Message>,
    ) : ListData<MessageWrapper>() {

        private val pendingListener = OrderedRealmCollectionChangeListener<RealmResults<PendingMessage>> { _, changeSet -> notifyChanged(changeSet) }
        private val storedListener = OrderedRealmCollectionChangeListener<RealmResults<Message>> { _, changeSet ->
            notifyChanged(changeSet.takeIf { pending.isEmpty() })
        }

        override fun get(index: Int): MessageWrapper =
            if (index < pending.size) MessageWrapper(pending[index]!!) else MessageWrapper(stored[index - pending.size]!!)

        override fun getCount(): Int = pending.size + stored.size

        fun lastOrNull(): Message? = stored.lastOrNull()

        override fun onActive() {
            pending.addChangeListener(pendingListener)
            stored.addChangeListener(storedListener)
        }

        override fun onInactive() {
            pending.removeChangeListener(pendingListener)
            stored.removeChangeListener(storedListener)
        }
    }

    private companion object {
        const val PAGE_SIZE = 30
    }
}
