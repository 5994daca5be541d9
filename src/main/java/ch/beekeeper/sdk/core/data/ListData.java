package ch.beekeeper.sdk.core.data;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ch.beekeeper.sdk.core.utils.ProcessedResult;
import io.reactivex.Single;
import io.realm.OrderedCollectionChangeSet;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A list the UI shows, with listeners told on each change of it (with the change set, or null when
 * the list was replaced as a whole) and updaters that fetch the first, next and previous pages
 * (writing them to where the list is read from) and say whether more pages follow.
 */
public abstract class ListData<T> {

    private final List<Function1<? super OrderedCollectionChangeSet, Unit>> changeListeners = new CopyOnWriteArrayList<>();
    private Function0<Single<ProcessedResult>> initialUpdater;
    private Function0<Single<ProcessedResult>> nextUpdater;
    private Function0<Single<ProcessedResult>> prevUpdater;

    public abstract T get(int index);

    public abstract int getCount();

    public boolean isEmpty() {
        return getCount() == 0;
    }

    /**
     * Whether the items are there to be read yet.
     */
    public boolean isLoaded() {
        return true;
    }

    public Function0<Single<ProcessedResult>> getInitialUpdater() {
        return initialUpdater;
    }

    public void setInitialUpdater(Function0<Single<ProcessedResult>> initialUpdater) {
        this.initialUpdater = initialUpdater;
    }

    public Function0<Single<ProcessedResult>> getNextUpdater() {
        return nextUpdater;
    }

    public void setNextUpdater(Function0<Single<ProcessedResult>> nextUpdater) {
        this.nextUpdater = nextUpdater;
    }

    public Function0<Single<ProcessedResult>> getPrevUpdater() {
        return prevUpdater;
    }

    public void setPrevUpdater(Function0<Single<ProcessedResult>> prevUpdater) {
        this.prevUpdater = prevUpdater;
    }

    /**
     * The first listener starts the watching of the underlying data; the last one removed stops it.
     */
    public void addChangeListener(Function1<? super OrderedCollectionChangeSet, Unit> listener) {
        boolean first = changeListeners.isEmpty();
        changeListeners.add(listener);
        if (first) {
            onActive();
        }
    }

    public void removeChangeListener(Function1<? super OrderedCollectionChangeSet, Unit> listener) {
        if (changeListeners.remove(listener) && changeListeners.isEmpty()) {
            onInactive();
        }
    }

    public void removeChangeListeners() {
        if (!changeListeners.isEmpty()) {
            changeListeners.clear();
            onInactive();
        }
    }

    protected boolean hasChangeListeners() {
        return !changeListeners.isEmpty();
    }

    protected void notifyChanged(@Nullable OrderedCollectionChangeSet changeSet) {
        for (Function1<? super OrderedCollectionChangeSet, Unit> listener : changeListeners) {
            listener.invoke(changeSet);
        }
    }

    /**
     * Called when the first listener is added: start watching the list.
     */
    protected void onActive() {
    }

    /**
     * Called when the last listener is removed: stop watching the list.
     */
    protected void onInactive() {
    }
}
