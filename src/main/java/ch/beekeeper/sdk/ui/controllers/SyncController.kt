/*
 * Keeps one Sync record that holds the last sync time and uses it for incremental refreshes. The
 * updater sends the stored syncedAt to the server. It then writes the returned posts, comments,
 * conversations and, conditionally, notifications, plus a new Sync with the server's timestamp,
 * all inside a single transaction.
 */
package ch.beekeeper.sdk.ui.controllers

import android.content.Context
import ch.beekeeper.sdk.core.data.RealmResultsSingleItemData
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationRealmModel
import ch.beekeeper.sdk.core.domains.shared.dbmodels.Sync

internal class SyncController(context: Context) : BaseController(context) {

    fun getSync(): SingleItemData<Sync> {
        val sync = persistedRealm.where(Sync::class.java)
        return RealmResultsSingleItemData(sync).apply {
            updater = {
                val syncedAt = sync.findFirst()?.syncedAt

                call(client.sync.getSync(syncedAt)).flatMapCompletable { data ->
                    val newSync = Sync()
                    newSync.syncedAt = data.syncedAt

                    realmTransactionHandler.commit { realm ->
                        CreateOrUpdateTransaction(data.posts).execute(realm)
                        CreateOrUpdateTransaction(data.comments).execute(realm)

                        // Notifications from the sync are only stored while none exist locally
                        if (realm.where(NotificationRealmModel::class.java).count() == 0L) {
                            CreateOrUpdateTransaction(data.notifications).execute(realm)
                        }

                        CreateOrUpdateTransaction(data.conversations).execute(realm)
                        // Written last and in the same transaction as the data it covers, so the
                        // stored timestamp is saved only together with those objects.
                        CreateOrUpdateTransaction(newSync).execute(realm)
                    }
                }
            }
        }
    }
}
