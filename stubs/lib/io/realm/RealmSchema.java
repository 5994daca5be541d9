// Stands in for Realm Java (io.realm.RealmSchema); see Store.java.
package io.realm;

/** Read-only view of the classes a Realm knows, looked up by simple class name. */
public class RealmSchema {

    private final Store store;

    RealmSchema(Store store) {
        this.store = store;
    }

    /** Null when no class of that name is in the configuration's modules or in the store. */
    public RealmObjectSchema get(String className) {
        Class<?> type = store.schemaClass(className);
        return type == null ? null : new RealmObjectSchema(type);
    }
}
