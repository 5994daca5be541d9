/*
 * Wraps an OkHttpClient.Builder preset with 20-second read, write and connect timeouts and
 * redirect following. Callers add application interceptors first, and build then appends the debug
 * network interceptors before creating the client.
 */
package ch.beekeeper.sdk.core.network

import ch.beekeeper.sdk.core.utils.DebugUtils
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class NetworkClientBuilder {

    private val builder = OkHttpClient.Builder()
        .readTimeout(20, TimeUnit.SECONDS)
        .writeTimeout(20, TimeUnit.SECONDS)
        .connectTimeout(20, TimeUnit.SECONDS)
        .followRedirects(true)
        .followSslRedirects(true)

    fun addInterceptor(interceptor: Interceptor): NetworkClientBuilder {
        builder.addInterceptor(interceptor)
        return this
    }

    fun build(): OkHttpClient {
        var mBuilder = builder
        // These are registered as network interceptors, which OkHttp runs around each network
        // exchange rather than around the whole call like addInterceptor entries.
        DebugUtils.getNetworkInterceptors().forEach {
            mBuilder = mBuilder.addNetworkInterceptor(it)
        }

        return mBuilder.build()
    }
}
