package ch.beekeeper.sdk.ui.domains.files.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachmentType

/**
 * The icon of a file's kind.
 */
class FileTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun setType(type: FileAttachmentType) {
        setImageResource(
            when (type) {
                FileAttachmentType.IMAGE -> R.drawable.ic_file_image
                FileAttachmentType.VIDEO -> R.drawable.ic_file_video
                FileAttachmentType.AUDIO -> R.drawable.ic_file_audio
                FileAttachmentType.PDF -> R.drawable.ic_file_pdf
                FileAttachmentType.TEXT -> R.drawable.ic_file_text
                FileAttachmentType.ARCHIVE -> R.drawable.ic_file_archive
                FileAttachmentType.GENERIC -> R.drawable.ic_file_generic
            }
        )
    }
}
