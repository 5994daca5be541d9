/*
 * Writes one Realm model object into a Realm by insert-or-update, choosing the code to run from
 * the object's runtime class. The method first resolves the object to its model class, stepping
 * past the generated proxy subclass that managed objects carry. It then tests that class against
 * each of the 61 imported model classes in a fixed chain. The matching generated proxy's static
 * insertOrUpdate gets the object, the Realm and the shared cache, and its return value is passed
 * back unchanged. A class with no branch ends the chain in an exception, and this method writes
 * nothing for it.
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
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Map;

/**
 * Extending RealmProxyMediator lets Realm route work on a model object through this class instead
 * of naming each model class itself. The insertOrUpdate below is that routing for writes.
 */
@RealmModule
class BeekeeperCoreRealmModuleMediator extends RealmProxyMediator {

    /**
     * realm is the target and object may be managed or unmanaged. cache maps model objects already
     * written in the current batch to the key Realm gave them. The same map goes to whichever
     * proxy is chosen, so an object reached twice maps to the key from its first write rather than
     * being written again. Realm requires an open write transaction for this. The returned long is
     * whatever the chosen proxy returns: the key of the row it wrote.
     */
    @Override
    public long insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // clazz comes from the superclass when object is a RealmObjectProxy, because a managed
        // object's runtime class is the generated proxy subclass and would match none of these
        // tests. An unmanaged object is already of its model class. Every test uses equals, so
        // matching is exact. Branch order changes only how many comparisons run, never which
        // branch wins.
        if (clazz.equals(PushNotification.class)) {
            // Each branch casts to the same class it just tested, so the cast matches the object's
            // resolved class. The cast type must also match the proxy's parameter type, so pairing
            // a test with the wrong proxy fails to compile rather than at run time.
            return ch_beekeeper_sdk_core_domains_push_notifications_dbmodels_PushNotificationRealmProxy.insertOrUpdate(realm, (PushNotification) object, cache);
        } else if (clazz.equals(MentionsAddon.class)) {
            // Proxy class names follow one pattern: the model's full package and class name with
            // dots turned into underscores, then RealmProxy. For
            // ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.MentionsAddon that gives
            // exactly the name called here.
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_MentionsAddonRealmProxy.insertOrUpdate(realm, (MentionsAddon) object, cache);
        } else if (clazz.equals(AddonWrapper.class)) {
            // Only the top-level object's class decides the branch. An AddonWrapper is routed by
            // its own class whatever it holds, and the objects it links to are left to its proxy,
            // which receives the same cache.
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_AddonWrapperRealmProxy.insertOrUpdate(realm, (AddonWrapper) object, cache);
        } else if (clazz.equals(ProgressAddon.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_ProgressAddonRealmProxy.insertOrUpdate(realm, (ProgressAddon) object, cache);
        } else if (clazz.equals(HighlightLastMessageAddon.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_HighlightLastMessageAddonRealmProxy.insertOrUpdate(realm, (HighlightLastMessageAddon) object, cache);
        } else if (clazz.equals(DisableInputAddon.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_DisableInputAddonRealmProxy.insertOrUpdate(realm, (DisableInputAddon) object, cache);
        } else if (clazz.equals(AwaitIncomingMessageAddon.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_AwaitIncomingMessageAddonRealmProxy.insertOrUpdate(realm, (AwaitIncomingMessageAddon) object, cache);
        } else if (clazz.equals(TextOnlyInputAddon.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_TextOnlyInputAddonRealmProxy.insertOrUpdate(realm, (TextOnlyInputAddon) object, cache);
        } else if (clazz.equals(InputOptionsOption.class)) {
            // InputOptionsOption and InputOptionsAddon are separate classes with separate proxies.
            // Because equals is exact, testing the option before the addon is not needed for
            // correctness; either order gives the same result.
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxy.insertOrUpdate(realm, (InputOptionsOption) object, cache);
        } else if (clazz.equals(InputOptionsAddon.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsAddonRealmProxy.insertOrUpdate(realm, (InputOptionsAddon) object, cache);
        } else if (clazz.equals(ActionWrapper.class)) {
            // The three action classes live one package deeper, so their proxy names carry the
            // extra addons_actions segment before the class name.
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ActionWrapperRealmProxy.insertOrUpdate(realm, (ActionWrapper) object, cache);
        } else if (clazz.equals(SendMessageAction.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_SendMessageActionRealmProxy.insertOrUpdate(realm, (SendMessageAction) object, cache);
        } else if (clazz.equals(ArchiveConversationAction.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ArchiveConversationActionRealmProxy.insertOrUpdate(realm, (ArchiveConversationAction) object, cache);
        } else if (clazz.equals(NextMessageParametersAddon.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_NextMessageParametersAddonRealmProxy.insertOrUpdate(realm, (NextMessageParametersAddon) object, cache);
        } else if (clazz.equals(PendingMessage.class)) {
            // From here the chain returns to classes directly in legacy_chats.dbmodels, and the
            // proxy prefix drops the addons segment accordingly.
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_PendingMessageRealmProxy.insertOrUpdate(realm, (PendingMessage) object, cache);
        } else if (clazz.equals(ConversationFeature.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationFeatureRealmProxy.insertOrUpdate(realm, (ConversationFeature) object, cache);
        } else if (clazz.equals(ChatMarker.class)) {
            // ChatMarker sits among the legacy_chats.dbmodels branches but lives in the
            // chatmarkers subpackage, which is why its proxy name includes chatmarkers.
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_chatmarkers_ChatMarkerRealmProxy.insertOrUpdate(realm, (ChatMarker) object, cache);
        } else if (clazz.equals(Conversation.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationRealmProxy.insertOrUpdate(realm, (Conversation) object, cache);
        } else if (clazz.equals(Message.class)) {
            // Message, MessageReceipt, MessageInfo and MessageTranslation are four distinct
            // classes. A Message instance satisfies only this test, never the longer-named ones
            // further down.
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageRealmProxy.insertOrUpdate(realm, (Message) object, cache);
        } else if (clazz.equals(MessageReceipt.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageReceiptRealmProxy.insertOrUpdate(realm, (MessageReceipt) object, cache);
        } else if (clazz.equals(ConversationMemberUser.class)) {
            // ConversationMemberUser is tested before ConversationMember. With exact equality that
            // order is harmless, and the two never share a proxy.
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMemberUserRealmProxy.insertOrUpdate(realm, (ConversationMemberUser) object, cache);
        } else if (clazz.equals(ConversationMember.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMemberRealmProxy.insertOrUpdate(realm, (ConversationMember) object, cache);
        } else if (clazz.equals(ConversationFeatures.class)) {
            // ConversationFeatures is distinct from the singular ConversationFeature tested
            // earlier. Each has its own proxy, and an instance of one never reaches the other's
            // branch.
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationFeaturesRealmProxy.insertOrUpdate(realm, (ConversationFeatures) object, cache);
        } else if (clazz.equals(TypingNotificationsFeature.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_TypingNotificationsFeatureRealmProxy.insertOrUpdate(realm, (TypingNotificationsFeature) object, cache);
        } else if (clazz.equals(ConversationMention.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMentionRealmProxy.insertOrUpdate(realm, (ConversationMention) object, cache);
        } else if (clazz.equals(MessageInfo.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageInfoRealmProxy.insertOrUpdate(realm, (MessageInfo) object, cache);
        } else if (clazz.equals(MessageTranslation.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageTranslationRealmProxy.insertOrUpdate(realm, (MessageTranslation) object, cache);
        } else if (clazz.equals(NotificationRealmModel.class)) {
            // NotificationRealmModel comes from the notifications package and is separate from
            // PushNotification, which is tested first in the chain.
            return ch_beekeeper_sdk_core_domains_notifications_dbmodels_NotificationRealmModelRealmProxy.insertOrUpdate(realm, (NotificationRealmModel) object, cache);
        } else if (clazz.equals(Sync.class)) {
            // Sync, Draft and Link resolve through the imports to the shared.dbmodels classes.
            // Matching compares Class objects, not simple names, so a same-named class in another
            // package would fall through to the exception.
            return ch_beekeeper_sdk_core_domains_shared_dbmodels_SyncRealmProxy.insertOrUpdate(realm, (Sync) object, cache);
        } else if (clazz.equals(Draft.class)) {
            return ch_beekeeper_sdk_core_domains_shared_dbmodels_DraftRealmProxy.insertOrUpdate(realm, (Draft) object, cache);
        } else if (clazz.equals(Link.class)) {
            return ch_beekeeper_sdk_core_domains_shared_dbmodels_LinkRealmProxy.insertOrUpdate(realm, (Link) object, cache);
        } else if (clazz.equals(Profile.class)) {
            // Profile and SimpleProfileRealmModel are separate model classes. An object of one is
            // never written through the other's proxy.
            return ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxy.insertOrUpdate(realm, (Profile) object, cache);
        } else if (clazz.equals(ProfileField.class)) {
            return ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileFieldRealmProxy.insertOrUpdate(realm, (ProfileField) object, cache);
        } else if (clazz.equals(SimpleProfileRealmModel.class)) {
            return ch_beekeeper_sdk_core_domains_profiles_dbmodels_SimpleProfileRealmModelRealmProxy.insertOrUpdate(realm, (SimpleProfileRealmModel) object, cache);
        } else if (clazz.equals(DropdownOption.class)) {
            return ch_beekeeper_sdk_core_domains_profiles_dbmodels_DropdownOptionRealmProxy.insertOrUpdate(realm, (DropdownOption) object, cache);
        } else if (clazz.equals(StreamMention.class)) {
            // The streams.dbmodels classes start here. Their proxies share the
            // ch_beekeeper_sdk_core_domains_streams_dbmodels_ prefix.
            return ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamMentionRealmProxy.insertOrUpdate(realm, (StreamMention) object, cache);
        } else if (clazz.equals(StreamSelfRealmModel.class)) {
            return ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamSelfRealmModelRealmProxy.insertOrUpdate(realm, (StreamSelfRealmModel) object, cache);
        } else if (clazz.equals(CommentTranslation.class)) {
            return ch_beekeeper_sdk_core_domains_streams_dbmodels_CommentTranslationRealmProxy.insertOrUpdate(realm, (CommentTranslation) object, cache);
        } else if (clazz.equals(PostTranslation.class)) {
            return ch_beekeeper_sdk_core_domains_streams_dbmodels_PostTranslationRealmProxy.insertOrUpdate(realm, (PostTranslation) object, cache);
        } else if (clazz.equals(PollOption.class)) {
            return ch_beekeeper_sdk_core_domains_streams_dbmodels_PollOptionRealmProxy.insertOrUpdate(realm, (PollOption) object, cache);
        } else if (clazz.equals(PostDraft.class)) {
            return ch_beekeeper_sdk_core_domains_streams_dbmodels_PostDraftRealmProxy.insertOrUpdate(realm, (PostDraft) object, cache);
        } else if (clazz.equals(MediumWrapper.class)) {
            // MediumWrapper belongs to the streams package, not to files.dbmodels with Medium and
            // its related classes tested later. Its proxy name therefore uses the streams prefix.
            return ch_beekeeper_sdk_core_domains_streams_dbmodels_MediumWrapperRealmProxy.insertOrUpdate(realm, (MediumWrapper) object, cache);
        } else if (clazz.equals(LanguageInformation.class)) {
            return ch_beekeeper_sdk_core_domains_streams_dbmodels_LanguageInformationRealmProxy.insertOrUpdate(realm, (LanguageInformation) object, cache);
        } else if (clazz.equals(StreamRealmModel.class)) {
            return ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamRealmModelRealmProxy.insertOrUpdate(realm, (StreamRealmModel) object, cache);
        } else if (clazz.equals(Post.class)) {
            // Post is tested after PostDraft and PostTranslation. Since equals is exact, a Post
            // never matches those earlier branches.
            return ch_beekeeper_sdk_core_domains_streams_dbmodels_PostRealmProxy.insertOrUpdate(realm, (Post) object, cache);
        } else if (clazz.equals(Comment.class)) {
            // Comment here is the streams.dbmodels model class from the imports.
            // CommentTranslation, tested earlier, is a different class with its own proxy.
            return ch_beekeeper_sdk_core_domains_streams_dbmodels_CommentRealmProxy.insertOrUpdate(realm, (Comment) object, cache);
        } else if (clazz.equals(NavigationExtensionRealmModel.class)) {
            return ch_beekeeper_sdk_core_domains_navigationextensions_dbmodels_NavigationExtensionRealmModelRealmProxy.insertOrUpdate(realm, (NavigationExtensionRealmModel) object, cache);
        } else if (clazz.equals(ChannelCredentials.class)) {
            // The config.dbmodels classes follow. Each is again a separate exact match with its
            // own proxy.
            return ch_beekeeper_sdk_core_domains_config_dbmodels_ChannelCredentialsRealmProxy.insertOrUpdate(realm, (ChannelCredentials) object, cache);
        } else if (clazz.equals(User.class)) {
            // User is the config.dbmodels.User imported above. ConversationMemberUser, tested
            // earlier, is another class and never reaches this branch.
            return ch_beekeeper_sdk_core_domains_config_dbmodels_UserRealmProxy.insertOrUpdate(realm, (User) object, cache);
        } else if (clazz.equals(XMPPConfig.class)) {
            return ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxy.insertOrUpdate(realm, (XMPPConfig) object, cache);
        } else if (clazz.equals(ClientConfig.class)) {
            return ch_beekeeper_sdk_core_domains_config_dbmodels_ClientConfigRealmProxy.insertOrUpdate(realm, (ClientConfig) object, cache);
        } else if (clazz.equals(Status.class)) {
            // Status, Announcement and Update come from status.dbmodels and use that package
            // segment in their proxy names.
            return ch_beekeeper_sdk_core_domains_status_dbmodels_StatusRealmProxy.insertOrUpdate(realm, (Status) object, cache);
        } else if (clazz.equals(Announcement.class)) {
            return ch_beekeeper_sdk_core_domains_status_dbmodels_AnnouncementRealmProxy.insertOrUpdate(realm, (Announcement) object, cache);
        } else if (clazz.equals(Update.class)) {
            return ch_beekeeper_sdk_core_domains_status_dbmodels_UpdateRealmProxy.insertOrUpdate(realm, (Update) object, cache);
        } else if (clazz.equals(FileUpload.class)) {
            // The files.dbmodels classes follow: FileUpload, Medium, MediumVersion,
            // FileDownloadRealmModel, FileAttachment and MediumProgress, each matched exactly.
            return ch_beekeeper_sdk_core_domains_files_dbmodels_FileUploadRealmProxy.insertOrUpdate(realm, (FileUpload) object, cache);
        } else if (clazz.equals(Medium.class)) {
            // Medium is matched only by its own class. MediumVersion, MediumProgress and
            // MediumWrapper each take their own branch.
            return ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy.insertOrUpdate(realm, (Medium) object, cache);
        } else if (clazz.equals(MediumVersion.class)) {
            return ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.insertOrUpdate(realm, (MediumVersion) object, cache);
        } else if (clazz.equals(FileDownloadRealmModel.class)) {
            return ch_beekeeper_sdk_core_domains_files_dbmodels_FileDownloadRealmModelRealmProxy.insertOrUpdate(realm, (FileDownloadRealmModel) object, cache);
        } else if (clazz.equals(FileAttachment.class)) {
            return ch_beekeeper_sdk_core_domains_files_dbmodels_FileAttachmentRealmProxy.insertOrUpdate(realm, (FileAttachment) object, cache);
        } else if (clazz.equals(MediumProgress.class)) {
            return ch_beekeeper_sdk_core_domains_files_dbmodels_MediumProgressRealmProxy.insertOrUpdate(realm, (MediumProgress) object, cache);
        } else if (clazz.equals(VideoPlaybackPositionRealmModel.class)) {
            // This is the last match in the chain. A VideoPlaybackPositionRealmModel costs 61
            // equals calls before its proxy runs.
            return ch_beekeeper_sdk_core_domains_videos_dbmodels_VideoPlaybackPositionRealmModelRealmProxy.insertOrUpdate(realm, (VideoPlaybackPositionRealmModel) object, cache);
        } else {
            // Reached only when clazz equals none of the 61 classes, after all 61 comparisons have
            // failed. The inherited helper builds the exception for that class, and throwing it
            // means no proxy is called for the object.
            throw getMissingProxyClassException(clazz);
        }
    }

}
