/*
 * Shows a post whose media is still processing or has failed. The like and comment buttons are
 * hidden, the header parts are half transparent, and translation is never offered.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.controllers.TranslationController
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import com.bumptech.glide.RequestManager

class PendingPostView(
    context: Context,
    translationController: TranslationController,
    glide: RequestManager
) : PostPreviewView(context, translationController, glide) {

    init {
        likeButton.setVisible(false)
        commentButton.setVisible(false)
        title.alpha = ALPHA_PENDING
        truncatedText.alpha = ALPHA_PENDING
        timeView.alpha = ALPHA_PENDING
        displayName.alpha = ALPHA_PENDING
        nameExtension.alpha = ALPHA_PENDING
        avatarView.alpha = ALPHA_PENDING
        labelView.alpha = ALPHA_PENDING
        stickyView.alpha = ALPHA_PENDING
        lockedView.alpha = ALPHA_PENDING
    }

    /**
     * Replaces the parent's translation handling, so the translate button stays hidden.
     */
    override fun updateTranslationViews() {
        translateButton.setVisible(false)
    }

    /**
     * Shows a state label instead of the time: failed when any of the item's media failed,
     * processing otherwise. postData.item must be set when this runs.
     */
    override fun getTimeLabelText(): CharSequence {
        return context.getText(
            if (postData.item!!.containsFailedMedia()) {
                R.string.label_post_state_failed
            } else {
                R.string.label_post_state_processing
            }
        )
    }

    companion object {
        private const val ALPHA_PENDING = 0.5f
    }
}
