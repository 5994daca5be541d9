/*
 * Realm addon holding a message's mention list, identified by its uuid.
 */
package ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons

import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMention
import io.realm.RealmList
import io.realm.RealmObject

/**
 * The users a message mentions.
 */
open class MentionsAddon : RealmObject(), Addon {
    override var uuid: String? = null

    /**
     * Starts empty; Realm keeps the entries in list order.
     */
    var mentions: RealmList<ConversationMention> = RealmList()
}
