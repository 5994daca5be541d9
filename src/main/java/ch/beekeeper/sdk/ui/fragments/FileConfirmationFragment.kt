/*
 * Walks the user through a list of picked files one at a time so each can be confirmed before
 * sending, then returns the confirmed URIs to the host as an OK result. The Builder packs the URIs
 * into arguments, onStart requests storage permission, and a grant renders the current file while
 * a denial finishes. Confirm adds the current file and advances; back advances without adding it.
 * fileIndex and confirmedUris are the shared state of this walk, which ends after at most
 * MAX_FILES files.
 */
package ch.beekeeper.sdk.ui.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.Formatter
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import ch.beekeeper.sdk.core.utils.FileUtils
import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.GlideImageView
import ch.beekeeper.sdk.ui.utils.PermissionChecker
import ch.beekeeper.sdk.ui.utils.PermissionManager
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import javax.inject.Inject
import kotterknife.bindView

internal class FileConfirmationFragment : BaseFragment() {

    companion object {
        /**
         * Caps how many of the passed files are shown; with 8 URIs, index 5 is the last, so the
         * final two are never offered or returned.
         */
        private const val MAX_FILES = 6

        private const val ARG_FILES = "files"
    }

    class Builder(files: List<Uri>) : FragmentBuilder<FileConfirmationFragment> {
        private val arguments = Bundle()

        init {
            // putParcelableArrayList needs an ArrayList, so the given list is copied into one.
            arguments.putParcelableArrayList(ARG_FILES, ArrayList<Uri>(files))
        }

        override fun build() = FileConfirmationFragment().apply { arguments = this@Builder.arguments }
    }

    override val layoutResource = R.layout.file_confirmation_fragment

    private val fileUris: ArrayList<Uri> by bindArgument(ARG_FILES, ArrayList())

    /**
     * Index into fileUris of the file on screen; it only moves forward, through advanceToNextFile.
     */
    private var fileIndex = 0
    private val currentFile get() = fileUris[fileIndex]

    /**
     * Files the user accepted, in confirmation order; files passed with back are not added.
     */
    private val confirmedUris = ArrayList<Uri>()

    private val imageView: GlideImageView by bindView(R.id.fullscreen_media)
    private val fileView: View by bindView(R.id.file_info_container)
    private val fileNameView: TextView by bindView(R.id.file_info_name)
    private val fileSizeView: TextView by bindView(R.id.file_info_size)
    private val fileSizeErrorView: TextView by bindView(R.id.file_info_size_error)

    override fun inject() = requireContext().provideUIFragmentSubcomponent().inject(this)

    private val maxFileSize get() = preferences.tenantConfig.maxFileSize

    private val permissionManager = PermissionManager()
    @Inject lateinit var permissionChecker: PermissionChecker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The permission response drives the first render: a grant shows the current file, a
        // denial closes the screen.
        restarter.own(RestarterUtil.attach(permissionManager.permissionResponses) { response ->
            if (response.isGranted) updateViews() else finish()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Filled once with the tenant limit in readable units; updateViews shows or hides it per
        // file.
        fileSizeErrorView.text = StringFormatter.format(getString(R.string.error_file_too_big), Formatter.formatFileSize(context!!, maxFileSize))
    }

    override fun onStart() {
        super.onStart()
        // Requested on every start; the answer arrives through the subscription made in onCreate.
        permissionManager.requestStorage(this)
    }

    override fun onCreateOptionsMenu(menu: Menu) {
        // Without storage access the menu stays empty, so there is no send button before the
        // grant.
        if (permissionChecker.hasStorageAccess()) {
            inflateMenu(menu, R.menu.file_confirmation_fragment)
            // Oversized files get no send button, so back is the only way past them.
            menu.findItem(R.id.menubtn_confirm_send).isVisible = !isFileTooLarge
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.menubtn_confirm_send -> {
            confirmCurrentFile()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun handleBackPressed(): Boolean {
        advanceOrCommit()
        return true
    }

    private fun confirmCurrentFile() {
        confirmedUris.add(currentFile)
        advanceOrCommit()
    }

    private fun advanceOrCommit() {
        if (hasNextFile) advanceToNextFile()
        else submitConfirmedFiles()
    }

    /**
     * With 3 files, indexes 0 and 1 have a next file and 2 does not; with 10 files the cap makes
     * index 5 the last.
     */
    private val hasNextFile get() = fileIndex + 1 < fileUris.size.coerceAtMost(MAX_FILES)
    private fun advanceToNextFile() {
        fileIndex++
        updateViews()
    }

    private fun submitConfirmedFiles() {
        val intent = Intent().apply {
            // The receiver reads the result under this fixed key.
            putParcelableArrayListExtra("ch.beekeeper.sdk.ui.activities.FileConfirmationActivity.files", ArrayList<Uri>(confirmedUris))
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun updateViews() {
        if (FileUtils.isImage(currentFile, context!!.contentResolver)) {
            setTitle(R.string.title_send_photo)
            imageView.setVisible(true)
            fileView.setVisible(false)
            imageView.loadUri(currentFile, glide)
        } else {
            setTitle(R.string.title_send_file)
            imageView.setVisible(false)
            fileView.setVisible(true)

            fileNameView.text = FileUtils.getFileName(context!!, currentFile) ?: ""

            val size = FileUtils.getSize(context!!, currentFile)
            if (size != null) {
                fileSizeView.text = Formatter.formatShortFileSize(context, size)
                fileSizeView.setVisible(true)
            } else
                fileSizeView.setVisible(false)
            fileSizeErrorView.setVisible(isFileTooLarge)
        }
        // Rebuilds the menu so the send button follows the newly shown file.
        invalidateOptionsMenu()
    }

    /**
     * An unreadable size counts as 0, so such files are never treated as too large.
     */
    private val isFileTooLarge get() = (FileUtils.getSize(context!!, currentFile) ?: 0L) > maxFileSize

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Results go to permissionManager, which emits them on permissionResponses.
        permissionManager.handle(requestCode, permissions, grantResults)
    }

}
