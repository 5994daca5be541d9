/*
 * Binds one FilePreviewData to a row that shows the file type, name, progress and an error state,
 * and forwards delete taps to the adapter's listener. The row's URI is stored on each bind.
 * Because of this, the click listener set once at creation reports whichever file the recycled row
 * currently shows.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.files.views

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.sendconfirmation.files.adapters.FilePreviewAdapter
import ch.beekeeper.features.chat.ui.sendconfirmation.files.models.FilePreviewData
import ch.beekeeper.sdk.ui.adapters.BaseViewHolder
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar
import ch.beekeeper.sdk.ui.domains.files.views.FileTypeView
import ch.beekeeper.sdk.ui.utils.extensions.setText
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import ch.beekeeper.sdk.ui.utils.extensions.setVisible

import kotterknife.bindView

class FilePreviewViewHolder(
    parent: ViewGroup,
    eventListener: (FilePreviewAdapter.UserEvent) -> Unit
) : BaseViewHolder(
    R.layout.file_preview_item,
    parent
) {
    private val progressBar by bindView<ThemedSmoothProgressBar>(R.id.progress_bar)
    private val typeView by bindView<FileTypeView>(R.id.type_view)
    private val fileNameView by bindView<TextView>(R.id.fileview_name)
    private val deleteButton: View by bindView(R.id.delete_button)
    private val errorIcon: View by bindView(R.id.error_icon)
    private val errorDescription: TextView by bindView(R.id.error_description)

    init {
        // The URI is read at click time, so a tap before the first updateViews call, while fileUri
        // is null, sends no event.
        deleteButton.setThrottledOnClickListener {
            fileUri?.run { eventListener(FilePreviewAdapter.UserEvent.DeleteButtonClicked(this)) }
        }
    }

    /**
     * Set by updateViews. It stays null until the row is bound for the first time.
     */
    private var fileUri: Uri? = null

    fun updateViews(filePreviewData: FilePreviewData) {
        fileUri = filePreviewData.uri
        typeView.setType(filePreviewData.fileAttachmentType)
        // A missing name is shown as a dash.
        fileNameView.text = filePreviewData.fileName ?: "-"

        progressBar.isInProgress = filePreviewData.isLoading

        if (filePreviewData.hasError) {
            errorIcon.setVisible(true)
            // INVISIBLE keeps the type view's space in the layout while it is hidden.
            typeView.visibility = View.INVISIBLE
            errorDescription.setText(filePreviewData.errorMessage)
            errorDescription.setVisible(true)
        } else {
            errorIcon.setVisible(false)
            typeView.setVisible(true)
            errorDescription.setVisible(false)
        }
    }
}
