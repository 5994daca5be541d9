/*
 * Shows a link attachment as a card with a title, an optional description, a thumbnail or
 * placeholder icon, and the URL. Tapping the card opens the URL through LinkHandler. setAttachment
 * and reset both store the link and then call updateViews, the only place the children are filled.
 * updateViews hides the whole view when there is no link. The caller's Glide RequestManager loads
 * the thumbnail with the injected credentials, center-cropped with rounded corners and a
 * cross-fade.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.domains.shared.dbmodels.Link
import ch.beekeeper.sdk.core.utils.extensions.load
import ch.beekeeper.sdk.core.utils.glide.CrossFadeTransitionFactory
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.isVisible
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import javax.inject.Inject
import kotterknife.bindView

class LinkView(context: Context, private val glide: RequestManager) : AttachmentView<Link>(context) {

    @Inject
    lateinit var colors: BeekeeperColors

    @Inject
    lateinit var credentials: BeekeeperCredentials

    /**
     * A null value means the card is hidden. The click listener reads this field at tap time, so a
     * tap always uses the latest link.
     */
    private var link: Link? = null

    private val titleView: TextView by bindView(R.id.beekeeper_linkview_title)
    private val descriptionView: TextView by bindView(R.id.beekeeper_linkview_description)
    private val iconView: ImageView by bindView(R.id.beekeeper_linkview_icon)
    private val urlView: TextView by bindView(R.id.beekeeper_linkview_url)

    /**
     * Built once and reused for every thumbnail load.
     */
    private val cornersTransformation by lazy { RoundedCorners(dimen(R.dimen.cell_corner_radius)) }

    init {
        context.provideUIComponent().inject(this)

        // The layout must be inflated before the bound views are used, for example titleView just
        // below.
        setContentView(R.layout.customviews_linkview)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Nothing happens on a tap when there is no link or the link has no URL.
        setOnClickListener { link?.url?.let { url -> LinkHandler.handle(context, url) } }

        titleView.setTextColor(colors.link)
    }

    override fun setAttachment(attachment: Link?) {
        link = attachment
        updateViews()
    }

    override fun reset() {
        link = null
        updateViews()
    }

    private fun updateViews() {
        // Copied to a local so the null check below smart-casts, which a mutable property does not
        // allow.
        val link = this.link
        if (link == null) {
            // Clearing the drawable stops a reused card from keeping the previous thumbnail while
            // hidden.
            iconView.setImageDrawable(null)
            isVisible = false
            return
        }

        titleView.text = link.title.trim()

        // An empty description hides the view the same way null does. A whitespace-only
        // description is still shown.
        if (link.description.isNullOrEmpty()) {
            descriptionView.isVisible = false
        } else {
            descriptionView.isVisible = true
            descriptionView.text = link.description
        }

        if (!link.imageUrl.isNullOrEmpty()) {
            // The assertion holds because of the non-empty check above.
            glide.load(link.imageUrl!!, credentials)
                .transform(CenterCrop(), cornersTransformation)
                .transition(DrawableTransitionOptions.with(CrossFadeTransitionFactory(false)))
                .into(iconView)
            // Removes the tint the placeholder branch may have left, so the loaded image is drawn
            // with its own colors.
            iconView.colorFilter = null
        } else {
            iconView.setImageResource(R.drawable.link_placeholder)
            // Only the placeholder is tinted with the action button color.
            iconView.setColorFilter(color(R.color.action_button))
        }
        urlView.text = link.url

        isVisible = true
    }
}
