package ch.beekeeper.sdk.core.data;

import androidx.annotation.Nullable;

import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;

/**
 * The first object of live query results: it follows the results, so an item stored, altered or
 * deleted later shows here, and the listeners hear of each commit that changed the results.
 */
public class RealmResultsSingleItemData<T> extends SingleItemData<T> {

    private final RealmResults<T> results;

    private final OrderedRealmCollectionChangeListener<RealmResults<T>> resultsListener =
            (results, changeSet) -> notifyChanged(changeSet);

    public RealmResultsSingleItemData(RealmQuery<T> query) {
        this(query.findAll());
    }

    public RealmResultsSingleItemData(RealmResults<T> results) {
        this.results = results;
    }

    @Nullable
    @Override
    public T getItem() {
        return results.isEmpty() ? null : results.get(0);
    }

    @Override
    protected void onActive() {
        results.addChangeListener(resultsListener);
    }

    @Override
    protected void onInactive() {
        results.removeChangeListener(resultsListener);
    }
}
