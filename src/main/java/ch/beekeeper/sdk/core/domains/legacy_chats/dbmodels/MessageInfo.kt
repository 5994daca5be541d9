package ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * How many members have read a message, out of how many received it.
 */
open class MessageInfo : RealmObject() {

    @PrimaryKey
    var id: Int = 0

    var read: Int = 0

    var total: Int = 0
}
