package ch.beekeeper.sdk.core.database

import android.content.Context
import io.reactivex.Completable
import io.realm.Realm
import javax.inject.Inject

/**
 * Runs write transactions as Completables: on subscription a Realm of the given type is opened on
 * the subscribing thread, the transaction is executed (and rolled back if it throws) and the Realm
 * is closed again.
 */
class RealmTransactionHandler @Inject constructor(context: Context) {

    private val realmFactory = RealmFactory(context)

    fun commit(transaction: Realm.Transaction): Completable = commit(RealmType.DEFAULT, transaction)

    fun commit(realmType: RealmType, transaction: Realm.Transaction): Completable = Completable.fromAction {
        realmFactory.createInstance(realmType).use { realm ->
            realm.executeTransaction(transaction)
        }
    }
}
