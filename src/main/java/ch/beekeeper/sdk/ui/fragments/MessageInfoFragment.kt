/*
 * Lists who read a chat message and who only received it, using MessageInfoViewModel's two receipt
 * lists. onCreate points the view model at the message named in the arguments, builds one adapter
 * per list and, on first creation only, records an analytics event. onViewCreated gives each list
 * a new layout manager and its adapter, keeps the two headers in step with their lists and starts
 * a receipt fetch whose errors go to errorHandler. Builder packs the three arguments under the
 * class's private keys.
 */
package ch.beekeeper.sdk.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.core.analytics.domains.LegacyChatAnalytics
import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageReceipt
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.MessageInfoAdapter
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.bindViewModelOf
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import ch.beekeeper.sdk.ui.viewmodels.MessageInfoViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotterknife.bindView

/**
 * A message's receipts: the members who read it and those it was only delivered to.
 */
class MessageInfoFragment : BaseFragment() {

    @Inject
    lateinit var chatAnalytics: LegacyChatAnalytics

    override val layoutResource: Int = R.layout.message_info_fragment

    private val conversationId: Int by bindArgument(ARG_CONVERSATION_ID)
    private val messageId: Int by bindArgument(ARG_MESSAGE_ID)
    private val isGroupConversation: Boolean by bindArgument(ARG_IS_GROUP_CONVERSATION, false)

    private val viewModel by bindViewModelOf(MessageInfoViewModel::class.java)

    private val readHeader: View by bindView(R.id.message_info_read_header)
    private val readList: RecyclerView by bindView(R.id.message_info_read_list)
    private val unreadHeader: View by bindView(R.id.message_info_unread_header)
    private val unreadList: RecyclerView by bindView(R.id.message_info_unread_list)

    private lateinit var readAdapter: MessageInfoAdapter
    private lateinit var unreadAdapter: MessageInfoAdapter

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setMessage(conversationId, messageId)
        // Adapters are made in onCreate, so they outlive a destroyed view, and onViewCreated
        // attaches the same ones to each new RecyclerView; restarter, not viewRestarter, holds
        // them.
        readAdapter = restarter.own(MessageInfoAdapter(requireContext(), glide))
        readAdapter.setItems(viewModel.readReceipts)
        unreadAdapter = restarter.own(MessageInfoAdapter(requireContext(), glide))
        unreadAdapter.setItems(viewModel.unreadReceipts)

        // A null bundle means a first creation; after a rotation or restore the bundle is non-null
        // and the receipts-opened event is not logged again.
        if (savedInstanceState == null) {
            // When the lookup gives null, no event is logged.
            viewModel.getMessageWithConversation()?.let { (message, conversation) ->
                chatAnalytics.trackChatMessageReceiptsOpened(message, conversation)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.title_message_info)

        readList.layoutManager = LinearLayoutManager(requireContext())
        readList.adapter = readAdapter
        unreadList.layoutManager = LinearLayoutManager(requireContext())
        unreadList.adapter = unreadAdapter

        // Each change to either receipt list recomputes both headers; these listeners are held by
        // viewRestarter because they touch the header views of this view instance.
        viewRestarter.own(RestarterUtil.attach(viewModel.readReceipts) { updateHeaders() })
        viewRestarter.own(RestarterUtil.attach(viewModel.unreadReceipts) { updateHeaders() })
        // Sets the headers for the lists' current contents, before any change arrives.
        updateHeaders()

        // The success callback is empty: the screen shows the view model's receipt lists already
        // set on the adapters. The loading indicator follows the fetch, and the subscription is
        // tied to destroyer.
        viewModel.fetchReceipts()
            .bindLoadingIndicator(loadingIndicator)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { errorHandler.handle(it) })
            .ownedBy(destroyer)
    }

    /** In a 1:1 conversation the one receipt needs no heading; an empty list has none either. */
    private fun updateHeaders() {
        // Example: a group chat with 3 readers and 0 unread members shows only the read header; a
        // 1:1 chat, or a missing group argument (default false), shows neither.
        readHeader.setVisible(isGroupConversation && !viewModel.readReceipts.isEmpty)
        unreadHeader.setVisible(isGroupConversation && !viewModel.unreadReceipts.isEmpty)
    }

    class Builder(conversationId: Int, messageId: Int, isGroupConversation: Boolean) : FragmentBuilder<MessageInfoFragment> {
        private val arguments = Bundle().apply {
            putInt(ARG_CONVERSATION_ID, conversationId)
            putInt(ARG_MESSAGE_ID, messageId)
            putBoolean(ARG_IS_GROUP_CONVERSATION, isGroupConversation)
        }

        /**
         * Each build() hands the same Bundle object to the new fragment, so fragments from one
         * Builder share it.
         */
        override fun build() = MessageInfoFragment().apply { arguments = this@Builder.arguments }
    }

    private companion object {
        const val ARG_CONVERSATION_ID = "ch.beekeeper.sdk.ui.fragments.MessageInfoFragment.conversation_id"
        const val ARG_MESSAGE_ID = "ch.beekeeper.sdk.ui.fragments.MessageInfoFragment.message_id"
        const val ARG_IS_GROUP_CONVERSATION = "ch.beekeeper.sdk.ui.fragments.MessageInfoFragment.is_group_conversation"
    }
}
