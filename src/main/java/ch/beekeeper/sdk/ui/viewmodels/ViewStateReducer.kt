package ch.beekeeper.sdk.ui.viewmodels

/**
 * Folds a partial view state into the current view state.
 */
interface ViewStateReducer<S, P> {
    fun reduce(state: S, partialState: P): S
}
