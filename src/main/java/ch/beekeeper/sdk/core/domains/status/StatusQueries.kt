/*
 * Builds an unfiltered Realm query over all stored Status rows for callers to refine.
 */
package ch.beekeeper.sdk.core.domains.status

import ch.beekeeper.sdk.core.domains.status.dbmodels.Status
import io.realm.Realm
import io.realm.RealmQuery

internal object StatusQueries {
    fun getStatus(realm: Realm): RealmQuery<Status> = realm.where(Status::class.java)
}
