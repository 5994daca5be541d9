/*
 * Exposes the stored Status as a single-item data source. Its updater fetches a fresh status from
 * the client and upserts it into Realm with a create-or-update transaction.
 */
package ch.beekeeper.sdk.ui.controllers

import android.content.Context
import ch.beekeeper.sdk.core.data.RealmResultsSingleItemData
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.domains.status.StatusQueries
import ch.beekeeper.sdk.core.domains.status.dbmodels.Status
import ch.beekeeper.sdk.core.utils.InstallUtil

@Deprecated(message = "Should be replaced with a view model")
internal class StatusController(context: Context) : BaseController(context) {

    /**
     * Resolved once, on first use, so the install-source check is not repeated on every status
     * refresh.
     */
    private val installedFromStore by lazy { InstallUtil.isAppInstalledFromStore(context) }

    fun getStatus(): SingleItemData<Status> =
        RealmResultsSingleItemData(StatusQueries.getStatus(persistedRealm)).apply {
            updater = {
                call(client.status.getStatus(installedFromStore))
                    .flatMapCompletable { newStatus -> realmTransactionHandler.commit(CreateOrUpdateTransaction(newStatus)) }
            }
        }
}
