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
     * The attachment last handed over through this property; setting it shows it through [setAttachment].
     */
    var attachment: T? = null
        @JvmName("attachment") set(value) {
            field = value
            setAttachment(value)
        }

    /**
     * Shows nothing, as a view without an attachment.
     */
    abstract fun reset()
}
