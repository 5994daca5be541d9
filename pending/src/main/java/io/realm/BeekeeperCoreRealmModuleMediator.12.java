/*
 * Makes a detached, standalone copy of a managed Realm object by finding the proxy class that
 * matches the object's model type. createDetachedCopy reads the object's direct superclass,
 * because a managed instance is a proxy subclass of its model. It compares that class by exact
 * equality against each of the 61 model classes this module lists. On a match it hands the object
 * to that model's proxy, passing a starting depth of 0, the caller's maxDepth and the caller's
 * cache. The proxy's result is checked against the model class and returned; a class with no
 * branch ends in the mediator's missing-proxy exception.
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

// Mediator that maps each Realm model class to its proxy.
@RealmModule
class BeekeeperCoreRealmModuleMediator extends RealmProxyMediator {

    // Finds the proxy for the model's superclass and delegates the detached copy to it.
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Managed objects are proxy subclasses of their model, so the superclass is the model
        // class that the branches test for. An unmanaged model instance has RealmObject or Object
        // as its superclass, matches no branch and reaches the exception at the end. A null
        // realmObject throws a NullPointerException here before any branch runs.
        Class clazz = realmObject.getClass().getSuperclass();

        // Matching uses equals rather than isAssignableFrom, so a branch fires only for its exact
        // class. Each class appears once, so the order of the branches changes only how many
        // comparisons run. For example, a VideoPlaybackPositionRealmModel fails 60 checks before
        // it matches the last branch.
        if (clazz.equals(PushNotification.class)) {
            // The literal 0 is the current depth, so this object is the root of the copy, and
            // maxDepth caps how far references are followed. As Realm documents for depth-limited
            // copies, with maxDepth 0 only this object's own fields are copied and its references
            // come back null. With maxDepth 1 its direct links are copied too, but theirs are
            // null. clazz.cast checks that the proxy's result is an instance of the model class
            // before the unchecked cast to E.
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_push_notifications_dbmodels_PushNotificationRealmProxy.createDetachedCopy((PushNotification) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MentionsAddon.class)) {
            // Each addon model is dispatched on its own, so a MentionsAddon reaches this branch
            // only when it is the object passed in. When an addon is reached through a link from
            // another object, the linking object's proxy handles that copy, not this method.
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_MentionsAddonRealmProxy.createDetachedCopy((MentionsAddon) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AddonWrapper.class)) {
            // The wrapper and the models it may hold are separate branches. The same cache map
            // goes to every proxy, so an addon reached twice within one copy can map to a single
            // detached instance.
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_AddonWrapperRealmProxy.createDetachedCopy((AddonWrapper) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ProgressAddon.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_ProgressAddonRealmProxy.createDetachedCopy((ProgressAddon) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(HighlightLastMessageAddon.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_HighlightLastMessageAddonRealmProxy.createDetachedCopy((HighlightLastMessageAddon) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DisableInputAddon.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_DisableInputAddonRealmProxy.createDetachedCopy((DisableInputAddon) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AwaitIncomingMessageAddon.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_AwaitIncomingMessageAddonRealmProxy.createDetachedCopy((AwaitIncomingMessageAddon) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TextOnlyInputAddon.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_TextOnlyInputAddonRealmProxy.createDetachedCopy((TextOnlyInputAddon) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(InputOptionsOption.class)) {
            // InputOptionsOption is checked before InputOptionsAddon. Because matching is exact,
            // swapping the two branches would not change which proxy either class reaches.
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxy.createDetachedCopy((InputOptionsOption) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(InputOptionsAddon.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsAddonRealmProxy.createDetachedCopy((InputOptionsAddon) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ActionWrapper.class)) {
            // The action models follow the same pattern as the addons. The downcast to
            // ActionWrapper cannot fail, because equality with ActionWrapper.class has just been
            // confirmed for the object's superclass.
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ActionWrapperRealmProxy.createDetachedCopy((ActionWrapper) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SendMessageAction.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_SendMessageActionRealmProxy.createDetachedCopy((SendMessageAction) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ArchiveConversationAction.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ArchiveConversationActionRealmProxy.createDetachedCopy((ArchiveConversationAction) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(NextMessageParametersAddon.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_NextMessageParametersAddonRealmProxy.createDetachedCopy((NextMessageParametersAddon) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PendingMessage.class)) {
            // From here the branches cover the chat message and conversation models. Each passes
            // the caller's maxDepth unchanged, so the depth limit counts from whichever object was
            // handed to this method.
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_PendingMessageRealmProxy.createDetachedCopy((PendingMessage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ConversationFeature.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationFeatureRealmProxy.createDetachedCopy((ConversationFeature) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ChatMarker.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_chatmarkers_ChatMarkerRealmProxy.createDetachedCopy((ChatMarker) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Conversation.class)) {
            // For a Conversation copied with maxDepth 1, the conversation sits at depth 0 and the
            // objects it links to directly sit at depth 1. Anything those objects link to is left
            // null in the detached result.
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationRealmProxy.createDetachedCopy((Conversation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Message.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageRealmProxy.createDetachedCopy((Message) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MessageReceipt.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageReceiptRealmProxy.createDetachedCopy((MessageReceipt) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ConversationMemberUser.class)) {
            // ConversationMemberUser is tested before ConversationMember. Being tested earlier
            // gives it no precedence, since neither class can equal the other.
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMemberUserRealmProxy.createDetachedCopy((ConversationMemberUser) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ConversationMember.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMemberRealmProxy.createDetachedCopy((ConversationMember) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ConversationFeatures.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationFeaturesRealmProxy.createDetachedCopy((ConversationFeatures) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TypingNotificationsFeature.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_TypingNotificationsFeatureRealmProxy.createDetachedCopy((TypingNotificationsFeature) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ConversationMention.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMentionRealmProxy.createDetachedCopy((ConversationMention) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MessageInfo.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageInfoRealmProxy.createDetachedCopy((MessageInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MessageTranslation.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageTranslationRealmProxy.createDetachedCopy((MessageTranslation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(NotificationRealmModel.class)) {
            // Notification, shared and profile models follow. Each branch is independent, so
            // adding a model means adding one equals test plus its proxy call anywhere before the
            // final else.
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_notifications_dbmodels_NotificationRealmModelRealmProxy.createDetachedCopy((NotificationRealmModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Sync.class)) {
            // The cache map belongs to the caller and is passed through by reference, so whatever
            // the proxy records in it is still there when the caller looks after this returns.
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_shared_dbmodels_SyncRealmProxy.createDetachedCopy((Sync) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Draft.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_shared_dbmodels_DraftRealmProxy.createDetachedCopy((Draft) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Link.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_shared_dbmodels_LinkRealmProxy.createDetachedCopy((Link) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Profile.class)) {
            // Profile, ProfileField, SimpleProfileRealmModel and DropdownOption each route to
            // their own proxy. A Profile copy that reaches a ProfileField through a link relies on
            // that proxy's handling, not on this method.
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxy.createDetachedCopy((Profile) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ProfileField.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileFieldRealmProxy.createDetachedCopy((ProfileField) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SimpleProfileRealmModel.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_profiles_dbmodels_SimpleProfileRealmModelRealmProxy.createDetachedCopy((SimpleProfileRealmModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DropdownOption.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_profiles_dbmodels_DropdownOptionRealmProxy.createDetachedCopy((DropdownOption) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(StreamMention.class)) {
            // The stream models begin here. Post, Comment and their translation, mention, poll and
            // medium models are all handled by exact class match, and the order among them is
            // irrelevant.
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamMentionRealmProxy.createDetachedCopy((StreamMention) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(StreamSelfRealmModel.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamSelfRealmModelRealmProxy.createDetachedCopy((StreamSelfRealmModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CommentTranslation.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_streams_dbmodels_CommentTranslationRealmProxy.createDetachedCopy((CommentTranslation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PostTranslation.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_streams_dbmodels_PostTranslationRealmProxy.createDetachedCopy((PostTranslation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PollOption.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_streams_dbmodels_PollOptionRealmProxy.createDetachedCopy((PollOption) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PostDraft.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_streams_dbmodels_PostDraftRealmProxy.createDetachedCopy((PostDraft) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MediumWrapper.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_streams_dbmodels_MediumWrapperRealmProxy.createDetachedCopy((MediumWrapper) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(LanguageInformation.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_streams_dbmodels_LanguageInformationRealmProxy.createDetachedCopy((LanguageInformation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(StreamRealmModel.class)) {
            // Post and Comment come after the models they may reference. That ordering has no
            // effect, because each call copies only the object passed in, with its references
            // limited by maxDepth.
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamRealmModelRealmProxy.createDetachedCopy((StreamRealmModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Post.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_streams_dbmodels_PostRealmProxy.createDetachedCopy((Post) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Comment.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_streams_dbmodels_CommentRealmProxy.createDetachedCopy((Comment) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(NavigationExtensionRealmModel.class)) {
            // Navigation extensions have a single branch of their own. The remaining branches
            // cover the config, status, file and video models.
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_navigationextensions_dbmodels_NavigationExtensionRealmModelRealmProxy.createDetachedCopy((NavigationExtensionRealmModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ChannelCredentials.class)) {
            // For the config models, an object whose superclass is any of these four classes gets
            // its own proxy. A subclass of one of them that is not a proxy fails the equality test
            // and falls through.
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_config_dbmodels_ChannelCredentialsRealmProxy.createDetachedCopy((ChannelCredentials) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(User.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_config_dbmodels_UserRealmProxy.createDetachedCopy((User) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(XMPPConfig.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxy.createDetachedCopy((XMPPConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ClientConfig.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_config_dbmodels_ClientConfigRealmProxy.createDetachedCopy((ClientConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Status.class)) {
            // The result of the proxy call is returned directly, so nothing after the if-chain
            // runs once a branch matches.
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_status_dbmodels_StatusRealmProxy.createDetachedCopy((Status) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Announcement.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_status_dbmodels_AnnouncementRealmProxy.createDetachedCopy((Announcement) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Update.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_status_dbmodels_UpdateRealmProxy.createDetachedCopy((Update) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FileUpload.class)) {
            // The file models, from FileUpload through MediumProgress, each map to one proxy.
            // Medium and MediumVersion are distinct classes and never match each other's branch.
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_files_dbmodels_FileUploadRealmProxy.createDetachedCopy((FileUpload) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Medium.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy.createDetachedCopy((Medium) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MediumVersion.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.createDetachedCopy((MediumVersion) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FileDownloadRealmModel.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_files_dbmodels_FileDownloadRealmModelRealmProxy.createDetachedCopy((FileDownloadRealmModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FileAttachment.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_files_dbmodels_FileAttachmentRealmProxy.createDetachedCopy((FileAttachment) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MediumProgress.class)) {
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_files_dbmodels_MediumProgressRealmProxy.createDetachedCopy((MediumProgress) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(VideoPlaybackPositionRealmModel.class)) {
            // This is the last model branch, reached only after every earlier equals test has
            // failed.
            return (E) clazz.cast(ch_beekeeper_sdk_core_domains_videos_dbmodels_VideoPlaybackPositionRealmModelRealmProxy.createDetachedCopy((VideoPlaybackPositionRealmModel) realmObject, 0, maxDepth, cache));
        } else {
            // Any class that matches no branch, including an unmanaged instance whose superclass
            // is RealmObject or Object, gets the mediator's missing-proxy exception for that
            // class. The method never returns null.
            throw getMissingProxyClassException(clazz);
        }
    }

}
