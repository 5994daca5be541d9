package ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject

/**
 * Options offered to the user instead of free text input; inputType picks how they are shown.
 */
open class InputOptionsAddon : RealmObject(), Addon {
    override var uuid: String? = null

    @SerializedName("input_type")
    var inputType: String? = null

    var prompt: String? = null

    var icon: String? = null

    var options: RealmList<InputOptionsOption> = RealmList()
}
