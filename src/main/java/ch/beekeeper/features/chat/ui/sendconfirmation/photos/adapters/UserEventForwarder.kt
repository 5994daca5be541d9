/*
 * A function callback that pushes each adapter user event into the given PublishSubject for Rx
 * subscribers.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.photos.adapters

import io.reactivex.subjects.PublishSubject

internal class UserEventForwarder(
    private val subject: PublishSubject<PhotoPreviewAdapter.UserEvent>
) : (PhotoPreviewAdapter.UserEvent) -> Unit {

    override fun invoke(event: PhotoPreviewAdapter.UserEvent) {
        subject.onNext(event)
    }
}
