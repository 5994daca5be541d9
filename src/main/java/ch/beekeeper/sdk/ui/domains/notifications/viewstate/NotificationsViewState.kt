/*
 * Holds the notifications screen state as four partial states, and provides the reducer that
 * merges one partial update at a time by copying the state with only that field replaced. The
 * visibility flags are worked out from the two loading flags and whether the list is empty.
 */
package ch.beekeeper.sdk.ui.domains.notifications.viewstate

import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.domains.notifications.models.Notification
import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

data class NotificationsViewState(
    val notifications: PartialNotificationsViewState.Notifications,
    val loading: PartialNotificationsViewState.Loading,
    val loadingMore: PartialNotificationsViewState.LoadingMore,
    val dialog: PartialNotificationsViewState.Dialog,
) {
    /**
     * The full-screen spinner shows while the first page loads with nothing stored; once there
     * are notifications, the progress bar shows a refresh instead.
     */
    val loadingSpinnerVisible get() = loading.data && notifications.data.isEmpty()

    val progressBarVisible get() = loading.data && notifications.data.isNotEmpty()

    /**
     * Shows only when nothing is loading, so an empty list during a fetch shows the spinner
     * instead of the empty state.
     */
    val emptyStateVisible get() = !loading.data && notifications.data.isEmpty()

    /**
     * The footer spinner needs rows above it, so LoadingMore with an empty list shows nothing.
     */
    val footerLoadingSpinnerVisible get() = loadingMore.data && notifications.data.isNotEmpty()
}

/**
 * Each subclass matches one field of NotificationsViewState, which stores the partial object
 * itself.
 */
sealed class PartialNotificationsViewState {
    data class Notifications(val data: List<Notification>) : PartialNotificationsViewState()
    data class Loading(val data: Boolean) : PartialNotificationsViewState()
    data class LoadingMore(val data: Boolean) : PartialNotificationsViewState()
    data class Dialog(val data: DialogConfig?) : PartialNotificationsViewState()
}

object NotificationsViewStateReducer : ViewStateReducer<NotificationsViewState, PartialNotificationsViewState> {

    /**
     * The when covers every subclass of the sealed class, so a new partial type must add a branch
     * here.
     */
    override fun reduce(state: NotificationsViewState, partialState: PartialNotificationsViewState) =
        when (partialState) {
            is PartialNotificationsViewState.Notifications -> state.copy(notifications = partialState)
            is PartialNotificationsViewState.Loading -> state.copy(loading = partialState)
            is PartialNotificationsViewState.LoadingMore -> state.copy(loadingMore = partialState)
            is PartialNotificationsViewState.Dialog -> state.copy(dialog = partialState)
        }
}
