package ch.beekeeper.sdk.core.database.transactions

import io.realm.Realm
import io.realm.RealmObject

internal class DeleteIfExistsTransactionBlock<T: RealmObject>(
    private val clazz: Class<T>,
    private val key: String,
    private val value: List<String>
) : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        val matches = realm.where(clazz)
            .`in`(key, value.toTypedArray())
            .findAll()

        // All matches are deleted; when nothing matches the key values, the block does
        // nothing.
        matches.deleteAllFromRealm()
    }
}
