// Stands in for Realm Java (io.realm.Realm); see Store.java.
package io.realm;

import android.content.Context;
import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * One thread's handle on a store. getInstance hands out the same instance again on the same thread
 * and counts the references; the last close releases it. Its data is shared with every other
 * instance opened with the same configuration name.
 */
public class Realm implements Closeable {

    static volatile Context applicationContext;
    private static final ThreadLocal<Map<String, Realm>> OPEN = ThreadLocal.withInitial(HashMap::new);

    final Store store;
    private final RealmConfiguration configuration;
    private final Thread thread = Thread.currentThread();
    private int references = 1;
    private boolean closed;
    private boolean inTransaction;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = Store.open(configuration);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Realm.init was given no context");
        }
        // A new application in this process (a test's) has its own files, as a fresh install has.
        Context application = context.getApplicationContext();
        applicationContext = application != null ? application : context;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("Realm.getInstance was given no configuration");
        }
        Map<String, Realm> open = OPEN.get();
        Realm realm = open.get(configuration.getPath());
        if (realm != null) {
            realm.references++;
            return realm;
        }
        realm = new Realm(configuration);
        open.put(realm.store.path, realm);
        return realm;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public RealmSchema getSchema() {
        checkOpen();
        return new RealmSchema(store);
    }

    /**
     * Package-private in this stub, whereas Realm Java declares isClosed public.
     */
    boolean isClosed() {
        return closed;
    }

    public boolean isInTransaction() {
        return !closed && inTransaction;
    }

    /** Drops one reference; the last one cancels an open transaction and releases the store. */
    @Override
    public void close() {
        checkThread();
        if (closed || --references > 0) {
            return;
        }
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
        OPEN.get().remove(store.path);
        store.release(this);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Runs transaction as one write: one writer at a time per store, others wait here. What it
     * throws undoes its writes and is thrown on; else the writes are committed and listeners told.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("executeTransaction was given no transaction");
        }
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("A write on " + configuration.getRealmFileName() + " is already running on this thread");
        }
        store.begin();
        inTransaction = true;
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        checkInTransaction();
        inTransaction = false;
        store.commit();
    }

    private void cancelTransaction() {
        checkInTransaction();
        inTransaction = false;
        store.cancel();
    }

    // Writes

    public <E extends RealmModel> E copyToRealm(E object) {
        return copy(object, false);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        return copyAll(objects, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkHasPrimaryKey(object);
        return copy(object, true);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        for (E object : objects) {
            checkHasPrimaryKey(object);
        }
        return copyAll(objects, true);
    }

    public void deleteAll() {
        checkInTransaction();
        store.deleteAll();
    }

    // Reads

    /** A detached deep copy: later commits do not change it, and changing it writes nothing. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        return (E) Store.detach(checkManaged(realmObject), new IdentityHashMap<>());
    }

    /**
     * A null realmObjects throws a NullPointerException in this stub, whereas Realm Java returns
     * an empty list.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkOpen();
        Map<RealmObject, RealmObject> copies = new IdentityHashMap<>();
        List<E> list = new ArrayList<>();
        for (E object : realmObjects) {
            list.add((E) Store.detach(checkManaged(object), copies));
        }
        return list;
    }

    /** The instance of this store open on the calling thread, with no reference added. */
    static Realm openOnThisThread(Store store) {
        Realm realm = OPEN.get().get(store.path);
        if (realm == null || realm.store != store) {
            throw new IllegalStateException("No instance of " + store.configuration().getRealmFileName() + " is open on thread " + Thread.currentThread().getName());
        }
        return realm;
    }

    // Checks

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This instance of " + configuration.getRealmFileName() + " is closed");
        }
        checkThread();
    }

    private void checkThread() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("This instance of " + configuration.getRealmFileName() + " belongs to thread "
                    + thread.getName() + ", not to " + Thread.currentThread().getName());
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Writes to " + configuration.getRealmFileName() + " need executeTransaction");
        }
    }

    private static void checkHasPrimaryKey(RealmModel object) {
        if (object == null) {
            throw new IllegalArgumentException("There is no object to store");
        }
        if (Store.model(object.getClass()).primaryKey == null) {
            throw new IllegalArgumentException(object.getClass().getSimpleName() + " has no @PrimaryKey to update by");
        }
    }

    private RealmObject checkManaged(RealmModel object) {
        if (!(object instanceof RealmObject) || ((RealmObject) object).realmStore != store || ((RealmObject) object).realmDeleted) {
            throw new IllegalArgumentException("Only an undeleted object stored in this Realm can be detached");
        }
        return (RealmObject) object;
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E copy(E object, boolean update) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("There is no object to store");
        }
        return (E) store.copy((RealmObject) object, update, new IdentityHashMap<>());
    }

    /**
     * A null objects throws a NullPointerException in this stub, already while the primary keys
     * are checked on the copyToRealmOrUpdate path, whereas Realm Java returns an empty list for a
     * null iterable.
     */
    private <E extends RealmModel> List<E> copyAll(Iterable<E> objects, boolean update) {
        List<E> list = new ArrayList<>();
        for (E object : objects) {
            list.add(copy(object, update));
        }
        return list;
    }
}
