/*
 * Declares the model classes that make up the core part of the Realm schema. RealmFactory passes
 * an instance of this module, together with ChatsRealmModule, to every configuration it builds, so
 * the DEFAULT and TEMPORARY Realms share one schema made of both lists. As a library module it
 * names its classes explicitly; a model left out of the list is not part of those Realms' schema,
 * so queries and writes on it fail. The DAOs and transactions of this package work on these
 * classes, for example Draft in DraftsDatabase and FileDownloadRealmModel for downloads.
 */
package ch.beekeeper.sdk.core.database

import ch.beekeeper.sdk.core.domains.config.dbmodels.ChannelCredentials
import ch.beekeeper.sdk.core.domains.config.dbmodels.ClientConfig
import ch.beekeeper.sdk.core.domains.config.dbmodels.User
import ch.beekeeper.sdk.core.domains.config.dbmodels.XMPPConfig
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachment
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileDownloadRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumProgress
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumVersion
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Conversation
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationFeature
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationFeatures
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMember
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMemberUser
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMention
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Message
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageInfo
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageReceipt
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageTranslation
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.PendingMessage
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.TypingNotificationsFeature
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.AddonWrapper
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.AwaitIncomingMessageAddon
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.DisableInputAddon
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.HighlightLastMessageAddon
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.InputOptionsAddon
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.InputOptionsOption
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.MentionsAddon
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.NextMessageParametersAddon
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.ProgressAddon
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.TextOnlyInputAddon
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.ActionWrapper
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.ArchiveConversationAction
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.SendMessageAction
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.chatmarkers.ChatMarker
import ch.beekeeper.sdk.core.domains.navigationextensions.dbmodels.NavigationExtensionRealmModel
import ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationRealmModel
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.DropdownOption
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileField
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import ch.beekeeper.sdk.core.domains.push_notifications.dbmodels.PushNotification
import ch.beekeeper.sdk.core.domains.shared.dbmodels.Draft
import ch.beekeeper.sdk.core.domains.shared.dbmodels.Link
import ch.beekeeper.sdk.core.domains.shared.dbmodels.Sync
import ch.beekeeper.sdk.core.domains.status.dbmodels.Announcement
import ch.beekeeper.sdk.core.domains.status.dbmodels.Status
import ch.beekeeper.sdk.core.domains.status.dbmodels.Update
import ch.beekeeper.sdk.core.domains.streams.dbmodels.Comment
import ch.beekeeper.sdk.core.domains.streams.dbmodels.CommentTranslation
import ch.beekeeper.sdk.core.domains.streams.dbmodels.LanguageInformation
import ch.beekeeper.sdk.core.domains.streams.dbmodels.MediumWrapper
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PollOption
import ch.beekeeper.sdk.core.domains.streams.dbmodels.Post
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostDraft
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostTranslation
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamMention
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamSelfRealmModel
import ch.beekeeper.sdk.core.domains.videos.dbmodels.VideoPlaybackPositionRealmModel
import io.realm.annotations.RealmModule

/**
 * The core models, the set BeekeeperCoreRealmModuleMediator maps.
 */
@RealmModule(
    library = true,
    classes = [
        ActionWrapper::class, AddonWrapper::class, Announcement::class, ArchiveConversationAction::class,
        AwaitIncomingMessageAddon::class, ChannelCredentials::class, ChatMarker::class, ClientConfig::class,
        Comment::class, CommentTranslation::class, Conversation::class, ConversationFeature::class,
        ConversationFeatures::class, ConversationMember::class, ConversationMemberUser::class,
        ConversationMention::class, DisableInputAddon::class, Draft::class, DropdownOption::class,
        FileAttachment::class, FileDownloadRealmModel::class, FileUpload::class,
        HighlightLastMessageAddon::class, InputOptionsAddon::class, InputOptionsOption::class,
        LanguageInformation::class, Link::class, Medium::class, MediumProgress::class, MediumVersion::class,
        MediumWrapper::class, MentionsAddon::class, Message::class, MessageInfo::class, MessageReceipt::class,
        MessageTranslation::class, NavigationExtensionRealmModel::class, NextMessageParametersAddon::class,
        NotificationRealmModel::class, PendingMessage::class, PollOption::class, Post::class, PostDraft::class,
        PostTranslation::class, Profile::class, ProfileField::class, ProgressAddon::class,
        PushNotification::class, SendMessageAction::class, SimpleProfileRealmModel::class, Status::class,
        StreamMention::class, StreamRealmModel::class, StreamSelfRealmModel::class, Sync::class,
        TextOnlyInputAddon::class, TypingNotificationsFeature::class, Update::class, User::class,
        VideoPlaybackPositionRealmModel::class, XMPPConfig::class
    ]
)
/**
 * Adding, removing or changing a listed class changes the schema. RealmFactory builds with
 * deleteRealmIfMigrationNeeded and a fixed SCHEMA_VERSION, so a stored file whose schema no longer
 * matches is deleted and recreated empty rather than migrated. All cached rows are then lost,
 * including drafts, downloads and the timestamps that Updatable.isOutdated reads, and shouldUpdate
 * reports true for every query until data is written again. The entries are in alphabetical order
 * of simple name, so a new one goes in its place there. The class body stays empty, since only the
 * annotation is read.
 */
class BeekeeperCoreRealmModule
