// Stand-in for the app's REST backend: the legacy conversations (chats v1) under
// /api/2/conversations: each user's inbox and archive with unread state and mute, 1:1 and group
// conversations with their members, messages (paged, created with uploaded attachments, deduplicated
// by uuid), read receipts and translations. Every change is pushed over the PubNub stand-in to the
// members' user channels (RealTime.kt), as the app's RealTimeUpdateProcessor reads it. The JSON
// names are those of the app's models (Conversation, ConversationMember, Message, MessageReceipt,
// MessageTranslation); the request bodies are listed in the README.
package standin.rest

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import java.time.Instant

internal class Message(val id: Int, val userId: String, val text: String, val created: Instant, val language: String) {
    var uuid: String? = null
    var messageType = "regular"
    var addons = JsonArray()
    var files = JsonArray()
    var media = JsonArray()
}

internal class Conversation(val id: Int, val name: String?, val type: String, members: List<String>) {
    val members = members.toMutableList()
    val admins = mutableSetOf<String>()
    var avatar: String? = null
    val messages = mutableListOf<Message>()
    val readUpTo = mutableMapOf<String, Int>()

    /** Per user, each read as (up to message id, when), in order: a message's receipt is the first that covers it. */
    val reads = mutableMapOf<String, MutableList<Pair<Int, Instant>>>()
    val archived = mutableSetOf<String>()
    val markedUnread = mutableSetOf<String>()

    /** A user in here is muted until the date, or for good when it is null. */
    val mutedUntil = mutableMapOf<String, Instant?>()
    var modified: Instant = Instant.EPOCH

    val isGroup get() = type == "group"

    fun unread(userId: String) = messages.filter { it.userId != userId && it.id > (readUpTo[userId] ?: 0) }

    fun previous(m: Message) = messages.getOrNull(messages.indexOf(m) - 1)
}

/** The routes under conversations/ (the caller matched the first segment). */
internal fun Store.conversationApi(v: Account, r: RestStandIn.Route, query: Map<String, String>, body: JsonObject): Any = when {
    r.on("GET", "conversations") -> conversationsPage(v, query)
    r.on("POST", "conversations") -> createConversation(v, body)
    r.on("GET", "conversations/*") -> conversationJson(conversation(v, r.id()), v)
    r.on("PUT", "conversations/*") -> updateConversation(v, conversation(v, r.id()), body)
    r.on("GET", "conversations/*/members") -> conversation(v, r.id()).let { c -> c.members.map { memberJson(c, it) } }
    r.on("POST", "conversations/*/members") -> addMember(v, conversation(v, r.id()), body.str("user_id"))
    r.on("DELETE", "conversations/*/members/*") -> removeMember(v, conversation(v, r.id()), r.arg(1))
    r.on("GET", "conversations/*/messages") -> messagesPage(conversation(v, r.id()), query)
    r.on("POST", "conversations/*/messages") -> createMessage(v, conversation(v, r.id()), body)
    r.on("POST", "conversations/*/messages/*/read") -> conversation(v, r.id()).let { c -> read(v, c, message(c, r.id(1)).id); JsonObject() }
    r.on("GET", "conversations/*/messages/*/receipts") -> conversation(v, r.id()).let { c -> receipts(c, message(c, r.id(1))) }
    r.on("GET", "conversations/*/messages/*/translation") -> conversation(v, r.id()).let { c ->
        message(c, r.id(1)).let { m -> obj("message_id" to m.id, "state_id" to "${m.id}.1", "text" to translate(m.text, query["language"])) }
    }
    else -> throw ApiError(404, "no endpoint ${r.method} /api/2/${r.segments.joinToString("/")}")
}

internal fun Store.unreadMessages(v: Account) = conversations.filter { v.id in it.members }.sumOf { it.unread(v.id).size }

private fun Store.conversation(v: Account, id: Int) = conversations.find { it.id == id && v.id in it.members }
    ?: throw ApiError(404, "no such conversation")

private fun message(c: Conversation, id: Int) = c.messages.find { it.id == id } ?: throw ApiError(404, "no such message")

private fun Store.isMuted(c: Conversation, userId: String) =
    c.mutedUntil.containsKey(userId) && c.mutedUntil[userId]?.isAfter(now()) != false

internal fun Store.conversationJson(c: Conversation, v: Account): JsonObject {
    val other = if (c.isGroup) null else account(c.members.firstOrNull { it != v.id })
    val firstUnread = c.unread(v.id).firstOrNull()
    val muted = isMuted(c, v.id)
    return obj(
        "id" to c.id, "name" to (c.name ?: other?.displayName), "subtitle" to other?.user?.str("display_name_extension"),
        "avatar" to (c.avatar ?: other?.user?.str("avatar")), "modified" to c.modified, "snippet" to c.messages.lastOrNull()?.text,
        "user_id" to other?.id, "profile" to other?.name, "is_unread" to (firstUnread != null || v.id in c.markedUnread),
        "folder" to if (v.id in c.archived) "archive" else "inbox", "is_admin" to (v.id in c.admins),
        "muted" to muted, "muted_until" to if (muted) c.mutedUntil[v.id] else null, "conversation_type" to c.type,
        "chat_markers" to listOfNotNull(firstUnread?.let { obj("marker_type" to "unread", "message_id" to it.id, "title" to "Unread messages") }),
        "features" to obj(
            "message_receipts" to obj("enabled" to true),
            "typing_notifications" to obj("enabled" to true, "typing_notifications_channel" to channel("conversation.${c.id}.typing")),
        ),
    )
}

private fun Store.userJson(userId: String) = account(userId).let { a ->
    obj("id" to userId, "name" to a?.name, "display_name" to a?.displayName.orEmpty(),
        "display_name_extension" to a?.user?.str("display_name_extension"), "avatar" to a?.user?.str("avatar"))
}

private fun Store.memberJson(c: Conversation, userId: String) =
    obj("conversation_id" to c.id, "role" to if (userId in c.admins) "admin" else "member", "user" to userJson(userId))

private fun Store.messageJson(c: Conversation, m: Message): JsonObject {
    val recipients = c.members - m.userId
    val readers = recipients.count { (c.readUpTo[it] ?: 0) >= m.id }
    val sender = account(m.userId)
    return obj(
        "id" to m.id, "user_id" to m.userId, "name" to sender?.displayName, "avatar" to sender?.user?.str("avatar"),
        "text" to m.text, "message_type" to m.messageType, "created" to m.created, "conversation_id" to c.id, "uuid" to m.uuid,
        "current_receipt_state" to when (readers) { 0 -> "sent"; recipients.size -> "read"; else -> "partially_read" },
        "links" to JsonArray(), "media" to m.media, "files" to m.files, "addons" to m.addons,
    )
}

/** A receipt for each recipient: read (with its time) or delivered. */
private fun Store.receipts(c: Conversation, m: Message) = (c.members - m.userId).map { userId ->
    val read = c.reads[userId]?.firstOrNull { it.first >= m.id }?.second ?: m.created.takeIf { (c.readUpTo[userId] ?: 0) >= m.id }
    obj("message_id" to m.id, "user" to userJson(userId), "created" to (read ?: m.created), "receipt_type" to if (read != null) "read" else "delivered")
}

/** GET conversations?folder=inbox|archive&before=<modified date>&limit=: newest first. */
private fun Store.conversationsPage(v: Account, query: Map<String, String>): List<JsonObject> {
    val before = query["before"]?.takeIf { it.isNotEmpty() }?.let { parseDate(it) ?: throw ApiError(400, "before is not a date") }
    return conversations.filter { v.id in it.members && (before == null || it.modified < before) }
        .map { conversationJson(it, v) }
        .filter { query["folder"].isNullOrEmpty() || it.str("folder") == query["folder"] }
        .sortedByDescending { it.str("modified") }
        .take((query["limit"]?.toIntOrNull() ?: 30).coerceIn(1, 100))
}

/** GET conversations/{id}/messages?before=<id>&after=<id>&limit=: oldest first; without either, the newest page. */
private fun Store.messagesPage(c: Conversation, query: Map<String, String>): List<JsonObject> {
    val limit = (query["limit"]?.toIntOrNull() ?: 30).coerceIn(1, 100)
    val before = query["before"]?.toIntOrNull()
    val after = query["after"]?.toIntOrNull()
    val page = c.messages.filter { (before == null || it.id < before) && (after == null || it.id > after) }
    return (if (after != null && before == null) page.take(limit) else page.takeLast(limit)).map { messageJson(c, it) }
}

private fun Store.pushConversation(c: Conversation, userIds: Collection<String>, action: String = "update") = userIds.forEach { id ->
    account(id)?.let { realTime.toUser(id, "conversation", action, c.id, conversationJson(c, it)) }
}

/**
 * POST conversations: {conversation_type: "one_on_one", user_id} (id or user name) gives the 1:1
 * conversation with that user, made when there is none; {conversation_type: "group", name, avatar
 * (a registered file's id), members: [user ids]} makes a group that its maker administers.
 */
private fun Store.createConversation(v: Account, body: JsonObject): JsonObject {
    if (body.str("conversation_type") == "group") {
        val name = body.str("name")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "name is required")
        val members = body.array("members").map { (if (it.isJsonObject) it.asJsonObject.str("id") else it.asString) ?: "" }
        if (members.any { account(it) == null }) throw ApiError(400, "unknown member")
        val c = Conversation(newId(), name, "group", (listOf(v.id) + members).distinct())
        c.admins += v.id
        c.avatar = body.get("avatar")?.takeUnless { it.isJsonNull }?.let { attachments(JsonArray().apply { add(it) }).firstOrNull() }
            ?.asJsonObject?.str("url")
        c.modified = now()
        conversations += c
        pushConversation(c, c.members, "create")
        return conversationJson(c, v)
    }
    val other = body.str("user_id")?.let { key -> accounts.find { it.id == key || it.name == key } }?.takeIf { it != v }
        ?: throw ApiError(400, "user_id must name another user")
    val c = conversations.find { !it.isGroup && it.members.toSet() == setOf(v.id, other.id) }
        ?: Conversation(newId(), null, "one_on_one", listOf(v.id, other.id)).also {
            it.modified = now()
            conversations += it
            pushConversation(it, it.members, "create")
        }
    return conversationJson(c, v)
}

/** PUT conversations/{id} with any of folder (inbox, archive), muted and muted_until (none: for good), is_unread: the user's own view. */
private fun Store.updateConversation(v: Account, c: Conversation, body: JsonObject): JsonObject {
    when (body.str("folder")) {
        null -> {}
        "archive" -> c.archived += v.id
        "inbox" -> c.archived -= v.id
        else -> throw ApiError(400, "folder is inbox or archive")
    }
    if (body.has("muted")) if (body.bool("muted")) c.mutedUntil[v.id] = body.date("muted_until") else c.mutedUntil -= v.id
    if (body.has("is_unread")) if (body.bool("is_unread")) c.markedUnread += v.id else read(v, c, c.messages.lastOrNull()?.id ?: 0)
    pushConversation(c, listOf(v.id))
    return conversationJson(c, v)
}

/** Marks the user's messages up to the given one read: receipts and receipt states reach the senders. */
private fun Store.read(v: Account, c: Conversation, upTo: Int) {
    c.markedUnread -= v.id
    val newlyRead = c.unread(v.id).filter { it.id <= upTo }
    if (newlyRead.isNotEmpty()) {
        val now = now()
        c.readUpTo[v.id] = upTo
        c.reads.getOrPut(v.id) { mutableListOf() } += upTo to now
        newlyRead.forEach { m ->
            val receipt = receipts(c, m).first { it.getAsJsonObject("user").str("id") == v.id }
            realTime.toUser(m.userId, "message_receipt", "create", "${v.id}-${m.id}", receipt)
            realTime.toUser(m.userId, "message", "update", m.id, messageJson(c, m), c.previous(m)?.let { obj("previous_message_id" to it.id) })
        }
    }
    pushConversation(c, listOf(v.id))
}

/** POST conversations/{id}/messages with the app's Message: text, message_type, uuid, addons, files and media (registered uploads). */
private fun Store.createMessage(v: Account, c: Conversation, body: JsonObject): JsonObject {
    val uuid = body.str("uuid")
    c.messages.find { uuid != null && it.uuid == uuid && it.userId == v.id }?.let { return messageJson(c, it) }
    val m = Message(newId(), v.id, body.str("text").orEmpty(), now(), "en").apply {
        this.uuid = uuid
        messageType = body.str("message_type") ?: messageType
        addons = body.array("addons")
        files = attachments(body.array("files"))
        media = attachments(body.array("media"))
    }
    if (m.text.isBlank() && m.files.size() == 0 && m.media.size() == 0) throw ApiError(400, "a message needs text or an attachment")
    val previous = c.messages.lastOrNull()
    c.messages += m
    c.readUpTo[v.id] = m.id
    c.modified = m.created
    c.members.forEach { realTime.toUser(it, "message", "create", m.id, messageJson(c, m), previous?.let { p -> obj("previous_message_id" to p.id) }) }
    pushConversation(c, c.members)
    return messageJson(c, m)
}

/** POST conversations/{id}/members {user_id}: by a group admin. */
private fun Store.addMember(v: Account, c: Conversation, userId: String?): JsonObject {
    if (!c.isGroup || v.id !in c.admins) throw ApiError(403, "only group admins add members")
    if (account(userId) == null) throw ApiError(400, "user_id must name a user")
    if (userId!! !in c.members) {
        c.members += userId
        c.members.forEach { realTime.toUser(it, "conversation_member", "create", userId, memberJson(c, userId)) }
        pushConversation(c, listOf(userId), "create")
    }
    return memberJson(c, userId)
}

/** DELETE conversations/{id}/members/{userId}: a group admin removes anyone, a member leaves. */
private fun Store.removeMember(v: Account, c: Conversation, userId: String): JsonObject {
    if (!c.isGroup || (userId != v.id && v.id !in c.admins)) throw ApiError(403, "only group admins remove members")
    if (!c.members.remove(userId)) throw ApiError(404, "not a member")
    c.admins -= userId
    (c.members + userId).forEach { realTime.toUser(it, "conversation_member", "delete", userId, null) }
    realTime.toUser(userId, "conversation", "delete", c.id, null)
    return JsonObject()
}
