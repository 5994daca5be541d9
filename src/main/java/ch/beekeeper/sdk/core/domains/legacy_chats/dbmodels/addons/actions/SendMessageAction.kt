package ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions

import io.realm.RealmObject

/**
 * Sends a message with the text; without a text, the option's prompt is sent.
 */
open class SendMessageAction : RealmObject(), Action {
    var text: String? = null
}
