/*
 * Supplies badge views to a FlowLayoutAdapter, one for each ProfileBadge in items, either reusing
 * the view it is given or inflating profile_badge. Each bind tints the badge background with a
 * faint version of the link color, sets the name and avatar, and attaches a click listener. Clicks
 * emit ProfileClicked events with that badge's userId through userEvents. Assigning items calls
 * dataChanged so the layout rebuilds.
 */
package ch.beekeeper.sdk.ui.domains.profiles.adapters

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ch.beekeeper.sdk.core.utils.ColorUtils
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.FlowLayoutAdapter
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.domains.profiles.models.ProfileBadge
import com.bumptech.glide.RequestManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ProfileBadgeAdapter(
    private val colors: BeekeeperColors,
    private val glide: RequestManager
) : FlowLayoutAdapter() {

    companion object {
        /**
         * Alpha passed to ColorUtils.adjustAlpha with colors.link, giving the badge a pale fill of
         * the link color rather than the full-strength color.
         */
        private const val BACKGROUND_ALPHA = 0.16f
    }

    private val userEventSubject = PublishSubject.create<UserEvent>()

    var items: List<ProfileBadge> = emptyList()
        set(value) {
            // No equality check, so every assignment triggers dataChanged, even for an identical
            // list.
            field = value
            dataChanged()
        }

    val userEvents: Observable<UserEvent>
        get() = userEventSubject

    override fun getCount(): Int = items.size

    override fun getItemView(view: View?, parent: ViewGroup, position: Int): View {
        val cell = getOrCreateView(view, parent)
        applyItem(cell, items[position])
        return cell
    }

    /**
     * A reused view is returned unchanged, so it must come from profile_badge; applyItem's
     * non-null lookups on the two ids depend on that layout.
     */
    private fun getOrCreateView(reusedView: View?, parent: ViewGroup): View {
        if (reusedView == null) {
            return LayoutInflater.from(parent.context)
                .inflate(R.layout.profile_badge, parent, false)
        }
        return reusedView
    }

    private fun applyItem(view: View, item: ProfileBadge) {
        val displayName: TextView = view.findViewById<TextView>(R.id.display_name)!!
        val avatar: AvatarView = view.findViewById<AvatarView>(R.id.avatar)!!

        // Tinting happens only when the background is a RippleDrawable whose layer 0 is a
        // GradientDrawable; any other background is left as it is.
        val rippleDrawable: RippleDrawable? = view.background as? RippleDrawable
        val gradientDrawable: GradientDrawable? = rippleDrawable?.getDrawable(0) as? GradientDrawable
        gradientDrawable?.setColor(ColorUtils.adjustAlpha(colors.link, BACKGROUND_ALPHA))

        displayName.text = item.displayName
        avatar.setAvatarUrl(item.avatarUrl, glide)

        // Replaced on every bind and captures this item, so a reused view reports the badge now
        // shown in it.
        view.setOnClickListener {
            userEventSubject.onNext(UserEvent.ProfileClicked(item.userId))
        }
    }

    sealed class UserEvent {
        class ProfileClicked(val userId: String) : UserEvent()
    }

}
