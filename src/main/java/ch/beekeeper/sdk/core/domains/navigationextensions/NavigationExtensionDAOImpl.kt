/*
 * Stores and reads navigation extensions in Realm through the BaseDAO helpers. All four operations
 * pass the same query, NavigationExtensionQueries.getNavigationExtensions, to a different helper:
 * a one-shot list, a live-updating list, a replace transaction and an update check.
 */
package ch.beekeeper.sdk.core.domains.navigationextensions

import ch.beekeeper.sdk.core.database.BaseDAO
import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.ReplaceTransaction
import ch.beekeeper.sdk.core.domains.navigationextensions.dbmodels.NavigationExtensionRealmModel

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class NavigationExtensionDAOImpl(
    realmFactory: RealmFactory,
    realmTransactionHandler: RealmTransactionHandler
) : BaseDAO(realmFactory, realmTransactionHandler), NavigationExtensionDAO {

    override fun getNavigationExtensions(): Single<List<NavigationExtensionRealmModel>> {
        return queryList { realm -> NavigationExtensionQueries.getNavigationExtensions(realm) }
    }

    override fun getObservableNavigationExtensions(): Observable<List<NavigationExtensionRealmModel>> {
        return queryListWithLiveUpdating { realm -> NavigationExtensionQueries.getNavigationExtensions(realm) }
    }

    /**
     * ReplaceTransaction receives both the new list and the query that selects the rows already
     * stored. The Completable comes from commitTransaction and finishes when that transaction is
     * committed.
     */
    override fun replaceNavigationExtensions(navigationExtensions: List<NavigationExtensionRealmModel>): Completable {
        val transaction = ReplaceTransaction(
            navigationExtensions,
            NavigationExtensionQueries::getNavigationExtensions
        )
        return commitTransaction(transaction)
    }

    /**
     * The rule for when an update is due is in BaseDAO.shouldUpdate; this method only supplies the
     * rows it checks.
     */
    override fun shouldUpdateNavigationExtensions(): Single<Boolean> {
        return shouldUpdate { realm -> NavigationExtensionQueries.getNavigationExtensions(realm) }
    }

}
