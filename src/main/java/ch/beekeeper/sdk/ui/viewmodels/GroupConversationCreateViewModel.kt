package ch.beekeeper.sdk.ui.viewmodels

import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import ch.beekeeper.sdk.core.data.RxItemDataBridge
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.data.SingleItemWrapper
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUsageType
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileUploadUseCase
import ch.beekeeper.sdk.ui.utils.extensions.integer
import io.reactivex.Single
import javax.inject.Inject

/**
 * The avatar of a group conversation being created: its upload and the upload's state.
 */
class GroupConversationCreateViewModel @Inject constructor(
    application: Application,
    private val fileUploadUseCase: FileUploadUseCase,
    private val observeFileUploadUseCase: ObserveFileUploadUseCase
) : BaseViewModel(application) {

    // set once the failure of the current upload has been shown
    private var uploadErrorShown = false

    val avatarUpload = SingleItemWrapper<FileUpload>()

    val avatarFileUploadId = object : MutableLiveData<String?>() {
        override fun setValue(value: String?) {
            if (value != this.value) {
                uploadErrorShown = false
            }
            super.setValue(value)
        }
    }

    /**
     * Starts the upload of the picked picture and emits its upload id without waiting for it.
     */
    fun createGroupChatAvatarUpload(uri: Uri): Single<String> = fileUploadUseCase(
        FileUploadUseCase.Params(
            uri = uri,
            usageType = FileUsageType.CHAT_GROUP_IMAGE,
            maxPixelSize = context.integer(R.integer.avatar_compress_size_in_pixels),
            waitForCompletion = false
        )
    ).map { it.id }

    fun isUploadInProgress() = avatarUpload.item?.isOngoing == true

    /**
     * True once for a failed upload, whose data is then dropped so a new picture can be picked.
     */
    fun checkForAvatarUploadError(): Boolean {
        if (avatarUpload.item?.hasFailed == true && !uploadErrorShown) {
            avatarUpload.data = null
            uploadErrorShown = true
            return true
        }
        return false
    }

    fun getFileUploadData(id: String): SingleItemData<FileUpload> =
        destroyer.own(RxItemDataBridge()).get(observeFileUploadUseCase(ObserveFileUploadUseCase.Params(id)))
}
