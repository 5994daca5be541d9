/*
 * Wraps the ChatService calls into RxJava Singles and Completables through the call and
 * callInChunks helpers of BaseServiceProvider, and builds the request bodies from plain arguments.
 * Fetching group chats is the one operation that splits its input: the id set is cut into chunks,
 * each chunk goes out as a comma-separated ids query, and the lists from all chunks are flattened
 * into one list.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dtos.CreateGroupChatDTO
import ch.beekeeper.features.chat.data.dtos.GroupChatDTO
import ch.beekeeper.features.chat.data.dtos.GroupChatMemberDTO
import ch.beekeeper.features.chat.data.dtos.UpdateGroupChatDTO
import ch.beekeeper.features.chat.data.dtos.UpdateGroupChatMemberDTO
import ch.beekeeper.sdk.core.client.v2.APIManager
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.client.v2.services.BaseServiceProvider
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

internal class ChatServiceProvider @Inject constructor(
    apiManager: APIManager,
    client: BeekeeperClient,
) : BaseServiceProvider<ChatService>(apiManager, client, ChatService::class.java) {

    /**
     * Ids go in chunks of GROUP_CHATS_CHUNK_LIMIT, one request each.
     */
    fun fetchGroupChats(groupChatIds: Set<String>): Single<List<GroupChatDTO>> =
        callInChunks(groupChatIds, GROUP_CHATS_CHUNK_LIMIT) { ids -> service.getGroupChats(ids.joinToString(",")) }
            .map { it.flatten() }

    /**
     * userIds is a Set, so the list in the body holds no duplicate ids.
     */
    fun createGroupChat(title: String, avatar: String?, userIds: Set<String>): Single<GroupChatDTO> =
        call(service.createGroupChat(CreateGroupChatDTO(title, avatar, userIds.toList())))

    fun updateGroupChat(groupChatId: String, title: String, description: String, avatar: String?): Single<GroupChatDTO> =
        call(service.updateGroupChat(groupChatId, UpdateGroupChatDTO(title, description, avatar)))

    fun fetchGroupChatMembers(groupChatId: String): Single<List<GroupChatMemberDTO>> =
        call(service.getGroupChatMembers(groupChatId))

    fun addGroupChatMember(groupChatId: String, groupChatMember: GroupChatMemberDTO): Single<GroupChatMemberDTO> =
        call(service.addGroupChatMember(groupChatId, groupChatMember))

    /**
     * The role goes in its own small body; the member is named by the path ids.
     */
    fun updateGroupChatMember(groupChatId: String, userId: String, role: GroupChatMemberDTO.Role): Single<GroupChatMemberDTO> =
        call(service.updateGroupChatMember(groupChatId, userId, UpdateGroupChatMemberDTO(role)))

    /**
     * The removal call has no body (Call<Unit>), so ignoreElement drops the Single's value and
     * only completion or error is reported.
     */
    fun removeGroupChatMember(groupChatId: String, userId: String): Completable =
        call(service.removeGroupChatMember(groupChatId, userId)).ignoreElement()

    private companion object {
        // With 120 ids, fetchGroupChats sends three requests carrying 50, 50 and 20 ids.
        const val GROUP_CHATS_CHUNK_LIMIT = 50
    }
}
