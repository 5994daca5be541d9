/*
 * Declares Retrofit endpoints on the conversations resource and its members sub-resource. Each
 * method only builds an unexecuted Call, and the caller decides how to run it;
 * BeekeeperServices.enqueue, for example, turns it into a Single and reports failures as
 * BeekeeperServiceException. Every path placeholder and its matching @Path argument use the same
 * constant from the companion, so the two cannot drift apart.
 */
package ch.beekeeper.sdk.core.client.v2.services

import ch.beekeeper.sdk.core.client.v2.dto.AddConversationMember
import ch.beekeeper.sdk.core.client.v2.dto.CreateConversation
import ch.beekeeper.sdk.core.client.v2.dto.UpdateConversation
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Conversation
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMember

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The legacy conversations, each as the signed-in user sees it.
 */
internal interface ConversationService {

    /**
     * The folder's conversations, newest first; [before] (an ISO date) pages to older ones.
     */
    @GET("conversations")
    fun getConversations(
        @Query("folder") folder: String,
        @Query("before") before: String?,
        @Query("limit") limit: Int,
    ): Call<List<Conversation>>

    @GET("conversations/{$PATH_CONVERSATION_ID}")
    fun getConversation(@Path(PATH_CONVERSATION_ID) conversationId: Int): Call<Conversation>

    @POST("conversations")
    fun createConversation(@Body conversation: CreateConversation): Call<Conversation>

    /**
     * PUT sends the whole UpdateConversation body to the same URL that getConversation reads, and
     * the server answers with the updated conversation.
     */
    @PUT("conversations/{$PATH_CONVERSATION_ID}")
    fun updateConversation(
        @Path(PATH_CONVERSATION_ID) conversationId: Int,
        @Body update: UpdateConversation,
    ): Call<Conversation>

    /**
     * Returns the single new member record, not the full member list; use getMembers to refresh
     * the list.
     */
    @POST("conversations/{$PATH_CONVERSATION_ID}/members")
    fun addMember(
        @Path(PATH_CONVERSATION_ID) conversationId: Int,
        @Body member: AddConversationMember,
    ): Call<ConversationMember>

    @GET("conversations/{$PATH_CONVERSATION_ID}/members")
    fun getMembers(@Path(PATH_CONVERSATION_ID) conversationId: Int): Call<List<ConversationMember>>

    /**
     * A group admin removes a member; a member removes themself to leave.
     */
    @DELETE("conversations/{$PATH_CONVERSATION_ID}/members/{$PATH_USER_ID}")
    fun removeMember(
        @Path(PATH_CONVERSATION_ID) conversationId: Int,
        @Path(PATH_USER_ID) userId: String,
    ): Call<ResponseBody>

    /**
     * The names are const, so string templates can use them inside annotation arguments, which
     * must be compile-time constants.
     */
    private companion object {
        const val PATH_CONVERSATION_ID = "conversationId"
        const val PATH_USER_ID = "userId"
    }
}
