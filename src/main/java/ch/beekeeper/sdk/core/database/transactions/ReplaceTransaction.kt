/*
 * Upserts a batch of Updatable Realm objects, then deletes every row from a caller-supplied query
 * whose timestamp differs from the value RealmUtils returned for this batch. The scope of that
 * query ends up holding only the new set, unless the optional filter spares some old rows.
 */
package ch.beekeeper.sdk.core.database.transactions

import ch.beekeeper.sdk.core.database.RealmUtils
import ch.beekeeper.sdk.core.database.model.Updatable
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmQuery

class ReplaceTransaction<T>(
    private val objects: Collection<T>,
    private val oldObjectsQuery: (realm: Realm) -> RealmQuery<T>,
    private val oldObjectsFilter: ((item: T) -> Boolean)? = null
) : Realm.Transaction where T : RealmObject, T : Updatable {

    constructor(objects: List<T>, oldObjectsQuery: (realm: Realm) -> RealmQuery<T>) : this(
        objects,
        oldObjectsQuery,
        null
    )

    override fun execute(realm: Realm) {
        val updateTimestamps = RealmUtils.updateTimestamps(objects)
        RealmUtils.transform(objects)
        realm.copyToRealmOrUpdate(objects)
        // Everything matched by the query that was not stamped in this write is stale
        val results = oldObjectsQuery(realm)
            .notEqualTo(Updatable::timestamp.name, updateTimestamps)
            .findAll()
        // With a filter, only stale rows it accepts are deleted one at a time; without one, all
        // stale matches go in one bulk delete.
        if (oldObjectsFilter != null) {
            results
                .filter(oldObjectsFilter)
                .forEach { it.deleteFromRealm() }
        } else {
            results.deleteAllFromRealm()
        }
    }
}
