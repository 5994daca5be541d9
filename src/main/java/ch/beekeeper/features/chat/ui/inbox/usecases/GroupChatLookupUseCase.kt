/*
 * Keeps a growing set of group chat ids, fetches newly requested ones, and observes the whole set
 * as one stream. Each emitted list is cached by id for getGroupChat and republished through a
 * subject. requestGroupChat's action and the reset scheduled on dispose run on one single-thread
 * worker, so those paths don't change the id set concurrently.
 */
package ch.beekeeper.features.chat.ui.inbox.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.data.models.GroupChat
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.subscribeWithExceptionLogging
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.viewmodels.usecases.UseCase
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class GroupChatLookupUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
    private val schedulerProvider: SchedulerProvider
) : UseCase<Observable<List<GroupChat>>>() {
    private var observeChatsDisposable: Disposable? = null
    private val destroyer = Destroyer()
    private val subject = PublishSubject.create<List<GroupChat>>()
    private val scheduler: Scheduler by lazy { schedulerProvider.createSingleThreadWorker() }
    private var loadedGroupChats: Map<String, GroupChat> = emptyMap()
    private var observedGroupChatIds: Set<String> = emptySet()

    override fun buildUseCase(): Observable<List<GroupChat>> =
        subject.doOnDispose { scheduler.scheduleDirect { reset() } }

    fun requestGroupChat(groupChatIds: Collection<String>): Completable = Completable
        .fromAction {
            val previouslyObservedGroupChatIds = observedGroupChatIds
            // With {a, b} observed and [b, c] requested, only c is fetched.
            val newlyObservedGroupChatIds = (groupChatIds - observedGroupChatIds).toSet()

            if (newlyObservedGroupChatIds.isNotEmpty()) {
                chatRepository
                    .fetchAndStoreGroupChatsIfNeeded(newlyObservedGroupChatIds)
                    .subscribeWithExceptionLogging()
                    .ownedBy(destroyer)
            }

            // Ids only accumulate here until reset clears them.
            observedGroupChatIds = previouslyObservedGroupChatIds + groupChatIds

            // A repeat request for known ids keeps the current subscription instead of
            // resubscribing.
            if (observedGroupChatIds != previouslyObservedGroupChatIds) {
                observeChatsDisposable?.dispose()
                observeChatsDisposable = chatRepository
                    .getObservableGroupChats(observedGroupChatIds)
                    .observeOn(scheduler)
                    .subscribe { groupChats ->
                        loadedGroupChats = groupChats.associateBy { groupChat -> groupChat.id }
                        // The cache is replaced before emitting, so a subscriber calling
                        // getGroupChat on emission sees the new list.
                        subject.onNext(groupChats)
                    }
            }
        }
        .subscribeOn(scheduler)

    fun getGroupChat(id: String): GroupChat? = loadedGroupChats[id]

    fun reset() {
        // The subject is never completed, so a later requestGroupChat can emit again.
        destroyer.destroy()
        observeChatsDisposable?.dispose()
        observeChatsDisposable = null
        observedGroupChatIds = emptySet()
    }
}
