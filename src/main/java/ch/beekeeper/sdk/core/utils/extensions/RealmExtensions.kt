package ch.beekeeper.sdk.core.utils.extensions

import io.realm.Realm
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
