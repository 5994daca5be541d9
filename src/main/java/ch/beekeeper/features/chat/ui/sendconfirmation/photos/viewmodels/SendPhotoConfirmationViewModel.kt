/*
 * Runs the photo send-confirmation screen. It keeps the selected photo, the message text and the
 * live subscriptions, and sends each change as a partial view state through the reducer. Each
 * change to the photo list (first load, gallery pick, delete, thumbnail click) goes through
 * updatePhotoList. Its use case result refreshes the previews, the send button and the top error
 * label. Refreshing the previews derives the selected photo, which starts the active-preview use
 * case. Sending gathers the upload ids and the trimmed text into a result intent and finishes the
 * activity.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.photos.viewmodels

import android.app.Application
import android.net.Uri

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chat.models.SendButtonState
import ch.beekeeper.features.chat.ui.chat.validator.MessageLengthValidator
import ch.beekeeper.features.chat.ui.sendconfirmation.photos.SendPhotoConfirmationActivity
import ch.beekeeper.features.chat.ui.sendconfirmation.photos.events.SendPhotoConfirmationEvent
import ch.beekeeper.features.chat.ui.sendconfirmation.photos.models.PhotoPreviewData
import ch.beekeeper.features.chat.ui.sendconfirmation.photos.usecases.UpdateActivePreviewUseCase
import ch.beekeeper.features.chat.ui.sendconfirmation.photos.usecases.UpdatePhotosListUseCase
import ch.beekeeper.features.chat.ui.sendconfirmation.photos.viewstate.PartialSendPhotoConfirmationViewState
import ch.beekeeper.features.chat.ui.sendconfirmation.photos.viewstate.SendPhotoConfirmationViewState
import ch.beekeeper.features.chat.ui.sendconfirmation.photos.viewstate.SendPhotoConfirmationViewStateReducer
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel

import javax.inject.Inject

class SendPhotoConfirmationViewModel @Inject constructor(
    application: Application,
    private val updatePhotosListUseCase: UpdatePhotosListUseCase,
    private val updateActivePreviewUseCase: UpdateActivePreviewUseCase,
    private val messageLengthValidator: MessageLengthValidator,
) : BaseActivityViewModel<SendPhotoConfirmationViewState, PartialSendPhotoConfirmationViewState>(
    application,
) {

    /**
     * Photo shown in the large preview. It is the target of delete and is passed to the list use
     * case as selectedItem.
     */
    private var selectedPhotoUri: Uri? = null
    /**
     * Kept so that each new preview request can cancel the one still running, and a late result
     * cannot replace a newer one.
     */
    private var updateActivePreviewDestroyable: Destroyable? = null
    private var updatePhotoListDestroyable: Destroyable? = null
    /**
     * Holds trimmed text and is read only when the message is sent.
     */
    private var messageText: String = ""

    override val viewStateReducer = SendPhotoConfirmationViewStateReducer

    /**
     * Stores the text, then publishes whatever the length validator returns for it as the error
     * state.
     */
    private fun setMessageText(value: String) {
        messageText = value
        updatePartialViewState(
            PartialSendPhotoConfirmationViewState.ErrorState(
                messageLengthValidator.validateWithMessage(
                    value
                )
            )
        )
    }

    /**
     * Starting state: no title, send disabled, active preview loading, and an empty hidden photo
     * list.
     */
    override fun initNewViewState(): SendPhotoConfirmationViewState =
        SendPhotoConfirmationViewState(
            toolbar = PartialSendPhotoConfirmationViewState.Toolbar(null),
            sendButton = PartialSendPhotoConfirmationViewState.SendButton(SendButtonState.SEND_DISABLED),
            removePhotoButton = PartialSendPhotoConfirmationViewState.RemovePhotoButton(false),
            topErrorLabel = PartialSendPhotoConfirmationViewState.TopErrorLabel(null),
            activePreview = PartialSendPhotoConfirmationViewState.ActivePreview(null, true, null),
            photoPreviews = PartialSendPhotoConfirmationViewState.PhotoPreviews(false, emptyList()),
            errorState = PartialSendPhotoConfirmationViewState.ErrorState(null),
        )

    /**
     * Sets the toolbar title from the chat name, then loads the given photos as additions to the
     * still-empty list.
     */
    fun initialize(chatTitle: String, photoUrls: List<Uri>) {
        updatePartialViewState(
            PartialSendPhotoConfirmationViewState.Toolbar(
                title = StringResLocalizable(
                    R.string.title_send_attachment_confirmation_screen,
                    chatTitle,
                ),
            ),
        )
        updatePhotoList(photoUrls)
    }

    fun onAdapterPhotoClicked(uri: Uri) {
        // Selection is updated before the list refresh, so the use case gets the clicked uri as
        // selectedItem.
        updateSelectedPhoto(uri)
        updatePhotoList()
    }

    fun onSendButtonClicked() {
        // Previews with no fileUploadId are dropped. For example, three photos of which one has no
        // id yield two attachments.
        val chatAttachments = currentViewState.photoPreviews.data.mapNotNull { it.fileUploadId }
        // Local copy of the field, so the builder gets the text as it stood at click time.
        val messageText = messageText

        val resultIntent = SendPhotoConfirmationActivity.ResultIntentBuilder(
            chatAttachments, messageText,
        ).build()

        emitEvent(
            BaseActivityEvent.FinishWithResult(
                intent = resultIntent,
            ),
        )
    }

    /**
     * Trimming means "  hi " is stored as "hi", and text of only spaces becomes empty before
     * validation.
     */
    fun onMessageTextChanged(text: String) = setMessageText(text.trim())

    fun onDeleteButtonClicked() {
        // Does nothing when no photo is selected.
        selectedPhotoUri?.let {
            updatePhotoList(itemsToRemove = listOf(it))
        }
    }

    fun onSelectAttachmentButtonClicked() {
        emitEvent(SendPhotoConfirmationEvent.OpenImageGallery)
    }

    fun onImagesPicked(files: List<Uri>) {
        updatePhotoList(files)
    }

    private fun updatePhotoList(
        itemsToAdd: List<Uri>? = null,
        itemsToRemove: List<Uri>? = null,
    ) {
        // Any earlier list update is cancelled. currentList is read from the view state at call
        // time, so each update builds on the last published list.
        updatePhotoListDestroyable?.destroy()
        updatePhotoListDestroyable = updatePhotosListUseCase(
            UpdatePhotosListUseCase.Params(
                currentList = currentViewState.photoPreviews.data,
                selectedItem = selectedPhotoUri,
                itemsToAdd = itemsToAdd,
                itemsToRemove = itemsToRemove,
            ),
        )
            .subscribe({ outputParams ->
                updatePhotosPreviews(outputParams.photoListVisible, outputParams.photoList)
                updateSendButton(sendButtonState = outputParams.sendButtonState)
                updateTopErrorLabel(outputParams.topErrorLabel)
            }) { logException(it) }.ownedBy(destroyer)
    }

    private fun updatePhotosPreviews(photoListVisible: Boolean, photoListPreview: List<PhotoPreviewData>) {
        updatePartialViewState(
            PartialSendPhotoConfirmationViewState.PhotoPreviews(
                visible = photoListVisible,
                data = photoListPreview,
            ),
        )
        // Selection follows the list's isSelected flag. If no entry is flagged, it becomes null.
        // The list is published first because updateSelectedPhoto looks up the upload id in
        // currentViewState.
        val selectedPhotoUri = photoListPreview.firstOrNull { it.isSelected }?.uri
        updateSelectedPhoto(selectedPhotoUri)

        // An empty list, such as after the last photo is deleted, hides the window.
        if (photoListPreview.isEmpty()) {
            emitEvent(BaseActivityEvent.HideWindow)
        }
    }

    private fun updateSendButton(sendButtonState: SendButtonState) {
        updatePartialViewState(
            PartialSendPhotoConfirmationViewState.SendButton(
                state = sendButtonState,
            ),
        )
    }

    private fun updateTopErrorLabel(title: Localizable?) {
        updatePartialViewState(
            PartialSendPhotoConfirmationViewState.TopErrorLabel(
                value = title,
            )
        )
    }

    private fun updateSelectedPhoto(uri: Uri?) {
        // A repeated uri does not restart the preview load. A null when already null also returns
        // here.
        if (selectedPhotoUri == uri) return
        selectedPhotoUri = uri
        val photoUrl = currentViewState.photoPreviews.data.firstOrNull { it.uri == uri }
        // Null when the uri is not in the list or its entry has no upload id.
        val tmpChatAttachmentId = photoUrl?.fileUploadId

        updateActivePreviewDestroyable?.destroy()
        updateActivePreviewDestroyable = updateActivePreviewUseCase(
            UpdateActivePreviewUseCase.Params(uri, tmpChatAttachmentId),
        )
            .subscribe(
                { updateActivePreview(it) },
                { logException(it) },
            )
            .ownedBy(destroyer)
    }

    /**
     * Copies the use case output into the active preview state, including its loading flag and
     * photo error.
     */
    private fun updateActivePreview(params: UpdateActivePreviewUseCase.OutputParams) {
        updatePartialViewState(
            PartialSendPhotoConfirmationViewState.ActivePreview(
                selectedPhotoUri = params.uri,
                isLoading = params.isLoading,
                photoError = params.photoError
            ),
        )
    }
}
