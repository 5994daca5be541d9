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
 * View model for editing the user profile.
 *
 * @property fileUploadUseCase use case to upload user avatar
 */
class ProfileEditorViewModel @Inject constructor(
    application: Application,
    private val fileUploadUseCase: FileUploadUseCase,
    private val observeFileUploadUseCase: ObserveFileUploadUseCase
) : BaseViewModel(application) {

    // flag set once the upload failure for the current avatarFileUploadId has been shown to the user
    private var uploadErrorShown = false

    // holds the file upload data for the currently uploaded image
    val avatarUpload = SingleItemWrapper<FileUpload>()

    // the id of the avatar file upload
    val avatarFileUploadId = object : MutableLiveData<String?>() {
        // Overriding setValue (not postValue) means the reset only happens for main-thread
        // assignments; assigning the same id again keeps the flag, so a failure already shown for
        // that id is not shown twice.
        override fun setValue(value: String?) {
            if (value != this.value) {
                uploadErrorShown = false
            }
            super.setValue(value)
        }
    }

    /**
     * Whether the toolbar content was visible before. Avatar changes are only allowed while this
     * is `true`.
     */
    var toolbarContentVisibleBefore = true

    /**
     * Upload user profile avatar
     *
     * @param uri Uri of selected image
     * @return Single emitting the id of the created file upload.
     */
    fun createProfileAvatarUpload(uri: Uri): Single<String> {
        // waitForCompletion is false, so the Single emits the upload id right away; progress and
        // failure arrive later through getFileUploadData.
        return fileUploadUseCase(
            params = FileUploadUseCase.Params(
                uri = uri,
                usageType = FileUsageType.AVATAR,
                maxPixelSize = context.integer(R.integer.avatar_compress_size_in_pixels),
                waitForCompletion = false
            )
        ).map { it.id }
    }

    /**
     * Returns `true` when an avatar upload is in progress or `false` otherwise
     */
    fun isUploadInProgress() = avatarUpload.item?.isOngoing == true

    /**
     * Returns `true` when uploading an avatar is allowed. This is the case when no upload is
     * currently in progress and the toolbar content was visible before.
     */
    fun isAvatarChangeAllowed(): Boolean {
        return !isUploadInProgress() && toolbarContentVisibleBefore
    }

    /**
     * @return new avatar download url
     */
    fun getNewAvatarUrl(): String? {
        // A null item or a missing medium variant both yield null, which didAvatarChange reads as
        // no change.
        return avatarUpload.item?.medium?.url
    }

    /**
     * Checks if the avatar changed
     */
    val didAvatarChange: Boolean
        get() = getNewAvatarUrl() != null

    /**
     * Checks the avatar upload result for an error and, if present, resets the avatar upload data set
     * back to `null`.
     *
     * @return `true` in case of an error or `false` otherwise
     */
    fun checkForAvatarUploadError(): Boolean {
        // The flag guards against reporting one failure repeatedly when this is called on every
        // observed update of the same upload.
        if (avatarUpload.item?.hasFailed == true && !uploadErrorShown) {
            // Clearing the data makes isUploadInProgress and didAvatarChange report false, so a
            // failed upload neither blocks a new pick nor counts as a changed avatar.
            avatarUpload.data = null
            uploadErrorShown = true
            return true
        }
        return false
    }

    /**
     * Observe file-upload with given id.
     */
    fun getFileUploadData(id: String): SingleItemData<FileUpload> {
        // The bridge is handed to destroyer so its subscription is tied to this view model's
        // lifetime.
        return destroyer.own(RxItemDataBridge())
            .get(observeFileUploadUseCase(ObserveFileUploadUseCase.Params(id)))
    }
}
