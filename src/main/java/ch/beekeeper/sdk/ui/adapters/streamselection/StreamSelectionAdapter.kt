/*
 * Shows streams as rows of one view type, each bound from its stream model and the adapter's
 * selected id. Clicking a row hands its stream to the listener. Changing the selection rebinds
 * every row, because any row can gain or lose the mark. Colours come from injection in init,
 * before any row is bound.
 */
package ch.beekeeper.sdk.ui.adapters.streamselection

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.BaseViewHolder
import ch.beekeeper.sdk.ui.adapters.ListDataAdapter
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.customviews.GlideImageView
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import com.bumptech.glide.RequestManager
import kotterknife.bindView
import javax.inject.Inject

/**
 * The streams to pick from, each with its cover image and name; with badges, a stream's unread
 * count shows, with chevrons a row leads on, and the selected stream is marked.
 */
class StreamSelectionAdapter(
    context: Context,
    private val glide: RequestManager,
    private val showBadges: Boolean,
    private val showChevrons: Boolean,
) : ListDataAdapter<StreamRealmModel>() {

    @Inject
    lateinit var colors: BeekeeperColors

    /**
     * Null until set; clicks on rows are ignored until then.
     */
    private var streamClickedListener: ((StreamRealmModel) -> Unit)? = null
    /**
     * Null marks no stream as selected.
     */
    private var selectedStreamId: Int? = null

    init {
        context.provideUIComponent().inject(this)
    }

    fun setStreamClickedListener(listener: (StreamRealmModel) -> Unit) {
        streamClickedListener = listener
    }

    fun setSelectedStreamId(streamId: Int?) {
        selectedStreamId = streamId
        // Rebinds everything, because both the previously and the newly selected rows change.
        notifyDataSetChanged()
    }

    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = StreamViewHolder(parent)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position with no item leaves the holder as it was last bound.
        val stream = getItem(position) ?: return
        (holder as StreamViewHolder).bind(stream)
    }

    private inner class StreamViewHolder(parent: ViewGroup) : BaseViewHolder(R.layout.stream_selection_item, parent) {

        private val image: GlideImageView by bindView(R.id.stream_selection_image)
        private val name: TextView by bindView(R.id.stream_selection_name)
        private val badge: TextView by bindView(R.id.stream_selection_badge)
        private val marker: TextView by bindView(R.id.stream_selection_marker)

        fun bind(stream: StreamRealmModel) {
            // Without a cover the image is cleared, so a reused row does not keep the previous
            // stream's picture.
            stream.coverImage?.let { image.loadMedium(it, glide) } ?: image.clear(glide)
            name.text = stream.name
            badge.text = stream.unreadCount.toString()
            // Example: unread count 0 hides the badge even with badges on; 3 shows "3" only when
            // showBadges is true.
            badge.setVisible(showBadges && stream.unreadCount > 0)
            val selected = stream.id == selectedStreamId
            marker.setText(if (selected) R.string.stream_selection_selected else R.string.stream_selection_chevron)
            marker.setTextColor(if (selected) colors.link else colors.linkLowOpacity)
            // The selected row always shows its mark; other rows show a chevron only with
            // showChevrons.
            marker.setVisible(selected || showChevrons)
            itemView.setOnClickListener { streamClickedListener?.invoke(stream) }
        }
    }
}
