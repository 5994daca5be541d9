/*
 * Draws the message info screen from MessageInfoViewModel. onCreate passes the two string
 * arguments to the view model. onViewCreated sets up one adapter per receipt page and redraws the
 * whole screen on each view state. The read and unread pages share updateSection, and receipt taps
 * from either page reach the view model as a user id. The Builder writes the arguments under the
 * keys this fragment reads.
 */
package ch.beekeeper.features.chat.ui.messageinfo

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatFragmentSubcomponent
import ch.beekeeper.features.chat.ui.messageinfo.adapters.MessageReceiptAdapter
import ch.beekeeper.features.chat.ui.messageinfo.models.MessageReceiptItem
import ch.beekeeper.features.chat.ui.messageinfo.viewmodels.MessageInfoViewModel
import ch.beekeeper.features.chat.ui.messageinfo.views.MessageInfoReceiptPage
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.fragments.FragmentBuilder
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.bindInjectableViewModel
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import kotterknife.bindView

/**
 * The message, then the members who read it and those who have not; with hideEmptyTab the list
 * that is empty is left out, as in a 1:1 chat one of them always is.
 */
class MessageInfoFragment : BaseFragment() {

    override val layoutResource = R.layout.chat_message_info_fragment

    private val messageStanzaId: String by bindArgument(ARG_MESSAGE_STANZA_ID)
    /**
     * Kept as a string argument and parsed with ChatId.fromString when the view model is
     * initialized.
     */
    private val chatId: String by bindArgument(ARG_CHAT_ID)

    private val viewModel: MessageInfoViewModel by bindInjectableViewModel()

    private val progressBar: ThemedSmoothProgressBar by bindView(R.id.progress_bar)
    private val messageBody: TextView by bindView(R.id.message_info_body)
    private val readHeader: View by bindView(R.id.message_info_read_header)
    private val readPage: MessageInfoReceiptPage by bindView(R.id.message_info_read_page)
    private val unreadHeader: View by bindView(R.id.message_info_unread_header)
    private val unreadPage: MessageInfoReceiptPage by bindView(R.id.message_info_unread_page)

    override fun inject() {
        requireContext().provideChatFragmentSubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, not onViewCreated, so it happens once per fragment instance and not
        // again when the view is recreated.
        viewModel.initialize(messageStanzaId, ChatId.fromString(chatId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each page gets its own adapter; both report taps the same way, so the view model learns
        // only the user id and not which page it came from.
        listOf(readPage, unreadPage).forEach { page ->
            val adapter = MessageReceiptAdapter(glide)
            page.initializeList(adapter, LinearLayoutManager(requireContext()))
            adapter.userEvents.observe(viewLifecycleOwner) { event ->
                if (event is MessageReceiptAdapter.UserEvent.MessageReceiptClicked) {
                    viewModel.onMessageReceiptClicked(event.userId)
                }
            }
        }

        // Every view is set on each emission, so the screen matches the latest state as a whole.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            progressBar.isInProgress = viewState.loading.data
            messageBody.text = viewState.message.data.body.localize(requireContext())
            val hideEmptyTab = viewState.hideEmptyTab.data
            updateSection(readHeader, readPage, viewState.readMessageReceipts.data, hideEmptyTab)
            updateSection(unreadHeader, unreadPage, viewState.unreadMessageReceipts.data, hideEmptyTab)
            // The illustration and its button are placed on the read page only.
            readPage.updateIllustration(viewState.illustration.data) { viewModel.onIllustrationButtonClicked() }
        }
        viewModel.events.observe(viewLifecycleOwner, ::handleEvent)
    }

    private fun updateSection(header: View, page: MessageInfoReceiptPage, items: List<MessageReceiptItem>, hideEmptyTab: Boolean) {
        // A section is hidden only when it is empty and hideEmptyTab is on. For example, zero
        // items with hideEmptyTab false stay visible and show the empty marker.
        val visible = items.isNotEmpty() || !hideEmptyTab
        header.setVisible(visible)
        page.setVisible(visible)
        // Data and the empty marker are updated even while hidden, so a section that becomes
        // visible again shows the current content.
        page.updateData(items)
        page.setEmptyMarkerState(items.isEmpty(), getString(R.string.list_empty))
    }

    class Builder(messageStanzaId: String, chatId: ChatId) : FragmentBuilder<MessageInfoFragment> {

        /**
         * Keys match those read by bindArgument; the chat id is stored through ChatId.toString.
         */
        private val arguments = Bundle().apply {
            putString(ARG_MESSAGE_STANZA_ID, messageStanzaId)
            putString(ARG_CHAT_ID, chatId.toString())
        }

        override fun build() = MessageInfoFragment().apply { arguments = this@Builder.arguments }
    }

    private companion object {
        const val ARG_MESSAGE_STANZA_ID = "message_stanza_id"
        const val ARG_CHAT_ID = "chat_id"
    }
}
