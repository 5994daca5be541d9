package ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions

import io.realm.RealmObject

/**
 * Archives the conversation.
 */
open class ArchiveConversationAction : RealmObject(), Action
