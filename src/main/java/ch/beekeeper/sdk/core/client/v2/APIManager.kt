package ch.beekeeper.sdk.core.client.v2

import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.network.AuthenticationErrorManager
import ch.beekeeper.sdk.core.utils.extensions.getBodyOrThrow

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import retrofit2.Call

/**
 * Runs the app's REST calls: each on the IO scheduler, HTTP errors and network failures as
 * [BeekeeperServiceException], and a rejected token (401) reported to the
 * [AuthenticationErrorManager] while the user is signed in.
 */
@CoreScope
class APIManager @Inject constructor(
    private val credentials: BeekeeperCredentials,
    private val authenticationErrorManager: AuthenticationErrorManager,
) {

    /**
     * A failure without a response (network) or with a server error (5xx) is tried again up to
     * retries times, each time with a fresh copy of the call.
     */
    fun <T> call(call: Call<T>, retries: Int = 0): Single<T> =
        Single.fromCallable { execute(call.clone()) }
            .retry { attempt, error -> attempt <= retries && error.isRetryable() }
            .subscribeOn(Schedulers.io())

    private fun <T> execute(call: Call<T>): T {
        val response = try {
            call.execute()
        } catch (throwable: Throwable) {
            throw BeekeeperServices.toServiceException(throwable)
        }
        if (response.code() == HTTP_UNAUTHORIZED && credentials.hasToken()) {
            val request = call.request()
            authenticationErrorManager.notifyAboutAuthenticationError(request.method, request.url.encodedPath)
        }
        return response.getBodyOrThrow()
    }

    private fun Throwable.isRetryable(): Boolean =
        this is BeekeeperServiceException && (statusCode == 0 || statusCode >= 500)

    private companion object {
        const val HTTP_UNAUTHORIZED = 401
    }
}
