// Stands in for Realm Java (io.realm.RealmResults); see Store.java.
package io.realm;

import java.util.Collections;
import java.util.Iterator;
import java.util.AbstractList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

/**
 * The live answer to a query: every read reflects the store as it is now (the query runs again
 * after each write), except that results with listeners, as Realm's, advance on their thread when
 * its listeners are told (at once on the committing thread, and inside a transaction). An iterator
 * walks the rows as they were when it was made, so deleting while iterating skips nothing.
 * Listeners need a looper thread and are called there after each commit that changed these rows,
 * except that, as Realm's, a listener without change sets hears only of the latest such commit, so
 * the rows it is told of hold none that a later commit deleted.
 */
public class RealmResults<E> extends AbstractList<E> {

    final Realm realm;
    private final Class<E> clazz;
    private final Predicate<Object> where;
    private final List<UnaryOperator<List<Object>>> descriptors;
    private List<E> rows = Collections.emptyList();
    private long rowsVersion = -1;
    /** The rows listeners last heard of; the next commit's change set is reckoned from them. */
    volatile List<E> notified;
    /** The rows this thread has advanced to, while listeners are added; null reads the store. */
    List<E> shown;

    RealmResults(Realm realm, Class<E> clazz, Predicate<Object> where, List<UnaryOperator<List<Object>>> descriptors) {
        this.realm = realm;
        this.clazz = clazz;
        this.where = where;
        this.descriptors = descriptors;
    }

    List<E> rows() {
        realm.checkOpen();
        if (shown != null && !realm.isInTransaction()) {
            return shown;
        }
        long version = realm.store.version();
        if (version != rowsVersion) {
            rows = realm.store.select(clazz, where, descriptors);
            rowsVersion = version;
        }
        return rows;
    }

    /** Called by the committing thread, with the store still locked. */
    Store.ChangeSet advance(Store.Changes changes) {
        if (notified == null || realm.isClosed()) {
            return null;
        }
        List<E> now = realm.store.select(clazz, where, descriptors);
        Store.ChangeSet changeSet = Store.ChangeSet.of(notified, now, changes);
        if (changeSet != null) {
            changeSet.rows = now;
            notified = now;
        }
        return changeSet;
    }

    @SuppressWarnings("unchecked")
    void show(List<?> rows) {
        shown = (List<E>) rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return rows().iterator();
    }

    public boolean isLoaded() {
        return true;
    }

    /** Deletes every object in these results; inside a transaction only. */
    public boolean deleteAllFromRealm() {
        realm.checkOpen();
        realm.store.checkInTransaction();
        List<E> all = rows();
        for (E object : all) {
            ((RealmObject) object).deleteFromRealm();
        }
        return !all.isEmpty();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        removeListener(listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        removeListener(listener);
    }

    private void addListener(Object listener) {
        if (listener == null) {
            throw new IllegalArgumentException("There is no listener");
        }
        realm.checkOpen();
        realm.store.observe(this, listener);
    }

    private void removeListener(Object listener) {
        if (listener == null) {
            throw new IllegalArgumentException("There is no listener");
        }
        realm.checkOpen();
        realm.store.unobserve(this, listener);
    }
}
