package ch.beekeeper.sdk.core.utils.extensions

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmObject
import io.realm.RealmQuery

/**
 * Runs the transaction in the write already open on this Realm, or else in a write of its own
 * (rolled back if the transaction throws).
 */
fun Realm.executeSafeTransaction(transaction: Realm.Transaction) {
    if (isInTransaction) {
        transaction.execute(this)
    } else {
        executeTransaction(transaction)
    }
}

inline fun <T> RealmQuery<T>.forEach(action: (T) -> Unit) = findAll().forEach(action)

/**
 * A detached deep copy of a managed object (usable on any thread, unchanged by later commits); an
 * unmanaged object is returned as it is.
 */
fun <T : RealmModel> T.detachFromRealm(): T {
    val realmObject = this as? RealmObject ?: return this
    return if (realmObject.isManaged) realmObject.realm.copyFromRealm(this) else this
}

/**
 * Each object detached as by [detachFromRealm], in a new list.
 */
fun <T : RealmModel> Iterable<T>.detachFromRealm(): List<T> = map { it.detachFromRealm() }
