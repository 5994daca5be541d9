/*
 * Builds Realm lookups and queries for the user, streams, posts, comments, drafts, legacy chat
 * conversations, messages, receipts, members, media and file uploads, as stateless functions on
 * the caller's Realm. Single-object lookups end in findFirst and return null when nothing matches.
 * List accessors return an unexecuted RealmQuery, mostly pre-sorted, so callers can add conditions
 * and choose how to run it. persistFileUpload numbers a new upload before copying it in, and
 * copyToRealm requires the caller to have opened a write transaction.
 */
package ch.beekeeper.sdk.core.database

import ch.beekeeper.sdk.core.domains.config.dbmodels.User
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Conversation
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMember
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Message
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageReceipt
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageTranslation
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.PendingMessage
import ch.beekeeper.sdk.core.domains.streams.dbmodels.Comment
import ch.beekeeper.sdk.core.domains.streams.dbmodels.Post
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostDraft
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.Sort
import java.util.Locale

@Deprecated("This should be split up into product domains")
object Repository {

    /**
     * No filter is applied, so if several User rows exist the query does not define which one is
     * returned.
     */
    fun getUser(realm: Realm): User? {
        return realm.where(User::class.java).findFirst()
    }

    fun getStreamById(realm: Realm, streamId: Int): StreamRealmModel? {
        return realm.where(StreamRealmModel::class.java)
                .equalTo("id", streamId)
                .findFirst()
    }

    /**
     * With the default true every stream is included; passing false keeps only rows whose
     * isReadOnly is false. Either way the single-field sort is ascending by localPosition.
     */
    fun getStreams(realm: Realm, includeReadOnly: Boolean = true): RealmQuery<StreamRealmModel> {
        var query = realm.where(StreamRealmModel::class.java)

        if (!includeReadOnly) {
            query = query.equalTo("isReadOnly", false)
        }

        return query
            .sort("localPosition")
    }

    fun getPostById(realm: Realm, postId: Int): Post? {
        return realm.where(Post::class.java)
                .equalTo("id", postId)
                .findFirst()
    }

    /**
     * An empty label skips label filtering and returns every post of the stream. Posts sort by
     * status ascending, then sticky before non-sticky because true sorts after false and the order
     * is descending, then newest created first.
     */
    fun getPosts(realm: Realm, streamId: Int, label: String): RealmQuery<Post> {
        var query = realm.where(Post::class.java)
                .equalTo("streamId", streamId)

        if (label.isNotEmpty()) {
            query = toPostLabelMatchQuery(query, label)
        }

        return query.sort(
                arrayOf("status", "isSticky", "created"),
                arrayOf(Sort.ASCENDING, Sort.DESCENDING, Sort.DESCENDING)
        )
    }

    @Suppress("SpellCheckingInspection")
    fun toPostLabelMatchQuery(query: RealmQuery<Post>, label: String): RealmQuery<Post> {
        val lowerCaseLabel = label.lowercase(Locale.US)

        // Labels are stored comma delimited, so the label is matched with the separators around it.
        return query.contains("lowerCaseLabels", ",$lowerCaseLabel,")
    }

    fun getCommentById(realm: Realm, commentId: Int): Comment? {
        return realm.where(Comment::class.java)
                .equalTo("id", commentId)
                .findFirst()
    }

    fun getComments(realm: Realm, postId: Int): RealmQuery<Comment> {
        return realm.where(Comment::class.java)
                .equalTo("postId", postId)
                .sort("created", Sort.ASCENDING)
    }

    /**
     * Both the draft id and its streamId must match, so the same postId under another stream
     * yields null.
     */
    fun getPostDraftByIds(realm: Realm, streamId: Int, postId: Int): PostDraft? {
        return realm.where(PostDraft::class.java)
                .equalTo("id", postId)
                .equalTo("streamId", streamId)
                .findFirst()
    }

    fun getConversationById(realm: Realm, id: Int): Conversation? {
        return realm.where(Conversation::class.java)
                .equalTo("id", id)
                .findFirst()
    }

    /**
     * The group limits the OR to profile and userId, so the one_on_one condition applies to both
     * alternatives; the same string is compared against both fields.
     */
    fun getConversationByUsernameOrUserId(realm: Realm, usernameOrUserId: String): Conversation? {
        return realm.where(Conversation::class.java)
                .beginGroup()
                .equalTo("profile", usernameOrUserId)
                .or()
                .equalTo("userId", usernameOrUserId)
                .endGroup()
                .equalTo("conversationType", "one_on_one")
                .findFirst()
    }

    fun getMessageById(realm: Realm, id: Int): Message? {
        return realm.where(Message::class.java)
                .equalTo("id", id)
                .findFirst()
    }

    fun getTranslationByMessageId(realm: Realm, id: Int): MessageTranslation? {
        return realm.where(MessageTranslation::class.java)
                .equalTo("messageId", id)
                .findFirst()
    }

    /**
     * visibleOnly drops messages whose messageType is "control"; the rest are ordered by id
     * descending, highest id first.
     */
    fun getMessages(realm: Realm, conversationId: Int, visibleOnly: Boolean = false): RealmQuery<Message> {
        var query = realm.where(Message::class.java)
                .equalTo("conversationId", conversationId)

        if (visibleOnly) {
            query = query.notEqualTo("messageType", "control")
        }

        return query.sort("id", Sort.DESCENDING)
    }

    fun getPendingMessageByUUID(realm: Realm, uuid: String): PendingMessage? {
        return realm.where(PendingMessage::class.java)
                .equalTo("uuid", uuid)
                .findFirst()
    }

    /**
     * Pending messages use the same control filter as getMessages but are ordered by their
     * sequence, highest first.
     */
    fun getPendingMessages(realm: Realm, conversationId: Int, visibleOnly: Boolean = false): RealmQuery<PendingMessage> {
        var query = realm.where(PendingMessage::class.java)
                .equalTo("conversationId", conversationId)

        if (visibleOnly) {
            query = query.notEqualTo("messageType", "control")
        }

        return query.sort("sequence", Sort.DESCENDING)
    }

    fun getMessageReceipts(realm: Realm, messageId: Int): RealmQuery<MessageReceipt> {
        return realm.where(MessageReceipt::class.java)
                .equalTo("messageId", messageId)
    }

    /**
     * Only receipts of type "read", newest created first.
     */
    fun getMessageReceiptsRead(realm: Realm, messageId: Int): RealmQuery<MessageReceipt> {
        return realm.where(MessageReceipt::class.java)
                .equalTo("messageId", messageId)
                .equalTo("receiptType", "read")
                .sort("created", Sort.DESCENDING)
    }

    /**
     * Every receipt whose type is not "read" counts here, ordered alphabetically by the linked
     * user's displayName through the path from RealmUtils.linkedFields.
     */
    fun getMessageReceiptsUnread(realm: Realm, messageId: Int): RealmQuery<MessageReceipt> {
        return realm.where(MessageReceipt::class.java)
                .equalTo("messageId", messageId)
                .notEqualTo("receiptType", "read")
                .sort(
                        RealmUtils.linkedFields("user", "displayName"),
                        Sort.ASCENDING
                )
    }

    fun getConversationMembers(realm: Realm, conversationId: Int): RealmQuery<ConversationMember> {
        return realm.where(ConversationMember::class.java)
                .equalTo("conversationId", conversationId)
                .sort("displayName", Sort.ASCENDING)
    }

    fun getMediumById(realm: Realm, id: Int): Medium? {
        return realm.where(Medium::class.java)
                .equalTo("id", id)
                .findFirst()
    }

    fun getFileUploadById(realm: Realm, fileUploadId: String): FileUpload? {
        return realm.where(FileUpload::class.java)
                .equalTo("id", fileUploadId)
                .findFirst()
    }

    /**
     * The sequence is written onto the passed object before the copy, and the returned managed
     * copy is the one that is stored.
     */
    fun persistFileUpload(realm: Realm, fileUpload: FileUpload): FileUpload {
        fileUpload.sequence = createFileUploadSequenceNumber(realm)
        return realm.copyToRealm(fileUpload)
    }

    /**
     * Returns the highest stored sequence plus one, or 0 when no upload exists. For stored
     * sequences 0, 1 and 4 the next value is 5; gaps are not filled.
     */
    private fun createFileUploadSequenceNumber(realm: Realm): Int {
        return realm.where(FileUpload::class.java)
                .sort("sequence", Sort.DESCENDING)
                .findAll()
                .let { fileUploads ->
                    return@let fileUploads?.firstOrNull()
                            ?.let { it.sequence + 1 }
                            ?: 0
                }
    }

    /**
     * All streams, with no filter and no sort, are offered as move destinations.
     */
    fun getPostMoveDestinations(realm: Realm): RealmQuery<StreamRealmModel> {
        return realm.where(StreamRealmModel::class.java)
    }

}
