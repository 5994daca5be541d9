/*
 * Sets the stored notification counter to zero inside a write transaction from the base class,
 * exposed as a Completable.
 */
package ch.beekeeper.sdk.core.domains.status

import ch.beekeeper.sdk.core.database.BaseDAO
import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import io.reactivex.Completable

internal class StatusDAOImpl(realmFactory: RealmFactory,
                            realmTransactionHandler: RealmTransactionHandler)
    : BaseDAO(realmFactory, realmTransactionHandler), StatusDAO {

    /**
     * If no Status row is stored, the block returns null and nothing is written.
     */
    override fun resetNotificationCount(): Completable = commitTransaction { realm ->
        StatusQueries.getStatus(realm).findFirst()?.apply {
            notifications = 0
        }
    }
}
