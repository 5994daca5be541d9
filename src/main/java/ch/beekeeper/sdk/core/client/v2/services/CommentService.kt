/*
 * Retrofit endpoints for comments on posts: listing, creating, editing, deleting, liking,
 * reporting and reading who liked a comment. Every method only builds a Call. Nothing is sent
 * until a caller runs it, normally through BaseServiceProvider.call, which wraps it in a Single.
 * Path segments are filled from the placeholder names defined in the companion.
 */
package ch.beekeeper.sdk.core.client.v2.services

import ch.beekeeper.sdk.core.client.v2.dto.CreateComment
import ch.beekeeper.sdk.core.client.v2.dto.EditComment
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile
import ch.beekeeper.sdk.core.domains.streams.dbmodels.Comment

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface CommentService {
    /**
     * "{$PATH_POST_ID}" expands at compile time to "{postId}", which Retrofit fills from the
     * parameter annotated with the same name.
     */
    @GET("posts/{$PATH_POST_ID}/comments")
    fun getAll(
        @Path(PATH_POST_ID) postId: Int,
        @Query(QUERY_ARG_LIMIT) limit: Int,
    ): Call<List<Comment>>

    @POST("posts/{$PATH_POST_ID}/comments")
    fun create(
        @Path(PATH_POST_ID) postId: Int,
        @Body data: CreateComment,
    ): Call<Comment>

    @PUT("comments/{$PATH_COMMENT_ID}")
    fun update(
        @Path(PATH_COMMENT_ID) commentId: Int,
        @Body data: EditComment,
    ): Call<Comment>

    /**
     * Returns the raw body because the response carries no comment to decode.
     */
    @DELETE("comments/{$PATH_COMMENT_ID}")
    fun delete(
        @Path(PATH_COMMENT_ID) commentId: Int,
    ): Call<ResponseBody>

    /**
     * Admin removal is a POST to a separate "kill" path, not a DELETE.
     */
    @POST("comments/{$PATH_COMMENT_ID}/kill")
    fun deleteAsAdmin(
        @Path(PATH_COMMENT_ID) commentId: Int,
    ): Call<ResponseBody>

    @POST("comments/{$PATH_COMMENT_ID}/like")
    fun like(
        @Path(PATH_COMMENT_ID) commentId: Int,
    ): Call<Comment>

    /**
     * Same path as like; only the HTTP verb reverses the action.
     */
    @DELETE("comments/{$PATH_COMMENT_ID}/like")
    fun unlike(
        @Path(PATH_COMMENT_ID) commentId: Int,
    ): Call<Comment>

    @GET("comments/{$PATH_COMMENT_ID}/likes")
    fun getLikes(
        @Path(PATH_COMMENT_ID) commentId: Int,
    ): Call<List<Profile>>

    @POST("comments/{$PATH_COMMENT_ID}/report")
    fun report(
        @Path(PATH_COMMENT_ID) commentId: Int,
    ): Call<Comment>

    private companion object {
        const val PATH_COMMENT_ID = "commentId"
        const val PATH_POST_ID = "postId"
        const val QUERY_ARG_LIMIT = "limit"
    }
}
