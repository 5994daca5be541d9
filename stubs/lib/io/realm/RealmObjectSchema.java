// Stands in for Realm Java (io.realm.RealmObjectSchema); see Store.java.
package io.realm;

import java.lang.reflect.Field;

public class RealmObjectSchema {

    private final Class<?> type;

    RealmObjectSchema(Class<?> type) {
        this.type = type;
    }

    public String getClassName() {
        return type.getSimpleName();
    }

    public String getPrimaryKey() {
        Field primaryKey = Store.model(type).primaryKey;
        if (primaryKey == null) {
            throw new IllegalStateException(getClassName() + " doesn't have a primary key.");
        }
        return primaryKey.getName();
    }
}
