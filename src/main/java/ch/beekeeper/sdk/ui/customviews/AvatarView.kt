package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.utils.extensions.load
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.domains.profiles.models.Avatar
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import javax.inject.Inject

/**
 * A user's (or a group's) round avatar, loaded with the user's credentials; without an avatar
 * the placeholder is shown.
 */
class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    @Inject
    lateinit var credentials: BeekeeperCredentials

    @Inject
    lateinit var colors: BeekeeperColors

    init {
        context.provideUIComponent().inject(this)
        if (drawable == null) setImageResource(R.drawable.avatar_placeholder)
    }

    fun setAvatarUrl(url: String?, glide: RequestManager) {
        if (url.isNullOrEmpty()) {
            glide.clear(this)
            setImageResource(R.drawable.avatar_placeholder)
        } else {
            glide.load(url, credentials)
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.avatar_placeholder))
                .into(this)
        }
    }

    fun setAvatarUrl(url: Uri?, glide: RequestManager) = setAvatarUrl(url?.toString(), glide)

    /**
     * Shows the avatar's picture, or its placeholder image.
     */
    fun setAvatar(avatar: Avatar, glide: RequestManager) = when (avatar) {
        is Avatar.Custom -> setAvatarUrl(avatar.url, glide)
        is Avatar.Placeholder -> {
            glide.clear(this)
            setImageResource(avatar.placeholder)
        }
    }

    /**
     * Shows the placeholder of a group, or of a single user.
     */
    fun setAvatarType(isGroup: Boolean, glide: RequestManager) {
        glide.clear(this)
        setImageResource(if (isGroup) R.drawable.avatar_group_placeholder else R.drawable.avatar_placeholder)
    }

    /**
     * Dims the avatar while a new one is being uploaded.
     */
    fun setInProgress(inProgress: Boolean) {
        alpha = if (inProgress) IN_PROGRESS_ALPHA else 1f
    }

    private companion object {
        const val IN_PROGRESS_ALPHA = 0.5f
    }
}
