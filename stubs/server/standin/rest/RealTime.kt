// Stand-in for the app's REST backend: what it pushes over the PubNub stand-in
// (standin.pubnub.PubNubStandIn). Each change is {type, action, id, data, meta_data} as the app's
// RealTimeUpdateProcessor reads it, encrypted with the channel's key (enc_channel) the way the app's
// Channel decodes it (Base64 of a random 16-byte IV followed by the AES/CBC/PKCS#5 cipher text):
// on a user's channel (user.<id>) that user's messages, receipts, members, conversations and status;
// on a stream's channel (stream.<id>) its posts and comments, without the fields that differ by viewer
// (with a comment's create or delete, its post's update too, for its comment count).
package standin.rest

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import java.security.SecureRandom
import java.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import standin.pubnub.PubNubStandIn

internal class RealTime(private val store: Store, subscribeKey: String) {

    val pubNub = PubNubStandIn(subscribeKey)

    private val statuses = mutableMapOf<String, JsonObject>()
    private val random = SecureRandom()

    fun push(channel: String, type: String, action: String, id: Any, data: JsonObject?, metaData: JsonObject? = null) {
        val payload = obj("type" to type, "action" to action, "id" to id, "data" to data, "meta_data" to metaData)
        pubNub.publish(channel, JsonPrimitive(encrypt(store.channel(channel).str("key")!!, payload.toString())))
    }

    fun toUser(userId: String, type: String, action: String, id: Any, data: JsonObject?, metaData: JsonObject? = null) =
        push("user.$userId", type, action, id, data, metaData)

    /** To the channel of the post's stream, [data] without the fields that differ by viewer. */
    private fun toStream(post: Post, type: String, action: String, id: Int, data: JsonObject?) =
        push("stream.${post.streamId}", type, action, id, data?.apply { VIEWER_FIELDS.forEach { remove(it) } })

    /**
     * After an API call: a post or comment it wrote goes to its stream's channel (once published;
     * a comment created or deleted with its post, whose comment count changed),
     * and each user whose status (unread counts) changed gets the new one.
     */
    fun changed(method: String, segments: List<String>, result: Any) {
        if (method == "GET") return
        val json = result as? JsonObject
        val kind = when {
            segments[0] == "comments" || json?.has("postid") == true -> "comment"
            segments[0] == "streams" || segments[0] == "posts" -> "post"
            else -> null
        }
        if (kind != null && json?.has("state_id") == true) {
            val post = store.posts.find { it.id == json.int(if (kind == "post") "id" else "postid") }
            val created = method == "POST" && segments.size == 3 && segments[2] == "${kind}s"
            if (post?.status == "published") {
                toStream(post, kind, if (created) "create" else "update", json.int("id")!!, json.deepCopy())
                if (kind == "comment" && created) pushPost(post)
            }
        } else if (kind != null && (method == "DELETE" || segments.last() == "kill")) {
            val id = segments[1].toInt()
            val postId = if (kind == "post") id else store.comments.find { it.id == id }?.postId
            store.posts.find { it.id == postId }?.let {
                toStream(it, kind, "delete", id, null)
                if (kind == "comment" && it.status == "published") pushPost(it)
            }
        }
        pushStatuses()
    }

    /** A post's update: its comment count changed with a comment. */
    private fun pushPost(post: Post) = store.account(post.userId)?.let { toStream(post, "post", "update", post.id, store.postJson(post, it)) }

    /** Each user whose status (unread notifications, conversation and chat messages) changed gets the new one. */
    fun pushStatuses() {
        store.accounts.filter { !it.isBot }.forEach { a ->
            val status = store.status(a)
            if (statuses.put(a.id, status) != status) toUser(a.id, "status", "update", 0, status)
        }
    }

    private fun encrypt(key: String, text: String): String {
        val iv = ByteArray(16).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(Base64.getDecoder().decode(key), "AES"), IvParameterSpec(iv))
        return Base64.getEncoder().encodeToString(iv + cipher.doFinal(text.toByteArray()))
    }

    private companion object {
        val VIEWER_FIELDS = listOf("posted_by_user", "liked_by_user", "voted", "digest", "subscribed_by_user", "reported_by_user",
            "reportable", "comments")
    }
}
