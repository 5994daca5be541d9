package ch.beekeeper.sdk.ui.controllers

import android.app.Application
import android.os.Looper.getMainLooper
import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.domains.streams.dbmodels.Post
import ch.beekeeper.sdk.core.utils.extensions.provideCoreComponent
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.rest.RestStandIn

/**
 * The feed and the actions on a post through PostController, as the UI graph injects it, against
 * the REST stand-in; signed in as anna, who administers the streams General (1) and Announcements (2).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostControllerTest {

    private val server = RestStandIn().apply { start() }
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * let runs the Realm clear and the sign-in before PostController(app) is built and assigned.
     */
    private val controller = app.provideCoreComponent().let {
        RealmTransactionHandler(app).commit(ClearRealmTransaction()).blockingAwait()
        it.beekeeperCredentials().apply {
            domainName = server.domain
            token = "anna-token-0001"
            tokenPublicId = "anna-public-0001"
        }
        PostController(app)
    }

    /**
     * The controllers hand their results to the main thread, which this test blocks while it
     * waits: here they stay on the thread that answered.
     */
    @Before
    fun setUp() {
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxAndroidPlugins.reset()
        controller.destroy()
        server.close()
    }

    @Test
    fun `the feed pages by the oldest post, filters by label and shows the pending posts first`() {
        // Creates 20 posts in stream 1, each with an empty title, the text "Note i" and the uuid
        // "uuid-i".
        repeat(20) { controller.createPost(1, "", "Note $it", emptyList(), emptyList(), emptyList(), "uuid-$it").blockingAwait() }

        val feed = controller.getPosts(1, "")
        // As the list pages: its first row shown asks for the previous page, which the feed has none of.
        val pages = SimpleDataIterator(controller, feed)
        // reset(true) followed by prev() loads the newest page, which holds the 20 new posts.
        pages.reset(true).andThen(pages.prev()).blockingAwait()
        assertEquals(20, stored(feed))
        assertTrue(pages.hasNext())
        pages.next().blockingAwait()
        assertFalse(pages.hasNext())
        // The next page adds the two existing posts, 2 and 3: 20 + 2 = 22. The ids are sorted
        // because their order is not asserted.
        assertEquals(22, stored(feed))
        assertEquals(listOf(2, 3), (20..21).map { feed.get(it)!!.id }.sorted())

        val food = controller.getPosts(1, "food")
        controller.update(food).blockingGet()
        // Only post 2 carries the "food" label.
        assertEquals(listOf(2), (0 until stored(food)).map { food.get(it)!!.id })

        controller.loadPendingPosts(1).blockingAwait()
        // The pending post, id 4, is put at the top of the feed: 22 + 1 = 23.
        assertEquals(23, stored(feed))
        assertEquals(4, feed.get(0)!!.id)
        assertEquals("prepared", feed.get(0)!!.status)
    }

    @Test
    fun `like, vote, favourite, pin, lock, move and delete reach the stand-in and the stored post`() {
        val post = controller.getPost(2)
        controller.update(post).blockingAwait()
        val pizza = stored(post).options.first { it.text == "Pizza" }.id

        controller.likePost(2, true).blockingAwait()
        controller.voteOnPost(2, pizza).blockingAwait()
        controller.favoritePost(2, true).blockingAwait()
        controller.pinPost(2, true).blockingAwait()
        controller.lockPost(2, true).blockingAwait()
        controller.movePost(2, 2).blockingAwait()
        listOf(stored(post), fetchedAgain(post)).forEach {
            assertTrue(it.isLikedByUser)
            assertEquals(1, it.likeCount)
            assertTrue(it.isVoted)
            assertEquals(1, it.options.first { option -> option.id == pizza }.voteCount)
            assertTrue(it.isFavorite)
            assertTrue(it.isSticky)
            assertTrue(it.isLocked)
            // movePost(2, 2) puts post 2 into stream 2.
            assertEquals(2, it.streamId)
        }

        // Undoing the like and the favourite flips only those two flags.
        controller.likePost(2, false).blockingAwait()
        controller.favoritePost(2, false).blockingAwait()
        assertFalse(stored(post).isLikedByUser)
        assertFalse(stored(post).isFavorite)

        controller.adminDeletePost(2).blockingAwait()
        shadowOf(getMainLooper()).idle()
        assertNull(post.item)
        // After the admin delete the holder is empty, and a refetch of the post ends without
        // completing.
        controller.update(post).test().await().assertNotComplete()
    }

    private fun stored(feed: ListData<Post>): Int {
        shadowOf(getMainLooper()).idle()
        return feed.count
    }

    private fun stored(post: SingleItemData<Post>): Post {
        shadowOf(getMainLooper()).idle()
        return post.item!!
    }

    private fun fetchedAgain(post: SingleItemData<Post>): Post {
        RealmTransactionHandler(app).commit(ClearRealmTransaction()).blockingAwait()
        controller.update(post).blockingAwait()
        return stored(post)
    }
}
