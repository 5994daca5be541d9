/*
 * Shows a file attachment as a row with its name and short formatted size, and hands download
 * state and taps to an embedded FileView. A callback registered through RestarterUtil on the
 * FileView's download data calls updateViewsToState. The restarter that owns it is started when
 * the view attaches to a window and stopped when it detaches. setAttachment writes into the
 * FileView's fileData, and reset clears it with null.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.text.format.Formatter
import android.view.ViewGroup
import android.widget.TextView

import ch.beekeeper.sdk.core.data.RealmSingleItemData
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachment
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.restarter.Restarter
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil

import javax.inject.Inject

import kotterknife.bindView

class FileAttachmentView(context: Context) : AttachmentView<FileAttachment>(context) {

    @Inject lateinit var colors: BeekeeperColors

    private val restarter = Restarter()
    private val nameView: TextView by bindView(R.id.beekeeper_fileview_name)
    private val sizeView: TextView by bindView(R.id.beekeeper_fileview_size)
    private val fileView: FileView by bindView(R.id.file_view)

    /**
     * Read from fileView rather than stored, so setAttachment and updateViewsToState work on the
     * FileView's own instance.
     */
    private val fileData: RealmSingleItemData<FileAttachment> get() = fileView.fileData

    init {
        // Injection must run before colors is read below, because reading a lateinit property that
        // was never set throws.
        context.provideUIComponent().inject(this)
        setContentView(R.layout.file_attachment_view)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        restarter.own(RestarterUtil.attach(fileView.fileDownloadData) {
            updateViewsToState()
        })
        setOnClickListener { fileView.onClick() }
        fileView.color = colors.link
        nameView.setTextColor(colors.link)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        restarter.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        restarter.stop()
    }

    private fun updateViewsToState() {
        val uploading = fileView.isUploading

        // While uploading, taps do not reach the listener that forwards them to fileView.onClick.
        isClickable = !uploading

        val file = fileData.item
        if (file != null) {
            nameView.text = file.name
            // A null size leaves any earlier text in place, but the next line hides the size view.
            if (file.size != null) {
                sizeView.text = Formatter.formatShortFileSize(context, file.size!!.toLong())
            }
            sizeView.setVisible(file.size != null)
        }
        // With no item, for example after reset, the whole row is hidden.
        setVisible(fileData.hasItem())
    }

    override fun setAttachment(attachment: FileAttachment?) {
        fileData.item = attachment
        fileView.setFileAttachment(attachment)
    }

    override fun reset() {
        setAttachment(null)
    }
}
