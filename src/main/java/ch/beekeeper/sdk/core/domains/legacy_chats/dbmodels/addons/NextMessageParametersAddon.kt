package ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons

import io.realm.RealmList
import io.realm.RealmObject

/**
 * Addons the user's next message has to carry along.
 */
open class NextMessageParametersAddon : RealmObject(), Addon {
    override var uuid: String? = null

    var addons: RealmList<AddonWrapper> = RealmList()
}
