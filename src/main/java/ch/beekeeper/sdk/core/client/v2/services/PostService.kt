/*
 * Retrofit endpoints for posts in streams. They cover paged listing, pending posts, single fetch,
 * create, edit, delete, likes, reports, moving, locking, pinning, poll votes, favorites and
 * subscriptions. Every method returns an unexecuted Call, so the caller decides when and how it
 * runs. Several operations share one URL and differ only in HTTP verb or request body. Many
 * responses are typed as nullable Post, so callers must handle a missing body.
 */
package ch.beekeeper.sdk.core.client.v2.services

import ch.beekeeper.sdk.core.client.v2.dto.CreatePost
import ch.beekeeper.sdk.core.client.v2.dto.EditPost
import ch.beekeeper.sdk.core.client.v2.dto.LockPost
import ch.beekeeper.sdk.core.client.v2.dto.MovePost
import ch.beekeeper.sdk.core.client.v2.dto.PinPost
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile
import ch.beekeeper.sdk.core.domains.streams.dbmodels.Post
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface PostService {

    /**
     * Fetches the newest page; use the overload with before to page further back.
     */
    @GET("streams/{$PATH_STREAM_ID}/posts")
    fun getAll(
        @Path(PATH_STREAM_ID) streamId: Int,
        @Query(QUERY_ARG_LABELS) labels: String,
        @Query(QUERY_ARG_LIMIT) limit: Int
    ): Call<List<Post>>

    /**
     * Same endpoint as the first getAll, with a before cursor added to ask for posts older than
     * that point.
     */
    @GET("streams/{$PATH_STREAM_ID}/posts")
    fun getAll(
        @Path(PATH_STREAM_ID) streamId: Int,
        @Query(QUERY_ARG_LABELS) labels: String,
        @Query(QUERY_ARG_BEFORE) before: String,
        @Query(QUERY_ARG_LIMIT) limit: Int
    ): Call<List<Post>>

    /**
     * The filter is fixed in the annotation, so this request cannot be given other status or type
     * values.
     */
    @GET("streams/{$PATH_STREAM_ID}/posts?filter=$QUERY_FILTER_PENDING_POSTS")
    fun getPending(
        @Path(PATH_STREAM_ID) streamId: Int,
    ): Call<List<Post>>

    /**
     * The limit of 100 is fixed in the URL and cannot be changed per call.
     */
    @GET("posts/{$PATH_POST_ID}?limit=100")
    fun getById(
        @Path(PATH_POST_ID) postId: Int
    ): Call<Post?>

    @POST("streams/{$PATH_STREAM_ID}/posts")
    fun create(
        @Path(PATH_STREAM_ID) streamId: Int,
        @Body data: CreatePost,
    ): Call<Post>

    @PUT("posts/{$PATH_POST_ID}")
    fun update(
        @Path(PATH_POST_ID) postId: Int,
        @Body data: EditPost,
    ): Call<Post>

    @DELETE("posts/{$PATH_POST_ID}")
    fun delete(
        @Path(PATH_POST_ID) postId: Int,
    ): Call<ResponseBody>

    /**
     * Admin removal uses POST on a "kill" path instead of DELETE.
     */
    @POST("posts/{$PATH_POST_ID}/kill")
    fun deleteAsAdmin(
        @Path(PATH_POST_ID) postId: Int,
    ): Call<ResponseBody>

    @POST("posts/{$PATH_POST_ID}/like")
    fun like(
        @Path(PATH_POST_ID) postId: Int
    ): Call<Post?>

    /**
     * Same path as like; the DELETE verb undoes it.
     */
    @DELETE("posts/{$PATH_POST_ID}/like")
    fun unlike(
        @Path(PATH_POST_ID) postId: Int
    ): Call<Post?>

    @GET("posts/{$PATH_POST_ID}/likes")
    fun getLikes(
        @Path(PATH_POST_ID) postId: Int,
    ): Call<List<Profile>>

    @POST("posts/{$PATH_POST_ID}/report")
    fun report(
        @Path(PATH_POST_ID) postId: Int
    ): Call<Post?>

    @POST("posts/{$PATH_POST_ID}/move")
    fun move(
        @Path(PATH_POST_ID) postId: Int,
        @Body data: MovePost,
    ): Call<Post>

    /**
     * Lists the streams the post may be moved into, for use before calling move.
     */
    @GET("posts/{$PATH_POST_ID}/move_destinations")
    fun getMoveDestinationStreams(
        @Path(PATH_POST_ID) postId: Int,
    ): Call<List<StreamRealmModel>>

    /**
     * Lock and pin PUT to the same URL as update, so the body type alone decides what the server
     * changes.
     */
    @PUT("posts/{$PATH_POST_ID}")
    fun lock(
        @Path(PATH_POST_ID) postId: Int,
        @Body data: LockPost,
    ): Call<Post?>

    @PUT("posts/{$PATH_POST_ID}")
    fun pin(
        @Path(PATH_POST_ID) postId: Int,
        @Body data: PinPost,
    ): Call<Post?>

    /**
     * Both the post and the chosen option are path segments, so one call casts one vote for one
     * option.
     */
    @POST("posts/{$PATH_POST_ID}/vote/{$PATH_OPTION_ID}")
    fun vote(
        @Path(PATH_POST_ID) postId: Int,
        @Path(PATH_OPTION_ID) optionId: Int
    ): Call<Post?>

    @POST("posts/{$PATH_POST_ID}/favorite")
    fun addFavorite(
        @Path(PATH_POST_ID) postId: Int
    ): Call<Post?>

    /**
     * Favorite and subscribe are each toggled by POST to add and DELETE to remove on the same
     * path.
     */
    @DELETE("posts/{$PATH_POST_ID}/favorite")
    fun deleteFavorite(
        @Path(PATH_POST_ID) postId: Int
    ): Call<Post?>

    @POST("posts/{$PATH_POST_ID}/subscribe")
    fun subscribe(
        @Path(PATH_POST_ID) postId: Int
    ): Call<Post?>

    @DELETE("posts/{$PATH_POST_ID}/subscribe")
    fun unsubscribe(
        @Path(PATH_POST_ID) postId: Int
    ): Call<Post?>

    private companion object {
        const val PATH_STREAM_ID = "streamId"
        const val PATH_POST_ID = "postId"
        const val PATH_OPTION_ID = "optionId"

        const val QUERY_ARG_LIMIT = "limit"
        const val QUERY_ARG_BEFORE = "before"
        const val QUERY_ARG_LABELS = "labels"

        // json is url encoded
        // {"status":["prepared"],"type":"normal"}
        const val QUERY_FILTER_PENDING_POSTS = "%7B%22status%22%3A%5B%22prepared%22%5D%2C%22type%22%3A%22normal%22%7D"
    }
}
