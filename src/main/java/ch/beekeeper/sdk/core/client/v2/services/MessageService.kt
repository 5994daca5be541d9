package ch.beekeeper.sdk.core.client.v2.services

import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Message
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageReceipt

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Messages of the legacy conversations.
 */
internal interface MessageService {
    /**
     * Returns the message as stored, with its server id.
     */
    @POST("conversations/{$PATH_CONVERSATION_ID}/messages")
    fun createMessage(
        @Path(PATH_CONVERSATION_ID) conversationId: Int,
        @Body message: Message,
    ): Call<Message>

    /**
     * A receipt for each other member: read (with its time) or only delivered.
     */
    @GET("conversations/{$PATH_CONVERSATION_ID}/messages/{$PATH_MESSAGE_ID}/receipts")
    fun getMessageReceipts(
        @Path(PATH_CONVERSATION_ID) conversationId: Int,
        @Path(PATH_MESSAGE_ID) messageId: Int,
    ): Call<List<MessageReceipt>>

    /**
     * A page of the conversation's messages, oldest first: those before or after the given ids, or
     * without either the newest ones.
     */
    @GET("conversations/{$PATH_CONVERSATION_ID}/messages")
    fun getMessages(
        @Path(PATH_CONVERSATION_ID) conversationId: Int,
        @Query("before") before: Int?,
        @Query("after") after: Int?,
        @Query("limit") limit: Int,
    ): Call<List<Message>>

    /**
     * Marks the conversation read up to the message.
     */
    @POST("conversations/{$PATH_CONVERSATION_ID}/messages/{$PATH_MESSAGE_ID}/read")
    fun markAsRead(
        @Path(PATH_CONVERSATION_ID) conversationId: Int,
        @Path(PATH_MESSAGE_ID) messageId: Int,
    ): Call<Unit>

    private companion object {
        const val PATH_CONVERSATION_ID = "conversationId"
        const val PATH_MESSAGE_ID = "messageId"
    }
}
