package ch.beekeeper.sdk.core.utils

import io.reactivex.Completable

object RepositoryUtil {

    /**
     * Optimistic change: the new state is stored at once, then the operation runs; if it fails,
     * the old state is stored again (when there was one) and the error is passed on.
     */
    fun <T> changeStateImmediatelyOrRevert(
        operation: Completable,
        getNewState: (oldState: T?) -> T,
        getOldState: () -> T?,
        setState: (T) -> Completable,
    ): Completable = Completable.defer {
        val oldState = getOldState()
        setState(getNewState(oldState))
            .andThen(operation)
            .onErrorResumeNext { error ->
                (oldState?.let(setState) ?: Completable.complete()).andThen(Completable.error(error))
            }
    }
}
