/*
 * Shows thumbnails of the photos to be sent in a RecyclerView. setItems swaps in a new list, each
 * ViewHolder loads its photo through the given Glide request manager and colours its frame from
 * the selection, and all holders send taps into one shared subject that callers read through
 * userEvents.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.photos.adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.sendconfirmation.photos.models.PhotoPreviewData
import ch.beekeeper.sdk.ui.adapters.BaseViewHolder
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import com.bumptech.glide.RequestManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotterknife.bindView

/**
 * The thumbnails of the photos about to be sent; the selected one is framed in the main colour,
 * a failed one marked. A tap goes out as a user event.
 */
class PhotoPreviewAdapter(
    private val colors: BeekeeperColors,
    private val glide: RequestManager,
) : RecyclerView.Adapter<PhotoPreviewAdapter.ViewHolder>() {

    private val userEventSubject = PublishSubject.create<UserEvent>()

    val userEvents: Observable<UserEvent>
        get() = userEventSubject

    private var items: List<PhotoPreviewData> = emptyList()

    /**
     * Replaces the whole list and redraws every row, so a change of selection redraws all
     * thumbnails too.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<PhotoPreviewData>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent, UserEventForwarder(userEventSubject))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.setItem(items[position])

    /**
     * Inner so it can reach the adapter's glide and colors.
     */
    inner class ViewHolder(parent: ViewGroup, eventListener: (UserEvent) -> Unit) :
        BaseViewHolder(R.layout.photo_preview_item, parent) {

        private val photoView: ImageView by bindView(R.id.photo_view)
        private val errorIcon: View by bindView(R.id.error_icon)
        // Set on each bind so the click listener, installed once in init, reports the photo the
        // holder shows now; before the first bind a tap sends nothing.
        private var uri: Uri? = null

        init {
            itemView.setOnClickListener { uri?.let { eventListener(UserEvent.PhotoClicked(it)) } }
        }

        fun setItem(item: PhotoPreviewData) {
            uri = item.uri
            glide.load(item.uri).into(photoView)
            // Holders are reused across items, so both the background and the error icon are set
            // on every bind, not only for selected or failed items.
            itemView.setBackgroundColor(if (item.isSelected) colors.main else Color.TRANSPARENT)
            errorIcon.setVisible(item.hasError)
        }
    }

    sealed class UserEvent {
        class PhotoClicked(val uri: Uri) : UserEvent()
    }
}
