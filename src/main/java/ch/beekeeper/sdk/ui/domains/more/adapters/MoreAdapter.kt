package ch.beekeeper.sdk.ui.domains.more.adapters

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.BaseViewHolder
import ch.beekeeper.sdk.ui.customviews.IconButton
import ch.beekeeper.sdk.ui.domains.more.models.ActionId
import ch.beekeeper.sdk.ui.domains.more.models.MoreItem
import ch.beekeeper.sdk.ui.domains.more.views.NavigationExtensionView

import com.bumptech.glide.RequestManager

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The rows of the More tab: section headers, the built-in items and the navigation extensions.
 * Taps are reported through [userEvents].
 */
class MoreAdapter(private val glide: RequestManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val userEventSubject = PublishSubject.create<UserEvent>()

    private var items: List<MoreItem> = emptyList()

    val userEvents: Observable<UserEvent>
        get() = userEventSubject

    fun setItems(items: List<MoreItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is MoreItem.SectionHeader -> VIEW_TYPE_SECTION_HEADER
        is MoreItem.IconButton -> VIEW_TYPE_ICON_BUTTON
        is MoreItem.NavigationExtension -> VIEW_TYPE_NAVIGATION_EXTENSION
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        VIEW_TYPE_SECTION_HEADER -> SectionHeaderViewHolder(parent)
        VIEW_TYPE_ICON_BUTTON -> IconButtonViewHolder(IconButton(parent.context))
        else -> NavigationExtensionViewHolder(NavigationExtensionView(parent.context))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is MoreItem.SectionHeader -> (holder as SectionHeaderViewHolder).setItem(item)
            is MoreItem.IconButton -> (holder as IconButtonViewHolder).setItem(item)
            is MoreItem.NavigationExtension -> (holder as NavigationExtensionViewHolder).setItem(item)
        }
    }

    sealed class UserEvent {
        class IconButtonClicked(val actionId: ActionId) : UserEvent()
        class NavigationExtensionClicked(val navigationExtensionId: String) : UserEvent()
    }

    private class SectionHeaderViewHolder(parent: ViewGroup) : BaseViewHolder(R.layout.more_section_header, parent) {

        private val title = itemView as TextView

        fun setItem(item: MoreItem.SectionHeader) {
            title.text = item.title.localize(context)
        }
    }

    private inner class IconButtonViewHolder(private val button: IconButton) : RecyclerView.ViewHolder(button) {

        private lateinit var actionId: ActionId

        init {
            button.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            button.setOnClickListener { userEventSubject.onNext(UserEvent.IconButtonClicked(actionId)) }
        }

        fun setItem(item: MoreItem.IconButton) {
            actionId = item.actionId
            button.setMainText(item.title)
            item.iconRes?.let { button.setIcon(it) }
            item.avatarUrl?.let { button.setRoundedIcon(it, glide) }
            button.setDividers(item.dividers)
        }
    }

    private inner class NavigationExtensionViewHolder(
        private val view: NavigationExtensionView
    ) : RecyclerView.ViewHolder(view) {

        private lateinit var navigationExtensionId: String

        init {
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.setOnClickListener { userEventSubject.onNext(UserEvent.NavigationExtensionClicked(navigationExtensionId)) }
        }

        fun setItem(item: MoreItem.NavigationExtension) {
            navigationExtensionId = item.id
            view.setNavigationExtension(item, glide)
        }
    }

    companion object {
        private const val VIEW_TYPE_SECTION_HEADER = 0
        private const val VIEW_TYPE_ICON_BUTTON = 1
        private const val VIEW_TYPE_NAVIGATION_EXTENSION = 2
    }
}
