/*
 * Wraps a PublishSubject as a Kotlin function, so each user event passed to invoke is emitted to
 * the subject's subscribers.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.files.adapters

import io.reactivex.subjects.PublishSubject

internal class UserEventOnNext(
    private val subject: PublishSubject<FilePreviewAdapter.UserEvent>
) : Function1<FilePreviewAdapter.UserEvent, Unit> {

    override fun invoke(event: FilePreviewAdapter.UserEvent) {
        subject.onNext(event)
    }
}
