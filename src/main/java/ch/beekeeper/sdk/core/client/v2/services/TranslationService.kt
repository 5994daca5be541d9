/*
 * Retrofit endpoints that fetch a translation of a post, a comment or a chat message into a target
 * language. The language is always a query parameter. The message endpoint needs the conversation
 * id as well as the message id.
 */
package ch.beekeeper.sdk.core.client.v2.services

import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageTranslation
import ch.beekeeper.sdk.core.domains.streams.dbmodels.CommentTranslation
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostTranslation

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface TranslationService {

    @GET("translations/post/{$PATH_POST_ID}")
    fun getPostTranslation(
        @Path(PATH_POST_ID) postId: Int,
        @Query(QUERY_ARG_LANGUAGE) targetLanguage: String,
    ): Call<PostTranslation>

    @GET("translations/comment/{$PATH_COMMENT_ID}")
    fun getCommentTranslation(
        @Path(PATH_COMMENT_ID) commentId: Int,
        @Query(QUERY_ARG_LANGUAGE) targetLanguage: String,
    ): Call<CommentTranslation>

    /**
     * The parameters are listed in a different order from the URL segments; Retrofit binds each by
     * its annotation name, so order does not matter.
     */
    @GET("conversations/{$PATH_CONVERSATION_ID}/messages/{$PATH_MESSAGE_ID}/translation")
    fun getMessageTranslation(
        @Path(PATH_MESSAGE_ID) messageId: Int,
        @Path(PATH_CONVERSATION_ID) conversationId: Int,
        @Query(QUERY_ARG_LANGUAGE) targetLanguage: String,
    ): Call<MessageTranslation>

    private companion object {
        const val PATH_POST_ID = "postId"
        const val PATH_COMMENT_ID = "commentId"
        const val PATH_CONVERSATION_ID = "conversationId"
        const val PATH_MESSAGE_ID = "messageId"
        // Shared by all three endpoints, so each sends the target as the language query parameter.
        const val QUERY_ARG_LANGUAGE = "language"
    }
}
