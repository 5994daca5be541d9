/*
 * Realm row holding message text under a primary key, so each key has one draft.
 */
package ch.beekeeper.sdk.core.domains.shared.dbmodels

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Draft : RealmObject() {
    @PrimaryKey
    var key: String = ""
    var message: String = ""

    companion object {
        const val FIELD_KEY = "key"
    }
}
