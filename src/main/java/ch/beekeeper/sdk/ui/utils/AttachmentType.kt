package ch.beekeeper.sdk.ui.utils

import android.content.Context

import ch.beekeeper.sdk.ui.customviews.AttachmentView
import ch.beekeeper.sdk.ui.customviews.FileAttachmentView
import ch.beekeeper.sdk.ui.customviews.LinkView
import ch.beekeeper.sdk.ui.customviews.MediumView
import ch.beekeeper.sdk.ui.customviews.VoiceRecordingView

import com.bumptech.glide.RequestManager

/**
 * The kinds of attachment a message or post shows, each with the view that shows one.
 */
enum class AttachmentType {
    PHOTO {
        override fun createAttachmentView(context: Context, glide: RequestManager) = MediumView(context, glide)
    },
    VOICE {
        override fun createAttachmentView(context: Context, glide: RequestManager) = VoiceRecordingView(context, false)
    },
    FILE {
        override fun createAttachmentView(context: Context, glide: RequestManager) = FileAttachmentView(context)
    },
    LINK {
        override fun createAttachmentView(context: Context, glide: RequestManager) = LinkView(context, glide)
    };

    protected abstract fun createAttachmentView(context: Context, glide: RequestManager): AttachmentView<*>

    /**
     * A new view for this kind; the caller hands it attachments of the matching class.
     */
    @Suppress("UNCHECKED_CAST")
    fun createView(context: Context, glide: RequestManager): AttachmentView<Any?> =
        createAttachmentView(context, glide) as AttachmentView<Any?>
}
