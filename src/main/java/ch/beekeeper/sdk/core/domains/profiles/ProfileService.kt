/*
 * Declares the Retrofit endpoints for listing, looking up, suggesting and batch-fetching profiles.
 * Each endpoint returns a Call, which the provider wraps, and the constants name the path and
 * query parameters.
 */
package ch.beekeeper.sdk.core.domains.profiles

import ch.beekeeper.sdk.core.client.v2.dto.ProfileWrapper
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile
import ch.beekeeper.sdk.core.domains.shared.dbmodels.Suggestion

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ProfileService {

    @GET("profiles?include_bots=true")
    fun getAll(@Query(QUERY_ARG_OFFSET) offset: Int?,
               @Query(QUERY_ARG_LIMIT) limit: Int?,
               @Query(QUERY_ARG_QUERY) query: String?): Call<List<Profile>>

    @GET("profiles/{$PATH_PROFILE_NAME_OR_ID}")
    fun getByUsernameOrId(@Path(PATH_PROFILE_NAME_OR_ID) profileNameOrId: String,
                          @Query(QUERY_INCLUDE_TOTALS) includeTotals: Boolean): Call<ProfileWrapper>

    @GET("profiles/suggest?include_self=true")
    fun getProfileSuggestions(@Query(QUERY_ARG_QUERY) query: String?): Call<List<Suggestion>>

    /**
     * The ids arrive as one comma-separated string; this uses the same path as getAll but filters
     * by id instead of paging with an offset.
     */
    @GET("profiles?include_bots=true")
    fun getProfilesByUserId(@Query(QUERY_USER_IDS) userIds: String?,
                            @Query(QUERY_ARG_LIMIT) limit: Int?): Call<List<Profile>>

    /**
     * Private, so these parameter names are used only by the annotations in this interface.
     */
    private companion object {
        const val PATH_PROFILE_NAME_OR_ID = "profileNameOrId"

        const val QUERY_INCLUDE_TOTALS = "include_totals"
        const val QUERY_USER_IDS = "user_ids"
        const val QUERY_ARG_OFFSET = "offset"
        const val QUERY_ARG_LIMIT = "limit"
        const val QUERY_ARG_QUERY = "q"
    }
}
