package ch.beekeeper.sdk.core.database.transactions

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery

/**
 * Deletes the objects of the class whose field (a linked path like "user.id" works too) equals
 * the value; when none matches, nothing happens.
 */
class DeleteIfExistsTransaction<T : RealmModel> private constructor(
    private val clazz: Class<T>,
    private val filter: RealmQuery<T>.() -> RealmQuery<T>
) : Realm.Transaction {

    constructor(clazz: Class<T>, key: String, value: String) : this(clazz, { equalTo(key, value) })

    constructor(clazz: Class<T>, key: String, value: Int) : this(clazz, { equalTo(key, value) })

    constructor(clazz: Class<T>, key: String, value: Long) : this(clazz, { equalTo(key, value) })

    override fun execute(realm: Realm) {
        realm.where(clazz).filter().findAll().deleteAllFromRealm()
    }
}
