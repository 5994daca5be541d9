/*
 * Shows one file attachment as a square icon with a spinning progress ring, and turns taps into
 * start, cancel, open, share or local-delete actions on its download. setFileAttachment stores the
 * attachment in fileData, then rebindFileDownload asks FileDownloadUtils for the download record
 * matching the attachment URL and puts it into fileDownloadData. Two listeners on
 * fileDownloadData, owned by the Restarter, redraw the views and auto-open a file whose download
 * has just finished. The FileDownloadUtils instance exists only between onAttachedToWindow and
 * onDetachedFromWindow, so while detached the download actions do nothing and fileDownloadData is
 * left empty.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.ActivityNotFoundException
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import ch.beekeeper.sdk.core.data.RealmSingleItemData
import ch.beekeeper.sdk.core.data.SingleItemWrapper
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachment
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileDownloadRealmModel
import ch.beekeeper.sdk.core.domains.files.models.FileDownloadState
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.MenuDialogBuilder
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.utils.FileDownloadUtils
import ch.beekeeper.sdk.ui.utils.IconFilter
import ch.beekeeper.sdk.ui.utils.SnackbarUtil
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.isOnScreen
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.restarter.Restarter
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import java.io.FileNotFoundException
import javax.inject.Inject
import kotterknife.bindView
import kotlin.math.max
import kotlin.properties.Delegates
import me.sargunvohra.lib.ktunits.seconds

/**
 * Custom view to display an uploading or downloading file.
 *
 * Uploading files will show a progress animation.
 * Downloading files will show a spinner and the download progress and will
 * open the file when the download has finished while the view is on screen.
 * Downloaded files will have an icon to open them.
 *
 * Pressing the icon starts, cancels or opens a download.
 */
class FileView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * The attachment being shown; whether it has an item decides if the whole view is visible.
     */
    val fileData = RealmSingleItemData<FileAttachment>()
    /**
     * Download record for the attachment's URL, or none when there is no attachment or no
     * FileDownloadUtils; its changes drive both listeners.
     */
    val fileDownloadData = SingleItemWrapper<FileDownloadRealmModel>()

    private val icon: ImageView by bindView(R.id.beekeeper_fileview_icon)
    private val progressIndicator: ProgressBar by bindView(R.id.beekeeper_fileview_progress)

    @Inject
    lateinit var featureFlags: FeatureFlags

    /**
     * Owns the two fileDownloadData listeners; it is started on attach and stopped on detach.
     */
    private val restarter = Restarter()
    private var downloadUtils: FileDownloadUtils? = null
    /**
     * State seen by the last openWhenFinished call; reset to null on attach and on a new
     * attachment so an already finished download is not opened again.
     */
    private var previousState: FileDownloadState? = null
    /**
     * Kept here because setOnClickListener is overridden; it is called only from onClick, after
     * the feature-flag and upload checks and before the action runs.
     */
    private var onClickListener: OnClickListener? = null

    private val rotationAnimation by lazy {
        // Pivots at the centre of the square view, so a 48px size turns around (24, 24); fillAfter
        // keeps the last angle when the animation is cleared.
        RotateAnimation(0f, 360f, dimen(R.dimen.file_view_size) / 2f,
                dimen(R.dimen.file_view_size) / 2f).apply {
            interpolator = LinearInterpolator()
            duration = PROGRESS_SPINNER_ROTATION_DURATION.toMilliseconds
            repeatCount = Animation.INFINITE
            fillAfter = true
        }
    }

    /**
     * Custom color to apply to the icon.
     *
     * If not set, this will default to color `R.color.action_button`
     */
    var color: Int by Delegates.observable(this.color(R.color.action_button)) { _, old, new ->
        if (old != new) updateViewsToState()
    }

    val downloadState: FileDownloadState?
        get() = fileDownloadData.item?.state

    val isUploading: Boolean
        get() = fileData.item?.isUploading ?: false

    init {
        context.provideUIComponent().inject(this)
        setContentView(R.layout.file_view)

        // Width and height are replaced by file_view_size, so the MATCH_PARENT and WRAP_CONTENT
        // arguments have no effect.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            width = dimen(R.dimen.file_view_size)
            height = dimen(R.dimen.file_view_size)
        }

        restarter.own(RestarterUtil.attach(fileDownloadData, this::updateViewsToState))
        restarter.own(RestarterUtil.attach(fileDownloadData, this::openWhenFinished))
        icon.setOnClickListener { onClick() }
    }

    /**
     * Order matters: without share permission every tap, even during an upload, only shows the
     * lock dialog; then uploads ignore taps; no record or FAILED starts a download, DOWNLOADING
     * cancels it, FINISHED offers options.
     */
    fun onClick() {
        if (!featureFlags.canShareContent()) {
            openDownloadDisableDialog()
            return
        }
        if (isUploading) return
        onClickListener?.onClick(this@FileView)
        when (downloadState) {
            null, FileDownloadState.FAILED -> startDownload()
            FileDownloadState.DOWNLOADING -> removeDownload()
            FileDownloadState.FINISHED -> openOptionsDialog()
        }
    }

    fun openDownloadDisableDialog() {
        MenuDialogBuilder(context)
                .setMessage(R.string.message_downloading_disabled)
                .setPositiveButton(R.string.btn_ok, null)
                .showIfPossible()
    }

    fun openOptionsDialog() {
        MenuDialogBuilder(context)
                .addEntry(R.string.btn_open_file) { openFile(false) }
                .addEntry(R.string.btn_share) { openFile(true) }
                .addEntry(R.string.btn_delete_locally) { removeDownload() }
                .setTitle(fileData.item?.name)
                .showIfPossible()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun startDownload() {
        // Without an attachment there is nothing to download.
        val file = fileData.item ?: return
        try {
            downloadUtils?.startDownload(file.url, file.name, file.mediaType)
                    ?.subscribe({}, {
                        SnackbarUtil.show(this, R.string.error_file_download_failed)
                        logException(it)
                    })
        } catch (e: Exception) {
            // IllegalArgumentException and IllegalStateException only show the snackbar; any other
            // thrown exception is also logged, as are errors reported later through the
            // subscription.
            if (!(e is IllegalArgumentException || e is IllegalStateException)) {
                logException(e)
            }
            SnackbarUtil.show(this, R.string.error_file_download_failed)
        }
    }

    private fun removeDownload() {
        // Without a download record there is nothing to cancel or delete.
        val fileDownload = fileDownloadData.item ?: return
        downloadUtils?.removeDownload(fileDownload)?.subscribe({}, {
            SnackbarUtil.show(this, R.string.error_file_download_failed)
            logException(it)
        })
    }

    private fun openFile(send: Boolean = false) {
        val fileDownload = fileDownloadData.item ?: return
        try {
            downloadUtils?.openFile(fileDownload, send)
        } catch (e: ActivityNotFoundException) {
            SnackbarUtil.show(this, R.string.error_no_application_for_file)
        } catch (e: FileNotFoundException) {
            SnackbarUtil.show(this, R.string.error_downloaded_file_not_found)
        }
    }

    /**
     * Opens only on a DOWNLOADING to FINISHED change while visible; a record already FINISHED when
     * bound goes from null to FINISHED and stays closed.
     */
    private fun openWhenFinished() {
        val currentState = downloadState
        if (currentState == FileDownloadState.FINISHED && previousState == FileDownloadState.DOWNLOADING && isOnScreen) {
            openFile()
        }
        previousState = currentState
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new FileDownloadUtils is created on each attach and destroyed on detach.
        downloadUtils = FileDownloadUtils(context)
        previousState = null
        restarter.start()
        // Rebinds after downloadUtils exists, since an attachment set while detached left
        // fileDownloadData empty.
        rebindFileDownload()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        restarter.stop()
        downloadUtils?.destroy()
        downloadUtils = null
    }

    fun updateViewsToState() {
        // Disables clicks on this view only; the icon keeps its own listener, and onClick itself
        // ignores uploads.
        isClickable = !isUploading
        if (fileData.item != null) {
            val showProgress = downloadState == FileDownloadState.DOWNLOADING || isUploading
            if (showProgress) {
                // Progress never shows below the minimum: 0% is drawn as 5%, 40% stays 40%; an
                // upload with no download record shows 5%.
                val progress = max(fileDownloadData.item?.downloadProgressPercentage ?: 0,
                        MINIMAL_DISPLAYABLE_DOWNLOAD_PROGRESS_PERCENTAGE)
                // The animated setProgress overload exists only from API 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    progressIndicator.setProgress(progress, true)
                } else {
                    progressIndicator.progress = progress
                }
                // Starts the spin only when none runs, so repeated updates do not restart it.
                if (progressIndicator.animation == null) {
                    progressIndicator.startAnimation(rotationAnimation)
                }
            } else {
                progressIndicator.clearAnimation()
                // Clearing the reference lets the check above start the spin again next time.
                progressIndicator.animation = null
            }
            progressIndicator.setVisible(showProgress)
            setIcon(findIconResource())
        }
        // With no attachment the view is hidden and its icon and progress are left as they were.
        setVisible(fileData.hasItem())
    }

    @DrawableRes
    private fun findIconResource() = when {
        !featureFlags.canShareContent() -> R.drawable.ic_lock_filled
        isUploading -> R.drawable.ic_upload
        else -> when (downloadState) {
            FileDownloadState.FAILED -> R.drawable.ic_alert
            FileDownloadState.DOWNLOADING -> R.drawable.ic_close
            FileDownloadState.FINISHED -> R.drawable.ic_open_in_new_tab
            else -> R.drawable.ic_download
        }
    }

    private fun setIcon(@DrawableRes iconResource: Int) {
        val resources = context.resources
        // The icon is tinted with color, whose setter redraws the view whenever the value changes.
        icon.setImageDrawable(IconFilter.applyFilter(resources, iconResource, color))
    }

    fun setFileAttachment(fileAttachment: FileAttachment?) {
        fileData.item = fileAttachment
        previousState = null
        rebindFileDownload()
    }

    /**
     * Binds itself to the latest FileDownload instance of the current file.
     * This is required to update the FileView with new data if the RealmObjects have changed.
     */
    @Suppress("ComplexCondition")
    private fun rebindFileDownload() {
        // With no attachment or while detached, the download binding is cleared.
        if (!fileData.hasItem() ||
                downloadUtils == null) {
            fileDownloadData.data = null
        } else {
            fileDownloadData.data = downloadUtils!!.getFile(fileData.item!!.url)
        }
    }

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        this.onClickListener = onClickListener
    }

    companion object {
        /**
         * One full spin every two seconds.
         */
        val PROGRESS_SPINNER_ROTATION_DURATION = 2.seconds
        // The shown progress is never below this percentage, so the progress indicator stays visible.
        const val MINIMAL_DISPLAYABLE_DOWNLOAD_PROGRESS_PERCENTAGE = 5
    }
}
