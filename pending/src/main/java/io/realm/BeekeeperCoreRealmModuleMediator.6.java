/*
 * Routes an insert request for any model object of this module to the proxy class for that model's
 * exact type. The single override first reduces the object to its model class, using the direct
 * superclass when the object is itself a RealmObjectProxy. It then walks a fixed chain of
 * class-equality tests and calls the matching proxy's static insert with the same realm and cache.
 * The cache map is not read or written here; it is handed through by reference, so whatever the
 * proxy records in it is shared with the caller. A class with no matching branch ends in the
 * exception built by the inherited getMissingProxyClassException.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Map;

/**
 * Insert dispatch of the mediator: it finds the proxy class for a model and
 * delegates the insert to it.
 */
@RealmModule
class BeekeeperCoreRealmModuleMediator extends RealmProxyMediator {

    /**
     * Returns exactly the long that the chosen proxy's insert returns; nothing is added, checked
     * or converted here. A null object fails with a NullPointerException on the next line:
     * instanceof is false for null, so the fallback branch calls getClass on it.
     */
    @Override
    public long insert(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // For a RealmObjectProxy the runtime class is the proxy rather than the model, so its
        // direct superclass is taken; this relies on each proxy extending its model class
        // directly. Example: a managed Message whose runtime class is the Message proxy resolves
        // to Message.class, and a plain new Message() resolves to Message.class straight from
        // getClass. An instance of some other subclass of Message that is not a RealmObjectProxy
        // keeps its own class and matches no branch below.
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        // The tests use equals on Class objects, not instanceof, so each class matches at most one
        // branch. The order of the chain does not change which proxy is chosen; it only sets how
        // many comparisons run before a match. With 61 branches, a PushNotification matches on the
        // first test and a VideoPlaybackPositionRealmModel only on the 61st.
        if (clazz.equals(ch.beekeeper.sdk.core.domains.push_notifications.dbmodels.PushNotification.class)) {
            // The cast succeeds here because clazz is either the object's own class or its direct
            // superclass, so the object is an instance of the tested class. When adding a model,
            // the tested class, the cast type and the proxy must all name the same model.
            // Otherwise the cast throws ClassCastException, or a different model's proxy receives
            // the object.
            return ch_beekeeper_sdk_core_domains_push_notifications_dbmodels_PushNotificationRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.push_notifications.dbmodels.PushNotification) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.MentionsAddon.class)) {
            // Each addon class from this package needs its own branch, because matching is by
            // exact class. A shared parent type, even if the addons had one, would not let one
            // branch cover several of them.
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_MentionsAddonRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.MentionsAddon) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.AddonWrapper.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_AddonWrapperRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.AddonWrapper) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.ProgressAddon.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_ProgressAddonRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.ProgressAddon) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.HighlightLastMessageAddon.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_HighlightLastMessageAddonRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.HighlightLastMessageAddon) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.DisableInputAddon.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_DisableInputAddonRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.DisableInputAddon) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.AwaitIncomingMessageAddon.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_AwaitIncomingMessageAddonRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.AwaitIncomingMessageAddon) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.TextOnlyInputAddon.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_TextOnlyInputAddonRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.TextOnlyInputAddon) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.InputOptionsOption.class)) {
            // InputOptionsOption and InputOptionsAddon, tested next, are separate classes with
            // separate proxies; an object of one never reaches the other's branch.
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.InputOptionsOption) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.InputOptionsAddon.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsAddonRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.InputOptionsAddon) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.ActionWrapper.class)) {
            // Classes in the nested actions package are tested by their fully qualified name like
            // every other branch. The proxy's name spells out the same package path with
            // underscores. Moving a model to another package therefore means changing the class
            // test, the cast and the proxy reference together.
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ActionWrapperRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.ActionWrapper) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.SendMessageAction.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_SendMessageActionRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.SendMessageAction) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.ArchiveConversationAction.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ArchiveConversationActionRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.ArchiveConversationAction) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.NextMessageParametersAddon.class)) {
            // The same cache map object is passed on. Any entry the proxy adds for this object is
            // still in the caller's map after the call returns.
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_NextMessageParametersAddonRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.NextMessageParametersAddon) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.PendingMessage.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_PendingMessageRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.PendingMessage) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationFeature.class)) {
            // ConversationFeature is a different class from ConversationFeatures, which is tested
            // further down. Exact equality keeps the two apart, so when editing either branch,
            // check that the singular or plural name matches in the test, the cast and the proxy.
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationFeatureRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationFeature) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.chatmarkers.ChatMarker.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_chatmarkers_ChatMarkerRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.chatmarkers.ChatMarker) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Conversation.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Conversation) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Message.class)) {
            // Worked trace: inserting a managed Message passes the RealmObjectProxy check and
            // resolves to Message.class. It fails the 18 earlier tests and matches on the 19th,
            // and the original proxy instance, cast to Message, is handed to the Message proxy.
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Message) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageReceipt.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageReceiptRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageReceipt) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMemberUser.class)) {
            // ConversationMemberUser and ConversationMember, on the next branch, are matched
            // independently. An object whose class is ConversationMemberUser is never routed to
            // the ConversationMember proxy, even if one type were derived from the other.
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMemberUserRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMemberUser) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMember.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMemberRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMember) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationFeatures.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationFeaturesRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationFeatures) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.TypingNotificationsFeature.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_TypingNotificationsFeatureRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.TypingNotificationsFeature) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMention.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMentionRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMention) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageInfo.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageInfoRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageInfo) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageTranslation.class)) {
            return ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageTranslationRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageTranslation) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationRealmModel.class)) {
            // This branch and the ones after it cover models from other packages. Their place in
            // the chain affects only the number of comparisons, since no two branches can match
            // the same class.
            return ch_beekeeper_sdk_core_domains_notifications_dbmodels_NotificationRealmModelRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationRealmModel) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.shared.dbmodels.Sync.class)) {
            return ch_beekeeper_sdk_core_domains_shared_dbmodels_SyncRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.shared.dbmodels.Sync) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.shared.dbmodels.Draft.class)) {
            return ch_beekeeper_sdk_core_domains_shared_dbmodels_DraftRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.shared.dbmodels.Draft) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.shared.dbmodels.Link.class)) {
            return ch_beekeeper_sdk_core_domains_shared_dbmodels_LinkRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.shared.dbmodels.Link) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile.class)) {
            // If the same class were ever tested twice, only the earlier branch could run, because
            // the chain returns at the first equal class. Adding a model therefore needs one new
            // branch, not a second copy of an existing one.
            return ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileField.class)) {
            return ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileFieldRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileField) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel.class)) {
            // SimpleProfileRealmModel is not matched by the Profile branch above, even though the
            // names are close. Equality on the resolved class is the only test, so each model type
            // reaches its own proxy.
            return ch_beekeeper_sdk_core_domains_profiles_dbmodels_SimpleProfileRealmModelRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.profiles.dbmodels.DropdownOption.class)) {
            return ch_beekeeper_sdk_core_domains_profiles_dbmodels_DropdownOptionRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.profiles.dbmodels.DropdownOption) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamMention.class)) {
            return ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamMentionRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamMention) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamSelfRealmModel.class)) {
            return ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamSelfRealmModelRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamSelfRealmModel) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.CommentTranslation.class)) {
            return ch_beekeeper_sdk_core_domains_streams_dbmodels_CommentTranslationRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.streams.dbmodels.CommentTranslation) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.PostTranslation.class)) {
            return ch_beekeeper_sdk_core_domains_streams_dbmodels_PostTranslationRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.streams.dbmodels.PostTranslation) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.PollOption.class)) {
            // PollOption here and InputOptionsOption earlier are unrelated classes as far as this
            // chain is concerned; only the exact resolved class decides which proxy is called.
            return ch_beekeeper_sdk_core_domains_streams_dbmodels_PollOptionRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.streams.dbmodels.PollOption) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.PostDraft.class)) {
            return ch_beekeeper_sdk_core_domains_streams_dbmodels_PostDraftRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.streams.dbmodels.PostDraft) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.MediumWrapper.class)) {
            return ch_beekeeper_sdk_core_domains_streams_dbmodels_MediumWrapperRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.streams.dbmodels.MediumWrapper) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.LanguageInformation.class)) {
            return ch_beekeeper_sdk_core_domains_streams_dbmodels_LanguageInformationRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.streams.dbmodels.LanguageInformation) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel.class)) {
            return ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamRealmModelRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.Post.class)) {
            // Post is a distinct class from PostDraft and PostTranslation, which are tested above.
            // They land on different proxies whatever their relative order in the chain.
            return ch_beekeeper_sdk_core_domains_streams_dbmodels_PostRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.streams.dbmodels.Post) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.Comment.class)) {
            return ch_beekeeper_sdk_core_domains_streams_dbmodels_CommentRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.streams.dbmodels.Comment) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.navigationextensions.dbmodels.NavigationExtensionRealmModel.class)) {
            return ch_beekeeper_sdk_core_domains_navigationextensions_dbmodels_NavigationExtensionRealmModelRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.navigationextensions.dbmodels.NavigationExtensionRealmModel) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.config.dbmodels.ChannelCredentials.class)) {
            return ch_beekeeper_sdk_core_domains_config_dbmodels_ChannelCredentialsRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.config.dbmodels.ChannelCredentials) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.config.dbmodels.User.class)) {
            // Only the User class from this config package is matched. A class named User in any
            // other package is not equal to it and falls through to the final throw.
            return ch_beekeeper_sdk_core_domains_config_dbmodels_UserRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.config.dbmodels.User) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.config.dbmodels.XMPPConfig.class)) {
            return ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.config.dbmodels.XMPPConfig) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.config.dbmodels.ClientConfig.class)) {
            // ClientConfig and XMPPConfig, on the branch before it, take separate proxies. The
            // chain does not share or reuse a proxy between models, so each of the two keeps its
            // own insert path.
            return ch_beekeeper_sdk_core_domains_config_dbmodels_ClientConfigRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.config.dbmodels.ClientConfig) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.status.dbmodels.Status.class)) {
            return ch_beekeeper_sdk_core_domains_status_dbmodels_StatusRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.status.dbmodels.Status) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.status.dbmodels.Announcement.class)) {
            return ch_beekeeper_sdk_core_domains_status_dbmodels_AnnouncementRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.status.dbmodels.Announcement) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.status.dbmodels.Update.class)) {
            // Update closes the status group. As in every branch, the object is passed to the
            // proxy as-is, without conversion, after the cast.
            return ch_beekeeper_sdk_core_domains_status_dbmodels_UpdateRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.status.dbmodels.Update) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload.class)) {
            return ch_beekeeper_sdk_core_domains_files_dbmodels_FileUploadRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.files.dbmodels.Medium.class)) {
            // Medium, MediumVersion, MediumProgress and MediumWrapper, which is tested in the
            // streams group, are four separate classes with four separate proxies. An object is
            // routed only by its own resolved class.
            return ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.files.dbmodels.Medium) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.files.dbmodels.MediumVersion.class)) {
            return ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.files.dbmodels.MediumVersion) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.files.dbmodels.FileDownloadRealmModel.class)) {
            // FileDownloadRealmModel and FileUpload, tested above, take independent branches.
            // Which one runs depends only on the resolved class, never on the object's contents.
            return ch_beekeeper_sdk_core_domains_files_dbmodels_FileDownloadRealmModelRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.files.dbmodels.FileDownloadRealmModel) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachment.class)) {
            return ch_beekeeper_sdk_core_domains_files_dbmodels_FileAttachmentRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachment) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.files.dbmodels.MediumProgress.class)) {
            return ch_beekeeper_sdk_core_domains_files_dbmodels_MediumProgressRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.files.dbmodels.MediumProgress) object, cache);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.videos.dbmodels.VideoPlaybackPositionRealmModel.class)) {
            // This is the last tested model. Reaching this branch means 60 comparisons have
            // already failed, so a type placed at the end of the chain pays for the longest scan
            // on every insert.
            return ch_beekeeper_sdk_core_domains_videos_dbmodels_VideoPlaybackPositionRealmModelRealmProxy.insert(realm, (ch.beekeeper.sdk.core.domains.videos.dbmodels.VideoPlaybackPositionRealmModel) object, cache);
        } else {
            // Any class that is not equal to one of the 61 tested classes ends here, and no
            // fallback value is ever returned. The helper receives the resolved class, not the
            // proxy's runtime class, so for a managed object the exception concerns the model
            // type.
            throw getMissingProxyClassException(clazz);
        }
    }

}
