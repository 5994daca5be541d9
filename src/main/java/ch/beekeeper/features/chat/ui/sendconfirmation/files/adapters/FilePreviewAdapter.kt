/*
 * Lists the files to be sent in a RecyclerView, one row per item. setItems swaps in a new list,
 * the adapter binds each row from it, and every view holder reports its clicks into one shared
 * subject that callers read through userEvents.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.files.adapters

import android.annotation.SuppressLint
import android.net.Uri
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.features.chat.ui.sendconfirmation.files.models.FilePreviewData
import ch.beekeeper.features.chat.ui.sendconfirmation.files.views.FilePreviewViewHolder
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The files about to be sent, one row each; a row's delete button goes out as a user event.
 */
class FilePreviewAdapter : RecyclerView.Adapter<FilePreviewViewHolder>() {

    private val userEventSubject = PublishSubject.create<UserEvent>()

    /**
     * Exposed as a plain Observable so callers can listen but not emit.
     */
    val userEvents: Observable<UserEvent>
        get() = userEventSubject

    private var items: List<FilePreviewData> = emptyList()

    /**
     * Replaces the whole list and redraws every row, with no per-item change animations.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<FilePreviewData>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FilePreviewViewHolder(parent, UserEventOnNext(userEventSubject))

    override fun onBindViewHolder(holder: FilePreviewViewHolder, position: Int) = holder.updateViews(items[position])

    sealed class UserEvent {
        class DeleteButtonClicked(val uri: Uri) : UserEvent()
    }
}
