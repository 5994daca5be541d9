/*
 * Retrofit endpoints for the signed-in user and for user administration. They read and update the
 * current user, change its password, create users and send invitation instructions to a user by
 * id.
 */
package ch.beekeeper.sdk.core.client.v2.services

import ch.beekeeper.sdk.core.client.v2.dto.PasswordUpdate
import ch.beekeeper.sdk.core.domains.config.dbmodels.User

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface UserService {
    /**
     * "me" stands for the user whose token the request carries, not a fixed id.
     */
    @GET("users/me")
    fun getCurrentUser(): Call<User>

    @PUT("users/me")
    fun updateCurrentUser(
        @Body user: User
    ): Call<User>

    @POST("users")
    fun createUser(
        @Body user: User
    ): Call<User>

    /**
     * Unlike the other endpoints, the id here is a String.
     */
    @POST("users/{$USER_ID}/send_instructions")
    fun inviteUser(
        @Path(USER_ID) userId: String
    ): Call<Unit>

    @PUT("users/me/password")
    fun updatePassword(
        @Body user: PasswordUpdate
    ): Call<Unit>

    private companion object {
        const val USER_ID = "userId"
    }
}
