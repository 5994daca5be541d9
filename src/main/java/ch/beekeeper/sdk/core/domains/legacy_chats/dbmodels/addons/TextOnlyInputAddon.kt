/*
 * Stores no data in Realm besides the addon's uuid.
 */
package ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons

import io.realm.RealmObject

open class TextOnlyInputAddon : RealmObject(), Addon {
    override var uuid: String? = null
}
