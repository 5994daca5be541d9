/*
 * Builds Realm queries over the User and XMPPConfig types with no conditions, so each one matches
 * every stored row of its type.
 */
package ch.beekeeper.sdk.core.domains.config

import ch.beekeeper.sdk.core.domains.config.dbmodels.User
import ch.beekeeper.sdk.core.domains.config.dbmodels.XMPPConfig
import io.realm.Realm
import io.realm.RealmQuery

internal object ConfigQueries {
    fun getUser(realm: Realm): RealmQuery<User> = realm.where(User::class.java)
    fun getXMPPConfig(realm: Realm): RealmQuery<XMPPConfig> = realm.where(XMPPConfig::class.java)
}
