/*
 * Maps each attachment kind to the custom view that renders it, so callers can build a view from
 * the enum constant alone. FILE and VOICE ignore the Glide RequestManager, and only VOICE uses
 * isOnLinkColor.
 */
package ch.beekeeper.sdk.ui.utils

import android.content.Context
import android.view.ViewGroup

import ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachment
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium
import ch.beekeeper.sdk.core.domains.shared.dbmodels.Link
import ch.beekeeper.sdk.ui.customviews.AttachmentView
import ch.beekeeper.sdk.ui.customviews.FileAttachmentView
import ch.beekeeper.sdk.ui.customviews.LinkView
import ch.beekeeper.sdk.ui.customviews.MediumView
import ch.beekeeper.sdk.ui.customviews.VoiceRecordingView

import com.bumptech.glide.RequestManager

internal enum class AttachmentType {
    FILE {
        override fun createView(context: Context, glide: RequestManager, isOnLinkColor: Boolean): AttachmentView<FileAttachment> =
            FileAttachmentView(context)
    },
    LINK {
        override fun createView(context: Context, glide: RequestManager, isOnLinkColor: Boolean): AttachmentView<Link> =
            LinkView(context, glide)
    },
    /**
     * Only the photo view gets layout params here, filling the parent's width and wrapping its
     * height.
     */
    PHOTO {
        override fun createView(context: Context, glide: RequestManager, isOnLinkColor: Boolean): AttachmentView<Medium> =
            MediumView(context, glide).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
    },
    VOICE {
        override fun createView(context: Context, glide: RequestManager, isOnLinkColor: Boolean): AttachmentView<Medium> =
            VoiceRecordingView(context, isOnLinkColor)
    };

    /**
     * Kotlin overrides can't redeclare default values, so false applies to every constant when the
     * flag is omitted.
     */
    abstract fun createView(context: Context, glide: RequestManager, isOnLinkColor: Boolean = false): AttachmentView<*>
}
