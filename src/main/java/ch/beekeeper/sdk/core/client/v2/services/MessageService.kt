package ch.beekeeper.sdk.core.client.v2.services

import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Message

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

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

    private companion object {
        const val PATH_CONVERSATION_ID = "conversationId"
    }
}
