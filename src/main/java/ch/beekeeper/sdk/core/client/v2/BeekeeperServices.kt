package ch.beekeeper.sdk.core.client.v2

import ch.beekeeper.sdk.core.utils.extensions.getBodyOrThrow

import io.reactivex.Single

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs Retrofit calls outside the [APIManager], e.g. where no component is at hand.
 */
object BeekeeperServices {

    /**
     * Sends the call asynchronously on subscription; an HTTP error or a network failure ends the
     * Single with a [BeekeeperServiceException]. Disposing cancels the call.
     */
    fun <T : Any> enqueue(call: Call<T>): Single<T> = Single.create { emitter ->
        emitter.setCancellable { call.cancel() }
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                try {
                    emitter.onSuccess(response.getBodyOrThrow())
                } catch (e: BeekeeperServiceException) {
                    emitter.tryOnError(e)
                }
            }

            override fun onFailure(call: Call<T>, throwable: Throwable) {
                emitter.tryOnError(toServiceException(throwable))
            }
        })
    }

    /**
     * A failure without a response: status code 0, the failure kept as the cause.
     */
    internal fun toServiceException(throwable: Throwable): Throwable = when (throwable) {
        is BeekeeperServiceException -> throwable
        is IOException -> BeekeeperServiceException(0, throwable.message ?: "Network failure", throwable)
        else -> throwable
    }
}
