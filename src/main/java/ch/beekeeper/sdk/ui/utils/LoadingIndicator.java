package ch.beekeeper.sdk.ui.utils;

import io.reactivex.CompletableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.SingleTransformer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Tells whether some work is in progress: each operation bound through a transformer counts from
 * its subscription until it ends, and {@link #setInProgress} sets the state directly.
 * {@link #getOnChanged()} emits each change of the state.
 */
public class LoadingIndicator {

    private final Subject<Boolean> onChanged = PublishSubject.<Boolean>create().toSerialized();
    private int operations = 0;
    private boolean inProgress = false;

    public Observable<Boolean> getOnChanged() {
        return onChanged;
    }

    public synchronized boolean isInProgress() {
        return inProgress;
    }

    public void setInProgress(boolean inProgress) {
        synchronized (this) {
            if (this.inProgress == inProgress) return;
            this.inProgress = inProgress;
        }
        onChanged.onNext(inProgress);
    }

    public CompletableTransformer transformer() {
        return upstream -> upstream.doOnSubscribe(d -> begin()).doFinally(this::end);
    }

    public <T> SingleTransformer<T, T> singleTransformer() {
        return upstream -> upstream.doOnSubscribe(d -> begin()).doFinally(this::end);
    }

    public <T> ObservableTransformer<T, T> observableTransformer() {
        return upstream -> upstream.doOnSubscribe(d -> begin()).doFinally(this::end);
    }

    private void begin() {
        synchronized (this) {
            operations++;
        }
        setInProgress(true);
    }

    private void end() {
        boolean done;
        synchronized (this) {
            operations = Math.max(0, operations - 1);
            done = operations == 0;
        }
        if (done) setInProgress(false);
    }
}
