/*
 * Declares the event that asks the screen to open the file picker.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.files.events

import ch.beekeeper.sdk.ui.activities.BaseActivityEvent

open class SendFilesConfirmationEvent : BaseActivityEvent() {
    object OpenFilePicker : SendFilesConfirmationEvent()
}
