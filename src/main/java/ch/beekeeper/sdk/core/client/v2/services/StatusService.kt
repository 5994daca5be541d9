/*
 * Fetches server status, reporting whether the app was installed from a store.
 */
package ch.beekeeper.sdk.core.client.v2.services

import ch.beekeeper.sdk.core.domains.status.dbmodels.Status

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

internal interface StatusService {
    @GET("status")
    fun getStatus(
        @Query(QUERY_INSTALLED_FROM_STORE) isInstalledFromStore: Boolean,
    ): Call<Status>

    private companion object {
        const val QUERY_INSTALLED_FROM_STORE = "installed_from_store"
    }
}
