/*
 * Declares the Retrofit endpoints for group chats and their members. Each method returns a Call
 * that has not run yet, and ChatServiceProvider turns it into an Rx type. The path placeholders
 * and the ids query name come from the companion's private constants, so a URL template and its
 * @Path or @Query annotation must use the same constant.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dtos.CreateGroupChatDTO
import ch.beekeeper.features.chat.data.dtos.GroupChatDTO
import ch.beekeeper.features.chat.data.dtos.GroupChatMemberDTO
import ch.beekeeper.features.chat.data.dtos.UpdateGroupChatDTO
import ch.beekeeper.features.chat.data.dtos.UpdateGroupChatMemberDTO
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The chat's REST part: group chats and their members (the messages go over XMPP).
 */
internal interface ChatService {

    /** The group chats with these ids (comma separated) that the user belongs to. */
    @GET("chats/groups")
    fun getGroupChats(@Query(QUERY_IDS) groupChatIds: String): Call<List<GroupChatDTO>>

    /**
     * Creates a group chat from the title, avatar and member ids in the body and returns the chat
     * the server created.
     */
    @POST("chats/groups")
    fun createGroupChat(@Body body: CreateGroupChatDTO): Call<GroupChatDTO>

    /**
     * Sends title, description and avatar together for the chat named in the path.
     */
    @PUT("chats/groups/{$PATH_GROUP_CHAT_ID}")
    fun updateGroupChat(@Path(PATH_GROUP_CHAT_ID) groupChatId: String, @Body body: UpdateGroupChatDTO): Call<GroupChatDTO>

    @GET("chats/groups/{$PATH_GROUP_CHAT_ID}/members")
    fun getGroupChatMembers(@Path(PATH_GROUP_CHAT_ID) groupChatId: String): Call<List<GroupChatMemberDTO>>

    @POST("chats/groups/{$PATH_GROUP_CHAT_ID}/members")
    fun addGroupChatMember(@Path(PATH_GROUP_CHAT_ID) groupChatId: String, @Body member: GroupChatMemberDTO): Call<GroupChatMemberDTO>

    /**
     * Only the member's role is sent; the group chat id and the user id in the path name the
     * member.
     */
    @PUT("chats/groups/{$PATH_GROUP_CHAT_ID}/members/{$PATH_USER_ID}")
    fun updateGroupChatMember(
        @Path(PATH_GROUP_CHAT_ID) groupChatId: String,
        @Path(PATH_USER_ID) userId: String,
        @Body body: UpdateGroupChatMemberDTO,
    ): Call<GroupChatMemberDTO>

    /** Removes the member; the user's own id leaves the chat. */
    @DELETE("chats/groups/{$PATH_GROUP_CHAT_ID}/members/{$PATH_USER_ID}")
    fun removeGroupChatMember(@Path(PATH_GROUP_CHAT_ID) groupChatId: String, @Path(PATH_USER_ID) userId: String): Call<Unit>

    /**
     * Names used inside the {…} path segments and the query. Annotation arguments and the string
     * templates in them need compile-time constants, so these are const val.
     */
    companion object {
        private const val QUERY_IDS = "ids"
        private const val PATH_GROUP_CHAT_ID = "groupChatId"
        private const val PATH_USER_ID = "userId"
    }
}
