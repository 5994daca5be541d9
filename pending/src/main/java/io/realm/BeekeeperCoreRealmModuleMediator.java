/*
 * Registers a fixed group of 61 Realm model classes and reports, for each one, the schema its
 * matching proxy class expects. A static initializer fills MODEL_CLASSES once, when the class is
 * first initialized, and then locks it behind a read-only view. getExpectedObjectSchemaInfoMap
 * builds a new map on every call by asking each proxy's static getExpectedObjectSchemaInfo for its
 * schema, keyed by the same model classes. The set and the map name the same 61 classes. A model
 * added to or removed from only one list would therefore show up in only one of the two views.
 */
package io.realm;

import ch.beekeeper.sdk.core.domains.config.dbmodels.ChannelCredentials;
import ch.beekeeper.sdk.core.domains.config.dbmodels.ClientConfig;
import ch.beekeeper.sdk.core.domains.config.dbmodels.User;
import ch.beekeeper.sdk.core.domains.config.dbmodels.XMPPConfig;
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachment;
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileDownloadRealmModel;
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload;
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium;
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumProgress;
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumVersion;
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Conversation;
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationFeature;
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationFeatures;
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMember;
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMemberUser;
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMention;
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Message;
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageInfo;
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageReceipt;
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageTranslation;
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.PendingMessage;
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.TypingNotificationsFeature;
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.AddonWrapper;
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.AwaitIncomingMessageAddon;
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.DisableInputAddon;
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.HighlightLastMessageAddon;
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.InputOptionsAddon;
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.InputOptionsOption;
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.MentionsAddon;
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.NextMessageParametersAddon;
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.ProgressAddon;
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.TextOnlyInputAddon;
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.ActionWrapper;
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.ArchiveConversationAction;
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.SendMessageAction;
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.chatmarkers.ChatMarker;
import ch.beekeeper.sdk.core.domains.navigationextensions.dbmodels.NavigationExtensionRealmModel;
import ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationRealmModel;
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.DropdownOption;
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile;
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileField;
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel;
import ch.beekeeper.sdk.core.domains.push_notifications.dbmodels.PushNotification;
import ch.beekeeper.sdk.core.domains.shared.dbmodels.Draft;
import ch.beekeeper.sdk.core.domains.shared.dbmodels.Link;
import ch.beekeeper.sdk.core.domains.shared.dbmodels.Sync;
import ch.beekeeper.sdk.core.domains.status.dbmodels.Announcement;
import ch.beekeeper.sdk.core.domains.status.dbmodels.Status;
import ch.beekeeper.sdk.core.domains.status.dbmodels.Update;
import ch.beekeeper.sdk.core.domains.streams.dbmodels.Comment;
import ch.beekeeper.sdk.core.domains.streams.dbmodels.CommentTranslation;
import ch.beekeeper.sdk.core.domains.streams.dbmodels.LanguageInformation;
import ch.beekeeper.sdk.core.domains.streams.dbmodels.MediumWrapper;
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PollOption;
import ch.beekeeper.sdk.core.domains.streams.dbmodels.Post;
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostDraft;
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostTranslation;
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamMention;
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel;
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamSelfRealmModel;
import ch.beekeeper.sdk.core.domains.videos.dbmodels.VideoPlaybackPositionRealmModel;

import io.realm.annotations.RealmModule;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// Mediator that maps each Beekeeper core Realm model to its proxy class.
@RealmModule
class BeekeeperCoreRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds the module's model classes. Only the static block below fills it, and it is read-only
     * after that, so any add or remove through this reference throws
     * UnsupportedOperationException. Its iteration order comes from the HashSet, not from the
     * order of the add calls.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // 61 is the initial capacity and equals the number of add calls below. It is a sizing
        // hint, not a limit, so the set still grows if more classes are added.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(61);
        // The set absorbs a class added twice, so a repeated line here would leave the count
        // unchanged instead of failing.
        modelClasses.add(PushNotification.class);
        modelClasses.add(MentionsAddon.class);
        modelClasses.add(AddonWrapper.class);
        modelClasses.add(ProgressAddon.class);
        modelClasses.add(HighlightLastMessageAddon.class);
        modelClasses.add(DisableInputAddon.class);
        modelClasses.add(AwaitIncomingMessageAddon.class);
        modelClasses.add(TextOnlyInputAddon.class);
        modelClasses.add(InputOptionsOption.class);
        modelClasses.add(InputOptionsAddon.class);
        // The actions classes come from a deeper addons.actions package but join the same flat
        // set. Package depth has no effect on membership.
        modelClasses.add(ActionWrapper.class);
        modelClasses.add(SendMessageAction.class);
        modelClasses.add(ArchiveConversationAction.class);
        modelClasses.add(NextMessageParametersAddon.class);
        modelClasses.add(PendingMessage.class);
        modelClasses.add(ConversationFeature.class);
        modelClasses.add(ChatMarker.class);
        modelClasses.add(Conversation.class);
        modelClasses.add(Message.class);
        modelClasses.add(MessageReceipt.class);
        modelClasses.add(ConversationMemberUser.class);
        modelClasses.add(ConversationMember.class);
        modelClasses.add(ConversationFeatures.class);
        modelClasses.add(TypingNotificationsFeature.class);
        modelClasses.add(ConversationMention.class);
        modelClasses.add(MessageInfo.class);
        modelClasses.add(MessageTranslation.class);
        modelClasses.add(NotificationRealmModel.class);
        modelClasses.add(Sync.class);
        modelClasses.add(Draft.class);
        modelClasses.add(Link.class);
        modelClasses.add(Profile.class);
        modelClasses.add(ProfileField.class);
        modelClasses.add(SimpleProfileRealmModel.class);
        modelClasses.add(DropdownOption.class);
        modelClasses.add(StreamMention.class);
        modelClasses.add(StreamSelfRealmModel.class);
        modelClasses.add(CommentTranslation.class);
        modelClasses.add(PostTranslation.class);
        modelClasses.add(PollOption.class);
        modelClasses.add(PostDraft.class);
        modelClasses.add(MediumWrapper.class);
        modelClasses.add(LanguageInformation.class);
        modelClasses.add(StreamRealmModel.class);
        modelClasses.add(Post.class);
        modelClasses.add(Comment.class);
        modelClasses.add(NavigationExtensionRealmModel.class);
        modelClasses.add(ChannelCredentials.class);
        modelClasses.add(User.class);
        modelClasses.add(XMPPConfig.class);
        modelClasses.add(ClientConfig.class);
        modelClasses.add(Status.class);
        modelClasses.add(Announcement.class);
        modelClasses.add(Update.class);
        modelClasses.add(FileUpload.class);
        modelClasses.add(Medium.class);
        modelClasses.add(MediumVersion.class);
        modelClasses.add(FileDownloadRealmModel.class);
        modelClasses.add(FileAttachment.class);
        modelClasses.add(MediumProgress.class);
        modelClasses.add(VideoPlaybackPositionRealmModel.class);
        // The wrap comes only after every add, so the view covers the full set. Once the block
        // ends, the mutable HashSet is reachable only through this view, because only the local
        // variable held it.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Fulfils the RealmProxyMediator contract. Each call builds a fresh, mutable HashMap, so a
     * caller that changes the returned map does not affect later calls. The cost is that every
     * call repeats all 61 proxy lookups.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Uses the same 61-entry sizing hint as the set above. The map still grows beyond it if
        // more entries are put.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<>(61);
        // Each proxy's name is the model's full class name with dots replaced by underscores,
        // followed by RealmProxy. For example,
        // ch.beekeeper.sdk.core.domains.push_notifications.dbmodels.PushNotification maps to
        // ch_beekeeper_sdk_core_domains_push_notifications_dbmodels_PushNotificationRealmProxy.
        // The proxies are used without imports, so they resolve in this file's io.realm package.
        infoMap.put(PushNotification.class, ch_beekeeper_sdk_core_domains_push_notifications_dbmodels_PushNotificationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MentionsAddon.class, ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_MentionsAddonRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AddonWrapper.class, ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_AddonWrapperRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ProgressAddon.class, ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_ProgressAddonRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(HighlightLastMessageAddon.class, ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_HighlightLastMessageAddonRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(DisableInputAddon.class, ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_DisableInputAddonRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AwaitIncomingMessageAddon.class, ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_AwaitIncomingMessageAddonRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TextOnlyInputAddon.class, ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_TextOnlyInputAddonRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(InputOptionsOption.class, ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(InputOptionsAddon.class, ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsAddonRealmProxy.getExpectedObjectSchemaInfo());
        // Deeper packages follow the same rule, so addons.actions.ActionWrapper becomes the proxy
        // ending in addons_actions_ActionWrapperRealmProxy.
        infoMap.put(ActionWrapper.class, ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ActionWrapperRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SendMessageAction.class, ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_SendMessageActionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ArchiveConversationAction.class, ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ArchiveConversationActionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(NextMessageParametersAddon.class, ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_NextMessageParametersAddonRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PendingMessage.class, ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_PendingMessageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ConversationFeature.class, ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationFeatureRealmProxy.getExpectedObjectSchemaInfo());
        // The chatmarkers sub-package is folded in the same way, giving a proxy ending in
        // legacy_chats_dbmodels_chatmarkers_ChatMarkerRealmProxy.
        infoMap.put(ChatMarker.class, ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_chatmarkers_ChatMarkerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Conversation.class, ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Message.class, ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MessageReceipt.class, ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageReceiptRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ConversationMemberUser.class, ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMemberUserRealmProxy.getExpectedObjectSchemaInfo());
        // ConversationMember and ConversationMemberUser are separate keys with separate proxies.
        // Putting the same key twice keeps only the later schema, so a repeated class here would
        // silently drop its earlier entry.
        infoMap.put(ConversationMember.class, ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMemberRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ConversationFeatures.class, ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationFeaturesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TypingNotificationsFeature.class, ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_TypingNotificationsFeatureRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ConversationMention.class, ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMentionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MessageInfo.class, ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MessageTranslation.class, ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageTranslationRealmProxy.getExpectedObjectSchemaInfo());
        // The suffix is appended even when the model name already ends in RealmModel, so
        // NotificationRealmModel's proxy is NotificationRealmModelRealmProxy.
        infoMap.put(NotificationRealmModel.class, ch_beekeeper_sdk_core_domains_notifications_dbmodels_NotificationRealmModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Sync.class, ch_beekeeper_sdk_core_domains_shared_dbmodels_SyncRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Draft.class, ch_beekeeper_sdk_core_domains_shared_dbmodels_DraftRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Link.class, ch_beekeeper_sdk_core_domains_shared_dbmodels_LinkRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Profile.class, ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ProfileField.class, ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileFieldRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SimpleProfileRealmModel.class, ch_beekeeper_sdk_core_domains_profiles_dbmodels_SimpleProfileRealmModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(DropdownOption.class, ch_beekeeper_sdk_core_domains_profiles_dbmodels_DropdownOptionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(StreamMention.class, ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamMentionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(StreamSelfRealmModel.class, ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamSelfRealmModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CommentTranslation.class, ch_beekeeper_sdk_core_domains_streams_dbmodels_CommentTranslationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PostTranslation.class, ch_beekeeper_sdk_core_domains_streams_dbmodels_PostTranslationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PollOption.class, ch_beekeeper_sdk_core_domains_streams_dbmodels_PollOptionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PostDraft.class, ch_beekeeper_sdk_core_domains_streams_dbmodels_PostDraftRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MediumWrapper.class, ch_beekeeper_sdk_core_domains_streams_dbmodels_MediumWrapperRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LanguageInformation.class, ch_beekeeper_sdk_core_domains_streams_dbmodels_LanguageInformationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(StreamRealmModel.class, ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamRealmModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Post.class, ch_beekeeper_sdk_core_domains_streams_dbmodels_PostRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Comment.class, ch_beekeeper_sdk_core_domains_streams_dbmodels_CommentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(NavigationExtensionRealmModel.class, ch_beekeeper_sdk_core_domains_navigationextensions_dbmodels_NavigationExtensionRealmModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ChannelCredentials.class, ch_beekeeper_sdk_core_domains_config_dbmodels_ChannelCredentialsRealmProxy.getExpectedObjectSchemaInfo());
        // Because the package path is part of every proxy name, the config package's User gets
        // config_dbmodels_UserRealmProxy. Two models with the same simple name in different
        // packages would therefore not collide.
        infoMap.put(User.class, ch_beekeeper_sdk_core_domains_config_dbmodels_UserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(XMPPConfig.class, ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ClientConfig.class, ch_beekeeper_sdk_core_domains_config_dbmodels_ClientConfigRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Status.class, ch_beekeeper_sdk_core_domains_status_dbmodels_StatusRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Announcement.class, ch_beekeeper_sdk_core_domains_status_dbmodels_AnnouncementRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Update.class, ch_beekeeper_sdk_core_domains_status_dbmodels_UpdateRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FileUpload.class, ch_beekeeper_sdk_core_domains_files_dbmodels_FileUploadRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Medium.class, ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MediumVersion.class, ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FileDownloadRealmModel.class, ch_beekeeper_sdk_core_domains_files_dbmodels_FileDownloadRealmModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FileAttachment.class, ch_beekeeper_sdk_core_domains_files_dbmodels_FileAttachmentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MediumProgress.class, ch_beekeeper_sdk_core_domains_files_dbmodels_MediumProgressRealmProxy.getExpectedObjectSchemaInfo());
        // This last entry completes the 61 that mirror MODEL_CLASSES. A model listed in the set
        // but not here would have no expected schema in the returned map.
        infoMap.put(VideoPlaybackPositionRealmModel.class, ch_beekeeper_sdk_core_domains_videos_dbmodels_VideoPlaybackPositionRealmModelRealmProxy.getExpectedObjectSchemaInfo());
        // The map is returned as built, not wrapped read-only like MODEL_CLASSES, so callers own
        // and may change their copy.
        return infoMap;
    }

}
