package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.ui.chat.models.AttachmentType
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.utils.device.DeviceUtils
import ch.beekeeper.sdk.ui.viewmodels.usecases.UseCase
import javax.inject.Inject

/**
 * The attachment types the picker offers: photos (and the camera, on a device that has one) when
 * photo upload in chats is on, files when file upload in chats is on.
 */
class AttachmentTypeOptionsUseCase @Inject constructor(
    private val deviceUtils: DeviceUtils,
    private val featureFlags: FeatureFlags
) : UseCase<List<AttachmentType>>() {

    override fun buildUseCase(): List<AttachmentType> = listOfNotNull(
        AttachmentType.CAMERA.takeIf { featureFlags.isPhotoUploadInChatEnabled() && deviceUtils.hasCamera() },
        AttachmentType.PHOTO.takeIf { featureFlags.isPhotoUploadInChatEnabled() },
        AttachmentType.FILE.takeIf { featureFlags.isFileUploadInChatEnabled() }
    )
}
