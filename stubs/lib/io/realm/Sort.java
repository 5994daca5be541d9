// Stands in for Realm Java (io.realm.Sort); see Store.java.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
