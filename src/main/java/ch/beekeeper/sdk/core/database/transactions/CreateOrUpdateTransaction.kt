/*
 * Realm transaction that passes the objects through RealmUtils timestamp updating and
 * transforming, then inserts or overwrites them; a single object is wrapped in a one-element set.
 */
package ch.beekeeper.sdk.core.database.transactions

import ch.beekeeper.sdk.core.database.RealmUtils
import io.realm.Realm
import io.realm.RealmObject

internal class CreateOrUpdateTransaction<T : RealmObject>(private val realmObjects: Collection<T>) : Realm.Transaction {
    constructor(realmObject: T) : this(setOf(realmObject))
    override fun execute(realm: Realm) {
        RealmUtils.updateTimestamps(realmObjects)
        RealmUtils.transform(realmObjects)
        realm.copyToRealmOrUpdate(realmObjects)
    }
}
