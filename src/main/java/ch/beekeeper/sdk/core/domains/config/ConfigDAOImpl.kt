/*
 * Implements ConfigDAO on BaseDAO by handing each inherited helper a lambda that builds the
 * ConfigQueries query for the Realm it receives. The user comes back as a Single through
 * queryItem, and the XMPP config as an Observable through queryItemWithLiveUpdating.
 */
package ch.beekeeper.sdk.core.domains.config

import ch.beekeeper.sdk.core.database.BaseDAO
import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.domains.config.dbmodels.User
import ch.beekeeper.sdk.core.domains.config.dbmodels.XMPPConfig
import io.reactivex.Observable
import io.reactivex.Single

internal class ConfigDAOImpl(
    realmFactory: RealmFactory,
    realmTransactionHandler: RealmTransactionHandler
) : BaseDAO(realmFactory, realmTransactionHandler), ConfigDAO {
    override fun getCurrentUser(): Single<User> {
        return queryItem {
            ConfigQueries.getUser(it)
        }
    }

    override fun getXMPPConfig(): Observable<XMPPConfig> {
        return queryItemWithLiveUpdating {
            ConfigQueries.getXMPPConfig(it)
        }
    }
}
