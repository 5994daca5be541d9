/*
 * Collects authentication errors reported by network code into a PublishSubject and exposes them
 * to subscribers through the project's debounce extension with a five-second window. Callers push
 * each error with notifyAboutAuthenticationError, and observers subscribe to authenticationErrors.
 */
package ch.beekeeper.sdk.core.network

import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.utils.extensions.debounce
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import me.sargunvohra.lib.ktunits.seconds
import javax.inject.Inject

/**
 * Manages handling of authentication errors.
 *
 */
@CoreScope
class AuthenticationErrorManager @Inject constructor() {

    data class AuthenticationError(val method: String, val path: String)

    /**
     * A PublishSubject replays nothing, so errors reported before an observer subscribes are never
     * delivered to it.
     */
    private val authenticationErrorsSubject: PublishSubject<AuthenticationError> = PublishSubject.create()
    /**
     * Created once on first access, so every subscriber shares the same debounced Observable.
     */
    val authenticationErrors: Observable<AuthenticationError> by lazy { authenticationErrorsSubject.debounce(DEBOUNCE_TIME) }

    fun notifyAboutAuthenticationError(method: String, path: String) {
        authenticationErrorsSubject.onNext(AuthenticationError(method, path))
    }

    companion object {
        private val DEBOUNCE_TIME = 5.seconds
    }
}
