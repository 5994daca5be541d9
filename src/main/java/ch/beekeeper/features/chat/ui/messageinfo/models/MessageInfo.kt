package ch.beekeeper.features.chat.ui.messageinfo.models

import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageReceiptState
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachment
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import java.util.Date

/**
 * The message that the message info screen is about; empty until it is loaded.
 */
data class MessageInfo(
    val body: Localizable = Localizable.EMPTY,
    val medium: Medium? = null,
    val fileAttachment: FileAttachment? = null,
    val time: Date? = null,
    val receiptState: MessageReceiptState? = null,
    val fileSendingFeatureEnabled: Boolean = false
)
