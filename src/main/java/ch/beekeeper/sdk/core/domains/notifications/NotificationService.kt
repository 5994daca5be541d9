/*
 * Retrofit interface for the notification endpoints: a paged list and two POSTs that mark one
 * notification or all of them as opened, whose result is Unit.
 */
package ch.beekeeper.sdk.core.domains.notifications

import ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationRealmModel

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationService {

    /**
     * Newest first; before (a date) pages to older ones, none gives the newest.
     */
    @GET("notifications")
    fun getAll(
        @Query(QUERY_ARG_BEFORE) before: String?,
        @Query(QUERY_ARG_LIMIT) limit: Int
    ): Call<List<NotificationRealmModel>>

    @POST("notifications/{$PATH_NOTIFICATION_ID}/mark_opened")
    fun markAsOpened(
        @Path(PATH_NOTIFICATION_ID) notificationId: Int
    ): Call<Unit>

    @POST("notifications/mark_all_opened")
    fun markAllAsOpened(): Call<Unit>

    private companion object {
        const val PATH_NOTIFICATION_ID = "notificationId"
        // Retrofit leaves a null before out of the URL entirely.
        const val QUERY_ARG_BEFORE = "before"
        const val QUERY_ARG_LIMIT = "limit"
    }
}
