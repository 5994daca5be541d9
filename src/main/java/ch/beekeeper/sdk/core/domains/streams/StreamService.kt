/*
 * Retrofit endpoints for streams: fetching one or all of them, suggesting labels for a stream, and
 * subscribing or unsubscribing. Each method returns a Call that has not yet run.
 */
package ch.beekeeper.sdk.core.domains.streams

import ch.beekeeper.sdk.core.domains.shared.dbmodels.Suggestion
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface StreamService {

    @GET("streams/{$PATH_STREAM_ID}")
    fun getById(
        @Path(PATH_STREAM_ID) streamId: Int
    ): Call<StreamRealmModel>

    @GET("streams")
    fun getAll(): Call<List<StreamRealmModel>>

    /**
     * The search text is sent as the q query parameter. For example, id 5 and query "urg" request
     * streams/5/labels/suggest?q=urg.
     */
    @GET("streams/{$PATH_STREAM_ID}/labels/suggest")
    fun getLabelSuggestions(
        @Path(PATH_STREAM_ID) streamId: Int,
        @Query(QUERY_ARG_SUGGEST_QUERY) query: String
    ): Call<List<Suggestion>>

    @POST("streams/{$PATH_STREAM_ID}/subscribe")
    fun subscribe(
        @Path(PATH_STREAM_ID) streamId: Int
    ): Call<StreamRealmModel>

    /**
     * Unsubscribing uses the same path as subscribing and differs only by the DELETE method. Both
     * calls return the updated stream.
     */
    @DELETE("streams/{$PATH_STREAM_ID}/subscribe")
    fun unsubscribe(
        @Path(PATH_STREAM_ID) streamId: Int
    ): Call<StreamRealmModel>

    companion object {
        private const val PATH_STREAM_ID = "streamId"
        private const val QUERY_ARG_SUGGEST_QUERY = "q"
    }
}
