/*
 * Own listeners are reached through one forwarder, which is registered on the current source in
 * onActive and removed in onInactive. setData moves it from the old source to the new one only
 * while hasChangeListeners() is true, then signals the swap with a null change set.
 */
package ch.beekeeper.sdk.core.data;

import androidx.annotation.Nullable;

import io.reactivex.Completable;
import io.realm.OrderedCollectionChangeSet;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A SingleItemData whose source can be swapped (or cleared with null); its listeners stay and are
 * told of the swap, then follow the new source. Updates go to the current source.
 */
public class SingleItemWrapper<T> extends SingleItemData<T> {

    @Nullable
    private SingleItemData<T> data;

    /**
     * One stored instance, so removeChangeListener gets the very function that addChangeListener
     * was given.
     */
    private final Function1<OrderedCollectionChangeSet, Unit> forwarder = changeSet -> {
        notifyChanged(changeSet);
        return Unit.INSTANCE;
    };

    public SingleItemWrapper() {
    }

    public SingleItemWrapper(@Nullable SingleItemData<T> data) {
        this.data = data;
    }

    @Nullable
    public SingleItemData<T> getData() {
        return data;
    }

    public void setData(@Nullable SingleItemData<T> data) {
        // Setting the same source again, null included, returns without notifying.
        if (this.data == data) {
            return;
        }
        if (this.data != null && hasChangeListeners()) {
            this.data.removeChangeListener(forwarder);
        }
        this.data = data;
        if (data != null && hasChangeListeners()) {
            data.addChangeListener(forwarder);
        }
        notifyChanged(null);
    }

    @Nullable
    @Override
    public T getItem() {
        return data != null ? data.getItem() : null;
    }

    @Override
    public Function0<Completable> getUpdater() {
        // Null without a source; setUpdater then drops the updater instead of keeping it for a
        // later source.
        return data != null ? data.getUpdater() : null;
    }

    @Override
    public void setUpdater(Function0<Completable> updater) {
        if (data != null) {
            data.setUpdater(updater);
        }
    }

    @Override
    protected void onActive() {
        if (data != null) {
            data.addChangeListener(forwarder);
        }
    }

    @Override
    protected void onInactive() {
        if (data != null) {
            data.removeChangeListener(forwarder);
        }
    }
}
