package ch.beekeeper.sdk.ui.domains.more.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.domains.more.models.ActionId
import ch.beekeeper.sdk.ui.domains.more.models.MoreItem
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import com.bumptech.glide.RequestManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The rows of the More tab: section headers, the app's own entries and the tenant's navigation
 * extensions; a tap on an entry is reported as a [UserEvent].
 */
class MoreAdapter(private val glide: RequestManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    sealed class UserEvent {
        data class IconButtonClicked(val actionId: ActionId) : UserEvent()
        data class NavigationExtensionClicked(val navigationExtensionId: String) : UserEvent()
    }

    private val userEventSubject = PublishSubject.create<UserEvent>()
    private var items: List<MoreItem> = emptyList()

    val userEvents: Observable<UserEvent>
        get() = userEventSubject

    fun setItems(items: List<MoreItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        if (items[position] is MoreItem.SectionHeader) TYPE_SECTION_HEADER else TYPE_ENTRY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == TYPE_SECTION_HEADER) R.layout.more_section_header else R.layout.more_item
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        val context = view.context
        when (val item = items[position]) {
            is MoreItem.SectionHeader -> (view as TextView).text = item.title.localize(context)
            is MoreItem.IconButton -> {
                bindEntry(view, item.title.localize(context), item.dividers > 0)
                val icon = view.findViewById<ImageView>(R.id.more_item_icon)!!
                val avatar = view.findViewById<AvatarView>(R.id.more_item_avatar)!!
                icon.setVisible(item.iconRes != null)
                item.iconRes?.let(icon::setImageResource)
                avatar.setVisible(item.avatarUrl != null)
                item.avatarUrl?.let { avatar.setAvatarUrl(it, glide) }
                view.setOnClickListener { userEventSubject.onNext(UserEvent.IconButtonClicked(item.actionId)) }
            }
            is MoreItem.NavigationExtension -> {
                bindEntry(view, item.title.localize(context), true)
                val icon = view.findViewById<ImageView>(R.id.more_item_icon)!!
                icon.setVisible(true)
                view.findViewById<View>(R.id.more_item_avatar)!!.setVisible(false)
                glide.load(item.icon).into(icon)
                view.setOnClickListener { userEventSubject.onNext(UserEvent.NavigationExtensionClicked(item.id)) }
            }
        }
    }

    private fun bindEntry(view: View, title: CharSequence, divider: Boolean) {
        view.findViewById<TextView>(R.id.more_item_title)!!.text = title
        view.findViewById<View>(R.id.more_item_divider)!!.setVisible(divider)
    }

    private companion object {
        const val TYPE_SECTION_HEADER = 0
        const val TYPE_ENTRY = 1
    }
}
