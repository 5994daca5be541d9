/*
 * A full-screen pager that shows a mixed list of images and videos, lets the user share the
 * current image, and fades its title bar in and out. IntentBuilder fills index-aligned lists of
 * preview URLs, full URLs and optional video intents, plus a start page, into intent extras.
 * onCreate checks those extras and passes them to ImagePagerAdapter. Sharing takes one of three
 * paths: a local URI goes straight to a chooser, a finished cached download is opened, and
 * anything else is downloaded first behind a progress dialog. When that download finishes, a Realm
 * change listener on fileDownload shares the file. downloadingDialog and fileDownload hold the
 * state of the download in flight; cancelDownload clears both when the dialog is cancelled and in
 * the block handed to destroyer.
 */
package ch.beekeeper.sdk.ui.activities

import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.animation.Animation
import android.widget.TextView
import androidx.annotation.AnimRes
import androidx.viewpager.widget.ViewPager
import ch.beekeeper.sdk.core.data.SingleItemWrapper
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileDownloadRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium
import ch.beekeeper.sdk.core.utils.ColorUtils
import ch.beekeeper.sdk.core.utils.FileUtils
import ch.beekeeper.sdk.core.utils.MediumUtil
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.ImagePagerAdapter
import ch.beekeeper.sdk.ui.dialogs.CommonDialogs
import ch.beekeeper.sdk.ui.domains.videos.VideoActivity
import ch.beekeeper.sdk.ui.utils.FileDownloadUtils
import ch.beekeeper.sdk.ui.utils.animation.AnimationListener
import ch.beekeeper.sdk.ui.utils.animation.AnimationUtils
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.extensions.setupForTransparentStatusBar
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import io.realm.OrderedCollectionChangeSet
import java.io.FileNotFoundException
import kotterknife.bindView

class ImagesActivity : BaseActivity() {

    private val imageUrls: Array<String> by bindExtra(EXTRA_IMAGE_URLS, emptyArray())
    private val previewUrls: Array<String> by bindExtra(EXTRA_PREVIEW_URLS, emptyArray())
    /**
     * Read as a parcelable array and cast entry by entry; orEmpty yields an empty array when the
     * extra is missing, which onCreate then rejects. Entry i belongs to imageUrls[i]; null means
     * that page is a still image.
     */
    private val videoIntents: Array<Intent?> by lazy { extras.getParcelableArray(EXTRA_VIDEO_INTENTS).orEmpty().map { it as Intent? }.toTypedArray() }

    private val extraTitle: String by bindExtra(EXTRA_TITLE, "")
    /**
     * Used as the subtitle and as the first part of the share file name.
     */
    private val name: String by bindExtra(EXTRA_SUBTITLE, "")

    /*
     * Layout
     */
    private val pager: ViewPager by bindView(R.id.beekeeper_image_pager)
    private val titleView: TextView by bindView(R.id.image_title)
    private val subtitleView: TextView by bindView(R.id.image_subtitle)

    /*
     * Properties
     */
    private var position: Int = 0
    /**
     * Assigned in onCreate only after the extras pass validation.
     */
    private lateinit var downloadUtils: FileDownloadUtils

    /**
     * Being non-null doubles as the "download in progress" flag read by isDownloadInProgress.
     */
    private var downloadingDialog: ProgressDialog? = null
    /**
     * Tracks whether the title, subtitle and toolbar are showing; showUI and hideUI flip it, and
     * onBackButton reads it.
     */
    private var uiVisible = true

    /**
     * Holds the download record being watched; cancelDownload sets its data to null, and
     * onDownloadComplete shares the file once it is finished.
     */
    private val fileDownload: SingleItemWrapper<FileDownloadRealmModel> = SingleItemWrapper()

    /**
     * True only when sharing is enabled by feature flag and the current page has no video intent,
     * i.e. it is an image; getOrNull returns null rather than throwing for an index past the end.
     */
    private val currentMediaIsShareable: Boolean
        get() = featureFlags.canShareContent() && videoIntents.getOrNull(pager.currentItem) == null

    private val isDownloadInProgress: Boolean
        get() = downloadingDialog != null

    private val currentImageUrl: String
        get() = imageUrls[pager.currentItem]

    /**
     * Kept as a field so the same instance is given to addChangeListener and to
     * removeChangeListener.
     */
    private val downloadCompleteListener = { _: OrderedCollectionChangeSet ->
        onDownloadComplete()
    }

    override val transitionOut: Int
        get() = R.anim.fade_out

    override val hasTransparentStatusBar = true

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.images_activity)

        title = ""
        val appBar = appBar!!
        appBar.setupForTransparentStatusBar()

        // All three extras must be present, and the image and video arrays must be non-empty and
        // of equal length (IntentBuilder adds to both once per page), or the activity closes.
        if (extras.containsKey(EXTRA_IMAGE_URLS) && extras.containsKey(EXTRA_PREVIEW_URLS) && extras.containsKey(EXTRA_VIDEO_INTENTS)) {
            if (imageUrls.isEmpty() || videoIntents.isEmpty() || imageUrls.size != videoIntents.size) {
                finish()
                return
            }
        } else {
            finish()
            return
        }

        // A saved position wins over the launch extra, so after recreation the pager stays on the
        // page the user last viewed; with neither, it starts at page 0.
        position = if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_POSITION)) {
            savedInstanceState.getInt(EXTRA_POSITION)
        } else if (extras.containsKey(EXTRA_POSITION)) {
            extras.getInt(EXTRA_POSITION)
        } else {
            0
        }

        val adapter = ImagePagerAdapter(supportFragmentManager, previewUrls, imageUrls, videoIntents)
        pager.adapter = adapter
        pager.currentItem = position
        // The share item's visibility depends on the current page, so the menu is rebuilt on every
        // page change.
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                invalidateOptionsMenu()
            }
        })

        titleView.text = extraTitle
        subtitleView.text = name

        downloadUtils = destroyer.own(FileDownloadUtils(context))

        setupShareButton()

        // Teardown cancels any pending download, which also detaches the listener and dismisses
        // the dialog.
        destroyer.own {
            cancelDownload()
            System.gc()
        }
    }

    private fun setupShareButton() {
        // The share item also needs a connection, so the menu is refreshed whenever connectivity
        // changes.
        restarter.own(RestarterUtil.attach(network.connectivityChanges) {
            invalidateOptionsMenu()
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(EXTRA_POSITION, pager.currentItem)
        super.onSaveInstanceState(outState)
    }

    override val toolbarBackgroundColor: Int
        get() = ColorUtils.adjustAlpha(Color.BLACK, 0.2f)

    override val toolbarTitleColor: Int
        get() = Color.WHITE

    override val toolbarSubtitleColor: Int
        get() = Color.WHITE

    override val toolbarIconColor: Int
        get() = Color.WHITE

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        inflateMenu(menu, R.menu.images_activity)
        menu.findItem(R.id.menubtn_share_image).isVisible = network.isConnected && currentMediaIsShareable
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menubtn_share_image) {
            shareCurrentImage()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun shareCurrentImage() {
        // Ignores taps while a download dialog is already showing.
        if (isDownloadInProgress) {
            return
        }

        val imageUrl = currentImageUrl

        logInfo("Sharing current image: $imageUrl")

        val uri = Uri.parse(imageUrl)

        if (FileUtils.isLocalFile(uri)) {
            // A local URI is shared as a content URI, with no download.
            shareFile(FileUtils.toContentSchemeIfNeeded(context, uri))
            return
        }

        val localFile = downloadUtils.getFile(imageUrl)

        // A finished cached download is opened directly; if its file no longer exists on disk, it
        // is downloaded again.
        if (localFile.hasItem() && localFile.item!!.isFinished) {
            try {
                shareFile(localFile.item!!)
            } catch (e: FileNotFoundException) {
                startDownloading(imageUrl)
            }

            return
        }

        // Offline with no finished local copy, only an error is shown.
        if (network.isConnected) {
            startDownloading(imageUrl)
        } else {
            showSnackbar(R.string.error_image_download_failed)
        }
    }

    private fun startDownloading(imageUrl: String) {
        // Points the wrapper at the current record for this URL before the listener is attached.
        fileDownload.data = downloadUtils.getFile(imageUrl)

        try {
            showDownloadingDialog()

            // The listener is attached before the download starts, so its updates reach
            // onDownloadComplete.
            fileDownload.addChangeListener(downloadCompleteListener)

            downloadUtils.startDownload(imageUrl, buildFileName(imageUrl))
                .subscribe({}, ::logException)
                .ownedBy(destroyer)
        } catch (exception: Exception) {
            // IllegalArgumentException and IllegalStateException are not logged, but every failure
            // shows the error and drops the dialog.
            if (exception !is IllegalArgumentException && exception !is IllegalStateException) {
                logException(exception)
            }

            showSnackbar(R.string.error_image_download_failed)

            hideDownloadingDialog()
        }
    }

    /**
     * Strips everything outside letters, digits, dot and dash from the subtitle and title, then
     * appends the URL hash. Example: subtitle "Team A" and title "Trip!" give "Team A_Trip!", then
     * "Team_A_Trip_", then that plus the URL's hashCode plus ".jpg".
     */
    private fun buildFileName(imageUrl: String): String {
        return name
            .plus('_')
            .plus(extraTitle)
            .replace("[^a-zA-Z0-9.-]".toRegex(), "_")
            .plus(imageUrl.hashCode())
            .plus(".jpg")
    }

    private fun showDownloadingDialog() {
        if (isDownloadInProgress) {
            return
        }

        downloadingDialog = CommonDialogs.showProgressDialog(this, colors, R.string.status_downloading)
        // Cancelling the dialog routes to cancelDownload, which abandons an unfinished download.
        downloadingDialog?.setCancelable(true)
        downloadingDialog?.setOnCancelListener { cancelDownload() }
    }

    private fun cancelDownload() {
        // The listener is removed first so a late change cannot trigger sharing after the user
        // cancelled.
        fileDownload.removeChangeListener(downloadCompleteListener)

        if (fileDownload.hasItem()) {
            // Only an unfinished download is removed; a finished one stays, so the cached branch
            // of shareCurrentImage can reuse it.
            if (!fileDownload.item!!.isFinished) {
                downloadUtils.removeDownload(fileDownload.item!!).subscribe().ownedBy(destroyer)
            }
            fileDownload.data = null
        }

        hideDownloadingDialog()
    }

    private fun onDownloadComplete() {
        // The listener fires on every change to the record; progress updates before completion are
        // ignored.
        if (fileDownload.item == null || !fileDownload.item!!.isFinished) {
            return
        }

        hideDownloadingDialog()
        fileDownload.removeChangeListener(downloadCompleteListener)

        if (fileDownload.item!!.isFinished) {
            try {
                shareFile(fileDownload.item!!)
            } catch (e: FileNotFoundException) {
                showSnackbar(R.string.error_image_download_failed)
            }
        } else {
            showSnackbar(R.string.error_image_download_failed)
        }
    }

    private fun hideDownloadingDialog() {
        downloadingDialog?.dismiss()
        downloadingDialog = null
    }

    private fun shareFile(file: FileDownloadRealmModel) {
        try {
            // Opens the downloaded file with a true flag passed to openFile; FileNotFoundException
            // propagates to the caller, which handles it.
            downloadUtils.openFile(file, true)
        } catch (e: ActivityNotFoundException) {
            showSnackbar(R.string.error_no_application_for_file)
        }
    }

    private fun shareFile(uri: Uri) {
        // The MIME type is resolved through the content resolver so the receiving apps can filter
        // on it.
        val type = FileUtils.getMimeType(uri, context.contentResolver)

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            // The read grant lets the chosen app open the content URI; NEW_TASK is set because the
            // chooser is started through context.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            setType(type)
            putExtra(Intent.EXTRA_STREAM, uri)
        }

        val intent = Intent.createChooser(shareIntent, context.getString(R.string.title_share))

        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showSnackbar(R.string.error_no_application_for_file)
        }
    }

    override fun onBackButton() {
        // With the bar hidden, the first back press only brings it back; the next one leaves.
        if (!uiVisible) {
            toggleUI()
        } else {
            super.onBackButton()
        }
    }

    @JvmOverloads
    fun toggleUI(visible: Boolean = !uiVisible) {
        if (visible) {
            showUI()
        } else {
            hideUI()
        }
    }

    fun showUI() {
        if (!uiVisible) {
            uiVisible = true
            AnimationUtils.fadeIn(titleView)
            AnimationUtils.fadeIn(subtitleView)
            AnimationUtils.fadeIn(toolbar!!)
        }
    }

    fun hideUI() {
        if (uiVisible) {
            uiVisible = false
            AnimationUtils.fadeOut(titleView)
            AnimationUtils.fadeOut(subtitleView)
            // The toolbar is set invisible only after its fade-out ends.
            AnimationUtils.fadeOut(toolbar!!, object : AnimationListener() {
                override fun onAnimationEnd(animation: Animation) {
                    toolbar!!.setVisible(false)
                }
            })
        }
    }

    /**
     * Collects the per-page lists and writes them into the launch intent in build. imageUrls,
     * previewUrls and videoIntents each get one entry per page, which keeps the lengths onCreate
     * checks equal. media is filled only by images(), and selected() is matched against it.
     */
    class IntentBuilder(private val context: Context) : ActivityIntentBuilder(context, ImagesActivity::class.java) {
        private val media: MutableList<Medium> = ArrayList()
        private val imageUrls: MutableList<String> = ArrayList()
        private val previewUrls: MutableList<String> = ArrayList()
        private val videoIntents: MutableList<Intent?> = ArrayList()

        private var reverse: Boolean = false
        private var selectedMedium: Medium? = null

        /**
         * The medium the viewer opens at, if it is among the added media.
         *
         * @param selectedMedium the medium to show first
         * @return the current instance of the builder
         */
        fun selected(selectedMedium: Medium): IntentBuilder {
            this.selectedMedium = selectedMedium
            return this
        }

        fun title(title: String): IntentBuilder {
            intent.putExtra(EXTRA_TITLE, title)
            return this
        }

        fun subtitle(subtitle: String): IntentBuilder {
            intent.putExtra(EXTRA_SUBTITLE, subtitle)
            return this
        }

        /**
         * The media that contains the images to view. Will add the preview and full screen url.
         *
         * @param media list of images to view
         * @param width the best preview version width
         * @return the current instance of the builder
         */
        fun images(media: List<Medium>, width: Int): IntentBuilder {
            for (medium in media) {
                // Media that are neither images nor ready videos are skipped.
                if (!includeMedium(medium)) {
                    continue
                }

                // A medium missing either URL is skipped entirely, so no list gets a partial
                // entry.
                val previewUrl = MediumUtil.getBestVersionForWidth(medium, width).url ?: continue
                val imageUrl = MediumUtil.getFullScreenVersion(medium).url ?: continue

                previewUrls.add(previewUrl)
                imageUrls.add(imageUrl)

                this.media.add(medium)
                // Video pages carry the intent that plays them, and image pages carry null.
                videoIntents.add(if (medium.isVideo) VideoActivity.IntentBuilder(context, medium).build() else null)
            }

            return this
        }

        /**
         * The single image to add. Will add preview and full screen url.
         *
         * @param image the image to add
         * @param width the best preview version width
         * @return the current instance of the builder
         */
        fun image(image: Medium, width: Int): IntentBuilder {
            return images(listOf(image), width)
        }

        /**
         * The single image to add. Will add directly the url without check if download or not.
         *
         * @param imageUrl the uri of image to view
         * @return the current instance of the builder
         */
        fun image(imageUrl: Uri): IntentBuilder {
            // The same URI serves as preview and full image, and it never gets a video intent.
            imageUrls.add(imageUrl.toString())
            previewUrls.add(imageUrl.toString())
            videoIntents.add(null)
            return this
        }

        /**
         * Reverses the order of the images
         *
         * @return the current instance of the builder
         */
        fun reverse(): IntentBuilder {
            reverse = true
            return this
        }

        private fun includeMedium(medium: Medium): Boolean {
            // && binds tighter than ||, so this is: any image, or a video that is ready.
            return medium.isImage || medium.isVideo && medium.isReady
        }

        override fun build(): Intent {
            // Update the position if a medium is selected
            var position = 0
            if (selectedMedium != null) {
                // Matched by id; with no match, the viewer opens at page 0.
                val index = media.indexOfFirst { it.id == selectedMedium!!.id }

                if (index != -1) {
                    position = index
                }
            }

            if (reverse) {
                previewUrls.reverse()
                imageUrls.reverse()
                videoIntents.reverse()
                // Mirrors the index into the reversed list: with 5 pages, position 1 becomes 5 - 1
                // - 1 = 3.
                position = imageUrls.size - position - 1
            }

            intent.putExtra(EXTRA_PREVIEW_URLS, previewUrls.toTypedArray())
            intent.putExtra(EXTRA_IMAGE_URLS, imageUrls.toTypedArray())
            intent.putExtra(EXTRA_VIDEO_INTENTS, videoIntents.toTypedArray())
            intent.putExtra(EXTRA_POSITION, position)

            return intent
        }

    }

    companion object {
        /**
         * Keys are qualified with the class name, so they do not collide with other extras in the
         * same intent.
         */
        private const val EXTRA_PREVIEW_URLS = "ch.beekeeper.sdk.ui.activities.ImagesActivity.previewUrls"
        private const val EXTRA_IMAGE_URLS = "ch.beekeeper.sdk.ui.activities.ImagesActivity.imageUrls"
        private const val EXTRA_VIDEO_INTENTS = "ch.beekeeper.sdk.ui.activities.ImagesActivity.videoIntents"
        private const val EXTRA_POSITION = "ch.beekeeper.sdk.ui.activities.ImagesActivity.position"

        private const val EXTRA_TITLE = "ch.beekeeper.sdk.ui.activities.ImagesActivity.title"
        private const val EXTRA_SUBTITLE = "ch.beekeeper.sdk.ui.activities.ImagesActivity.subtitle"

        @AnimRes
        val transitionIn = R.anim.fade_in
    }
}
