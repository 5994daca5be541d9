package ch.beekeeper.sdk.ui.domains.files.views

import android.content.Context
import android.text.format.Formatter
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachment
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.visible
import kotterknife.bindView

/**
 * A file attachment: its kind, name and size, and its download status.
 */
class FileAttachmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val typeView: FileTypeView by bindView(R.id.file_attachment_type)
    private val nameView: TextView by bindView(R.id.file_attachment_name)
    private val sizeView: TextView by bindView(R.id.file_attachment_size)
    private val statusView: FileStatusView by bindView(R.id.file_attachment_status)

    var fileAttachment: FileAttachment? = null
        set(value) {
            field = value
            value ?: return
            typeView.setType(value.type)
            nameView.text = value.name
            // An unknown size shows no size line.
            sizeView.visible = value.size != null
            sizeView.text = value.size?.let { Formatter.formatShortFileSize(context, it) }
            statusView.setStatus(value.status)
        }

    init {
        setContentView(R.layout.file_attachment_view_v2)
    }
}
