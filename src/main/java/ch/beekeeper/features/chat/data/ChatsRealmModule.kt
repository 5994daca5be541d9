/*
 * Declares the Realm module that lists the chat feature's nine stored model classes. library =
 * true marks it as a library module, so a Realm configuration must name it explicitly for these
 * classes to be part of its schema.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dbmodels.AttachmentRealmModel
import ch.beekeeper.features.chat.data.dbmodels.AttachmentVersionRealmModel
import ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel
import ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel
import ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel
import ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel
import ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel
import ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel
import ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel
import io.realm.annotations.RealmModule

/**
 * The chat's models, the set ChatsRealmModuleMediator maps.
 */
@RealmModule(
    library = true,
    classes = [
        AttachmentRealmModel::class, AttachmentVersionRealmModel::class, ChatMessageRealmModel::class,
        ChatStateAddonsRealmModel::class, GroupChatMemberRealmModel::class, GroupChatRealmModel::class,
        InboxItemRealmModel::class, MessageDraftRealmModel::class, OutgoingChatMessageRealmModel::class,
    ]
)
/**
 * A model class left off this list cannot be stored in a Realm that is configured with this
 * module.
 */
class ChatsRealmModule
