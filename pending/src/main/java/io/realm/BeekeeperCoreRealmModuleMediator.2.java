/*
 * Returns the column metadata for each model class in this persistence module, built by that
 * model's generated proxy from the schema. The single method first lets the base mediator check
 * the class argument. It then walks a chain of exact class comparisons and hands the caller's
 * OsSchemaInfo to the static createColumnInfo of the matching proxy. A class with no branch ends
 * in an exception built by the base mediator. No state is kept between calls, so the result
 * depends only on the class and schema passed in.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;

/**
 * The Realm annotation marks this class as a module declaration. The class has no public modifier,
 * so only code in the io.realm package can name it directly. It does its work by overriding the
 * hooks of RealmProxyMediator rather than holding any fields of its own.
 */
@RealmModule
class BeekeeperCoreRealmModuleMediator extends RealmProxyMediator {

    /**
     * Finds the ColumnInfo by exact type dispatch. Class.equals is true only for the identical
     * Class object, so a subclass of a model, such as a proxy's own runtime class, matches no
     * branch and reaches the throw at the end. Cost grows with a class's place in the chain:
     * PushNotification matches on the first comparison, while VideoPlaybackPositionRealmModel is
     * reached only after all 61 comparisons, one per listed model.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The base mediator checks the class before any comparison runs, so input it rejects never
        // reaches the chain below. Keep this call first when branches are added or reordered.
        checkClass(clazz);

        // Each branch pairs a model with the proxy whose name is the model's fully qualified name
        // with dots turned into underscores and RealmProxy appended. Every model appears once, so
        // the order of branches changes only how many comparisons run, never which proxy is
        // chosen.
        if (clazz.equals(ch.beekeeper.sdk.core.domains.push_notifications.dbmodels.PushNotification.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_push_notifications_dbmodels_PushNotificationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.MentionsAddon.class)) {
            // The addon models of the legacy chat package start here and keep the same pattern.
            // The schemaInfo argument is passed on unchanged, so every proxy reads from the one
            // schema object the caller supplied.
            return io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_MentionsAddonRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.AddonWrapper.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_AddonWrapperRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.ProgressAddon.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_ProgressAddonRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.HighlightLastMessageAddon.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_HighlightLastMessageAddonRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.DisableInputAddon.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_DisableInputAddonRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.AwaitIncomingMessageAddon.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_AwaitIncomingMessageAddonRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.TextOnlyInputAddon.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_TextOnlyInputAddonRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.InputOptionsOption.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.InputOptionsAddon.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsAddonRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.ActionWrapper.class)) {
            // Action models sit in a nested actions package. The comparison uses the full package
            // path, so they stay distinct from any class with the same simple name elsewhere, and
            // their proxy names carry the extra actions segment.
            return io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ActionWrapperRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.SendMessageAction.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_SendMessageActionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.ArchiveConversationAction.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ArchiveConversationActionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.NextMessageParametersAddon.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_NextMessageParametersAddonRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.PendingMessage.class)) {
            // Matching is exact, so Conversation, ConversationMember and ConversationMemberUser
            // each need their own branch even though their names share a prefix. There is no
            // prefix or substring logic anywhere in the chain.
            return io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_PendingMessageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationFeature.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationFeatureRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.chatmarkers.ChatMarker.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_chatmarkers_ChatMarkerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Conversation.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Message.class)) {
            // Message and MessageReceipt are separate types with separate proxies. Asking for one
            // never returns the column layout of the other, even though both sit in the same
            // package.
            return io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageReceipt.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageReceiptRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMemberUser.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMemberUserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMember.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMemberRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationFeatures.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationFeaturesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.TypingNotificationsFeature.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_TypingNotificationsFeatureRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMention.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMentionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageInfo.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageTranslation.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageTranslationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationRealmModel.class)) {
            // The notifications package contributes a single model. Its position after the 27 chat
            // branches means a lookup for it runs 28 comparisons.
            return io.realm.ch_beekeeper_sdk_core_domains_notifications_dbmodels_NotificationRealmModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.shared.dbmodels.Sync.class)) {
            // Shared models such as Sync and Draft start here. Any new persisted model added to
            // this module needs its own branch; without one, createColumnInfo throws for that
            // class instead of returning column info.
            return io.realm.ch_beekeeper_sdk_core_domains_shared_dbmodels_SyncRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.shared.dbmodels.Draft.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_shared_dbmodels_DraftRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.shared.dbmodels.Link.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_shared_dbmodels_LinkRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile.class)) {
            // Profile models. Profile, ProfileField and DropdownOption each resolve to their own
            // proxy, so each table's column layout comes from the proxy generated for exactly that
            // class.
            return io.realm.ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileField.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileFieldRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_profiles_dbmodels_SimpleProfileRealmModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.profiles.dbmodels.DropdownOption.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_profiles_dbmodels_DropdownOptionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamMention.class)) {
            // StreamMention here and ConversationMention above are different types in different
            // packages. Each is routed to its own proxy, so their column info never mixes.
            return io.realm.ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamMentionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamSelfRealmModel.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamSelfRealmModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.CommentTranslation.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_streams_dbmodels_CommentTranslationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.PostTranslation.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_streams_dbmodels_PostTranslationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.PollOption.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_streams_dbmodels_PollOptionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.PostDraft.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_streams_dbmodels_PostDraftRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.MediumWrapper.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_streams_dbmodels_MediumWrapperRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.LanguageInformation.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_streams_dbmodels_LanguageInformationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamRealmModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.Post.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_streams_dbmodels_PostRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.Comment.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_streams_dbmodels_CommentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.navigationextensions.dbmodels.NavigationExtensionRealmModel.class)) {
            // The navigation extension model is the only branch for its package, and it follows
            // the same one-class-to-one-proxy mapping as every other branch.
            return io.realm.ch_beekeeper_sdk_core_domains_navigationextensions_dbmodels_NavigationExtensionRealmModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.config.dbmodels.ChannelCredentials.class)) {
            // The config User is a different Class from ConversationMemberUser in the chat
            // package. Only the fully qualified comparison decides, so classes that share a simple
            // name in different packages can sit side by side here without conflict.
            return io.realm.ch_beekeeper_sdk_core_domains_config_dbmodels_ChannelCredentialsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.config.dbmodels.User.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_config_dbmodels_UserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.config.dbmodels.XMPPConfig.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.config.dbmodels.ClientConfig.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_config_dbmodels_ClientConfigRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.status.dbmodels.Status.class)) {
            // Status, Announcement and Update match only their own exact classes, each with a
            // proxy whose name encodes the status package path.
            return io.realm.ch_beekeeper_sdk_core_domains_status_dbmodels_StatusRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.status.dbmodels.Announcement.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_status_dbmodels_AnnouncementRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.status.dbmodels.Update.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_status_dbmodels_UpdateRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload.class)) {
            // File models. Medium here and MediumWrapper in the streams group are separate
            // branches, and a lookup for MediumProgress at the end of this group is the 60th
            // comparison.
            return io.realm.ch_beekeeper_sdk_core_domains_files_dbmodels_FileUploadRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.files.dbmodels.Medium.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.files.dbmodels.MediumVersion.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.files.dbmodels.FileDownloadRealmModel.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_files_dbmodels_FileDownloadRealmModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachment.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_files_dbmodels_FileAttachmentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.files.dbmodels.MediumProgress.class)) {
            return io.realm.ch_beekeeper_sdk_core_domains_files_dbmodels_MediumProgressRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.videos.dbmodels.VideoPlaybackPositionRealmModel.class)) {
            // VideoPlaybackPositionRealmModel is the last model listed. Reaching the else below
            // means none of the 61 comparisons matched.
            return io.realm.ch_beekeeper_sdk_core_domains_videos_dbmodels_VideoPlaybackPositionRealmModelRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // The base mediator builds the exception for the unmatched class and this method
            // throws it. The method therefore never returns null, and a class outside this module
            // fails here rather than producing missing column info later.
            throw getMissingProxyClassException(clazz);
        }
    }

}
