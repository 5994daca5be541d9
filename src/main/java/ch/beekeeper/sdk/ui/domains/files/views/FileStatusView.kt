/*
 * Shows a file attachment's status as an icon and, while the file is downloading, as a progress
 * bar that keeps spinning. The layout is inflated in init, so the bound views exist before
 * setStatus is called. Each setStatus call updates the icon first and then the progress bar. One
 * rotation animation is built on first use and reused. It is started only when the bar has no
 * animation and is removed when the status leaves Downloading, so repeated Downloading updates
 * change only the percentage.
 */
package ch.beekeeper.sdk.ui.domains.files.views

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachmentStatus
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachmentStatus.Disabled
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachmentStatus.Downloaded
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachmentStatus.Downloading
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachmentStatus.Failed
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachmentStatus.Initial
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachmentStatus.Locked
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.visible

import kotterknife.bindView

import me.sargunvohra.lib.ktunits.seconds

class FileStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val iconView: ImageView by bindView(R.id.fileview_icon)
    private val progressIndicator: ProgressBar by bindView(R.id.fileview_progress)
    /**
     * Built on first use and reused by every download. Each turn from 0° to 360° takes 2 seconds
     * at constant speed, and the animation repeats until it is cleared.
     */
    private val rotationAnimation: RotateAnimation by lazy {
        // Rotate around the centre of the status view
        val pivotValue = dimen(R.dimen.file_status_view_v2_size) / 2f

        RotateAnimation(
            0f,
            360f,
            pivotValue,
            pivotValue
        ).apply {
            interpolator = LinearInterpolator()
            duration = PROGRESS_SPINNER_ROTATION_DURATION.toMilliseconds
            repeatCount = RotateAnimation.INFINITE
            fillAfter = true
        }
    }

    init {
        setContentView(R.layout.file_attachment_status_view)
    }

    fun setStatus(status: FileAttachmentStatus) {
        updateIcon(status)
        updateDownloadProgress(status)
    }

    private fun updateIcon(status: FileAttachmentStatus) {
        iconView.apply {
            setImageResource(
                when (status) {
                    is Initial -> R.drawable.ic_download
                    is Downloading -> R.drawable.ic_close
                    is Downloaded -> R.drawable.ic_open_in_new_tab
                    is Failed -> R.drawable.ic_alert
                    is Locked -> R.drawable.ic_lock_filled
                    is Disabled -> 0
                }
            )
            // Disabled sets resource 0, which leaves no image, and also hides the icon. Every
            // other status shows its drawable.
            visible = status != Disabled
        }
    }

    private fun updateDownloadProgress(status: FileAttachmentStatus) {
        if (status is Downloading) {
            setProgress(status.percentage)
            // Starting the animation only when none is attached stops each percentage update from
            // restarting the spin at 0°.
            if (progressIndicator.animation == null) {
                progressIndicator.startAnimation(rotationAnimation)
            }
            progressIndicator.visible = true
        } else if (progressIndicator.visible) {
            progressIndicator.clearAnimation()
            // Sets the animation to null so the check above sees no animation and starts the spin
            // again on the next Downloading status.
            progressIndicator.animation = null
            progressIndicator.visible = false
        }
    }

    @Suppress("DEPRECATION")
    private fun setProgress(percentage: Int) {
        // The two-argument, animated setProgress is only called from API 24 (N) on. Older versions
        // jump straight to the new value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressIndicator.setProgress(percentage, true)
        } else {
            progressIndicator.progress = percentage
        }
    }

    companion object {
        private val PROGRESS_SPINNER_ROTATION_DURATION = 2.seconds
    }
}
