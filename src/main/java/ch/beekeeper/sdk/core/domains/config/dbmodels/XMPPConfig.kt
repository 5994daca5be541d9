/*
 * Holds chat server connection settings as a Realm row, with every constructor parameter defaulted
 * to empty or zero.
 */
package ch.beekeeper.sdk.core.domains.config.dbmodels

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class XMPPConfig(
    var host: String = "",
    var port: Int = 0,
    var xmppDomain: String = "",
    var username: String = "",
    var secret: String = "",
    var jidPattern: String = "",
    var mucLightJidPattern: String = ""
) : RealmObject() {

    @PrimaryKey
    var singleInstanceDummyId: Int = 0
}
