package ch.beekeeper.features.chat.services.sending.usecases

import ch.beekeeper.features.chat.xmpp.stanzas.extensions.FileAttachment
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload
import ch.beekeeper.sdk.core.utils.gson.GsonUtil
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import javax.inject.Inject

/**
 * The message attachment for a finished upload: the uploaded medium or file as the backend
 * registered it, with the upload's usage type. Null while the upload has no result.
 */
class FileUploadToAttachmentUseCase @Inject constructor() : ParamsUseCase<FileUpload, FileAttachment?>() {

    override fun buildUseCase(params: FileUpload): FileAttachment? =
        (params.medium ?: params.fileAttachment)
            ?.let { GsonUtil.gson.toJsonTree(it).asJsonObject }
            ?.apply { addProperty(PROPERTY_USAGE_TYPE, params.usageType.toString()) }
            ?.let { FileAttachment(it) }

    private companion object {
        const val PROPERTY_USAGE_TYPE = "usage_type"
    }
}
