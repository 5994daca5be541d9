/*
 * Fetches the client configuration from the server.
 */
package ch.beekeeper.sdk.core.client.v2.services

import ch.beekeeper.sdk.core.domains.config.dbmodels.ClientConfig

import retrofit2.Call
import retrofit2.http.GET

internal interface ConfigService {

    @GET("config/client")
    fun getClientConfig(): Call<ClientConfig>
}
