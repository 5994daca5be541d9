/*
 * Runs two flows end to end with the app's real core component against the server RestStandIn
 * starts: editing the signed-in user's profile field and saving it, and creating a group whose
 * avatar goes through the upload pipeline. Field order matters. The server starts first so its
 * domain can go into the credentials, and local data is cleared before they are set, so each test
 * starts empty. setUp and tearDown swap and restore RxAndroid's main-thread scheduler, and
 * tearDown also closes the server.
 */
package ch.beekeeper.sdk.ui.viewmodels

import android.app.Application
import android.net.Uri
import android.os.Looper.getMainLooper
import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUsageType
import ch.beekeeper.sdk.core.utils.extensions.provideCoreComponent
import ch.beekeeper.sdk.core.utils.extensions.toJson
import ch.beekeeper.sdk.ui.controllers.ConversationController
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileUploadUseCase
import ch.beekeeper.sdk.ui.services.upload.FileUploadService
import ch.beekeeper.sdk.ui.utils.UserWrapper
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.okhttp.OkHttpStack
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/**
 * Editing one's profile and a new group with its uploaded avatar and members,
 * through the first commit's classes, against the REST stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileAndGroupEditingTest {

    private val server = RestStandIn().apply { start() }
    private val app: Application = RuntimeEnvironment.getApplication()
    private val component = app.provideCoreComponent().also {
        // blockingAwait finishes the clear before the credentials and the test use the database.
        RealmTransactionHandler(app).commit(ClearRealmTransaction()).blockingAwait()
        it.beekeeperCredentials().apply {
            // Points the client at the local server with the signed-in user's token; the member
            // check later expects "anna" beside the added member.
            domainName = server.domain
            token = "anna-token-0001"
            tokenPublicId = "anna-public-0001"
        }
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
        server.close()
    }

    @Test
    fun aProfileFieldEditedInTheEditorsUserIsSavedOnTheServer() {
        val client = component.beekeeperClient()
        // Starts from the server's copy of the current user, so the update sends back every field
        // unchanged except the one edited.
        val me = component.apiManager().call(client.users.getCurrentUser()).blockingGet()
        // The editor wraps the user it was started with, as JSON, and its field views write into it.
        val user = UserWrapper(app, me.toJson(), component.featureFlags())
        // first{} throws if the server's user has no "department" field.
        user.customFields.first { it.key == "department" }.value = "Logistics"

        component.apiManager().call(client.users.updateCurrentUser(user.user)).blockingGet()

        // Read back through the profile service rather than from the update's reply, so the check
        // shows what the server stored.
        val profile = component.profileServiceProvider().fetchProfileByUsernameOrId(me.id, includeTotals = true)
            .blockingGet().extractProfile()
        assertEquals("Logistics", profile.customFields.first { it.key == "department" }.value)
    }

    @Test
    fun aGroupIsCreatedWithItsPictureUploadedAndItsMembers() {
        // The upload library's namespace and HTTP stack are global and must be set before its
        // service runs.
        UploadService.NAMESPACE = app.packageName
        UploadService.HTTP_STACK = OkHttpStack()
        val viewModel = GroupConversationCreateViewModel(
            app,
            FileUploadUseCase(app, component.fileRepository(), FileUploadService.Starter(app), component.schedulerProvider()),
            ObserveFileUploadUseCase(component.fileRepository())
        )
        val picture = Uri.fromFile(File(app.cacheDir, "crew.png").apply {
            // A real 640 by 480 PNG in the cache directory, larger than the maxPixelSize of 512
            // checked below.
            ImageIO.write(BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "png", this)
        })

        val created = viewModel.createGroupChatAvatarUpload(picture).test()
        // Idling the main looper runs the posted work so the single emits its upload id; await
        // then waits for completion.
        shadowOf(getMainLooper()).idle()
        val uploadId = created.await().values().single()
        // Wires the view model to the stored upload by its id, as the screen would; the idle after
        // it lets avatarUpload deliver its item.
        viewModel.avatarFileUploadId.value = uploadId
        viewModel.avatarUpload.data = viewModel.getFileUploadData(uploadId)
        shadowOf(getMainLooper()).idle()

        val upload = viewModel.avatarUpload.item!!
        assertEquals(FileUsageType.CHAT_GROUP_IMAGE to picture, upload.usageType to upload.originalUri)
        assertEquals(512, upload.maxPixelSize)
        // Creation waits while the picture uploads: FileUploadService, then the upload library's service.
        assertTrue(viewModel.isUploadInProgress())
        assertEquals(FileUploadService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        val realm = RealmFactory(app).createInstance()
        val processor = FileUploadService.FileUploadProcessor(app)
        // Nothing runs started services here, so the test takes the queue's next item and
        // processes it. The upload library's service is then built from the next started intent
        // and given its command by hand.
        processor.process(realm, processor.getNextItemToProcess(realm)!!)
        Robolectric.buildService(UploadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds, idling the main looper so posted callbacks run, until the
        // upload's outcome appears as a new item. On timeout, the !! below fails the test.
        while (processor.getNextItemToProcess(realm) == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
        processor.process(realm, processor.getNextItemToProcess(realm)!!)
        realm.close()
        shadowOf(getMainLooper()).idle()
        assertFalse(viewModel.isUploadInProgress())

        val conversations = ConversationController(app)
        // The avatar is the uploaded file's medium id. BEN is the only member passed; the creator
        // is expected among the members as well.
        val id = conversations.createGroupConversation("Crew", viewModel.avatarUpload.item?.medium?.id, listOf(BEN)).blockingGet()
        conversations.destroy()
        val client = component.beekeeperClient()
        // An avatar URL on the local server shows that the uploaded picture was attached to the
        // conversation.
        assertTrue(component.apiManager().call(client.conversations.getConversation(id)).blockingGet().avatar!!.startsWith(server.url))
        assertEquals(setOf("anna", "ben"), component.apiManager().call(client.conversations.getMembers(id)).blockingGet().map { it.user?.username }.toSet())
    }

    private companion object {
        const val BEN = "5f0c6a1e-0002-4d2a-9c11-0000000000b2"
    }
}
