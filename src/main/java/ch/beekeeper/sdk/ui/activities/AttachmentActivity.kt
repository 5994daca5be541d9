/*
 * Downloads the attachment named by a URI extra and opens it once the download ends. onCreate
 * starts the download at most once per view model, or, when offline, opens a file that already
 * finished downloading. It then attaches a restarter to the download record, so each change
 * toggles the loading indicator and runs checkDownload. checkDownload opens the file on FINISHED
 * or shows an error on FAILED, and a flag in the view model keeps a terminated download from being
 * handled twice after the activity is recreated. Images and videos go to in-app viewers, and other
 * types are handed to the system through FileDownloadUtils.
 */
package ch.beekeeper.sdk.ui.activities

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileDownloadRealmModel
import ch.beekeeper.sdk.core.domains.files.models.FileDownloadState
import ch.beekeeper.sdk.core.domains.files.models.FileDownloadState.FAILED
import ch.beekeeper.sdk.core.domains.files.models.FileDownloadState.FINISHED
import ch.beekeeper.sdk.core.utils.FileUtils
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.domains.videos.VideoActivity
import ch.beekeeper.sdk.ui.utils.FileDownloadUtils
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.bindViewModelOf
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.extensions.showErrorDialog
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import ch.beekeeper.sdk.ui.viewmodels.AttachmentViewModel
import java.io.FileNotFoundException
import kotterknife.bindView

internal class AttachmentActivity : BaseActivity() {

    private val attachmentUrl: Uri by bindExtra(EXTRA_URL)

    /**
     * The mime-type and file-name values come from the attachment URI's query parameters and are
     * null when the parameter is absent.
     */
    private val mimeType by lazy {
        attachmentUrl.getQueryParameter("mime-type")
    }

    private val fileName by lazy {
        attachmentUrl.getQueryParameter("file-name")
    }

    private val fileDownloadUtils by lazy {
        destroyer.own(FileDownloadUtils(context))
    }

    /**
     * The download record is keyed by the URI's string form, and its item is null while no
     * download exists for it.
     */
    private val fileDownloadData by lazy {
        fileDownloadUtils.getFile(attachmentUrl.toString())
    }

    private val viewModel: AttachmentViewModel by bindViewModelOf(AttachmentViewModel::class.java)

    private val loadingView: View by bindView(R.id.beekeeper_loading)

    private val downloadState: FileDownloadState?
        get() = fileDownloadData.item?.state

    class IntentBuilder(
        context: Context,
        url: Uri,
    ) : ActivityIntentBuilder(context, AttachmentActivity::class.java) {
        init {
            intent.putExtra(EXTRA_URL, url)
        }
    }

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    @SuppressLint("CheckResult")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loading_indicator_activity)

        // The flag lives in the view model, so a configuration change that runs onCreate again
        // does not start a second download.
        if (!viewModel.downloadStarted) {
            viewModel.downloadStarted = true
            if (network.isConnected) {
                // Without a file-name parameter, a temporary name derived from the mime type is
                // used. Both subscribe callbacks are empty, so progress and errors reach the UI
                // only through the observed download record.
                fileDownloadUtils.startDownload(
                    attachmentUrl,
                    fileName ?: FileUtils.generateTemporaryFileName(mimeType),
                    mimeType)
                    .subscribe({ /* success */ }, { /* error */ }).ownedBy(destroyer)
            } else if (downloadState == FINISHED) {
                // While offline, a file left FINISHED by an earlier download can still be opened.
                openFileOrFail()
            } else {
                showErrorDialog(R.string.error_cannot_download_file_in_offline_mode)
            }
        }

        // The callback runs on each change of the download record. The loading view stays visible
        // only while an item exists and is not yet terminated.
        restarter.own(RestarterUtil.attach(fileDownloadData) {
            loadingView.setVisible(fileDownloadData.item?.isTerminated == false)
            checkDownload()
        })
    }

    private fun checkDownload() {
        if (viewModel.downloadTerminationHandled) {
            return
        }
        // The flag is set only for a terminated item and before the dispatch, so FINISHED or
        // FAILED is acted on once. Non-terminated states leave it clear, so later updates are
        // still checked.
        if (fileDownloadData.item?.isTerminated == true) {
            viewModel.downloadTerminationHandled = true
        }
        when (downloadState) {
            FINISHED -> openFileOrFail()
            FAILED -> showErrorDialog()
            else -> Unit
        }
    }

    private fun openFileOrFail() {
        // finish is reached only if openFile returns normally. A missing viewer app or a missing
        // file shows a dialog instead and keeps the activity open.
        try {
            openFile()
            finish()
        } catch (e: ActivityNotFoundException) {
            showErrorDialog(R.string.error_no_application_for_file)
        } catch (e: FileNotFoundException) {
            showErrorDialog(R.string.error_downloaded_file_not_found)
        }
    }

    @Throws(FileNotFoundException::class)
    private fun openFile() {
        // Does nothing when there is no download record, so nothing is opened and the activity
        // still finishes.
        fileDownloadData.item?.run {
            logInfo("Opening downloaded file: $url")
            if (!handleOpeningInternally(this)) {
                fileDownloadUtils.openFile(this)
            }
        }
    }

    /**
     * When possible, prefer using internal viewers for images and videos.
     *
     * @return `true` if opening internally was successful, `false` if downloaded file should be opened by system and externally.
     */
    private fun handleOpeningInternally(fileDownload: FileDownloadRealmModel): Boolean {
        // With no known mime type, this returns false and the file goes to the system opener.
        val mimeType = fileDownloadUtils.getMimeType(fileDownload) ?: return false

        if (FileUtils.isImage(mimeType)) {
            val uri = fileDownloadUtils.getUriForDownloadedFile(fileDownload.downloadManagerId)
            if (uri == null) {
                logException(Exception("Failed to get local URI of downloaded file"))
                return false
            }
            ImagesActivity.IntentBuilder(context)
                .image(uri)
                .startActivity(this)
            return true
        }

        if (FileUtils.isVideo(mimeType)) {
            // Videos pass true as the second argument, unlike images. A null URI is logged and
            // falls back to opening the file externally.
            val uri = fileDownloadUtils.getUriForDownloadedFile(fileDownload.downloadManagerId, true)
            if (uri == null) {
                logException(Exception("Failed to get local URI of downloaded file"))
                return false
            }
            VideoActivity.IntentBuilder(context, uri)
                .startActivity(this)
            return true
        }

        return false
    }

    companion object {
        /**
         * This is the intent extra key written by IntentBuilder and read back by bindExtra for
         * attachmentUrl.
         */
        private const val EXTRA_URL = "ch.beekeeper.sdk.ui.activities.AttachmentActivity.url"
    }
}
