package ch.beekeeper.sdk.ui.activities

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import ch.beekeeper.sdk.core.client.v2.BeekeeperServiceException
import ch.beekeeper.sdk.core.domains.artifacts.ArtifactRepository
import ch.beekeeper.sdk.core.domains.artifacts.dto.Artifact
import ch.beekeeper.sdk.core.utils.FileUtils
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.extensions.showErrorDialog
import javax.inject.Inject
import kotterknife.bindView

/**
 * Artifact activity fetches an artifact (and always presents a loading indicator in the beginning).
 * Once the artifact is retrieved, the user is redirected to the appropriate activity: [AttachmentActivity] in case
 * the artifact is not a folder or [InternalBrowserActivity] in case the artifact is a folder.
 */
class ArtifactActivity : BaseActivity() {

    @Inject
    lateinit var artifactRepository: ArtifactRepository

    private val artifactUri: Uri by bindExtra(EXTRA_URL)
    private val loadingView: View by bindView(R.id.beekeeper_loading)

    override fun inject() = provideUIActivitySubcomponent().inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.loading_indicator_activity)

        // Show the loading indicator while the artifact is being fetched.
        loadingView.setVisible(true)

        // Offline, no fetch is made and the loading indicator stays up behind the error dialog.
        if (network.isConnected) {
            // Fetch the artifact data
            artifactRepository
                .fetchArtifact(artifactId)
                .subscribe(::redirectToActivity, ::handleError)
                .ownedBy(destroyer)
        } else {
            showErrorDialog(R.string.error_cannot_download_file_in_offline_mode)
        }
    }

    private fun redirectToActivity(artifact: Artifact) {
        val activityBuilder = when {
            // Folders open the original artifact URI in the browser; other artifacts open a
            // generated attachment URL.
            artifact.isFolder -> InternalBrowserActivity.IntentBuilder(context, artifactUri)
            else -> AttachmentActivity.IntentBuilder(context, artifact.buildAttachmentUrl())
        }
        activityBuilder.startActivity(context)
        // Finishing removes this loading screen from the back stack, so back returns to the screen
        // before it.
        finish()
    }

    private fun handleError(throwable: Throwable) {
        // Forbidden or bad request errors are not logged; the web page is left to show them.
        if (throwable is BeekeeperServiceException && (throwable.isForbidden || throwable.isBadRequest)) {
            // The artifact is missing or not accessible: fall back to the web version,
            // which presents the error to the user.
            InternalBrowserActivity.IntentBuilder(context, artifactUri).startActivity(context)
            finish()
        } else {
            // Other failures are logged and shown as a generic connection error; the activity
            // stays open.
            logException(Exception("Failed to fetch artifact data", throwable))
            showErrorDialog(R.string.error_connection_generic)
        }
    }

    // ------------------------------------------------------------------------------------------------
    // Artifact ID retrieval
    // ------------------------------------------------------------------------------------------------

    /**
     * Retrieve the artifact id i.e. the last part of the url.
     */
    private val artifactId: String
        get() = artifactUri.pathSegments.last()

    // ------------------------------------------------------------------------------------------------
    // Attachment URL generation
    // ------------------------------------------------------------------------------------------------

    /*
     * Generate a suitable attachment URL to be consumed by the AttachmentActivity. We need to
     * append a few additional query parameters to the URL.
     */
    private fun Artifact.buildAttachmentUrl(): Uri {
        // The metadata URL keeps its own query and gains file-name and mime-type parameters for
        // AttachmentActivity.
        return Uri.parse(this.metaData.url)
            .buildUpon()
            .appendQueryParameter("file-name", getFileName(this))
            .appendQueryParameter("mime-type", this.metaData.mimeType)
            .build()
    }

    companion object {

        private const val EXTRA_URL = "ch.beekeeper.sdk.ui.activities.ArtifactActivity.url"

        /**
         * The extension comes from the MIME type and is appended even if the name already has one,
         * so "report.pdf" with a PDF MIME type can become "report.pdf.pdf".
         */
        private fun getFileName(artifact: Artifact): String {
            var name = artifact.name

            val extension: String? = FileUtils.getFileExtensionFromMimeType(artifact.metaData.mimeType)
            // With an unknown MIME type the name is used unchanged.
            if (extension != null) {
                name += ".$extension"
            }

            return name
        }
    }

    class IntentBuilder(context: Context, url: Uri) : ActivityIntentBuilder(context, ArtifactActivity::class.java) {

        init {
            intent.putExtra(EXTRA_URL, url)
        }
    }
}
