/*
 * Keeps the comments of posts in the persisted Realm in step with the server, through Rx streams
 * that commit each server answer via realmTransactionHandler. getComments hands out a live
 * Realm-backed list, and its initial updater overwrites the post's stored comments with one
 * fetched page. Creating and deleting a comment also adjust the stored post's commentCount, in the
 * same CompositeTransaction as the comment write. Analytics is tracked as soon as the server
 * answers, before anything is stored.
 */
package ch.beekeeper.sdk.ui.controllers

import android.content.Context
import ch.beekeeper.sdk.core.analytics.domains.StreamsAnalytics
import ch.beekeeper.sdk.core.client.v2.dto.CreateComment
import ch.beekeeper.sdk.core.client.v2.dto.EditComment
import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.data.RealmResultsData
import ch.beekeeper.sdk.core.database.Repository
import ch.beekeeper.sdk.core.database.transactions.CompositeTransaction
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.database.transactions.DeleteIfExistsTransaction
import ch.beekeeper.sdk.core.database.transactions.ReplaceTransaction
import ch.beekeeper.sdk.core.domains.streams.dbmodels.Comment
import ch.beekeeper.sdk.core.utils.ProcessedResult
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import io.reactivex.Completable
import io.reactivex.Single
import io.realm.Realm
import javax.inject.Inject

/**
 * The comments of a post: the list, writing, editing, deleting, liking and reporting. Every answer
 * of the server is stored, so the screens follow Realm.
 */
class CommentController(context: Context) : BaseController(context) {

    /**
     * Set by the inject call in init and read by createComment and editComment.
     */
    @Inject
    lateinit var streamsAnalytics: StreamsAnalytics

    init {
        // Must run before any other member is used, since every method reads fields filled here.
        context.provideUIComponent().inject(this)
    }

    /**
     * A fetch replaces the post's stored comments, so comments deleted elsewhere go too.
     */
    fun getComments(postId: Int): ListData<Comment> =
        RealmResultsData(Repository.getComments(persistedRealm, postId)).apply {
            // Sends one request limited to PAGE_SIZE, and hasNext = false tells the list there is
            // no further page to ask for.
            initialUpdater = {
                call(client.comments.getAll(postId, PAGE_SIZE)).flatMap { comments ->
                    realmTransactionHandler.commit(
                        ReplaceTransaction(comments) { realm -> Repository.getComments(realm, postId) }
                    ).toSingleDefault(ProcessedResult(hasNext = false))
                }
            }
        }

    /**
     * Reads synchronously on the calling thread and returns null when the comment is not stored;
     * deleteComment relies on it.
     */
    fun getComment(commentId: Int): Comment? = Repository.getCommentById(persistedRealm, commentId)

    /**
     * Gives the id of the new comment.
     */
    fun createComment(postId: Int, text: String): Single<Int> =
        call(client.comments.create(postId, CreateComment(text))).flatMap { comment ->
            streamsAnalytics.trackCommentCreated(comment)
            // countComments comes first, so its lookup still sees the store as it was before this
            // write. If comment 7 is not yet stored, the lookup gives null, (true) != (true) is
            // false, and the count rises by 1. If a real-time update already stored it, (false) !=
            // (true) is true and the count stays as it was.
            realmTransactionHandler.commit(CompositeTransaction(countComments(postId, comment.id, 1), CreateOrUpdateTransaction(comment)))
                .toSingleDefault(comment.id)
        }

    fun editComment(commentId: Int, text: String): Completable =
        call(client.comments.update(commentId, EditComment(text))).flatMapCompletable { comment ->
            streamsAnalytics.trackCommentEdited(comment)
            // Overwrites the stored copy with the server's edited comment; the post's count is
            // left alone.
            storeComment(comment)
        }

    fun deleteComment(commentId: Int, deleteAsAdmin: Boolean): Completable {
        // Read before the request, because the delete below removes the comment; null means
        // countComments leaves every post untouched.
        val postId = getComment(commentId)?.postId
        return call(if (deleteAsAdmin) client.comments.deleteAsAdmin(commentId) else client.comments.delete(commentId))
            .flatMapCompletable {
                // The count step again runs first. With change -1, a still-stored comment gives
                // (false) != (false), which is false, so the count drops. A comment that is
                // already gone gives true, and the count is skipped.
                realmTransactionHandler.commit(CompositeTransaction(
                    countComments(postId, commentId, -1), DeleteIfExistsTransaction(Comment::class.java, Comment.FIELD_ID, commentId)
                ))
            }
    }

    fun likeComment(commentId: Int, like: Boolean): Completable =
        call(if (like) client.comments.like(commentId) else client.comments.unlike(commentId))
            .flatMapCompletable { storeComment(it) }

    fun reportComment(commentId: Int): Completable =
        call(client.comments.report(commentId)).flatMapCompletable { storeComment(it) }

    /**
     * Keeps the stored post's comment count in step with a comment written or deleted here, unless
     * the real-time update stored the comment (or its deletion) first, with the post's new count.
     */
    private fun countComments(postId: Int?, commentId: Int, change: Int) = Realm.Transaction { realm ->
        if ((Repository.getCommentById(realm, commentId) == null) != (change > 0)) return@Transaction
        // Nothing changes when postId is null or the post is not stored.
        postId?.let { Repository.getPostById(realm, it) }?.apply { commentCount += change }
    }

    /**
     * Shared by edit, like and report, which all store the comment the server returned.
     */
    private fun storeComment(comment: Comment): Completable =
        realmTransactionHandler.commit(CreateOrUpdateTransaction(comment))

    companion object {
        // Fetching more than this many comments of one post is never asked for.
        private const val PAGE_SIZE = 100
    }
}
