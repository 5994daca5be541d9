// Stands in for Realm Java (io.realm.OrderedRealmCollectionChangeListener); see Store.java.
package io.realm;

/** Like RealmChangeListener, with the rows deleted, inserted and changed by the commit. */
public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
