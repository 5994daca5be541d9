package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.widget.FrameLayout

/**
 * A view that shows one attachment of a message or post (a file, link, medium or voice
 * recording); a list of them is filled by handing each view its attachment, and views left over
 * are reset.
 */
abstract class AttachmentView<T>(context: Context) : FrameLayout(context) {

    abstract fun setAttachment(attachment: T?)

    /**
     * Shows nothing, as a view without an attachment.
     */
    abstract fun reset()
}
