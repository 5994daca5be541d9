/*
 * Lists the message receipts of one page on the message info screen. Row taps become UserEvent
 * values on a PublishSubject that the fragment observes. setItems replaces the whole list and
 * redraws every row.
 */
package ch.beekeeper.features.chat.ui.messageinfo.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.features.chat.ui.messageinfo.models.MessageReceiptItem
import ch.beekeeper.features.chat.ui.messageinfo.views.MessageReceiptViewHolder
import com.bumptech.glide.RequestManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The receipts of one message info tab; a tap on a row reports its user.
 */
class MessageReceiptAdapter(
    private val glide: RequestManager
) : RecyclerView.Adapter<MessageReceiptViewHolder>() {

    /**
     * A PublishSubject keeps no history, so taps made before anyone subscribes are lost.
     */
    private val userEventSubject = PublishSubject.create<UserEvent>()
    private var items: List<MessageReceiptItem> = emptyList()

    val userEvents: Observable<UserEvent>
        get() = userEventSubject

    fun setItems(items: List<MessageReceiptItem>) {
        this.items = items
        // Redraws all rows, because no diff is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MessageReceiptViewHolder(parent, userEventSubject::onNext, glide)

    override fun onBindViewHolder(holder: MessageReceiptViewHolder, position: Int) = holder.setItem(items[position])

    sealed class UserEvent {
        data class MessageReceiptClicked(val userId: String) : UserEvent()
    }
}
