// Stands in for Realm Java (io.realm.exceptions); see stubs/lib/io/realm/Store.java.
package io.realm.exceptions;

/** Thrown when copyToRealm, insert or createObject meets a primary key that is already stored. */
public final class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
