// Stand-in for the chat's REST part on the tenant backend: group chats and their members under
// /api/2/chats/groups. Each change goes to the XMPP stand-in's Chat (standin.xmpp.Chat), which
// keeps the MUC-Light room and posts the room's event message (chat-created, chat-title-changed, ...).
// The JSON follows the app's GroupChatDTO {id, title, description, avatar, _operations} and
// GroupChatMemberDTO {user_id, role: MEMBER|ADMIN, _operations}. Called by RestStandIn under the
// Store's lock.
package standin.rest

import com.google.gson.JsonObject

import standin.xmpp.Room

/**
 * The group-chat endpoints: path is what follows "chats/" (e.g. ["groups", "1", "members"]).
 */
internal fun Store.groupChats(v: Account, method: String, path: List<String>, query: Map<String, String>, body: JsonObject): Any {
    if (path.firstOrNull() != "groups") throw ApiError(404, "no endpoint $method /api/2/chats/${path.joinToString("/")}")
    val room = path.getOrNull(1)?.let { id -> chat.rooms[id]?.takeIf { v.id in it.members } ?: throw ApiError(404, "no such group chat") }
    val member = path.getOrNull(3)
    return when {
        room == null && path.size == 1 && method == "GET" -> {
            val ids = query["ids"].orEmpty().split(',').filter { it.isNotEmpty() }.toSet()
            chat.rooms.values.filter { v.id in it.members && (ids.isEmpty() || it.id in ids) }.map { groupChatJson(it, v) }
        }
        room == null && path.size == 1 && method == "POST" -> {
            val members = body.strings("user_ids").distinct()
            if (members.any { id -> accounts.none { it.id == id } }) throw ApiError(400, "unknown user")
            groupChatJson(chat.createRoom(v.id, body.str("title").orEmpty(), "", body.str("avatar"), members), v)
        }
        room == null -> throw ApiError(405, "method not allowed")
        path.size == 2 && method == "GET" -> groupChatJson(room, v)
        path.size == 2 && method == "PUT" -> {
            requireAdmin(room, v)
            body.str("title")?.takeIf { it != room.title }?.let { chat.renameRoom(room, v.id, it) }
            body.str("description")?.takeIf { it != room.description }?.let { chat.describeRoom(room, v.id, it) }
            body.str("avatar")?.takeIf { it != room.avatar }?.let { chat.setRoomAvatar(room, v.id, it) }
            groupChatJson(room, v)
        }
        path.size == 3 && path[2] == "members" && method == "GET" -> room.members.keys.map { memberJson(room, it, v) }
        path.size == 3 && path[2] == "members" && method == "POST" -> {
            requireAdmin(room, v)
            val userId = body.str("user_id")?.takeIf { id -> accounts.any { it.id == id } } ?: throw ApiError(400, "unknown user")
            chat.addMembers(room, v.id, listOf(userId))
            if (body.str("role") == ADMIN) room.members[userId] = "admin"
            memberJson(room, userId, v)
        }
        member != null && path.size == 4 && method == "PUT" -> {
            requireAdmin(room, v)
            if (member !in room.members) throw ApiError(404, "no such member")
            room.members[member] = if (body.str("role") == ADMIN) "admin" else "member"
            memberJson(room, member, v)
        }
        member != null && path.size == 4 && method == "DELETE" -> {
            if (member != v.id) requireAdmin(room, v)
            if (member !in room.members) throw ApiError(404, "no such member")
            chat.removeMember(room, v.id, member)
            JsonObject()
        }
        else -> throw ApiError(404, "no endpoint $method /api/2/chats/${path.joinToString("/")}")
    }
}

private const val ADMIN = "ADMIN"

private fun isAdmin(room: Room, userId: String) = room.members[userId] == "admin"

private fun requireAdmin(room: Room, v: Account) {
    if (!isAdmin(room, v.id)) throw ApiError(403, "only the group chat's admins may do that")
}

/** Admins may edit the chat and add members; every member may leave. */
private fun groupChatJson(room: Room, v: Account) = obj(
    "id" to room.id,
    "title" to room.title,
    "description" to room.description,
    "avatar" to room.avatar,
    "_operations" to operations(if (isAdmin(room, v.id)) listOf("update_title", "update_description", "update_avatar", "add_member", "leave") else listOf("leave")),
)

/** Admins may remove other members and grant or revoke their admin role. */
private fun memberJson(room: Room, userId: String, v: Account) = obj(
    "user_id" to userId,
    "role" to if (isAdmin(room, userId)) ADMIN else "MEMBER",
    "_operations" to operations(when {
        !isAdmin(room, v.id) || userId == v.id -> emptyList()
        isAdmin(room, userId) -> listOf("remove", "revoke_admin")
        else -> listOf("remove", "grant_admin")
    }),
)

private fun operations(names: List<String>) = JsonObject().apply { names.forEach { add(it, JsonObject()) } }
