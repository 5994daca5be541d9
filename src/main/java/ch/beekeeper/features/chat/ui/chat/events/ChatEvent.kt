package ch.beekeeper.features.chat.ui.chat.events

import ch.beekeeper.features.chat.ui.chat.models.AttachmentType
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent

/**
 * One-off things the chat screen does on its view model's word.
 */
open class ChatEvent : BaseActivityEvent() {
    /** Puts [text] into the message field, e.g. a restored draft. */
    data class SetMessageBarText(val text: String) : ChatEvent()

    object ScrollToBottom : ChatEvent()

    /** Scrolls to the list item at [index]. */
    data class ScrollToMessage(val index: Int) : ChatEvent()

    /** Opens the picker (camera, gallery or files) for [attachmentType]. */
    data class ShowAttachmentPicker(val attachmentType: AttachmentType) : ChatEvent()

    object RequestMicrophoneAccess : ChatEvent()
}
