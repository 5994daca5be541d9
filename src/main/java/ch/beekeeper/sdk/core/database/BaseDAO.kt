package ch.beekeeper.sdk.core.database

import ch.beekeeper.sdk.core.database.model.Updatable
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmQuery
import io.realm.RealmResults

/**
 * Base of the Realm DAOs. Reads hand out copies detached from Realm, so they can be used on any
 * thread; the live queries listen on the main thread and emit a new list on every change of their
 * results. Writes go through the RealmTransactionHandler.
 */
abstract class BaseDAO(
    private val realmFactory: RealmFactory,
    private val realmTransactionHandler: RealmTransactionHandler
) {

    /**
     * The first object the query finds; fails with NoSuchElementException when it finds none.
     */
    protected fun <T : RealmModel> queryItem(
        realmType: RealmType = RealmType.DEFAULT,
        query: (Realm) -> RealmQuery<T>
    ): Single<T> = Single.fromCallable {
        realmFactory.createInstance(realmType).use { realm ->
            query(realm).findFirst()?.let(realm::copyFromRealm)
                ?: throw NoSuchElementException("No stored item matches the query")
        }
    }

    protected fun <T : RealmModel> queryList(
        realmType: RealmType = RealmType.DEFAULT,
        query: (Realm) -> RealmQuery<T>
    ): Single<List<T>> = Single.fromCallable {
        realmFactory.createInstance(realmType).use { realm ->
            realm.copyFromRealm(query(realm).findAll())
        }
    }

    /**
     * Emits the first object the query finds now and after every change; nothing while it finds
     * none.
     */
    protected fun <T : RealmModel> queryItemWithLiveUpdating(
        realmType: RealmType = RealmType.DEFAULT,
        query: (Realm) -> RealmQuery<T>
    ): Observable<T> = queryListWithLiveUpdating(realmType, query)
        .filter { it.isNotEmpty() }
        .map { it.first() }

    protected fun <T : RealmModel> queryListWithLiveUpdating(
        realmType: RealmType = RealmType.DEFAULT,
        query: (Realm) -> RealmQuery<T>
    ): Observable<List<T>> = Observable.create<List<T>> { emitter ->
        val realm = realmFactory.createInstance(realmType)
        val results = query(realm).findAll()
        val listener = RealmChangeListener<RealmResults<T>> { emitter.onNext(realm.copyFromRealm(it)) }
        results.addChangeListener(listener)
        emitter.setCancellable {
            results.removeChangeListener(listener)
            realm.close()
        }
        emitter.onNext(realm.copyFromRealm(results))
    }
        .subscribeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(AndroidSchedulers.mainThread())

    /**
     * True when nothing is stored for the query yet, or when any stored object is outdated.
     */
    protected fun <T> shouldUpdate(
        realmType: RealmType = RealmType.DEFAULT,
        query: (Realm) -> RealmQuery<T>
    ): Single<Boolean> where T : RealmModel, T : Updatable = Single.fromCallable {
        realmFactory.createInstance(realmType).use { realm ->
            val results = query(realm).findAll()
            results.isEmpty() || results.any { it.isOutdated() }
        }
    }

    protected fun commitTransaction(transaction: Realm.Transaction): Completable =
        realmTransactionHandler.commit(transaction)

    protected fun commitTransaction(realmType: RealmType, transaction: Realm.Transaction): Completable =
        realmTransactionHandler.commit(realmType, transaction)

    protected fun commitTransaction(transaction: (Realm) -> Unit): Completable =
        commitTransaction(RealmType.DEFAULT, transaction)

    protected fun commitTransaction(realmType: RealmType, transaction: (Realm) -> Unit): Completable =
        realmTransactionHandler.commit(realmType, Realm.Transaction(transaction))
}
