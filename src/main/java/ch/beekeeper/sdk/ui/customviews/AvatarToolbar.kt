/*
 * Draws a toolbar from its own content layout and routes title, subtitle and colors into that
 * layout's views instead of the inherited ones. The header shows either an avatar, taken from a
 * URL or a placeholder resource, or a logo loaded with Glide using the stored credentials. The
 * text titles act as the fallback when the logo URL is empty or the logo fails to load. Both the
 * avatar and the title block forward taps to one title listener.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.utils.extensions.listeners
import ch.beekeeper.sdk.core.utils.extensions.load
import ch.beekeeper.sdk.core.utils.glide.CrossFadeTransitionFactory
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.domains.profiles.models.Avatar
import ch.beekeeper.sdk.ui.utils.ViewUtils
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import javax.inject.Inject
import kotterknife.bindView

public class AvatarToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Toolbar(context, attrs) {

    @Inject
    lateinit var credentials: BeekeeperCredentials

    private val toolbarTitles: View by bindView(R.id.toolbar_titles)

    private val avatarView: AvatarView by bindView(R.id.toolbar_avatar)

    private val logoView: ImageView by bindView(R.id.toolbar_logo)

    private val titleView: TextView by bindView(R.id.toolbar_title)

    private val subtitleView: TextView by bindView(R.id.toolbar_subtitle)

    init {
        context.provideUIComponent().inject(this)
        // Inflation must happen before any bound view is read, because bindView looks views up
        // lazily on first access.
        setContentView(R.layout.toolbar_content)
    }

    override fun updateColors() {
        titleView.setTextColor(titleColor)
        subtitleView.setTextColor(subtitleColor)
        updateMenuIconColors(iconColor)
    }

    override fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    override fun setSubtitle(subtitle: CharSequence?) {
        subtitleView.text = subtitle
        // A null, empty or whitespace-only subtitle such as " " hides the view instead of showing
        // an empty line.
        subtitleView.setVisible(!subtitle.isNullOrBlank())
    }

    override fun setTitleClickListener(listener: () -> Unit) {
        // The avatar and the title block share one listener, so tapping either runs the same
        // action.
        avatarView.setOnClickListener { listener() }

        ViewUtils.setOnClickListener(toolbarTitles, { listener() }, true)
    }

    public fun setAvatarUrl(url: Uri?, glide: RequestManager) {
        // A null Uri becomes a null string, which hides the avatar.
        setAvatarUrl(url?.toString(), glide)
    }

    public fun setAvatar(avatar: Avatar, glide: RequestManager) {
        // A placeholder resource always makes the avatar visible. A custom avatar goes through the
        // URL path, which hides it for a null or empty URL.
        when (avatar) {
            is Avatar.Custom -> setAvatarUrl(avatar.url, glide)
            is Avatar.Placeholder -> {
                avatarView.setImageResource(avatar.placeholder)
                avatarView.setVisible(true)
            }
        }
    }

    public fun setAvatarUrl(url: String?, glide: RequestManager) {
        if (!url.isNullOrEmpty()) {
            avatarView.setAvatarUrl(url, glide)
            avatarView.setVisible(true)
        } else {
            avatarView.setVisible(false)
        }
    }

    public fun setLogoUrl(url: String?, glide: RequestManager) {
        // The titles stay hidden while the logo loads. They come back only through the empty-URL
        // branch or the failure listener, so a successful load shows the logo alone.
        toolbarTitles.setVisible(false)

        if (!url.isNullOrEmpty()) {
            // The image loads with the stored credentials, only the decoded resource is cached on
            // disk, and a cross-fade plays when it arrives.
            glide
                .load(url, credentials)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(DrawableTransitionOptions.with(CrossFadeTransitionFactory(false)))
                .listeners(
                    { logoView.setVisible(true) },
                    {
                        logoView.setVisible(false)
                        toolbarTitles.setVisible(true)
                        false
                    },
                )
                .into(logoView)
        } else {
            logoView.setVisible(false)
            toolbarTitles.setVisible(true)
        }
    }

    override fun getMenuIconViews(): List<ImageView> {
        // Any AvatarView in the base list is removed, so callers of this list never treat the
        // avatar as a menu icon.
        return super.getMenuIconViews().filter { it !is AvatarView }
    }
}
