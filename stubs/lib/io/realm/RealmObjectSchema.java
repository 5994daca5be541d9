// Stands in for Realm Java (io.realm.RealmObjectSchema); see Store.java.
package io.realm;

import java.lang.reflect.Field;

public class RealmObjectSchema {

    private final Class<?> type;

    RealmObjectSchema(Class<?> type) {
        this.type = type;
    }

    public String getPrimaryKey() {
        Field primaryKey = Store.model(type).primaryKey;
        if (primaryKey == null) {
            throw new IllegalStateException(type.getSimpleName() + " has no @PrimaryKey field");
        }
        return primaryKey.getName();
    }
}
