// Stands in for Realm Java (io.realm.RealmModel); see Store.java.
package io.realm;

/** What every model is; the models here extend RealmObject, which implements it. */
public interface RealmModel {
}
