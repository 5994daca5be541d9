/*
 * Activity event hierarchy for photo send confirmation; its one case opens the image gallery.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.photos.events

import ch.beekeeper.sdk.ui.activities.BaseActivityEvent

open class SendPhotoConfirmationEvent : BaseActivityEvent() {
    object OpenImageGallery : SendPhotoConfirmationEvent()
}
