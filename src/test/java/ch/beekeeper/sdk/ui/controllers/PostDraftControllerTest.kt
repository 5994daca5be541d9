package ch.beekeeper.sdk.ui.controllers

import android.app.Application
import android.net.Uri
import android.os.Looper.getMainLooper
import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.RealmType
import ch.beekeeper.sdk.core.database.Repository
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PollOption
import ch.beekeeper.sdk.core.domains.streams.dbmodels.Post
import ch.beekeeper.sdk.core.utils.extensions.detachFromRealm
import ch.beekeeper.sdk.core.utils.extensions.provideCoreComponent
import ch.beekeeper.sdk.ui.services.upload.FileUploadService
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.okhttp.OkHttpStack
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.rest.RestStandIn
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * The composer's draft through PostDraftController and the post through PostController, as
 * StreamPostEditorFragment joins them, against the REST stand-in; the photo goes through
 * FileUploadService's processor and the upload library's service. Signed in as anna, who may post
 * in General (1).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostDraftControllerTest {

    private val server = RestStandIn().apply { start() }
    private val app: Application = RuntimeEnvironment.getApplication().also { app ->
        RealmTransactionHandler(app).commit(ClearRealmTransaction()).blockingAwait()
        app.provideCoreComponent().beekeeperCredentials().apply {
            domainName = server.domain
            token = "anna-token-0001"
            tokenPublicId = "anna-public-0001"
        }
        // The upload library's namespace and HTTP stack are set in the app initialiser, so they
        // are in place before any controller below or any upload service runs.
        UploadService.NAMESPACE = app.packageName
        UploadService.HTTP_STACK = OkHttpStack()
    }
    /**
     * The test's own Realm instance, used for direct queries and closed in tearDown after the
     * controllers are destroyed.
     */
    private val realm = RealmFactory(app).createInstance(RealmType.DEFAULT)
    private val processor = FileUploadService.FileUploadProcessor(app)
    private val posts = PostController(app)
    private val newPost = PostDraftController(app, 1, 0)
    /**
     * A draft for stream 3 with the same post id 0, used to show that drafts are kept apart by
     * stream.
     */
    private val newPostElsewhere = PostDraftController(app, 3, 0)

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
        listOf(posts, newPost, newPostElsewhere).forEach { it.destroy() }
        realm.close()
        server.close()
    }

    @Test
    fun `a post drafted with a photo, labels and a poll is uploaded and created, and its edit keeps its id`() {
        val photo = File(app.cacheDir, "lunch.png").apply {
            // Writes a real 64x48 PNG into the cache directory, so the upload has a readable image
            // file.
            ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", this)
        }
        newPost.getOrCreatePostDraft()
        newPostElsewhere.getOrCreatePostDraft()
        newPostElsewhere.updateDraft("", "Not this one", emptyList()).blockingAwait()
        newPost.updateDraft("Lunch", "Where shall we eat?", listOf("food")).blockingAwait()
        newPost.updatePollOptions(listOf(PollOption(0, "Pizza", 0), PollOption(0, "Curry", 0))).blockingAwait()
        newPost.addMediaToPost(listOf(Uri.fromFile(photo)), 1_000_000).blockingAwait()

        // Clears the recorded services so that nextStartedService below is the one the processor
        // starts.
        shadowOf(app).clearStartedServices()
        processNext()
        val uploadId = realm.where(FileUpload::class.java).findFirst()!!.id
        // Runs the UploadService that the processor started, with the intent it was started with.
        Robolectric.buildService(UploadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // Polls until the stored upload is marked uploaded; the second processing step then
        // attaches the result to the draft.
        idleUntil { upload(uploadId).status == FileUpload.STATUS_UPLOADED }
        processNext()

        val draft = newPost.getOrCreatePostDraft().item!!.detachFromRealm()
        assertFalse(draft.hasPendingOrUploadingMedia)
        assertEquals(listOf(upload(uploadId).medium!!.id), draft.media.map { it.id })
        // The post is created from the detached draft's fields, and only after that is stream 1's
        // new-post draft deleted.
        posts.createPost(1, draft.title, draft.text, draft.labels, draft.media, draft.options, draft.uuid!!)
            .andThen(newPost.deleteDraft())
            .blockingAwait()
        assertNull(Repository.getPostDraftByIds(realm, 1, 0))
        assertEquals("Not this one", Repository.getPostDraftByIds(realm, 3, 0)!!.text)
        // The server's id for the new post is found by its text in the local store.
        val id = stored("Where shall we eat?").id

        // A draft for an existing post id starts from that post's text, labels, poll options and
        // media.
        val editor = PostDraftController(app, 1, id)
        val edit = editor.getOrCreatePostDraft().item!!
        assertEquals(listOf("Where shall we eat?", "food", "Pizza", draft.media.first().id),
            listOf(edit.text, edit.labels.first(), edit.options.first().text, edit.media.first().id))
        editor.updateDraft("Lunch", "Where shall we eat on Friday?", listOf("food", "friday")).blockingAwait()
        // Detached after the update, so the edit is passed as plain values that no longer follow
        // the database.
        val edited = edit.detachFromRealm()
        posts.editPost(id, edited.title, edited.text, edited.labels, edited.media)
            .andThen(editor.deleteDraft())
            .blockingAwait()
        editor.destroy()
        assertNull(Repository.getPostDraftByIds(realm, 1, id))

        RealmTransactionHandler(app).commit(ClearRealmTransaction()).blockingAwait()
        posts.update(posts.getPosts(1, "")).blockingGet()
        shadowOf(getMainLooper()).idle()
        val fetched = stored("Where shall we eat on Friday?")
        assertEquals(id, fetched.id)
        assertEquals(listOf("food", "friday"), fetched.labels.toList())
        assertEquals(listOf("Pizza", "Curry"), fetched.options.map { it.text })
        assertEquals(draft.media.map { it.id }, fetched.media.map { it.id })
        // No post with the old text is left, so the edit changed the post rather than adding a
        // second one.
        assertNull(realm.where(Post::class.java).equalTo("text", "Where shall we eat?").findFirst())
    }

    /**
     * Fails the test if there is no item waiting to be processed.
     */
    private fun processNext() {
        processor.process(realm, processor.getNextItemToProcess(realm)!!)
    }

    private fun upload(id: String): FileUpload {
        return realm.where(FileUpload::class.java).equalTo(FileUpload.FIELD_ID, id).findFirst()!!
    }

    private fun stored(text: String): Post = realm.where(Post::class.java).equalTo("text", text).findFirst()!!

    /**
     * Polls every 20 ms for up to 10 seconds, idling the main looper each time, and then asserts,
     * so a timeout fails the test.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }
}
