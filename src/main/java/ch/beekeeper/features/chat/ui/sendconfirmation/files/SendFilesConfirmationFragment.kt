/*
 * Shows a confirmation screen for sending files to a chat, rendering a view model's state and
 * forwarding user input back to it. The fragment hands its chat title and file URIs to the view
 * model at creation, then renders each view state into the preview list, error bar, toolbar title
 * and message bar. Adding files is a round trip: the view model emits an OpenFilePicker event, the
 * fragment requests storage permission, opens the picker once it is granted, and passes the picked
 * files back to the view model. Permission answers and picker results arrive through the two
 * system callbacks, which route them into PermissionManager and the view model.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.files

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatFragmentSubcomponent
import ch.beekeeper.features.chat.ui.chat.views.MessageBarView
import ch.beekeeper.features.chat.ui.sendconfirmation.files.adapters.FilePreviewAdapter
import ch.beekeeper.features.chat.ui.sendconfirmation.files.events.SendFilesConfirmationEvent
import ch.beekeeper.features.chat.ui.sendconfirmation.files.viewmodels.SendFilesConfirmationViewModel
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.NPALinearLayoutManager
import ch.beekeeper.sdk.ui.customviews.ErrorBarView
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.fragments.FragmentBuilder
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import ch.beekeeper.sdk.ui.utils.PermissionManager
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.bindInjectableViewModel
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.startActivity
import ch.beekeeper.sdk.ui.utils.intent.FilePickerIntent
import kotterknife.bindView

class SendFilesConfirmationFragment : BaseFragment() {

    /**
     * Both arguments are read from the bundle written by Builder, so the keys there and here must
     * stay the same.
     */
    private val chatTitle: String by bindArgument(ARG_CHAT_TITLE)
    private val fileUrls: ArrayList<Uri> by bindArgument(ARG_FILE_URLS)

    private lateinit var layoutManager: NPALinearLayoutManager
    private lateinit var adapter: FilePreviewAdapter
    private val fileList: RecyclerView by bindView(R.id.files_list)
    private val messageBar: MessageBarView by bindView(R.id.message_bar)
    private val errorBarView: ErrorBarView by bindView(R.id.error_bar_view)

    override val layoutResource: Int = R.layout.send_files_confirmation_fragment

    private val viewModel: SendFilesConfirmationViewModel by bindInjectableViewModel()
    private val permissionManager = PermissionManager()

    override fun inject() {
        provideChatFragmentSubcomponent(requireContext()).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than onViewCreated, so the view model is initialized on fragment
        // creation and not again on every view rebuild.
        viewModel.initialize(chatTitle, fileUrls)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        bindUserInputListeners()
        // initViews must run first because the listeners and observers use the lateinit adapter,
        // which would throw if accessed before it is assigned.
        subscribeObservers()
    }

    private fun initViews() {
        layoutManager = NPALinearLayoutManager(requireContext())
        adapter = FilePreviewAdapter()
        fileList.adapter = adapter
        fileList.layoutManager = layoutManager
        // Anchors the list to its bottom, so short lists sit just above the message bar instead of
        // at the top.
        layoutManager.stackFromEnd = true
        messageBar.removeLengthFilter()

        viewDestroyer.own(messageBar)
    }

    private fun bindUserInputListeners() {
        adapter.userEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is FilePreviewAdapter.UserEvent.DeleteButtonClicked -> viewModel.onFileDeleteButtonClicked(event.uri)
            }
        }

        messageBar.userEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is MessageBarView.UserEvent.SendButtonClicked -> viewModel.onSendButtonClicked()
                is MessageBarView.UserEvent.MessageTextChanged -> viewModel.onMessageTextChanged(event.text)
                is MessageBarView.UserEvent.SelectAttachmentButtonClicked -> viewModel.onSelectAttachmentButtonClicked()
                is MessageBarView.UserEvent.ImagePicked -> viewModel.onFilesPicked(listOf(event.uri))
            }
        }
    }

    private fun subscribeObservers() {
        // Every state emission updates all four parts at once, so the screen mirrors only the
        // latest state.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            setTitle(viewState.toolbar.title)
            adapter.setItems(viewState.filePreviews.data)
            errorBarView.setError(viewState.errorState.error)
            messageBar.sendButtonState = viewState.sendButtonState
        }
        viewModel.events.observe(viewLifecycleOwner, ::handleEvent)
        permissionManager.permissionResponses.observe(viewLifecycleOwner) { response ->
            if (response.isGranted && response.requestCode == REQUEST_FILE_PICKER) {
                openFilePicker()
            }
        }
    }

    private fun openFilePicker() {
        FilePickerIntent.Builder(requireContext())
            .title(R.string.title_select_file)
            .includeCamera(false)
            .includeStorage(true)
            .files()
            .multiple(true)
            .build()
            .startActivity(this, REQUEST_FILE_PICKER)
    }

    override fun handleEvent(event: BaseActivityEvent) {
        // Any event other than OpenFilePicker is left to the base fragment's handling.
        when (event) {
            is SendFilesConfirmationEvent.OpenFilePicker -> requestPermissionAndOpenFilePicker()
            else -> super.handleEvent(event)
        }
    }

    private fun requestPermissionAndOpenFilePicker() {
        permissionManager.requestStorage(this, REQUEST_FILE_PICKER)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Feeds the result into the manager, whose permissionResponses stream is what opens the
        // picker in subscribeObservers.
        permissionManager.handle(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A cancelled pick or a result for another request code leaves the view model untouched.
        if (requestCode == REQUEST_FILE_PICKER && resultCode == Activity.RESULT_OK) {
            val files = FilePickerIntent.Parser().getFiles(requireContext(), intent)
            viewModel.onFilesPicked(files)
        }
    }

    class Builder(chatTitle: String, fileUrls: List<Uri>) : FragmentBuilder<SendFilesConfirmationFragment> {
        private val arguments = Bundle().apply {
            putString(ARG_CHAT_TITLE, chatTitle)
            // The list is copied into an ArrayList because putParcelableArrayList accepts only
            // that type, and fileUrls reads it back as one.
            putParcelableArrayList(ARG_FILE_URLS, ArrayList(fileUrls))
        }

        override fun build() = SendFilesConfirmationFragment().apply { arguments = this@Builder.arguments }
    }

    companion object {
        /**
         * The same code tags both the permission request and the picker activity, so both
         * callbacks recognize this flow.
         */
        private const val REQUEST_FILE_PICKER = 1
        private const val ARG_CHAT_TITLE = "chat_title"
        private const val ARG_FILE_URLS = "file_urls"
    }
}
