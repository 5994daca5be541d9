/*
 * Shows the photos a user picked for a chat before they are sent, along with a message bar for a
 * caption. The chat title and photo URIs arrive as fragment arguments packed by Builder and are
 * handed once to the view model. Every user action goes to the view model: preview taps, message
 * bar events and both delete buttons. Each emitted view state is then rendered into the preview
 * list, the active preview, the error views and the send button. Adding more photos runs as a
 * chain. The view model emits OpenImageGallery, which triggers a storage permission request. The
 * granted response opens the picker, and the picker's result goes back to onImagesPicked.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.photos

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatFragmentSubcomponent
import ch.beekeeper.features.chat.ui.chat.views.MessageBarView
import ch.beekeeper.features.chat.ui.sendconfirmation.photos.adapters.PhotoPreviewAdapter
import ch.beekeeper.features.chat.ui.sendconfirmation.photos.events.SendPhotoConfirmationEvent
import ch.beekeeper.features.chat.ui.sendconfirmation.photos.models.PhotoPreviewData
import ch.beekeeper.features.chat.ui.sendconfirmation.photos.viewmodels.SendPhotoConfirmationViewModel
import ch.beekeeper.features.chat.ui.sendconfirmation.photos.viewstate.PartialSendPhotoConfirmationViewState
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.NPALinearLayoutManager
import ch.beekeeper.sdk.ui.customviews.CircularButton
import ch.beekeeper.sdk.ui.customviews.ErrorBarView
import ch.beekeeper.sdk.ui.customviews.GlideImageView
import ch.beekeeper.sdk.ui.customviews.ThemedButton
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.fragments.FragmentBuilder
import ch.beekeeper.sdk.ui.utils.PermissionManager
import ch.beekeeper.sdk.ui.utils.SnackbarUtil
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.extensions.startActivity
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.bindInjectableViewModel
import ch.beekeeper.sdk.ui.utils.intent.FilePickerIntent
import kotterknife.bindView

class SendPhotoConfirmationFragment() : BaseFragment() {

    /**
     * Set in initViews. bindUserInputListeners reads adapter.userEvents, so it must run after
     * initViews or this lateinit throws.
     */
    private lateinit var adapter: PhotoPreviewAdapter
    private lateinit var layoutManager: NPALinearLayoutManager

    override val layoutResource: Int = R.layout.send_photo_confirmation_fragment

    /**
     * Read from the bundle that Builder fills under the same keys. A fragment built without
     * Builder has none of these arguments.
     */
    private val chatTitle by bindArgument<String>(ARG_CHAT_TITLE)
    private val photoUrls by bindArgument<ArrayList<Uri>>(ARG_PHOTO_URLS)

    private val rootLayout: ViewGroup by bindView(R.id.root_layout)
    private val photoPreview: GlideImageView by bindView(R.id.photo_preview)
    private val previewLoadingView: View by bindView(R.id.preview_loading)
    private val deleteButton: CircularButton by bindView(R.id.delete_button)
    private val photoList: RecyclerView by bindView(R.id.photo_list)
    private val messageBar: MessageBarView by bindView(R.id.message_bar)

    private val topErrorContainer: View by bindView(R.id.top_error_container)
    private val topErrorLabel: TextView by bindView(R.id.top_error_label)

    private val errorContainer: View by bindView(R.id.error_preview_container)
    private val errorPhotoPreviewWrapper: ViewGroup by bindView(R.id.error_photo_preview_wrapper)
    private val errorPhotoPreview: GlideImageView by bindView(R.id.error_photo_preview)
    private val errorPhotoFileName: TextView by bindView(R.id.error_photo_file_name)
    private val errorTitle: TextView by bindView(R.id.error_title)
    private val errorDescription: TextView by bindView(R.id.error_description)
    private val errorRemovePhotoButton: ThemedButton by bindView(R.id.error_remove_photo_button)
    private val errorBarView: ErrorBarView by bindView(R.id.error_bar_view)

    private val viewModel: SendPhotoConfirmationViewModel by bindInjectableViewModel()

    /**
     * One manager per fragment instance. onRequestPermissionsResult feeds it, and
     * subscribeObservers listens to its permissionResponses.
     */
    private val permissionManager = PermissionManager()

    override fun inject() {
        requireContext().provideChatFragmentSubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate rather than onViewCreated, so it runs once per fragment creation and
        // not again each time the view is recreated.
        viewModel.initialize(chatTitle, photoUrls)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: the adapter and layout manager must exist before listeners are attached
        // and before the first view state calls adapter.setItems.
        initViews()
        bindUserInputListeners()
        subscribeObservers()
    }

    private fun initViews() {
        layoutManager = NPALinearLayoutManager(requireContext())
        // A horizontal strip of thumbnails under the large preview.
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        photoList.layoutManager = layoutManager
        adapter = PhotoPreviewAdapter(colors, glide)
        photoList.adapter = adapter
        messageBar.removeLengthFilter()
        viewDestroyer.own(messageBar)
        photoPreview.setHasPlaceholder(false)
        photoPreview.crossFadeOnEachReload = true
        errorPhotoPreview.scaleType = ImageView.ScaleType.CENTER_CROP
    }


    private fun bindUserInputListeners() {
        // PhotoClicked is the only adapter event handled; the tapped URI tells the view model
        // which photo becomes the active preview.
        adapter.userEvents.observe(viewLifecycleOwner) {
            when (it) {
                is PhotoPreviewAdapter.UserEvent.PhotoClicked -> viewModel.onAdapterPhotoClicked(it.uri)
            }
        }
        messageBar.userEvents.observe(viewLifecycleOwner) {
            when (it) {
                is MessageBarView.UserEvent.SendButtonClicked -> viewModel.onSendButtonClicked()
                is MessageBarView.UserEvent.MessageTextChanged -> viewModel.onMessageTextChanged(it.text)
                is MessageBarView.UserEvent.SelectAttachmentButtonClicked -> viewModel.onSelectAttachmentButtonClicked()
                is MessageBarView.UserEvent.ImagePicked -> viewModel.onImagesPicked(listOf(it.uri))
            }
        }
        deleteButton.setThrottledOnClickListener {
            viewModel.onDeleteButtonClicked()
        }
        // The main delete button and the error panel's remove button both call the same view model
        // action.
        errorRemovePhotoButton.setThrottledOnClickListener {
            viewModel.onDeleteButtonClicked()
        }
    }

    private fun subscribeObservers() {
        // View state, one-shot events and permission responses are all tied to the view lifecycle,
        // so each is observed once per view.
        viewModel.viewState.observe(viewLifecycleOwner) {
            setTitle(it.toolbar.title)

            updatePhotoPreviewList(it.photoPreviews.visible, it.photoPreviews.data)

            adapter.setItems(it.photoPreviews.data)
            updateActivePreview(it.activePreview)

            updateTopErrorLabel(it.topErrorLabel)

            errorBarView.setError(it.errorState.error)

            messageBar.setSendButtonState(it.sendButtonState)
        }

        viewModel.events.observe(viewLifecycleOwner) {
            handleEvent(it)
        }

        permissionManager.permissionResponses.observe(viewLifecycleOwner) {
            // Responses for other request codes, and denied ones, are ignored, so the picker opens
            // only after storage access is granted for this flow.
            if (it.isGranted && it.requestCode == REQUEST_CODE_IMAGE_PICKER) {
                openImagePicker()
            }
        }
    }

    private fun updateActivePreview(activePreview: PartialSendPhotoConfirmationViewState.ActivePreview) {
        previewLoadingView.setVisible(activePreview.isLoading)

        // Whether there is an error decides which image view shows the URI. The other one is
        // cleared, so a normal preview and an error thumbnail never show at the same time.
        val hasError = activePreview.error != null

        if (hasError) {
            photoPreview.clear(glide)
            errorPhotoPreview.loadUri(activePreview.uri, glide)
        } else {
            photoPreview.loadUri(activePreview.uri, glide)
            errorPhotoPreview.clear(glide)
        }

        // The wrapper follows only the URI. Without an error it stays hidden anyway, because
        // errorContainer is hidden in that case.
        errorPhotoPreviewWrapper.setVisible(activePreview.uri != null)

        // A null error leaves empty strings here and on the next two lines, which clears the text
        // left over from the last failing photo.
        errorPhotoFileName.text = activePreview.error?.fileName.orEmpty()
        errorTitle.text = activePreview.error?.title?.localize(requireContext()) ?: ""
        errorDescription.text = activePreview.error?.description?.localize(requireContext()) ?: ""

        errorContainer.setVisible(hasError)
    }

    private fun updateTopErrorLabel(errorLabel: PartialSendPhotoConfirmationViewState.TopErrorLabel) {
        // The slide targets only the top error container, so other views change at once without
        // animating.
        val slide = Slide(Gravity.TOP)
        slide.addTarget(topErrorContainer)

        // Must come before the text and visibility changes below; TransitionManager records the
        // start state here and animates whatever changes after it.
        TransitionManager.beginDelayedTransition(rootLayout, slide)

        // A null title sets null text, and the next line hides the container in the same case.
        topErrorLabel.text = errorLabel.title?.localize(requireContext())
        topErrorContainer.setVisible(errorLabel.title != null)
    }

    private fun updatePhotoPreviewList(visible: Boolean, photoPreviews: List<PhotoPreviewData>) {
        photoList.setVisible(visible)
        adapter.setItems(photoPreviews)
    }

    private fun openImagePicker() {
        // Opens the storage picker with multiple selection and without the camera. Results come
        // back in onActivityResult under REQUEST_CODE_IMAGE_PICKER.
        FilePickerIntent.Builder(requireContext())
            .title(R.string.title_select_picture)
            .includeCamera(false)
            .includeStorage(true)
            .multiple(true)
            .build()
            .startActivity(this, REQUEST_CODE_IMAGE_PICKER)
    }

    /**
     * Only OpenImageGallery is handled here; every other event falls through to the base fragment.
     */
    override fun handleEvent(event: BaseActivityEvent) {
        when (event) {
            is SendPhotoConfirmationEvent.OpenImageGallery -> requestPermissionAndOpenGallery()
            else -> super.handleEvent(event)
        }
    }

    private fun requestPermissionAndOpenGallery() {
        permissionManager.requestStorage(this, REQUEST_CODE_IMAGE_PICKER)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Passes the raw result to permissionManager. It reaches the listener set up in
        // subscribeObservers through permissionResponses.
        permissionManager.handle(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Cancelled picks and other request codes are ignored; only a successful pick for this
        // flow adds photos.
        if (requestCode == REQUEST_CODE_IMAGE_PICKER && resultCode == Activity.RESULT_OK) {

            val uris = FilePickerIntent.Parser().getFiles(requireContext(), intent)
            viewModel.onImagesPicked(uris)
        }
    }

    override fun showSnackbar(message: CharSequence) {
        // The snackbar is anchored to the large photo preview.
        SnackbarUtil.show(photoPreview, message)
    }

    companion object {
        /**
         * Shared by the storage permission request and the picker launch, so both callbacks can
         * recognise this flow.
         */
        private const val REQUEST_CODE_IMAGE_PICKER = 1
        private const val ARG_CHAT_TITLE = "chat_title"
        private const val ARG_PHOTO_URLS = "photo_urls"
    }

    class Builder(chatTitle: String, photoUrls: List<Uri>) : FragmentBuilder<SendPhotoConfirmationFragment> {

        private val arguments = Bundle()

        init {
            arguments.putString(ARG_CHAT_TITLE, chatTitle)
            // Copied into an ArrayList because putParcelableArrayList accepts only ArrayList; Uri
            // is Parcelable.
            arguments.putParcelableArrayList(ARG_PHOTO_URLS, ArrayList(photoUrls))
        }

        /**
         * Inside apply, this is the fragment, which has its own arguments property. The label
         * this@Builder picks the builder's bundle instead.
         */
        override fun build() = SendPhotoConfirmationFragment().apply { setArguments(this@Builder.arguments) }
    }
}
