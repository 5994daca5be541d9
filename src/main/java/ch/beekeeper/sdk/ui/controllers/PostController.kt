/*
 * Loads stream posts from the server and stores every answer in the persisted Realm. Screens get
 * Realm-backed ListData or SingleItemData objects, and the updaters attached to those objects
 * start the fetches. Feed paging keeps the id of the last post fetched in a variable that each
 * getPosts call captures, and a page shorter than PAGE_SIZE ends paging. Like, vote, favorite,
 * subscribe, report, pin and lock all go through storeAnswer, which stores the post the server
 * returns, while the two delete calls remove the stored row by id. Move destinations are kept
 * apart in the temporary realm and replaced on each fetch.
 */
package ch.beekeeper.sdk.ui.controllers

import android.content.Context
import ch.beekeeper.sdk.core.analytics.domains.StreamsAnalytics
import ch.beekeeper.sdk.core.client.v2.dto.CreatePost
import ch.beekeeper.sdk.core.client.v2.dto.EditPost
import ch.beekeeper.sdk.core.client.v2.dto.LockPost
import ch.beekeeper.sdk.core.client.v2.dto.MovePost
import ch.beekeeper.sdk.core.client.v2.dto.PinPost
import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.data.RealmResultsData
import ch.beekeeper.sdk.core.data.RealmResultsSingleItemData
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.database.Repository
import ch.beekeeper.sdk.core.database.RealmType
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.database.transactions.DeleteIfExistsTransaction
import ch.beekeeper.sdk.core.database.transactions.ReplaceTransaction
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PollOption
import ch.beekeeper.sdk.core.domains.streams.dbmodels.Post
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.core.utils.ProcessedResult
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * The posts of the streams: the feed and its pages, one post, writing and the actions on a post.
 * Every answer of the server is stored, so the screens follow Realm.
 */
class PostController(context: Context) : BaseController(context) {

    /**
     * Set by the inject call in init, so it is filled before any method that tracks created or
     * edited posts can run.
     */
    @Inject
    lateinit var streamsAnalytics: StreamsAnalytics

    init {
        // Runs during construction, so the injected fields are set before any method of this
        // controller is called.
        context.provideUIComponent().inject(this)
    }

    /**
     * The returned data shows whatever is stored for the stream and label while its updaters
     * fetch. The cursor is a local captured by the updaters, so each call gets its own paging
     * position, starting at null.
     */
    fun getPosts(streamId: Int, label: String): ListData<Post> {
        // Null until a page arrives, and null again after an empty page, because the last id of an
        // empty page is null.
        var oldestPostId: Int? = null
        return RealmResultsData(Repository.getPosts(persistedRealm, streamId, label)).apply {
            // The first load asks for the newest page without a cursor and records that page's
            // last post id as the cursor.
            initialUpdater = {
                fetchPosts(call(client.posts.getAll(streamId, label, PAGE_SIZE))) { oldestPostId = it }
            }
            // With a cursor of 512, the request asks for posts before "512". With no cursor, no
            // request is sent and paging reports that nothing follows.
            nextUpdater = {
                oldestPostId?.let { before ->
                    fetchPosts(call(client.posts.getAll(streamId, label, before.toString(), PAGE_SIZE))) { oldestPostId = it }
                } ?: Single.just(ProcessedResult(hasNext = false))
            }
        }
    }

    /**
     * The cursor is taken from the page before the commit runs, so it moves on whether or not the
     * store succeeds.
     */
    private fun fetchPosts(page: Single<List<Post>>, onOldest: (Int?) -> Unit): Single<ProcessedResult> =
        page.flatMap { posts ->
            onOldest(posts.lastOrNull()?.id)
            // Create-or-update keeps the posts of earlier pages. A page of 20 posts reports a next
            // page, while a page of 19 ends paging.
            realmTransactionHandler.commit(CreateOrUpdateTransaction(posts))
                .toSingleDefault(ProcessedResult(hasNext = posts.size >= PAGE_SIZE))
        }

    /**
     * Fetches the newest page of the feed again, as its first load does. The unread-label flag is
     * taken as the feed hands it; nothing in the post views reads it yet.
     */
    @Suppress("UNUSED_PARAMETER")
    fun update(posts: ListData<Post>, showUnreadLabel: Boolean): Completable = update(posts).ignoreElement()

    /**
     * The stream's posts that are still being prepared (their media are processed) are stored
     * beside the published ones.
     */
    fun loadPendingPosts(streamId: Int): Completable =
        call(client.posts.getPending(streamId)).flatMapCompletable { storePosts(it) }

    /**
     * The query selects at most the post with this id. Until the updater stores it, the item data
     * finds nothing in Realm.
     */
    fun getPost(postId: Int): SingleItemData<Post> {
        // The query reads the persisted realm, so a post stored by any other method here, such as
        // an edit or a like, shows up in this item as well.
        val post = persistedRealm.where(Post::class.java).equalTo(Post.FIELD_ID, postId)
        return RealmResultsSingleItemData(post).apply {
            // Fetches the post by id and writes it through the same create-or-update path as the
            // feed, so the item updates from Realm.
            updater = { call(client.posts.getById(postId)).flatMapCompletable { storePosts(listOf(it)) } }
        }
    }

    /**
     * Only the ids of the media and the texts of the poll options go to the server, together with
     * the uuid. The post the server returns is tracked and then stored.
     */
    fun createPost(
        streamId: Int,
        title: String,
        text: String,
        labels: List<String>,
        media: List<Medium>,
        options: List<PollOption>,
        uuid: String,
    ): Completable = call(
        client.posts.create(
            streamId,
            CreatePost(title, text, labels, media.map { it.id }, options = options.map { CreatePost.Option(it.text) }, uuid = uuid)
        )
    ).flatMapCompletable { post ->
        streamsAnalytics.trackPostCreated(post)
        // The post is tracked before it is stored, so tracking happens even if the commit fails.
        storePosts(listOf(post))
    }

    /**
     * The edit sends the full title, text, labels and media ids. The post the server returns
     * overwrites the stored one.
     */
    fun editPost(postId: Int, title: String, text: String, labels: List<String>, media: List<Medium>): Completable =
        call(client.posts.update(postId, EditPost(title, text, labels, media.map { it.id })))
            .flatMapCompletable { post ->
                streamsAnalytics.trackPostEdited(post)
                // The edited post is tracked before it is stored.
                storePosts(listOf(post))
            }

    /**
     * The flag picks between two server calls. Either way the returned post replaces the stored
     * one, so the like state comes from Realm.
     */
    fun likePost(postId: Int, like: Boolean): Completable =
        storeAnswer(if (like) client.posts.like(postId) else client.posts.unlike(postId))

    fun voteOnPost(postId: Int, optionId: Int): Completable = storeAnswer(client.posts.vote(postId, optionId))

    /**
     * The favorite flag picks between adding and deleting the favorite, and the returned post is
     * stored.
     */
    fun favoritePost(postId: Int, favorite: Boolean): Completable =
        storeAnswer(if (favorite) client.posts.addFavorite(postId) else client.posts.deleteFavorite(postId))

    /**
     * The subscribe flag picks between subscribing and unsubscribing, and the returned post is
     * stored.
     */
    fun subscribePost(postId: Int, subscribe: Boolean): Completable =
        storeAnswer(if (subscribe) client.posts.subscribe(postId) else client.posts.unsubscribe(postId))

    /**
     * Even a report stores the post the server returns, so any change the server makes to it shows
     * in Realm.
     */
    fun reportPost(postId: Int): Completable = storeAnswer(client.posts.report(postId))

    /**
     * The pin state travels in a PinPost body rather than as two separate calls.
     */
    fun pinPost(postId: Int, pin: Boolean): Completable = storeAnswer(client.posts.pin(postId, PinPost(pin)))

    /**
     * The lock state travels in a LockPost body, and the returned post is stored.
     */
    fun lockPost(postId: Int, lock: Boolean): Completable = storeAnswer(client.posts.lock(postId, LockPost(lock)))

    /**
     * The stored row is removed only after the server call succeeds. If that call fails, the post
     * stays in the feed.
     */
    fun deletePost(postId: Int): Completable =
        call(client.posts.delete(postId)).flatMapCompletable { deleteStoredPost(postId) }

    /**
     * Uses the admin endpoint but the same local removal as deletePost.
     */
    fun adminDeletePost(postId: Int): Completable =
        call(client.posts.deleteAsAdmin(postId)).flatMapCompletable { deleteStoredPost(postId) }

    /**
     * The moved post is stored with its new stream, so it leaves the old stream's feed.
     */
    fun movePost(postId: Int, streamId: Int): Completable =
        call(client.posts.move(postId, MovePost(streamId))).flatMapCompletable { storePosts(listOf(it)) }

    /**
     * The streams a post can move to depend on the post, so they are kept in the temporary realm
     * and replaced on each fetch.
     */
    fun getMoveDestinationsForPost(postId: Int): ListData<StreamRealmModel> =
        RealmResultsData(Repository.getPostMoveDestinations(temporaryRealm)).apply {
            // There is a single fetch with no paging, so the result always reports no next page.
            // The replace transaction swaps the rows that the query selects in the temporary realm
            // for the fetched streams.
            initialUpdater = {
                call(client.posts.getMoveDestinationStreams(postId)).flatMap { streams ->
                    realmTransactionHandler.commit(
                        RealmType.TEMPORARY,
                        ReplaceTransaction(streams) { realm -> Repository.getPostMoveDestinations(realm) }
                    ).toSingleDefault(ProcessedResult(hasNext = false))
                }
            }
        }

    /**
     * All the post actions pass through here, so each one ends by writing the returned post.
     */
    private fun storeAnswer(answer: retrofit2.Call<Post?>): Completable =
        call(answer).flatMapCompletable { storePosts(listOf(it)) }

    /**
     * Create-or-update overwrites a stored post that has the same id instead of adding a second
     * row.
     */
    private fun storePosts(posts: List<Post>): Completable =
        realmTransactionHandler.commit(CreateOrUpdateTransaction(posts))

    /**
     * Deleting a post that is not stored completes without an error.
     */
    private fun deleteStoredPost(postId: Int): Completable =
        realmTransactionHandler.commit(DeleteIfExistsTransaction(Post::class.java, Post.FIELD_ID, postId))

    /**
     * The page size sets how many posts are requested and also decides whether a page counts as
     * full.
     */
    companion object {
        // A page with exactly 20 posts counts as full.
        private const val PAGE_SIZE = 20
    }
}
