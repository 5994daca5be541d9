package ch.beekeeper.features.chat.ui.chat.usecases

import android.content.Context
import android.net.Uri
import ch.beekeeper.features.chat.ui.chat.viewmodels.ChatViewModel
import ch.beekeeper.features.chat.ui.sendconfirmation.files.SendFilesConfirmationActivity
import ch.beekeeper.features.chat.ui.sendconfirmation.photos.SendPhotoConfirmationActivity
import ch.beekeeper.sdk.core.utils.file.FileUtils
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import javax.inject.Inject

/**
 * Opens the screen that confirms the picked files before they are sent to the chat: the photo
 * screen when all of them are images, else the file screen. Nothing picked opens nothing.
 */
class OnFilesPickedUseCase @Inject constructor(
    private val fileUtils: FileUtils
) : ParamsUseCase<OnFilesPickedUseCase.Params, BaseActivityEvent.ActionIntent?>() {

    data class Params(
        val context: Context,
        val files: List<Uri>,
        val chatTitle: String?
    )

    override fun buildUseCase(params: Params): BaseActivityEvent.ActionIntent? {
        if (params.files.isEmpty()) return null

        val chatTitle = params.chatTitle.orEmpty()
        return if (params.files.all(fileUtils::isImage)) {
            BaseActivityEvent.ActionIntent(
                SendPhotoConfirmationActivity.IntentBuilder(params.context, chatTitle, params.files).build(),
                ChatViewModel.REQUEST_SEND_PHOTOS_CONFIRMATION
            )
        } else {
            BaseActivityEvent.ActionIntent(
                SendFilesConfirmationActivity.IntentBuilder(params.context, chatTitle, params.files).build(),
                ChatViewModel.REQUEST_SEND_FILES_CONFIRMATION
            )
        }
    }
}
