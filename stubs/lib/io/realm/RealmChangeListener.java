// Stands in for Realm Java (io.realm.RealmChangeListener); see Store.java.
package io.realm;

/** Called on the registering thread's looper after a commit that changed the watched results. */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
