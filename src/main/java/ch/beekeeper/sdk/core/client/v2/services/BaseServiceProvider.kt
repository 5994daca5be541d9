/*
 * Base for API wrappers: it creates the Retrofit service once and routes every call through the
 * API manager as an RxJava Single.
 */
package ch.beekeeper.sdk.core.client.v2.services

import ch.beekeeper.sdk.core.client.v2.APIManager
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient

import io.reactivex.Single

import retrofit2.Call

abstract class BaseServiceProvider<T>(
    private val apiManager: APIManager,
    client: BeekeeperClient,
    retrofitClass: Class<T>
) {
    @Suppress("PropertyName")
    protected val service: T = client.getService(retrofitClass)

    protected fun <ReturnType> call(call: Call<ReturnType>, retries: Int = 0): Single<ReturnType> =
        apiManager.call(call, retries)

    /**
     * Splits the set into lists of at most chunkSize, e.g. 250 ids with size 100 become calls of
     * 100, 100 and 50, then merges them. Results arrive in completion order, an empty set makes no
     * calls and yields an empty list, any failing chunk fails the whole result, and chunkSize must
     * be positive or chunked throws.
     */
    protected fun <ReturnType, InputType> callInChunks(
        input: Set<InputType>,
        chunkSize: Int,
        getCall: (List<InputType>) -> Call<ReturnType>,
    ): Single<List<ReturnType>> =
        Single.merge(
            input.chunked(chunkSize).map { chunkedInput -> call(getCall(chunkedInput)) }
        ).collectInto(mutableListOf()) { accumulator, value ->
            (accumulator as MutableList<ReturnType>).add(value)
        }
}
