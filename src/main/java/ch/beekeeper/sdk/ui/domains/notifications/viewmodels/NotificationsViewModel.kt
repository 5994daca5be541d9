/*
 * Drives the notifications screen. It mirrors the repository's stored notifications into a
 * NotificationsViewState through the reducer, fetches pages through FetchNotificationsUseCase, and
 * handles taps, the mark-all-read confirmation and the settings link. initialize has to run first:
 * it subscribes to the stored list and, when the update check emits, resets paging and loads the
 * first page. Fetched pages are dropped here, so the list changes only when the repository's
 * observable emits. Every subscription is owned by destroyer, so they end with the view model.
 */
package ch.beekeeper.sdk.ui.domains.notifications.viewmodels

import android.app.Application
import ch.beekeeper.sdk.core.analytics.domains.NotificationsAnalytics
import ch.beekeeper.sdk.core.domains.notifications.NotificationRepository
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.domains.notifications.usecases.ClearPushNotificationsUseCase
import ch.beekeeper.sdk.ui.domains.notifications.usecases.FetchNotificationsUseCase
import ch.beekeeper.sdk.ui.domains.notifications.usecases.MarkAllNotificationsAsReadUseCase
import ch.beekeeper.sdk.ui.domains.notifications.usecases.ResetNotificationCountUseCase
import ch.beekeeper.sdk.ui.domains.notifications.usecases.UpdateNotificationsIfNeededUseCase
import ch.beekeeper.sdk.ui.domains.notifications.viewstate.NotificationsViewState
import ch.beekeeper.sdk.ui.domains.notifications.viewstate.NotificationsViewStateReducer
import ch.beekeeper.sdk.ui.domains.notifications.viewstate.PartialNotificationsViewState
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import ch.beekeeper.sdk.ui.viewmodels.WithPagination
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * The notifications tab: the stored notifications, newest first, paged from the server as the
 * list is scrolled; opening one, marking all as read and the notification settings.
 */
class NotificationsViewModel @Inject constructor(
    application: Application,
    private val notificationRepository: NotificationRepository,
    private val fetchNotificationsUseCase: FetchNotificationsUseCase,
    private val updateNotificationsIfNeededUseCase: UpdateNotificationsIfNeededUseCase,
    private val markAllNotificationsAsReadUseCase: MarkAllNotificationsAsReadUseCase,
    private val clearPushNotificationsUseCase: ClearPushNotificationsUseCase,
    private val resetNotificationCountUseCase: ResetNotificationCountUseCase,
    private val notificationsAnalytics: NotificationsAnalytics
) : BaseActivityViewModel<NotificationsViewState, PartialNotificationsViewState>(application),
    WithPagination, WithDialog {

    /**
     * Every partial state goes through this reducer, which replaces only the matching field of the
     * view state.
     */
    override val viewStateReducer = NotificationsViewStateReducer

    /**
     * Set by the first initialize call; later calls return at once, so the subscriptions are not
     * made twice.
     */
    private var initialized = false

    /**
     * In the starting state the list is empty and nothing is loading, so emptyStateVisible is true
     * until stored notifications or a loading flag arrive.
     */
    override fun initNewViewState() = NotificationsViewState(
        notifications = PartialNotificationsViewState.Notifications(emptyList()),
        loading = PartialNotificationsViewState.Loading(false),
        loadingMore = PartialNotificationsViewState.LoadingMore(false),
        dialog = PartialNotificationsViewState.Dialog(null)
    )

    fun initialize() {
        if (initialized) return
        initialized = true

        // Stored notifications are mapped to UI models and delivered on the main thread. An error
        // ends this stream, and after that the list no longer follows the repository.
        notificationRepository.getObservableNotifications()
            .map { it.toNotifications() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { updatePartialViewState(PartialNotificationsViewState.Notifications(it)) },
                { handleError(it) }
            ).ownedBy(destroyer)

        // The first page is fetched again when the stored one is due; it replaces what is stored.
        updateNotificationsIfNeededUseCase(Unit)
            .subscribe({ refresh() }, { logException(it) })
            .ownedBy(destroyer)
    }

    /**
     * The tab is shown: the notifications it lists leave the tray and the unread count.
     */
    fun onStart() {
        // Both calls run without waiting for a result: a failure is only logged and does not reach
        // the view state.
        clearPushNotificationsUseCase().subscribe({}, { logException(it) }).ownedBy(destroyer)
        resetNotificationCountUseCase().subscribe({}, { logException(it) }).ownedBy(destroyer)
    }

    /**
     * reset is called before fetch so that this fetch loads the first page. The Loading flag then
     * shows either the full-screen spinner or the top progress bar, depending on whether rows are
     * already shown.
     */
    private fun refresh() {
        fetchNotificationsUseCase.reset()
        fetch(PartialNotificationsViewState.Loading(true), PartialNotificationsViewState.Loading(false))
    }

    /**
     * Uses LoadingMore, so only the footer spinner shows while the loaded rows stay in place.
     */
    override fun onScrolledCloseToBottom() {
        fetch(PartialNotificationsViewState.LoadingMore(true), PartialNotificationsViewState.LoadingMore(false))
    }

    /**
     * started is applied when the request is subscribed and ended in doFinally, so the flag clears
     * after success, error or disposal alike. An error goes to handleError and the page result
     * itself is ignored.
     */
    private fun fetch(started: PartialNotificationsViewState, ended: PartialNotificationsViewState) {
        fetchNotificationsUseCase()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { updatePartialViewState(started) }
            .doFinally { updatePartialViewState(ended) }
            .subscribe({}, { handleError(it) })
            .ownedBy(destroyer)
    }

    fun onNotificationClicked(notificationId: Int) = openNotification(notificationId)

    /**
     * Tapping the avatar has the same effect as tapping the row.
     */
    fun onAvatarClicked(notificationId: Int) = openNotification(notificationId)

    /**
     * The notification is looked up by id in the current view state, and an id that is not in the
     * list does nothing. Only an unopened notification is marked opened, and its link, if it has
     * one, opens without waiting for that call to finish.
     */
    private fun openNotification(notificationId: Int) {
        val notification = currentViewState.notifications.data.find { it.id == notificationId } ?: return
        if (!notification.isOpened) {
            notificationRepository.markNotificationOpened(notificationId)
                .subscribe({}, { logException(it) })
                .ownedBy(destroyer)
        }
        notification.url?.let(::openLink)
    }

    /**
     * Only shows the confirmation dialog; the marking happens in onDialogEvent when the positive
     * button is pressed.
     */
    fun onMarkAllAsReadButtonClicked() {
        updatePartialViewState(
            PartialNotificationsViewState.Dialog(
                AlertDialogConfig(
                    message = StringResLocalizable(R.string.warning_mark_all_notifications_read),
                    positiveButtonLabel = StringResLocalizable(R.string.btn_mark_all_read),
                    negativeButtonLabel = StringResLocalizable(R.string.btn_cancel)
                )
            )
        )
    }

    fun onNotificationSettingsButtonClicked() = openLink(UrlRepository.notificationSettingsUrl())

    /**
     * The dialog is cleared first for every event, so any button closes it. Only a positive
     * AlertDialogButtonClicked starts marking all notifications as read, and a failure shows its
     * own error message.
     */
    override fun onDialogEvent(event: WithDialog.DialogEvent) {
        onDialogCancelled()
        if (event is AlertDialogButtonClicked && event.button == AlertDialogButtonClicked.Button.POSITIVE) {
            markAllNotificationsAsReadUseCase()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { handleError(it, R.string.error_failed_to_mark_notifications_read) })
                .ownedBy(destroyer)
        }
    }

    override fun onDialogCancelled() {
        updatePartialViewState(PartialNotificationsViewState.Dialog(null))
    }
}
