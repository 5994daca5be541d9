// Stands in for Realm Java (io.realm.RealmObject); see Store.java.
package io.realm;

/**
 * Base class of the models. A managed object is the very instance the store keeps (there are no
 * generated proxies): its fields are the stored values. These markers are transient so that Gson
 * leaves them out.
 */
public abstract class RealmObject implements RealmModel {

    transient Store realmStore;
    transient boolean realmDeleted;

    /** False once the object was deleted or its in-memory Realm went away; true if unmanaged. */
    public final boolean isValid() {
        return realmStore == null || !realmDeleted;
    }

    public final boolean isManaged() {
        return realmStore != null;
    }

    public final void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (realmDeleted) {
            throw new IllegalStateException("Object malformed: missing object in Realm.");
        }
        realmStore.delete(this);
    }
}
