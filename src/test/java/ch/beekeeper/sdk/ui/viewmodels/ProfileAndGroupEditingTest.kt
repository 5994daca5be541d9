package ch.beekeeper.sdk.ui.viewmodels

import android.app.Application
import android.net.Uri
import android.os.Looper.getMainLooper
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUsageType
import ch.beekeeper.sdk.core.utils.extensions.provideCoreComponent
import ch.beekeeper.sdk.core.utils.extensions.toJson
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileUploadUseCase
import ch.beekeeper.sdk.ui.services.upload.FileUploadService
import ch.beekeeper.sdk.ui.utils.UserWrapper
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.rest.RestStandIn

/**
 * Editing one's profile (job 27) and a new group's avatar (job 31), through the first commit's
 * classes that run without the UI graph (issue 20), against the REST stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileAndGroupEditingTest {

    private val server = RestStandIn().apply { start() }
    private val app: Application = RuntimeEnvironment.getApplication()
    private val component = app.provideCoreComponent().also {
        RealmTransactionHandler(app).commit(ClearRealmTransaction()).blockingAwait()
        it.beekeeperCredentials().apply {
            domainName = server.domain
            token = "anna-token-0001"
            tokenPublicId = "anna-public-0001"
        }
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun aProfileFieldEditedInTheEditorsUserIsSavedOnTheServer() {
        val client = component.beekeeperClient()
        val me = component.apiManager().call(client.users.getCurrentUser()).blockingGet()
        // The editor wraps the user it was started with, as JSON, and its field views write into it.
        val user = UserWrapper(app, me.toJson(), component.featureFlags())
        user.customFields.first { it.key == "department" }.value = "Logistics"

        component.apiManager().call(client.users.updateCurrentUser(user.user)).blockingGet()

        val profile = component.profileServiceProvider().fetchProfileByUsernameOrId(me.id, includeTotals = true)
            .blockingGet().extractProfile()
        assertEquals("Logistics", profile.customFields.first { it.key == "department" }.value)
    }

    @Test
    fun aPickedGroupPictureIsQueuedAsTheGroupsImageAndHoldsCreationBackWhileItUploads() {
        val viewModel = GroupConversationCreateViewModel(
            app,
            FileUploadUseCase(app, component.fileRepository(), FileUploadService.Starter(app), component.schedulerProvider()),
            ObserveFileUploadUseCase(component.fileRepository())
        )
        val picture = Uri.fromFile(File(app.cacheDir, "crew.jpg").apply { writeBytes(ByteArray(16)) })

        val created = viewModel.createGroupChatAvatarUpload(picture).test()
        shadowOf(getMainLooper()).idle()
        val uploadId = created.await().values().single()
        viewModel.avatarFileUploadId.value = uploadId
        viewModel.avatarUpload.data = viewModel.getFileUploadData(uploadId)
        shadowOf(getMainLooper()).idle()

        val upload = viewModel.avatarUpload.item!!
        assertEquals(FileUsageType.CHAT_GROUP_IMAGE to picture, upload.usageType to upload.originalUri)
        assertEquals(512, upload.maxPixelSize)
        assertTrue(viewModel.isUploadInProgress())
        assertEquals(FileUploadService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }
}
