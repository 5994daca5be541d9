package ch.beekeeper.features.chat.ui.sendconfirmation.files.adapters

import io.reactivex.subjects.PublishSubject
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Acts as a function reference to the subject's onNext, so each user event passed to invoke is
 * emitted on that subject.
 */
internal class UserEventOnNext(subject: PublishSubject<FilePreviewAdapter.UserEvent>) : FunctionReferenceImpl(1, subject, PublishSubject::class.java, "onNext", "onNext(Ljava/lang/Object;)V", 0),
    Function1<FilePreviewAdapter.UserEvent, Unit> {
    override fun invoke(p1: FilePreviewAdapter.UserEvent) {
        // The receiver is stored untyped by the base class, so the cast back to the subject's
        // element type is unchecked.
        @Suppress("UNCHECKED_CAST")
        (this.receiver as PublishSubject<FilePreviewAdapter.UserEvent>).onNext(p1)
    }
}
