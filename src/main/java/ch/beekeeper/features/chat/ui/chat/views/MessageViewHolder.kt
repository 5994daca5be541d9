/*
 * Base holder for chat message rows: setItem passes the item to updateViews, which does nothing
 * unless a subclass overrides it.
 */
package ch.beekeeper.features.chat.ui.chat.views

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.sdk.ui.adapters.BaseViewHolder

abstract class MessageViewHolder<in T : MessageListItem>(@LayoutRes layout: Int, parent: ViewGroup) :
    BaseViewHolder(layout, parent) {

    open fun setItem(item: T) {
        updateViews(item)
    }

    protected open fun updateViews(message: T) = Unit
}
