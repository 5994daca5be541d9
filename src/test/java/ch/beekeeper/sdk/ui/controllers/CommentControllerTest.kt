/*
 * Exercises CommentController and TranslationController against a RestStandIn server. Before any
 * controller is built, the stored Realm data is cleared and ben's credentials are set. The
 * controllers fill ListData and SingleItemData holders, and the tests idle the main looper before
 * reading those holders. Field initialisers run in declaration order: the server starts, the app
 * is cleared and signed in, and then the controller is built. tearDown resets the scheduler hook,
 * destroys the controller and closes the server.
 */
package ch.beekeeper.sdk.ui.controllers

import android.app.Application
import android.os.Looper.getMainLooper
import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.domains.streams.dbmodels.Comment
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
 * The comments of a post through CommentController and the translations through
 * TranslationController, as the UI graph injects them, against the REST stand-in; signed in as ben,
 * on carla's German post 3.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommentControllerTest {

    private val server = RestStandIn().apply { start() }
    /**
     * Clearing Realm and setting the credentials inside this initialiser makes both happen before
     * CommentController is created on the next field.
     */
    private val app: Application = RuntimeEnvironment.getApplication().also { app ->
        RealmTransactionHandler(app).commit(ClearRealmTransaction()).blockingAwait()
        app.provideCoreComponent().beekeeperCredentials().apply {
            domainName = server.domain
            token = "ben-token-0002"
            tokenPublicId = "ben-public-0002"
        }
    }
    private val comments = CommentController(app)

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
        comments.destroy()
        server.close()
    }

    @Test
    fun `a comment is created, edited, liked and deleted on the stand-in and in the stored list, and the post counts it`() {
        val posts = PostController(app)
        // The post is loaded first so that its commentCount can be checked while comments are
        // added and removed.
        val post = posts.getPost(3)
        posts.update(post).blockingAwait()
        val list = comments.getComments(3)
        comments.update(list).blockingGet()
        // Post 3 starts with one comment, 103.
        assertEquals(listOf(103), ids(list))

        val id = comments.createComment(3, "Sieht gut aus").blockingGet()
        // After idling, the post holder shows the new count: the one existing comment plus the new
        // one gives 2.
        shadowOf(getMainLooper()).idle()
        assertEquals(2, post.item!!.commentCount)
        comments.editComment(id, "Sieht sehr gut aus").blockingAwait()
        comments.likeComment(id, true).blockingAwait()
        // The new comment already follows 103 in the stored list before any refetch.
        assertEquals(listOf(103, id), ids(list))
        comments.update(list).blockingGet()
        val comment = comments.getComment(id)!!
        assertEquals("Sieht sehr gut aus", comment.text)
        assertTrue(comment.isLikedByUser)
        assertEquals(1, comment.likeCount)

        comments.likeComment(id, false).blockingAwait()
        shadowOf(getMainLooper()).idle()
        assertFalse(comments.getComment(id)!!.isLikedByUser)

        // The deleted comment is gone from the store right away, and after a refetch the post's
        // count is back to 1.
        comments.deleteComment(id, deleteAsAdmin = false).blockingAwait()
        assertNull(comments.getComment(id))
        comments.update(list).blockingGet()
        assertEquals(listOf(103), ids(list))
        assertEquals(1, post.item!!.commentCount)
        posts.destroy()
    }

    @Test
    fun `a post's and a comment's translation store the translated text under their id, and go when deleted`() {
        // use closes the TranslationController when the block ends, whether or not an assertion
        // fails.
        TranslationController(app).use { translations ->
            val post = translations.getPostTranslation(3)
            val comment = translations.getCommentTranslation(103)
            translations.update(post).blockingAwait()
            translations.update(comment).blockingAwait()
            shadowOf(getMainLooper()).idle()
            // The expected translation is the original German text prefixed with the controller's
            // target language in brackets.
            assertEquals("[${translations.targetLanguage}] Guten Morgen zusammen! Die neuen Muster sind da.", post.item!!.text)
            assertEquals("[${translations.targetLanguage}] Guten Morgen! Danke.", comment.item!!.text)

            translations.deletePostTranslation(3).blockingAwait()
            translations.deleteCommentTranslation(103).blockingAwait()
            shadowOf(getMainLooper()).idle()
            // Deleting a translation empties the holder that showed it.
            assertNull(post.item)
            assertNull(comment.item)
        }
    }

    /**
     * Idles first so that the list's count and rows reflect what has been stored.
     */
    private fun ids(list: ListData<Comment>): List<Int> {
        shadowOf(getMainLooper()).idle()
        return (0 until list.count).map { list.get(it)!!.id }
    }
}
