/*
 * Shows one row per message receipt, with the user's avatar and name, a read icon when the receipt
 * is read, and a formatted time. Tapping a row opens that user's profile URL through LinkHandler.
 * The adapter injects its colors in init, before any holder binds. Holders are inner classes, so
 * they share the adapter's context, glide and colors, and they read receipts through getItemAt
 * from ListDataAdapter.
 */
package ch.beekeeper.sdk.ui.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageReceipt
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.utils.DateUtils
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.ViewUtils
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import com.bumptech.glide.RequestManager
import javax.inject.Inject
import kotterknife.bindView

class MessageInfoAdapter(private val context: Context, private val glide: RequestManager) :
    ListDataAdapter<MessageReceipt>() {

    init {
        context.provideUIComponent().inject(this)
    }

    @Inject
    lateinit var colors: BeekeeperColors

    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): MessageInfoHolder =
        MessageInfoHolder(R.layout.message_receipt, parent)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as MessageInfoHolder).setMessageReceipt(getItemAt(position))

    inner class MessageInfoHolder(layoutId: Int, parent: ViewGroup) :
        BaseViewHolder(layoutId, parent) {

        init {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION while a row is being removed or is not yet laid
                // out. The guard keeps getItemAt from being called with -1.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // A receipt without a user or a user id does nothing on tap.
                    getItemAt(position).user?.id
                        ?.let { UrlRepository.profileUrl(it) }
                        ?.let { LinkHandler.handle(context, it) }
                }
            }
        }

        // Loaded once per holder on first bind. The !! makes a missing resource throw at that
        // point.
        private val iconMessageRead: Drawable by lazy {
            ContextCompat.getDrawable(context, R.drawable.icv_chat_read_receipt)!!
        }

        private val avatar: AvatarView by bindView(R.id.avatar)
        private val displayName: TextView by bindView(R.id.display_name)
        private val displayNameExtension: TextView by bindView(R.id.display_name_extension)
        private val receiptType: TextView by bindView(R.id.receipt_type)
        private val created: TextView by bindView(R.id.created)

        fun setMessageReceipt(messageReceipt: MessageReceipt) {
            messageReceipt.user?.let { user ->
                avatar.setAvatarUrl(user.avatar, glide)
                displayName.text = user.displayName
                displayNameExtension.text = user.displayNameExtension
            }

            with(iconMessageRead) {
                // The filter is set again on every bind, using the injected link color.
                setColorFilter(ViewUtils.replaceAllColorsButWhiteFilter(colors.link))
            }
            // Setting null clears the icon that a recycled row may still show from an earlier read
            // receipt.
            receiptType.background = if (messageReceipt.isRead()) iconMessageRead else null

            created.text = messageReceipt.getTime()
        }

        // Returns an empty string when created is null, so the view is cleared instead of keeping
        // an older row's time.
        private fun MessageReceipt.getTime(): String =
            created?.let { date -> DateUtils.getFormattedTimestamp(context, date) } ?: ""
    }
}
