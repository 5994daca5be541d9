/*
 * Supplies a chat screen with a repeatedly updated list of message database models and pages in
 * more as the user scrolls. Without a starting message it observes the persisted store with one
 * backward paginator. With a starting message that is not cached, it fills a temporary store from
 * that message and observes it with paginators in both directions until the list contains the
 * oldest persisted message. It then copies the list over and switches to the persisted store.
 * Paginators and the temporary snapshot live in fields that each subscription resets, and the
 * scroll handlers act only once buildUseCase's observable is subscribed.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel
import ch.beekeeper.features.chat.xmpp.XMPPException
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.features.chat.xmpp.dto.Message
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.onSpecificErrorResumeNext
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.subscribeWithExceptionLogging
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class MessageSourceUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
    private val fetchMessagesUseCase: FetchMessagesUseCase,
    private val messagePaginatorFactory: MessagePaginatorFactory,
) : ParamsUseCase<MessageSourceUseCase.Params, Observable<List<ChatMessageRealmModel>>>() {

    /**
     * A null initialMessageStanzaId selects the plain persisted path; otherwise buildUseCase first
     * checks whether that message is already cached.
     */
    data class Params(
        val chatId: ChatId,
        val initialMessageStanzaId: String?
    )

    /**
     * Recreated on each buildUseCase call and destroyed on dispose; the scroll handlers reach it
     * only after a paginator exists, which happens on subscription.
     */
    private lateinit var destroyer: Destroyer
    private var backwardPaginator: MessagePaginator? = null
    private val jumpToBottomSubject = PublishSubject.create<Unit>()

    private var forwardPaginator: MessagePaginator? = null
    /**
     * Latest list seen from the temporary store, kept so the copy step can persist it after the
     * overlap check has stopped the stream.
     */
    private var temporaryMessages: List<ChatMessageRealmModel>? = null

    override fun buildUseCase(params: Params): Observable<List<ChatMessageRealmModel>> {
        destroyer = Destroyer()

        val chatMessagesDBModels = if (params.initialMessageStanzaId == null) {
            prepareForObservingMessages(params.chatId, useTemporaryDB = false)
        } else {
            prepareForObservingMessagesWithInitialMessage(params.chatId, params.initialMessageStanzaId)
        }

        return chatMessagesDBModels
            .doOnNext {
                // For a five-message list the backward paginator gets the stanza id at index 1 and
                // the forward one the id at index 3; a one-element or empty list passes null to
                // both.
                backwardPaginator?.updateNextOffset(it.getOrNull(1)?.stanzaId)
                forwardPaginator?.updateNextOffset(it.getOrNull(it.size - 2)?.stanzaId)
            }
            .doOnDispose {
                // Disposes the paginator subscriptions and store writes registered with ownedBy,
                // so they stop together with the stream.
                destroyer.destroy()
            }
    }

    private fun prepareForObservingMessages(
        chatId: ChatId,
        useTemporaryDB: Boolean
    ): Observable<List<ChatMessageRealmModel>> {
        // fromAction delays paginator creation until subscription, so each subscription, including
        // the switch after the temporary phase, replaces both paginator fields before the store is
        // observed.
        return Completable.fromAction {
            setupPaginators(chatId, useTemporaryDB)
        }.andThen(chatRepository.getObservableMessages(chatId, useTemporaryDB))
    }

    private fun setupPaginators(chatId: ChatId, useTemporaryDB: Boolean) {
        // Only the temporary store gets a forward paginator; for the persisted store it is set to
        // null, so onScrolledCloseToBottom does nothing.
        if (useTemporaryDB) {
            backwardPaginator = createPaginator(chatId, forward = false, useTemporaryDB = true)
            forwardPaginator = createPaginator(chatId, forward = true, useTemporaryDB = true)
        } else {
            backwardPaginator = createPaginator(chatId, forward = false, useTemporaryDB = false)
            forwardPaginator = null
        }
    }

    private fun prepareForObservingMessagesWithInitialMessage(
        chatId: ChatId,
        initialMessageStanzaId: String
    ): Observable<List<ChatMessageRealmModel>> {
        // The initial message is already in the persisted cache
        return chatRepository.getMessageByStanzaId(initialMessageStanzaId).flatMapObservable {
            prepareForObservingMessages(chatId, useTemporaryDB = false)
        }.onSpecificErrorResumeNext(NoSuchElementException::class.java) {
            // If the initial message is not cached, the oldest persisted message marks where the
            // temporary window meets the persisted history. If the persisted cache is empty,
            // no boundary is found and the temporary messages are observed without a copy step.
            getBoundaryMessageStanza(chatId).flatMapObservable { boundaryMessageStanzaId ->
                observeTemporaryMessagesUntilOverlapDetected(
                    chatId,
                    initialMessageStanzaId,
                    boundaryMessageStanzaId
                )
                    // Once the temporary messages overlap the persisted ones, copy them over
                    .concatWith(copyTemporaryToPersistedCache(chatId))
                    // A jump-to-bottom discards the temporary cache without copying it
                    .takeUntil(jumpToBottomSubject)
                    .onSpecificErrorResumeNext(XMPPException::class.java) { e ->
                        logException(e)
                        // Swallowing the XMPP error ends this branch normally, so the snapshot is
                        // still cleared and observation falls back to the persisted store, while
                        // the copy step is skipped.
                        Observable.empty()
                    }
                    .doOnComplete {
                        // Runs on each normal end of the temporary phase: overlap followed by the
                        // copy, a jump-to-bottom, or a swallowed XMPP error.
                        temporaryMessages = null
                    }
                    .concatWith(prepareForObservingMessages(chatId, useTemporaryDB = false))
            }
        }
    }

    private fun getBoundaryMessageStanza(
        chatId: ChatId
    ): Single<String> {
        // Requests a single oldest message and uses its stanza id as the overlap marker.
        return chatRepository.getOldestMessages(chatId, 1)
            .map { it.firstOrNull()?.stanzaId.orEmpty() }
    }

    private fun observeTemporaryMessagesUntilOverlapDetected(
        chatId: ChatId,
        initialMessageStanzaId: String,
        boundaryMessageStanzaId: String
    ): Observable<List<ChatMessageRealmModel>> {
        // The fetched page reaches the list through the temporary store rather than directly.
        // doOnNext runs before takeWhile, so the list that first contains the boundary is recorded
        // for copying even though takeWhile does not emit it.
        return prepareForObservingMessages(chatId, useTemporaryDB = true)
            .mergeWith(fetchAndStoreMessages(chatId, initialMessageStanzaId, useTemporaryDB = true))
            .doOnNext { temporaryMessages = it }
            .takeWhile { list ->
                list.none { it.stanzaId == boundaryMessageStanzaId }
            }
    }

    private fun copyTemporaryToPersistedCache(
        chatId: ChatId
    ): Completable {
        // fromCallable reads the snapshot only when concatWith subscribes, which is after the
        // overlapping list has been recorded.
        return Single.fromCallable { temporaryMessages!! }
            .flatMapCompletable { chatRepository.mergeOrReplaceMessageRealmModels(chatId, it) }
    }

    fun onScrolledCloseToTop() {
        // Before subscription the paginator is null, so the chain stops before it touches the
        // lateinit destroyer.
        backwardPaginator?.fetchMore()?.subscribeWithExceptionLogging()?.ownedBy(destroyer)
    }

    fun onScrolledCloseToBottom() {
        // Acts only while the temporary store is observed, because that is the only time
        // forwardPaginator is set.
        forwardPaginator?.fetchMore()?.subscribeWithExceptionLogging()?.ownedBy(destroyer)
    }

    fun onJumpToBottom() {
        // The guard stops the subject from being completed twice. A completed PublishSubject stays
        // completed, so the jump is one-shot for this instance.
        if (!jumpToBottomSubject.hasComplete()) jumpToBottomSubject.onComplete()
    }

    private fun createPaginator(
        chatId: ChatId,
        forward: Boolean,
        useTemporaryDB: Boolean
    ): MessagePaginator {
        // Each emitted page is written to the same store the screen observes. The new rows
        // therefore arrive through the store observable, which then moves the paginator offsets in
        // buildUseCase.
        return messagePaginatorFactory.createPaginator(chatId, PAGE_SIZE, forward)
            .also {
                it.results
                    .subscribe(
                        { page ->
                            storeFetchedMessages(chatId, page.data, useTemporaryDB)
                                .subscribeWithExceptionLogging()
                                .ownedBy(destroyer)
                        },
                        { throwable -> it.logException(throwable) }
                    )
                    .ownedBy(destroyer)
            }
    }

    private fun fetchAndStoreMessages(
        chatId: ChatId,
        initialMessageStanzaId: String,
        useTemporaryDB: Boolean
    ): Completable {
        // Loads PAGE_SIZE messages for the initial stanza id, then writes them to the chosen
        // store.
        return fetchMessagesUseCase(
            FetchMessagesUseCase.Params(
                chatId,
                PAGE_SIZE,
                initialMessageStanzaId
            )
        ).flatMapCompletable { storeFetchedMessages(chatId, it, useTemporaryDB) }
    }

    private fun storeFetchedMessages(
        chatId: ChatId,
        list: List<Message>,
        useTemporaryDB: Boolean
    ): Completable {
        // The merge result is dropped because callers need only completion; the updated rows
        // arrive through the store observable.
        return chatRepository.mergeOrReplaceMessages(chatId, list, useTemporaryDB).ignoreElement()
    }

    companion object {

        /**
         * Used both for each paginator page and for the initial fetch.
         */
        private const val PAGE_SIZE = 50
    }
}
