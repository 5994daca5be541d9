package ch.beekeeper.sdk.core.database.transactions

import io.realm.Realm

/**
 * Deletes every object of every class in the Realm it runs on.
 */
class ClearRealmTransaction : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.deleteAll()
    }
}
