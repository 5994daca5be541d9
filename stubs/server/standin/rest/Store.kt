// Stand-in for the app's REST backend: the tenant's data (users, streams, posts, comments,
// notifications, legacy conversations, uploaded files), kept in memory and seeded from seed.json.
// What one call writes, the next reads back. The JSON field names are the ones the app's models
// read (@SerializedName); where the app's DTO is missing, the names chosen here are listed in the
// README.
package standin.rest

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import java.security.MessageDigest
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import standin.xmpp.Chat

internal class Account(val id: String, val token: String, val publicId: String, var password: String, val user: JsonObject) {
    val name get() = user.str("name").orEmpty()
    val displayName get() = user.str("display_name").orEmpty()
    val isAdmin get() = user.str("role") == "admin"
    val isBot get() = user.bool("is_bot")
    var invited = false
}

internal class Stream(val id: Int, val name: String, val description: String, val created: Instant, val labels: List<String>,
                      val readOnly: Boolean, val admins: Set<String>, val moderators: Set<String>) {
    val subscribers = mutableSetOf<String>()
}

internal class PollOption(val id: Int, val text: String)

internal class Post(val id: Int, var streamId: Int, val userId: String, val created: Instant) {
    var title = ""
    var text = ""
    var labels = listOf<String>()
    var media = JsonArray()
    var files = JsonArray()
    val options = mutableListOf<PollOption>()
    val votes = mutableMapOf<String, Int>()
    var status = "published"
    var scheduledAt: Instant? = null
    var sticky = false
    var locked = false
    var edited: Instant? = null
    var version = 1
    var language = "en"
    val likes = mutableSetOf<String>()
    val favorites = mutableSetOf<String>()
    val subscribers = mutableSetOf<String>()
    val reporters = mutableSetOf<String>()
    var deleted = false
    var modified: Instant = created
}

internal class Comment(val id: Int, val postId: Int, val userId: String, var text: String, val created: Instant) {
    var edited: Instant? = null
    var version = 1
    var language = "en"
    val likes = mutableSetOf<String>()
    val reporters = mutableSetOf<String>()
    var deleted = false
    var modified: Instant = created
}

internal class Notification(val id: Int, val userId: String, val actorId: String?, val type: String, val text: String,
                            val path: String, val created: Instant) {
    var opened = false
    var modified: Instant = created
}

/** One object the upload target holds, under the key its upload ticket named. */
internal class StoredObject(val bytes: ByteArray, val contentType: String)

internal class UploadTicket(val key: String, val usageType: String, val mediaType: String)

internal class FileRecord(val id: Int, val slug: String, val key: String, val name: String, val mediaType: String,
                          val usageType: String, val size: Long, val width: Int?, val height: Int?, val duration: Long?)

internal class Store(seed: JsonObject, private val baseUrl: String, private val domain: String, var xmppPort: Int) {

    val tenant = seed.getAsJsonObject("tenant")
    private val xmpp = seed.getAsJsonObject("xmpp")
    private val announcement = seed.get("announcement")?.takeIf { it.isJsonObject }?.asJsonObject
    private val started = now()
    private var nextId = 1000

    val accounts = mutableListOf<Account>()
    val streams = mutableListOf<Stream>()
    val posts = mutableListOf<Post>()
    val comments = mutableListOf<Comment>()
    val notifications = mutableListOf<Notification>()
    val conversations = mutableListOf<Conversation>()
    private val objects = mutableMapOf<String, StoredObject>()
    private val tickets = mutableMapOf<String, UploadTicket>()
    private val files = mutableMapOf<String, FileRecord>()
    private val devices = mutableMapOf<String, String>()
    private val seededExtensions = seed.array("navigation_extensions")
    private val seededPrompts = seed.array("prompts")
    private val closedPrompts = mutableSetOf<Pair<String, String>>()

    /** The chat's state (messages, rooms, inboxes) that the XMPP stand-in serves; room operations for the REST side. */
    /** Where config/client sends the app's XMPP connection: the address the XMPP stand-in bound (Smack's DNS resolver can't look up "localhost"). */
    var xmppHost = "localhost"

    /** The PubNub stand-in and what the backend pushes over it (RealTime.kt). */
    val realTime = RealTime(this, tenant.getAsJsonObject("integrations").getAsJsonObject("pubnub").str("subscribe_key")!!)

    val chat = Chat(xmpp.str("xmpp_domain")!!, xmpp.str("muclight_jid_pattern")!!) { id -> accounts.any { it.id == id } }

    init {
        seed.array("users").map { it.asJsonObject.deepCopy() }.forEach { user ->
            val secrets = listOf("token", "public_id", "password").map { user.remove(it)?.asString.orEmpty() }
            accounts += Account(user.str("id")!!, secrets[0], secrets[1], secrets[2], user)
        }
        seed.array("streams").map { it.asJsonObject }.forEach { s ->
            streams += Stream(s.int("id")!!, s.str("name")!!, s.str("description").orEmpty(), s.date("created") ?: started,
                s.strings("highlighted_labels"), s.bool("read_only"), s.strings("admins").toSet(), s.strings("moderators").toSet())
                .apply { subscribers += s.strings("subscribers") }
        }
        seed.array("posts").map { it.asJsonObject }.forEach { p ->
            posts += Post(p.int("id")!!, p.int("streamid")!!, p.str("user_id")!!, p.date("created") ?: started).apply {
                title = p.str("title").orEmpty()
                text = p.str("text").orEmpty()
                labels = p.strings("labels")
                p.strings("options").forEach { options += PollOption(newId(), it) }
                status = p.str("status") ?: "published"
                scheduledAt = p.date("scheduled_at")
                sticky = p.bool("sticky")
                language = p.str("language") ?: "en"
                likes += p.strings("liked_by")
                subscribers += userId
            }
        }
        seed.array("comments").map { it.asJsonObject }.forEach { c ->
            comments += Comment(c.int("id")!!, c.int("postid")!!, c.str("user_id")!!, c.str("text")!!, c.date("created") ?: started)
                .apply { language = c.str("language") ?: "en"; likes += c.strings("liked_by") }
        }
        seed.array("notifications").map { it.asJsonObject }.forEach { n ->
            notifications += Notification(n.int("id")!!, n.str("user_id")!!, n.str("actor_id"), n.str("notification_type")!!,
                n.str("text")!!, n.str("uri")!!, n.date("created") ?: started).apply { opened = n.bool("opened") }
        }
        seed.array("conversations").map { it.asJsonObject }.forEach { c ->
            conversations += Conversation(c.int("id")!!, c.str("name"), c.str("conversation_type")!!, c.strings("members")).apply {
                c.array("messages").map { it.asJsonObject }.forEach { m ->
                    messages += Message(m.int("id")!!, m.str("user_id")!!, m.str("text")!!, m.date("created") ?: started, m.str("language") ?: "en")
                }
                c.getAsJsonObject("read")?.entrySet()?.forEach { (user, id) -> readUpTo[user] = id.asInt }
                modified = messages.maxOfOrNull { it.created } ?: started
            }
        }
    }

    internal fun now(): Instant = Instant.now().truncatedTo(ChronoUnit.MILLIS)

    internal fun newId() = nextId++

    private fun sha256(text: String) = MessageDigest.getInstance("SHA-256").digest(text.toByteArray())

    //region Accounts, config, status, sync

    fun byToken(token: String?) = accounts.find { it.token == token }

    fun signIn(login: String?, password: String?) =
        accounts.find { (it.name == login || it.user.str("email") == login) && it.password.isNotEmpty() && it.password == password }

    /**
     * The account whose token signed this X-BKPR-JWT-V1 value (HS256, claim public_id), or null.
     */
    fun jwtAccount(jwt: String): Account? = runCatching {
        // Only the HS256 signature over header.payload is compared with the one made from the
        // account's token. The header's alg and any exp or nbf claim are never read, whereas a JWT
        // validator following the standard rejects a token whose exp has passed.
        val (header, payload, signature) = jwt.split('.')
        val claims = JsonParser.parseString(String(Base64.getUrlDecoder().decode(payload))).asJsonObject
        val account = accounts.first { it.publicId == claims.str("public_id") }
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(account.token.toByteArray(), "HmacSHA256")) }
        val expected = Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal("$header.$payload".toByteArray()))
        account.takeIf { expected == signature }
    }.getOrNull()

    /** The XMPP password config/client hands out; the XMPP stand-in checks logins against it. */
    fun xmppSecret(account: Account) = sha256("xmpp:" + account.token).joinToString("") { "%02x".format(it) }.take(24)

    internal fun account(id: String?) = accounts.find { it.id == id }

    internal fun channel(name: String) = obj("channel" to name, "key" to Base64.getEncoder().encodeToString(sha256("channel:$name")))

    fun config(v: Account): JsonObject {
        val tenantConfig = tenant.deepCopy().apply {
            getAsJsonObject("general").apply {
                addProperty("url", baseUrl)
                addProperty("fqdn", domain)
                addProperty("created", formatDate(started))
            }
            getAsJsonObject("integrations").getAsJsonObject("pubnub").addProperty("origin", domain)
        }
        val xmppConfig = obj(
            "credentials" to obj("xmpp_domain" to xmpp.str("xmpp_domain"), "username" to v.id, "secret" to xmppSecret(v)),
            "channels" to obj("tcp" to obj("host" to xmppHost, "port" to xmppPort)),
            "jid_pattern" to xmpp.str("jid_pattern"),
            "muclight_jid_pattern" to xmpp.str("muclight_jid_pattern"),
        )
        return obj(
            "user" to v.user, "enc_channel" to channel("user.${v.id}"), "xmpp" to xmppConfig, "tenant" to tenantConfig,
            "user_tracking_properties" to listOf(obj("key" to "role", "value" to v.user.str("role")), obj("key" to "tenant", "value" to domain)),
        )
    }

    fun updateMe(v: Account, body: JsonObject): JsonObject {
        listOf("display_name", "display_name_extension", "firstname", "email", "mobile", "avatar")
            .filter { body.has(it) }
            .forEach { v.user.add(it, body.get(it)) }
        body.array("custom_fields").map { it.asJsonObject }.forEach { change ->
            v.user.array("custom_fields").map { it.asJsonObject }
                .find { it.str("key") == change.str("key") && it.bool("editable") }
                ?.apply { add("value", change.get("value")); change.get("boolValue")?.let { add("boolValue", it) } }
        }
        return v.user
    }

    fun createUser(v: Account, body: JsonObject): JsonObject {
        if (!v.isAdmin) throw ApiError(403, "only admins invite users")
        val email = body.str("email")?.takeIf { it.contains('@') } ?: throw ApiError(400, "email is required")
        val name = body.str("name")?.takeIf { it.isNotBlank() } ?: email.substringBefore('@')
        if (accounts.any { it.name == name || it.user.str("email") == email }) throw ApiError(409, "user exists")
        val fields = body.array("custom_fields").map { it.asJsonObject }.associate { it.str("key") to it.str("value").orEmpty() }
        val displayName = listOfNotNull(fields["firstname"], fields["lastname"]).joinToString(" ").trim().ifEmpty { name }
        val user = obj(
            "id" to UUID.randomUUID().toString(), "name" to name, "email" to email, "display_name" to displayName,
            "display_name_extension" to "", "firstname" to fields["firstname"], "role" to body.str("role").orEmpty(),
            "avatar" to null, "custom_fields" to JsonArray(), "first_login" to null, "last_login" to null, "streamid" to 0,
        )
        accounts += Account(user.str("id")!!, UUID.randomUUID().toString(), UUID.randomUUID().toString(), "", user)
        return user
    }

    fun sendInstructions(v: Account, userId: String): JsonObject {
        if (!v.isAdmin) throw ApiError(403, "only admins invite users")
        (account(userId) ?: throw ApiError(404, "no such user")).invited = true
        return JsonObject()
    }

    fun updatePassword(v: Account, body: JsonObject): JsonObject {
        val old = body.str("old_password") ?: body.str("old")
        val new = body.str("new_password") ?: body.str("new")
        if (old != v.password) throw ApiError(400, "wrong password")
        if (new.isNullOrBlank()) throw ApiError(400, "new password is empty")
        v.password = new
        return JsonObject()
    }

    fun status(v: Account) = obj(
        "id" to 0,
        "notifications" to notifications.count { it.userId == v.id && !it.opened },
        "unread_messages" to unreadMessages(v) + chat.unread(v.id),
        "update" to null,
        "announcement" to announcement?.deepCopy()?.apply { addProperty("url", baseUrl + str("url")) },
    )

    fun sync(v: Account, after: String?): JsonObject {
        val since = after?.takeIf { it.isNotEmpty() }?.let { parseDate(it) ?: throw ApiError(400, "after is not a date") } ?: Instant.EPOCH
        publishDuePosts()
        return obj(
            "synced_at" to now(),
            "posts" to posts.filter { visible(it, v) && it.modified >= since }.map { postJson(it, v) },
            "comments" to comments.filter { !it.deleted && visible(post(it.postId), v) && it.modified >= since }.map { commentJson(it, v) },
            "notifications" to notifications.filter { it.userId == v.id && it.modified >= since }.map { notificationJson(it) },
            "conversations" to conversations.filter { v.id in it.members && it.modified >= since }.map { conversationJson(it, v) },
        )
    }

    private fun notify(to: String, actor: Account, type: String, text: String, path: String) {
        if (to != actor.id) notifications += Notification(newId(), to, actor.id, type, text, path, now())
    }

    private fun notificationJson(n: Notification) = account(n.actorId).let { actor ->
        obj(
            "id" to n.id, "avatar" to actor?.user?.str("avatar"), "profile" to actor?.name, "text" to n.text,
            "notification_type" to n.type, "created" to n.created, "opened" to n.opened, "uri" to baseUrl + n.path,
            "category" to "streams", "in_app" to false,
        )
    }

    //endregion

    //region Profiles

    private fun profileJson(a: Account, v: Account, totals: Boolean = false) = obj(
        "id" to a.id, "user_id" to a.id, "name" to a.name, "url" to "$baseUrl/profiles/${a.name}",
        "display_name" to a.displayName, "display_name_extension" to a.user.str("display_name_extension"),
        "firstname" to a.user.str("firstname"), "avatar" to a.user.str("avatar"), "avatar_versions" to null,
        "created" to a.user.str("first_login"), "custom_fields" to a.user.array("custom_fields"),
        "is_bot" to a.isBot, "isManagedByMe" to (v.isAdmin && v != a),
    ).apply {
        if (totals) {
            addProperty("total_posts", posts.count { !it.deleted && it.userId == a.id })
            addProperty("total_comments", comments.count { !it.deleted && it.userId == a.id })
            addProperty("total_likes", posts.filter { it.userId == a.id }.sumOf { it.likes.size } +
                comments.filter { it.userId == a.id }.sumOf { it.likes.size })
        }
    }

    private fun matches(a: Account, q: String?) = q.isNullOrEmpty() || a.displayName.contains(q, true) || a.name.contains(q, true)

    fun profiles(v: Account, query: Map<String, String>): List<JsonObject> {
        val ids = query["user_ids"]?.split(',')?.filter { it.isNotEmpty() }
        return accounts
            .filter { (query["include_bots"] == "true" || !it.isBot) && (ids == null || it.id in ids) && matches(it, query["q"]) }
            .sortedBy { it.displayName.lowercase() }
            .drop(query["offset"]?.toIntOrNull() ?: 0)
            .take(query["limit"]?.toIntOrNull() ?: 50)
            .map { profileJson(it, v) }
    }

    fun profile(v: Account, nameOrId: String, totals: Boolean): JsonObject {
        val a = accounts.find { it.id == nameOrId || it.name == nameOrId } ?: throw ApiError(404, "no such profile")
        return obj("profile" to profileJson(a, v, totals))
    }

    fun profileSuggestions(v: Account, q: String?, includeSelf: Boolean) = accounts
        .filter { (includeSelf || it != v) && !it.isBot && matches(it, q) }
        .map { obj("key" to it.name, "value" to it.displayName, "extension" to it.user.str("display_name_extension"),
            "avatar" to it.user.str("avatar"), "url" to "$baseUrl/profiles/${it.name}") }

    fun likers(v: Account, ids: Set<String>) = accounts.filter { it.id in ids }.map { profileJson(it, v) }
    //endregion

    //region Streams

    fun stream(id: Int) = streams.find { it.id == id } ?: throw ApiError(404, "no such stream")

    private fun moderates(v: Account, streamId: Int) = stream(streamId).let { v.isAdmin || v.id in it.admins || v.id in it.moderators }

    private fun canPost(s: Stream, v: Account) = !s.readOnly || moderates(v, s.id)

    fun streamJson(s: Stream, v: Account) = obj(
        "id" to s.id, "name" to s.name, "description" to s.description, "coverimage" to null, "created" to s.created,
        "path" to "/streams/${s.id}", "highlighted_labels" to s.labels, "enc_channel" to channel("stream.${s.id}"),
        "self" to obj("subscribed" to (v.id in s.subscribers), "is_admin" to (v.id in s.admins), "is_moderator" to (v.id in s.moderators),
            "can_post" to canPost(s, v)),
    )

    fun subscribeStream(v: Account, id: Int, subscribe: Boolean) = stream(id).let { s ->
        if (subscribe) s.subscribers += v.id else s.subscribers -= v.id
        streamJson(s, v)
    }

    fun labelSuggestions(id: Int, q: String?) = (stream(id).labels + posts.filter { it.streamId == id && !it.deleted }.flatMap { it.labels })
        .distinct()
        .filter { q.isNullOrEmpty() || it.contains(q, true) }
        .map { obj("key" to it, "value" to it) }
    //endregion

    //region Posts

    private fun post(id: Int) = posts.find { it.id == id && !it.deleted }

    private fun visible(p: Post?, v: Account) = p != null && !p.deleted && (p.status == "published" || p.userId == v.id || moderates(v, p.streamId))

    /** The post as v may see it, or a 404. */
    fun post(v: Account, id: Int) = post(id)?.takeIf { visible(it, v) } ?: throw ApiError(404, "no such post")

    /** Scheduled posts whose time has come are published. */
    private fun publishDuePosts() = posts
        .filter { it.status == "prepared" && it.scheduledAt?.isAfter(now()) == false }
        .forEach { it.status = "published"; it.modified = now() }

    private fun mentions(text: String) = JsonObject().apply {
        Regex("@([\\w.-]+)").findAll(text).mapNotNull { m -> accounts.find { it.name == m.groupValues[1] } }
            .forEach { addProperty(it.name, it.displayName) }
    }

    fun postJson(p: Post, v: Account): JsonObject {
        val author = account(p.userId)
        return obj(
            "id" to p.id, "title" to p.title, "text" to p.text, "avatar" to author?.user?.str("avatar"),
            "display_name" to author?.displayName.orEmpty(), "display_name_extension" to author?.user?.str("display_name_extension"),
            "user_id" to p.userId, "posted_by_user" to (p.userId == v.id), "streamid" to p.streamId,
            "locked" to p.locked, "sticky" to p.sticky, "like_count" to p.likes.size, "liked_by_user" to (v.id in p.likes),
            "comment_count" to comments.count { it.postId == p.id && !it.deleted },
            "voted" to (v.id in p.votes), "vote_count" to p.votes.size,
            "options" to p.options.map { o -> obj("id" to o.id, "text" to o.text, "vote_count" to p.votes.values.count { it == o.id }) },
            "digest" to if (v.id in p.favorites) 1 else 0, "subscribed_by_user" to (v.id in p.subscribers),
            "reported_by_user" to (v.id in p.reporters), "reportable" to (p.userId != v.id),
            "created" to p.created, "edited" to p.edited, "scheduled_at" to p.scheduledAt, "status" to p.status,
            "state_id" to "${p.id}.${p.version}", "media" to p.media, "files" to p.files, "links" to JsonArray(),
            "labels" to p.labels, "mention_details" to mentions(p.text),
            "language_information" to obj("language" to p.language, "reliable" to true),
        )
    }

    /** GET posts/{id}: the post with its latest comments (up to limit). */
    fun postWithComments(v: Account, id: Int, limit: Int) = postJson(post(v, id), v).apply { add("comments", json(comments(v, id, limit))) }

    fun streamPosts(v: Account, streamId: Int, query: Map<String, String>): List<JsonObject> {
        stream(streamId)
        publishDuePosts()
        val statuses = query["filter"]?.let { JsonParser.parseString(it).asJsonObject.strings("status") } ?: listOf("published")
        val labels = query["labels"].orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
        val before = query["before"]?.takeIf { it.isNotEmpty() }
        val beforeId = before?.toIntOrNull()
        val beforeDate = if (before != null && beforeId == null) parseDate(before) ?: throw ApiError(400, "before is not a date") else null
        return posts
            .filter { it.streamId == streamId && visible(it, v) && it.status in statuses }
            .filter { p -> labels.all { label -> p.labels.any { it.equals(label, true) } } }
            .filter { (beforeId == null || it.id < beforeId) && (beforeDate == null || it.created < beforeDate) }
            .sortedWith(compareByDescending<Post> { it.created }.thenByDescending { it.id })
            .take((query["limit"]?.toIntOrNull() ?: 20).coerceIn(1, 100))
            .map { postJson(it, v) }
    }

    /** title, text, labels, media and files of a CreatePost or EditPost body; media and files by id of a registered upload. */
    private fun applyContent(p: Post, body: JsonObject) {
        body.str("title")?.let { p.title = it }
        body.str("text")?.let { p.text = it }
        if (body.has("labels")) p.labels = body.strings("labels")
        if (body.has("media")) p.media = attachments(body.array("media"))
        if (body.has("files")) p.files = attachments(body.array("files"))
    }

    internal fun attachments(items: JsonArray) = JsonArray().apply {
        items.forEach { item ->
            val id = if (item.isJsonPrimitive) item.asInt else item.asJsonObject.int("id")
            val record = files.values.find { it.id == id }
            if (record != null) add(fileJson(record)) else if (item.isJsonObject) add(item)
        }
    }

    fun createPost(v: Account, streamId: Int, body: JsonObject): JsonObject {
        val s = stream(streamId)
        if (!canPost(s, v)) throw ApiError(403, "stream is read-only")
        val p = Post(newId(), streamId, v.id, now()).apply {
            applyContent(this, body)
            body.array("options").forEach { o ->
                val text = if (o.isJsonPrimitive) o.asString else o.asJsonObject.str("text").orEmpty()
                if (text.isNotBlank()) options += PollOption(newId(), text)
            }
            scheduledAt = body.date("scheduled_at")
            if (scheduledAt?.isAfter(now()) == true) status = "prepared"
            subscribers += v.id
        }
        if (p.text.isBlank() && p.media.size() == 0 && p.options.isEmpty()) throw ApiError(400, "a post needs text, media or a poll")
        posts += p
        if (p.status == "published") {
            s.subscribers.forEach { notify(it, v, "new_post", "${v.displayName} posted in ${s.name}", "/posts/${p.id}") }
        }
        return postJson(p, v)
    }

    /** PUT posts/{id}: EditPost (author), PinPost {sticky} and LockPost {locked} (moderators). */
    fun updatePost(v: Account, id: Int, body: JsonObject): JsonObject {
        val p = post(v, id)
        if (listOf("title", "text", "labels", "media", "files").any { body.has(it) }) {
            if (p.userId != v.id) throw ApiError(403, "only the author edits a post")
            applyContent(p, body)
            p.edited = now()
            p.version++
        }
        if (body.has("sticky") || body.has("locked")) {
            if (!moderates(v, p.streamId)) throw ApiError(403, "only moderators pin or lock")
            if (body.has("sticky")) p.sticky = body.bool("sticky")
            if (body.has("locked")) p.locked = body.bool("locked")
        }
        return touched(p, v)
    }

    private fun touched(p: Post, v: Account): JsonObject {
        p.modified = now()
        return postJson(p, v)
    }

    fun deletePost(v: Account, id: Int, asAdmin: Boolean): JsonObject {
        val p = post(v, id)
        if (if (asAdmin) !moderates(v, p.streamId) else p.userId != v.id) throw ApiError(403, "not allowed to delete this post")
        p.deleted = true
        p.modified = now()
        return JsonObject()
    }

    fun likePost(v: Account, id: Int, like: Boolean) = post(v, id).let { p ->
        if (like && p.likes.add(v.id)) notify(p.userId, v, "liked_your_post", "${v.displayName} liked your post", "/posts/${p.id}")
        if (!like) p.likes -= v.id
        touched(p, v)
    }

    fun reportPost(v: Account, id: Int) = post(v, id).let { p ->
        if (p.userId == v.id) throw ApiError(403, "own posts are not reportable")
        p.reporters += v.id
        touched(p, v)
    }

    fun vote(v: Account, id: Int, optionId: Int) = post(v, id).let { p ->
        if (p.options.none { it.id == optionId }) throw ApiError(404, "no such option")
        p.votes[v.id] = optionId
        touched(p, v)
    }

    fun favorite(v: Account, id: Int, on: Boolean) = post(v, id).let { p ->
        if (on) p.favorites += v.id else p.favorites -= v.id
        touched(p, v)
    }

    fun subscribePost(v: Account, id: Int, on: Boolean) = post(v, id).let { p ->
        if (on) p.subscribers += v.id else p.subscribers -= v.id
        touched(p, v)
    }

    private fun canMove(v: Account, p: Post) = p.userId == v.id || moderates(v, p.streamId)

    fun moveDestinations(v: Account, id: Int) = post(v, id).let { p ->
        streams.filter { canMove(v, p) && it.id != p.streamId && canPost(it, v) }.map { streamJson(it, v) }
    }

    /** POST posts/{id}/move with MovePost {streamid}: by the author or a moderator, into a stream they may post in. */
    fun movePost(v: Account, id: Int, body: JsonObject): JsonObject {
        val p = post(v, id)
        val target = stream(body.int("streamid") ?: body.int("stream_id") ?: throw ApiError(400, "streamid is required"))
        if (!canMove(v, p) || !canPost(target, v)) throw ApiError(403, "not allowed to move this post")
        p.streamId = target.id
        return touched(p, v)
    }
    //endregion

    //region Comments

    private fun comment(v: Account, id: Int) = comments.find { it.id == id && !it.deleted }?.takeIf { visible(post(it.postId), v) }
        ?: throw ApiError(404, "no such comment")

    private fun commentJson(c: Comment, v: Account): JsonObject {
        val author = account(c.userId)
        return obj(
            "id" to c.id, "postid" to c.postId, "state_id" to "${c.id}.${c.version}", "posted_by_user" to (c.userId == v.id),
            "text" to c.text, "name" to author?.name.orEmpty(), "avatar" to author?.user?.str("avatar"),
            "display_name" to author?.displayName.orEmpty(), "display_name_extension" to author?.user?.str("display_name_extension"),
            "edited" to c.edited, "created" to c.created, "like_count" to c.likes.size, "liked_by_user" to (v.id in c.likes),
            "mention_details" to mentions(c.text), "user_id" to c.userId, "reportable" to (c.userId != v.id),
            "reported_by_user" to (v.id in c.reporters), "language_information" to obj("language" to c.language, "reliable" to true),
        )
    }

    fun comments(v: Account, postId: Int, limit: Int) = post(v, postId).let { p ->
        comments.filter { it.postId == p.id && !it.deleted }.sortedBy { it.created }.takeLast(limit.coerceAtLeast(0)).map { commentJson(it, v) }
    }

    fun createComment(v: Account, postId: Int, body: JsonObject): JsonObject {
        val p = post(v, postId)
        if (p.locked && !moderates(v, p.streamId)) throw ApiError(403, "commenting is locked")
        val text = body.str("text")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "text is required")
        val c = Comment(newId(), p.id, v.id, text, now())
        comments += c
        p.modified = c.created
        notify(p.userId, v, "commented_on_your_post", "${v.displayName} commented on your post", "/posts/${p.id}/comments/${c.id}")
        (p.subscribers - p.userId).forEach {
            notify(it, v, "also_commented_on_post", "${v.displayName} also commented on a post", "/posts/${p.id}/comments/${c.id}")
        }
        mentions(text).keySet().mapNotNull { name -> accounts.find { it.name == name } }.forEach {
            notify(it.id, v, "mentioned_you_in_comment", "${v.displayName} mentioned you in a comment", "/posts/${p.id}/comments/${c.id}")
        }
        return commentJson(c, v)
    }

    private fun touched(c: Comment, v: Account): JsonObject {
        c.modified = now()
        return commentJson(c, v)
    }

    fun updateComment(v: Account, id: Int, body: JsonObject) = comment(v, id).let { c ->
        if (c.userId != v.id) throw ApiError(403, "only the author edits a comment")
        c.text = body.str("text")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "text is required")
        c.edited = now()
        c.version++
        touched(c, v)
    }

    fun deleteComment(v: Account, id: Int, asAdmin: Boolean): JsonObject {
        val c = comment(v, id)
        if (if (asAdmin) !moderates(v, post(c.postId)!!.streamId) else c.userId != v.id) throw ApiError(403, "not allowed to delete this comment")
        c.deleted = true
        c.modified = now()
        post(c.postId)?.modified = c.modified
        return JsonObject()
    }

    fun likeComment(v: Account, id: Int, like: Boolean) = comment(v, id).let { c ->
        if (like && c.likes.add(v.id)) {
            notify(c.userId, v, "liked_your_comment", "${v.displayName} liked your comment", "/posts/${c.postId}/comments/${c.id}")
        }
        if (!like) c.likes -= v.id
        touched(c, v)
    }

    fun reportComment(v: Account, id: Int) = comment(v, id).let { c ->
        if (c.userId == v.id) throw ApiError(403, "own comments are not reportable")
        c.reporters += v.id
        touched(c, v)
    }

    fun postLikes(v: Account, id: Int) = likers(v, post(v, id).likes)

    fun commentLikes(v: Account, id: Int) = likers(v, comment(v, id).likes)
    //endregion

    //region Translations (a stand-in: the "translation" is the text marked with the target language)

    internal fun translate(text: String, language: String?) =
        if (language.isNullOrBlank()) throw ApiError(400, "language is required") else if (text.isBlank()) text else "[$language] $text"

    fun postTranslation(v: Account, id: Int, language: String?) = post(v, id).let { p ->
        obj("id" to p.id, "state_id" to "${p.id}.${p.version}", "title" to translate(p.title, language), "text" to translate(p.text, language))
    }

    fun commentTranslation(v: Account, id: Int, language: String?) = comment(v, id).let { c ->
        obj("id" to c.id, "state_id" to "${c.id}.${c.version}", "text" to translate(c.text, language))
    }
    //endregion

    //region Files: upload ticket, the upload target's objects, registration, download

    fun uploadToken(usageType: String, mediaType: String?): JsonObject {
        if (usageType !in USAGE_TYPES) throw ApiError(400, "unknown usage type $usageType")
        val ticket = UUID.randomUUID().toString()
        val key = "$usageType/${UUID.randomUUID()}"
        val type = mediaType?.takeIf { it.isNotBlank() } ?: "application/octet-stream"
        tickets[ticket] = UploadTicket(key, usageType, type)
        return obj(
            "upload_url" to "$baseUrl/upload/$ticket",
            "form_data" to listOf(obj("name" to "key", "value" to key), obj("name" to "Content-Type", "value" to type),
                obj("name" to "success_action_status", "value" to "201")),
        )
    }

    /** The upload target: stores the bytes under the ticket's key and answers that key. */
    fun storeUpload(ticketId: String, fields: Map<String, String>, bytes: ByteArray, partType: String?): String {
        val ticket = tickets[ticketId] ?: throw ApiError(403, "unknown or used upload ticket")
        if (fields["key"] != ticket.key) throw ApiError(400, "form field key must be ${ticket.key}")
        tickets -= ticketId
        objects[ticket.key] = StoredObject(bytes, fields["Content-Type"] ?: partType ?: ticket.mediaType)
        return ticket.key
    }

    /** POST files/{usageType}/upload with RegisterFileUpload {name, key, media_type, size, duration, width, height}. */
    fun registerUpload(usageType: String, body: JsonObject): JsonObject {
        val key = body.str("key") ?: throw ApiError(400, "key is required")
        val stored = objects[key]?.takeIf { key.startsWith("$usageType/") } ?: throw ApiError(400, "nothing uploaded under $key for $usageType")
        val record = FileRecord(newId(), UUID.randomUUID().toString().replace("-", "").take(16), key, body.str("name") ?: "file",
            body.str("media_type") ?: body.str("mediaType") ?: stored.contentType, usageType, body.long("size") ?: stored.bytes.size.toLong(),
            body.int("width"), body.int("height"), body.long("duration"))
        files[record.slug] = record
        return fileJson(record)
    }

    /** One shape for both FileAttachment and Medium (the app parses the one it asked for). */
    private fun fileJson(f: FileRecord): JsonObject {
        val url = "$baseUrl/api/2/files/${f.slug}"
        val isImage = f.usageType in listOf("attachment_image", "avatar", "chat_group_image")
        return obj(
            "id" to f.id, "url" to url, "name" to f.name, "size" to f.size, "media_type" to f.mediaType, "usage_type" to f.usageType,
            "width" to f.width, "height" to f.height, "duration" to f.duration, "status" to "ready", "progress" to null,
            "thumbnails" to JsonArray(),
            "versions" to if (!isImage) listOf() else listOf(
                obj("url" to url, "name" to "original", "width" to (f.width ?: 0), "height" to (f.height ?: 0), "media_type" to f.mediaType),
            ),
        )
    }

    fun download(slug: String): Pair<FileRecord, StoredObject> {
        val record = files[slug] ?: throw ApiError(404, "no such file")
        return record to objects.getValue(record.key)
    }
    //endregion

    //region Notifications, devices, artifacts, navigation extensions, prompts

    /** GET notifications?before=<date>&limit=: the user's, newest first. */
    fun notificationsPage(v: Account, before: String?, limit: Int): List<JsonObject> {
        val until = before?.takeIf { it.isNotEmpty() }?.let { parseDate(it) ?: throw ApiError(400, "before is not a date") }
        return notifications.filter { it.userId == v.id && (until == null || it.created < until) }
            .sortedByDescending { it.created }.take(limit.coerceIn(1, 100)).map { notificationJson(it) }
    }

    fun markNotificationsOpened(v: Account, id: Int?): JsonObject {
        val now = now()
        notifications.filter { it.userId == v.id && (id == null || it.id == id) && !it.opened }.forEach { it.opened = true; it.modified = now }
        return JsonObject()
    }

    /** POST devices with Device {app_id, push_token, device_id}: a token already held by another user is a conflict. */
    fun registerDevice(v: Account, body: JsonObject): JsonObject {
        val token = body.str("push_token") ?: throw ApiError(400, "push_token is required")
        if (devices[token]?.let { it != v.id } == true) throw ApiError(409, "push token registered to another user")
        devices[token] = v.id
        return JsonObject()
    }

    /** An uploaded file is also an artifact of the file manager, under its id. */
    fun artifact(id: String): JsonObject {
        val f = files.values.find { it.id.toString() == id } ?: throw ApiError(404, "no such artifact")
        return obj("id" to f.id.toString(), "name" to f.name, "type" to "file",
            "metadata" to obj("url" to "$baseUrl/api/2/files/${f.slug}", "mime_type" to f.mediaType))
    }

    fun navigationExtensions(): JsonArray = withBaseUrl(seededExtensions)

    /** The prompts, less those the user closed. */
    fun prompts(v: Account): JsonArray = JsonArray().apply {
        withBaseUrl(seededPrompts).filter { (v.id to it.asJsonObject.str("url")) !in closedPrompts }.forEach(::add)
    }

    /** POST prompts/events {url, type}: a prompt page the user closed is not served to them again. */
    fun addPromptEvent(v: Account, body: JsonObject): JsonObject {
        val url = body.str("url") ?: throw ApiError(400, "url is required")
        if (body.str("type") == "closed") closedPrompts += v.id to url
        return JsonObject()
    }

    /** A seeded url or icon that is a path ("/handbook", "/handbook/icon.png") becomes a page or image of this stand-in. */
    private fun withBaseUrl(items: JsonArray) = items.deepCopy().onEach { item ->
        listOf("url", "icon").forEach { key -> item.asJsonObject.str(key)?.takeIf { it.startsWith("/") }?.let { item.asJsonObject.addProperty(key, baseUrl + it) } }
    }
    //endregion

    private companion object {
        val USAGE_TYPES = setOf("attachment_file", "attachment_image", "avatar", "chat_group_image", "attachment_video", "voice_recording")
    }
}
