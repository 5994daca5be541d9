/*
 * Subclasses supply the first state through initNewViewState and a reducer; each partial state is
 * folded into the current state and pushed to viewState, which hands the latest state to every new
 * subscriber. One-off events use a separate stream that keeps nothing, so an event emitted while
 * nobody listens is lost. Every helper below ends in emitEvent or updatePartialViewState.
 */
package ch.beekeeper.sdk.ui.viewmodels

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * A view model with a view state, built from partial states by its reducer, and one-off events
 * for its screen (snackbars, links, intents, the screen's own events).
 */
abstract class BaseActivityViewModel<VS : Any, PVS>(application: Application) : BaseViewModel(application) {

    protected abstract val viewStateReducer: ViewStateReducer<VS, PVS>

    protected abstract fun initNewViewState(): VS

    /**
     * Lazy because initNewViewState is abstract: calling it while the base class is being built
     * could read subclass fields that are not set yet, so the first state is made on first access
     * instead.
     */
    private val viewStateSubject: BehaviorSubject<VS> by lazy { BehaviorSubject.createDefault(initNewViewState()) }

    private val eventsSubject: Subject<BaseActivityEvent> = PublishSubject.create<BaseActivityEvent>().toSerialized()

    val viewState: Observable<VS>
        get() = viewStateSubject

    val events: Observable<BaseActivityEvent> = eventsSubject

    val currentViewState: VS
        /**
         * The subject always starts with a value, so the non-null assertion cannot fail.
         */
        @JvmName("currentViewState") get() = viewStateSubject.value!!

    fun getCurrentViewState(): VS = currentViewState

    /**
     * Synchronized so that reading the current state, reducing it and emitting happen as one step;
     * otherwise two threads could reduce from the same state and one update would be lost.
     */
    @Synchronized
    protected fun updatePartialViewState(partialViewState: PVS) {
        viewStateSubject.onNext(viewStateReducer.reduce(currentViewState, partialViewState))
    }

    /**
     * Applied in order, so each partial state is reduced against the state the previous one
     * produced, and each one emits its own state.
     */
    protected fun updatePartialViewState(vararg partialViewStates: PVS) = partialViewStates.forEach { updatePartialViewState(it) }

    protected fun emitEvent(event: BaseActivityEvent) = eventsSubject.onNext(event)

    protected fun sendIntent(intent: Intent) = emitEvent(BaseActivityEvent.ActionIntent(intent))

    protected fun openLink(uri: Uri) = emitEvent(BaseActivityEvent.HandleLink(uri))

    protected fun hideWindow() = emitEvent(BaseActivityEvent.HideWindow)

    protected fun showSnackbar(@StringRes message: Int) = showSnackbar(StringResLocalizable(message))

    protected fun showSnackbar(message: Localizable) = emitEvent(BaseActivityEvent.ShowSnackbar(message))

    /**
     * Logs the error and tells the user with the given message, or that loading failed.
     */
    protected fun handleError(error: Throwable, @StringRes message: Int = R.string.error_failed_to_load) {
        logException(error)
        showSnackbar(message)
    }
}
