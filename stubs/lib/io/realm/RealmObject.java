// Stands in for Realm Java (io.realm.RealmObject); see Store.java.
package io.realm;

import java.util.Collections;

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
            throw new IllegalArgumentException("Only a stored object can be deleted");
        }
        if (realmDeleted) {
            throw new IllegalStateException("This object is deleted already");
        }
        realmStore.delete(this);
    }

    /** The Realm instance (open on this thread) that holds this object; null if unmanaged. */
    public Realm getRealm() {
        if (realmStore == null) {
            return null;
        }
        if (realmDeleted) {
            throw new IllegalStateException("This object was deleted");
        }
        return Realm.openOnThisThread(realmStore);
    }

    /** Called on this thread's looper after each commit that alters or deletes this object. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("There is no listener");
        }
        Realm realm = getRealm();
        if (realm == null) {
            throw new IllegalArgumentException("Only a stored object can be listened to");
        }
        realm.checkOpen();
        RealmResults<?> self = new RealmResults<>(realm, (Class) getClass(), object -> object == this, Collections.emptyList());
        realmStore.observe(self, new Store.ObjectListener(this, (RealmChangeListener) listener));
    }

    public final <E extends RealmModel> void removeChangeListener(RealmChangeListener<E> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("There is no listener");
        }
        if (realmStore != null) {
            realmStore.unobserve(this, listener);
        }
    }
}
