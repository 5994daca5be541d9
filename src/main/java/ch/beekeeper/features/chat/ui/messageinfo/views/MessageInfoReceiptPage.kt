/*
 * Shows a page listing message receipts, with an optional empty-state text and an optional
 * illustration with a button. The layout is inflated when the view is built. The host must call
 * initializeList before updateData, because updateData passes items to the stored adapter and does
 * nothing while that adapter is null. The empty marker and the illustration are shown or hidden
 * separately from the list.
 */
package ch.beekeeper.features.chat.ui.messageinfo.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.messageinfo.adapters.MessageReceiptAdapter
import ch.beekeeper.features.chat.ui.messageinfo.models.MessageReceiptItem
import ch.beekeeper.sdk.ui.customviews.IllustrationWithButton
import ch.beekeeper.sdk.ui.customviews.viewconfig.IllustrationConfig
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import kotterknife.bindView

class MessageInfoReceiptPage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val list: RecyclerView by bindView(R.id.message_receipt_list)

    private val emptyMarker: TextView by bindView(R.id.list_empty_marker)

    private val illustrationWithButton: IllustrationWithButton by bindView(R.id.illustration_with_button)

    /**
     * Holds the adapter passed to initializeList. It is null until then and can only be set from
     * inside this class.
     */
    var adapter: MessageReceiptAdapter? = null
        private set

    init {
        // The layout must be inflated before any bindView property is read, because those
        // properties look up children of this layout by id.
        setContentView(R.layout.message_info_receipt_page)
    }

    fun initializeList(messageInfoAdapter: MessageReceiptAdapter, layoutManager: LinearLayoutManager) {
        adapter = messageInfoAdapter
        list.layoutManager = layoutManager
        list.adapter = messageInfoAdapter
    }

    fun updateData(data: List<MessageReceiptItem>) {
        adapter?.setItems(data)
    }

    fun setEmptyMarkerState(visible: Boolean, text: CharSequence?) {
        emptyMarker.setVisible(visible)
        // The text is set even when the marker is hidden, so passing null clears it.
        emptyMarker.text = text
    }

    fun updateIllustration(illustrationConfig: IllustrationConfig?, listener: View.OnClickListener?) {
        illustrationConfig?.let {
            illustrationWithButton.updateIllustration(it)
            illustrationWithButton.setOnButtonClickListener(listener)
        }
        // A null config hides the illustration but leaves its previous config and click listener
        // on the view.
        illustrationWithButton.setVisible(illustrationConfig != null)
    }
}
