package ch.beekeeper.sdk.ui.viewmodels

import androidx.lifecycle.ViewModel

/**
 * What the attachment screen has done so far, kept across its recreation.
 */
class AttachmentViewModel : ViewModel() {
    var downloadStarted = false
    var downloadTerminationHandled = false
}
