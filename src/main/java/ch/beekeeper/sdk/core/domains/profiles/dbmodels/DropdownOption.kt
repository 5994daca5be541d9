/*
 * Realm-stored dropdown choice: nullable integer key plus text that toString returns.
 */
package ch.beekeeper.sdk.core.domains.profiles.dbmodels

import io.realm.RealmObject

open class DropdownOption : RealmObject() {
    var key: Int? = null
    var value: String = ""

    override fun toString(): String {
        return value
    }
}
