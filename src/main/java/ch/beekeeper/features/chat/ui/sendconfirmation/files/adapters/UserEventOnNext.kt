package ch.beekeeper.features.chat.ui.sendconfirmation.files.adapters

import io.reactivex.subjects.PublishSubject

/**
 * Acts as a function reference to the subject's onNext, so each user event passed to invoke is
 * emitted on that subject.
 */
internal class UserEventOnNext(subject: PublishSubject<FilePreviewAdapter.UserEvent>) : Function1<FilePreviewAdapter.UserEvent, Unit> {
    private val receiver: Any = subject

    override fun invoke(p1: FilePreviewAdapter.UserEvent) {
        // The receiver is stored untyped, as a function reference keeps it, so the cast back to the subject's
        // element type is unchecked.
        @Suppress("UNCHECKED_CAST")
        (this.receiver as PublishSubject<FilePreviewAdapter.UserEvent>).onNext(p1)
    }
}
