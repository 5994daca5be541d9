package ch.beekeeper.sdk.core.data;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Completable;
import io.realm.OrderedCollectionChangeSet;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One item the UI shows, with listeners told on each change of it and an updater that fetches a
 * fresh copy (written to where the item is read from). A listener gets the change set of the
 * underlying results, or null when the item was replaced as a whole.
 */
public abstract class SingleItemData<T> {

    private final List<Function1<? super OrderedCollectionChangeSet, Unit>> changeListeners = new CopyOnWriteArrayList<>();
    private Function0<Completable> updater;

    /**
     * The item, or null while there is none (or it was deleted).
     */
    @Nullable
    public abstract T getItem();

    public boolean hasItem() {
        return getItem() != null;
    }

    /**
     * Whether the item is there to be read yet.
     */
    public boolean isLoaded() {
        return true;
    }

    public Function0<Completable> getUpdater() {
        return updater;
    }

    public void setUpdater(Function0<Completable> updater) {
        this.updater = updater;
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

    /**
     * Tells every listener that the item may have changed, as if it was replaced as a whole.
     */
    public void notifyChangeListeners() {
        notifyChanged(null);
    }

    protected void notifyChanged(@Nullable OrderedCollectionChangeSet changeSet) {
        for (Function1<? super OrderedCollectionChangeSet, Unit> listener : changeListeners) {
            listener.invoke(changeSet);
        }
    }

    /**
     * Called when the first listener is added: start watching the item.
     */
    protected void onActive() {
    }

    /**
     * Called when the last listener is removed: stop watching the item.
     */
    protected void onInactive() {
    }
}
