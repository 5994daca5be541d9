/*
 * Shows notifications in a RecyclerView through DiffAdapter, with one row layout for every item.
 * Items are matched across updates by id. Each row's view holder remembers the id of the
 * notification last bound to it and reports taps on the row or the avatar as UserEvents carrying
 * that id. These are pushed into a PublishSubject that callers read as userEvents.
 */
package ch.beekeeper.sdk.ui.domains.notifications.adapters

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.BaseViewHolder
import ch.beekeeper.sdk.ui.adapters.DiffAdapter
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.domains.notifications.models.Notification
import ch.beekeeper.sdk.ui.utils.DateUtils
import com.bumptech.glide.RequestManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotterknife.bindView

/**
 * Lists notifications with avatar, text, what happened and when; unopened ones are highlighted.
 * Taps are reported through userEvents.
 */
class NotificationAdapter(
    private val context: Context,
    private val glide: RequestManager,
    private val colors: BeekeeperColors
) : DiffAdapter<Notification>() {

    /**
     * A PublishSubject does not replay, so taps made before a subscriber attaches are lost.
     */
    private val userEventSubject = PublishSubject.create<UserEvent>()

    val userEvents: Observable<UserEvent>
        get() = userEventSubject

    /**
     * An item whose id stays the same is treated as the same row, whatever else about it changed.
     */
    override fun areItemsTheSame(oldItem: Notification, newItem: Notification) = oldItem.id == newItem.id

    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ViewHolder(parent)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as ViewHolder).setItem(getItemAt(position))

    sealed class UserEvent {
        data class AvatarClicked(val notificationId: Int) : UserEvent()
        data class NotificationClicked(val notificationId: Int) : UserEvent()
    }

    private inner class ViewHolder(parent: ViewGroup) : BaseViewHolder(R.layout.notification_item, parent) {

        private val avatar: AvatarView by bindView(R.id.notification_avatar)
        private val badge: TextView by bindView(R.id.notification_badge)
        private val text: TextView by bindView(R.id.notification_text)
        private val time: TextView by bindView(R.id.notification_time)

        /**
         * Stays 0 until the first bind; the listeners read it at tap time, so a recycled holder
         * reports the notification bound to it now.
         */
        private var notificationId = 0

        init {
            itemView.setOnClickListener { userEventSubject.onNext(UserEvent.NotificationClicked(notificationId)) }
            avatar.setOnClickListener { userEventSubject.onNext(UserEvent.AvatarClicked(notificationId)) }
        }

        fun setItem(notification: Notification) {
            notificationId = notification.id
            avatar.setAvatarUrl(notification.avatar, glide)
            badge.text = notification.badgeType.name.lowercase()
            badge.setTextColor(colors.link)
            text.text = notification.text
            time.text = DateUtils.getFormattedTimestamp(context, notification.created)
            // Both branches set a color because holders are reused: an opened item bound to a
            // holder that last showed an unopened one would otherwise keep the highlight.
            itemView.setBackgroundColor(if (notification.isOpened) Color.TRANSPARENT else colors.linkLowOpacity)
            badge.visibility = View.VISIBLE
        }
    }
}
