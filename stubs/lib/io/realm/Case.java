// Stands in for Realm Java (io.realm.Case); see Store.java.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
