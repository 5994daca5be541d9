package ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons

import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.ActionWrapper
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject

/**
 * One option of an InputOptionsAddon; choosing it runs its actions.
 */
open class InputOptionsOption : RealmObject() {
    @SerializedName("option_type")
    var optionType: String? = null
    var prompt: String? = null
    var actions: RealmList<ActionWrapper> = RealmList()
}
