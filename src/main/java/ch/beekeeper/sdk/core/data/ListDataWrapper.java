/*
 * Forwards reads and updater access to an inner ListData and relays its change notices to the
 * wrapper's own listeners through one forwarder. The forwarder is attached to the inner data only
 * while the wrapper has listeners, by way of onActive and onInactive.
 */
package ch.beekeeper.sdk.core.data;

import ch.beekeeper.sdk.core.utils.ProcessedResult;
import io.reactivex.Single;
import io.realm.OrderedCollectionChangeSet;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * ListData whose source can be swapped (e.g. for the results of a new search); its listeners stay,
 * hear of the swap as a whole-list change (null change set) and then follow the new source. Reads
 * and updaters are the current source's.
 */
public class ListDataWrapper<T> extends ListData<T> {

    private ListData<T> data;

    /**
     * Kept as a single instance so that the object removed from a source is the same one added to
     * it; lambdas compare by identity, so a fresh lambda would never be removed.
     */
    private final Function1<OrderedCollectionChangeSet, Unit> forwarder = changeSet -> {
        notifyChanged(changeSet);
        return Unit.INSTANCE;
    };

    public ListDataWrapper(ListData<T> data) {
        this.data = data;
    }

    public ListData<T> getData() {
        return data;
    }

    public void setData(ListData<T> data) {
        if (this.data == data) {
            return;
        }
        // Without listeners the forwarder is attached nowhere, and onActive will attach it to
        // whichever source is current then. The old source is detached before the field is
        // overwritten.
        if (hasChangeListeners()) {
            this.data.removeChangeListener(forwarder);
            data.addChangeListener(forwarder);
        }
        this.data = data;
        // Sent after the field is set, so listeners that call get or getCount in response already
        // see the new source.
        notifyChanged(null);
    }

    @Override
    public T get(int index) {
        return data.get(index);
    }

    @Override
    public int getCount() {
        return data.getCount();
    }

    @Override
    public boolean isLoaded() {
        return data.isLoaded();
    }

    @Override
    public Function0<Single<ProcessedResult>> getInitialUpdater() {
        return data.getInitialUpdater();
    }

    @Override
    public void setInitialUpdater(Function0<Single<ProcessedResult>> initialUpdater) {
        // Updaters live on the current source, so after setData the wrapper reports the new
        // source's updaters, not those set here.
        data.setInitialUpdater(initialUpdater);
    }

    @Override
    public Function0<Single<ProcessedResult>> getNextUpdater() {
        return data.getNextUpdater();
    }

    @Override
    public void setNextUpdater(Function0<Single<ProcessedResult>> nextUpdater) {
        data.setNextUpdater(nextUpdater);
    }

    @Override
    public Function0<Single<ProcessedResult>> getPrevUpdater() {
        return data.getPrevUpdater();
    }

    @Override
    public void setPrevUpdater(Function0<Single<ProcessedResult>> prevUpdater) {
        data.setPrevUpdater(prevUpdater);
    }

    @Override
    protected void onActive() {
        data.addChangeListener(forwarder);
    }

    @Override
    protected void onInactive() {
        data.removeChangeListener(forwarder);
    }
}
