package ch.beekeeper.sdk.core.data;

import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;

/**
 * Live query results as ListData: reads reflect the Realm as it is now, and the listeners hear of
 * each commit that changed the results, with its change set.
 */
public class RealmResultsData<T> extends ListData<T> {

    private final RealmResults<T> results;

    private final OrderedRealmCollectionChangeListener<RealmResults<T>> resultsListener =
            (results, changeSet) -> notifyChanged(changeSet);

    public RealmResultsData(RealmQuery<T> query) {
        this(query.findAll());
    }

    public RealmResultsData(RealmResults<T> results) {
        this.results = results;
    }

    @Override
    public T get(int index) {
        return results.get(index);
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public boolean isLoaded() {
        return results.isLoaded();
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
