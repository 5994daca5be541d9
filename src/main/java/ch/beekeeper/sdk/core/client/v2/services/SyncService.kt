/*
 * Requests sync data, optionally only what follows a given marker.
 */
package ch.beekeeper.sdk.core.client.v2.services

import ch.beekeeper.sdk.core.domains.shared.dbmodels.Sync

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

internal interface SyncService {
    @GET("sync")
    fun getSync(@Query(QUERY_ARG_AFTER) after: String?): Call<Sync>

    private companion object {
        const val QUERY_ARG_AFTER = "after"
    }
}
