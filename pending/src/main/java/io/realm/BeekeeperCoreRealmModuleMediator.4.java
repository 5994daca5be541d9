/*
 * Maps each Realm model class of the core SDK to its generated proxy class, so Realm can turn a
 * stored row into a live object of the right type. newInstance fills the shared object context
 * with the realm, row, column info, default-value flag and excluded field names. It then checks
 * the requested class and walks an equality chain to construct the matching proxy. A finally block
 * clears the context whether a proxy is returned or an exception escapes, so the context only
 * holds data for the length of one call. getModelClasses hands out the static MODEL_CLASSES set
 * that names the models this module covers.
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
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import java.util.List;
import java.util.Set;

/**
 * Marked as a Realm module and extending the library's proxy mediator, so object creation and
 * model listing for the classes imported above go through the two overrides below.
 */
@RealmModule
class BeekeeperCoreRealmModuleMediator extends RealmProxyMediator {

    /**
     * Set of model classes reported by getModelClasses. Being static and final, every mediator
     * instance shares this one set, and the field cannot be reassigned once the class is
     * initialized.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    /**
     * Builds a proxy for one row of one model class and returns it typed as E. baseRealm arrives
     * as Object and is cast to BaseRealm when the context is filled, so a value of any other type
     * fails with ClassCastException before any proxy exists. An unrecognized class ends in the
     * exception from getMissingProxyClassException.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // Fetches the shared context object once. The same reference is filled inside the try and
        // cleared in the finally, so the set and clear calls pair up on one object even if a later
        // step throws.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // Stores everything a proxy needs before any constructor in the chain runs, so a proxy
            // created below finds its realm, row and column info already in place. The flag and
            // the excluded field list are only forwarded here, not inspected, so their meaning is
            // decided by whoever reads the context.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Runs after the context is filled, so if it throws, the finally block still clears
            // the context and no row from this call lingers for the next one.
            checkClass(clazz);

            // Each test calls equals on the Class object, so only an exact match is taken. A
            // subclass of a model, or a proxy class passed in directly, matches no branch and
            // falls through to the exception. Because matches are exact, the order of branches
            // never changes which proxy is built; it only changes how many comparisons run before
            // a hit.
            if (clazz.equals(PushNotification.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_push_notifications_dbmodels_PushNotificationRealmProxy());
            } else if (clazz.equals(MentionsAddon.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_MentionsAddonRealmProxy());
            } else if (clazz.equals(AddonWrapper.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_AddonWrapperRealmProxy());
            } else if (clazz.equals(ProgressAddon.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_ProgressAddonRealmProxy());
            } else if (clazz.equals(HighlightLastMessageAddon.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_HighlightLastMessageAddonRealmProxy());
            } else if (clazz.equals(DisableInputAddon.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_DisableInputAddonRealmProxy());
            } else if (clazz.equals(AwaitIncomingMessageAddon.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_AwaitIncomingMessageAddonRealmProxy());
            } else if (clazz.equals(TextOnlyInputAddon.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_TextOnlyInputAddonRealmProxy());
            } else if (clazz.equals(InputOptionsOption.class)) {
                // InputOptionsOption and InputOptionsAddon are compared as whole classes, so each
                // gets its own proxy despite the shared name prefix.
                return clazz.cast(new ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxy());
            } else if (clazz.equals(InputOptionsAddon.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsAddonRealmProxy());
            } else if (clazz.equals(ActionWrapper.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ActionWrapperRealmProxy());
            } else if (clazz.equals(SendMessageAction.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_SendMessageActionRealmProxy());
            } else if (clazz.equals(ArchiveConversationAction.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ArchiveConversationActionRealmProxy());
            } else if (clazz.equals(NextMessageParametersAddon.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_NextMessageParametersAddonRealmProxy());
            } else if (clazz.equals(PendingMessage.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_PendingMessageRealmProxy());
            } else if (clazz.equals(ConversationFeature.class)) {
                // ConversationFeature (singular) is matched here and ConversationFeatures (plural)
                // further down. Since matching is by exact class, neither branch can shadow the
                // other.
                return clazz.cast(new ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationFeatureRealmProxy());
            } else if (clazz.equals(ChatMarker.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_chatmarkers_ChatMarkerRealmProxy());
            } else if (clazz.equals(Conversation.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationRealmProxy());
            } else if (clazz.equals(Message.class)) {
                // Only Message itself lands here. PendingMessage, MessageReceipt, MessageInfo and
                // MessageTranslation each have their own branch and proxy, so asking for one never
                // yields a Message proxy.
                return clazz.cast(new ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageRealmProxy());
            } else if (clazz.equals(MessageReceipt.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageReceiptRealmProxy());
            } else if (clazz.equals(ConversationMemberUser.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMemberUserRealmProxy());
            } else if (clazz.equals(ConversationMember.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMemberRealmProxy());
            } else if (clazz.equals(ConversationFeatures.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationFeaturesRealmProxy());
            } else if (clazz.equals(TypingNotificationsFeature.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_TypingNotificationsFeatureRealmProxy());
            } else if (clazz.equals(ConversationMention.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMentionRealmProxy());
            } else if (clazz.equals(MessageInfo.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageInfoRealmProxy());
            } else if (clazz.equals(MessageTranslation.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageTranslationRealmProxy());
            } else if (clazz.equals(NotificationRealmModel.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_notifications_dbmodels_NotificationRealmModelRealmProxy());
            } else if (clazz.equals(Sync.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_shared_dbmodels_SyncRealmProxy());
            } else if (clazz.equals(Draft.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_shared_dbmodels_DraftRealmProxy());
            } else if (clazz.equals(Link.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_shared_dbmodels_LinkRealmProxy());
            } else if (clazz.equals(Profile.class)) {
                // Profile and SimpleProfileRealmModel are separate models, so a request for one
                // never produces the other's proxy.
                return clazz.cast(new ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxy());
            } else if (clazz.equals(ProfileField.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileFieldRealmProxy());
            } else if (clazz.equals(SimpleProfileRealmModel.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_profiles_dbmodels_SimpleProfileRealmModelRealmProxy());
            } else if (clazz.equals(DropdownOption.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_profiles_dbmodels_DropdownOptionRealmProxy());
            } else if (clazz.equals(StreamMention.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamMentionRealmProxy());
            } else if (clazz.equals(StreamSelfRealmModel.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamSelfRealmModelRealmProxy());
            } else if (clazz.equals(CommentTranslation.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_streams_dbmodels_CommentTranslationRealmProxy());
            } else if (clazz.equals(PostTranslation.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_streams_dbmodels_PostTranslationRealmProxy());
            } else if (clazz.equals(PollOption.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_streams_dbmodels_PollOptionRealmProxy());
            } else if (clazz.equals(PostDraft.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_streams_dbmodels_PostDraftRealmProxy());
            } else if (clazz.equals(MediumWrapper.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_streams_dbmodels_MediumWrapperRealmProxy());
            } else if (clazz.equals(LanguageInformation.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_streams_dbmodels_LanguageInformationRealmProxy());
            } else if (clazz.equals(StreamRealmModel.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamRealmModelRealmProxy());
            } else if (clazz.equals(Post.class)) {
                // Example: newInstance(Post.class, realm, row, info, false, an empty list) fails
                // every earlier equals test and matches here. It constructs the Post proxy and
                // casts it to Post, and the finally block clears the context before the caller
                // receives the object.
                return clazz.cast(new ch_beekeeper_sdk_core_domains_streams_dbmodels_PostRealmProxy());
            } else if (clazz.equals(Comment.class)) {
                // Comment and CommentTranslation are told apart by exact class, as are Post,
                // PostDraft and PostTranslation above.
                return clazz.cast(new ch_beekeeper_sdk_core_domains_streams_dbmodels_CommentRealmProxy());
            } else if (clazz.equals(NavigationExtensionRealmModel.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_navigationextensions_dbmodels_NavigationExtensionRealmModelRealmProxy());
            } else if (clazz.equals(ChannelCredentials.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_config_dbmodels_ChannelCredentialsRealmProxy());
            } else if (clazz.equals(User.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_config_dbmodels_UserRealmProxy());
            } else if (clazz.equals(XMPPConfig.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxy());
            } else if (clazz.equals(ClientConfig.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_config_dbmodels_ClientConfigRealmProxy());
            } else if (clazz.equals(Status.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_status_dbmodels_StatusRealmProxy());
            } else if (clazz.equals(Announcement.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_status_dbmodels_AnnouncementRealmProxy());
            } else if (clazz.equals(Update.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_status_dbmodels_UpdateRealmProxy());
            } else if (clazz.equals(FileUpload.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_files_dbmodels_FileUploadRealmProxy());
            } else if (clazz.equals(Medium.class)) {
                // Medium, MediumVersion, MediumProgress and the streams MediumWrapper are distinct
                // classes, so each request gets only its own proxy.
                return clazz.cast(new ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy());
            } else if (clazz.equals(MediumVersion.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy());
            } else if (clazz.equals(FileDownloadRealmModel.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_files_dbmodels_FileDownloadRealmModelRealmProxy());
            } else if (clazz.equals(FileAttachment.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_files_dbmodels_FileAttachmentRealmProxy());
            } else if (clazz.equals(MediumProgress.class)) {
                return clazz.cast(new ch_beekeeper_sdk_core_domains_files_dbmodels_MediumProgressRealmProxy());
            } else if (clazz.equals(VideoPlaybackPositionRealmModel.class)) {
                // Last recognized model. Adding a model means adding it to MODEL_CLASSES and also
                // adding a branch to this chain. Without the branch, a request for the new model
                // reaches the exception below even though the model is listed.
                return clazz.cast(new ch_beekeeper_sdk_core_domains_videos_dbmodels_VideoPlaybackPositionRealmModelRealmProxy());
            } else {
                // The base mediator builds the exception from the requested class and this line
                // throws it. Every path through the method therefore either returns a freshly
                // constructed proxy or throws; null is never returned.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on return and on every exception, including a failed baseRealm cast or a
            // failing checkClass. The shared context therefore never keeps a realm or row from
            // this call after the method exits.
            objectContext.clear();
        }
    }

    /**
     * Reports to Realm which model classes belong to this module.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the static set itself rather than a copy. Every caller receives the same
        // reference, so any change made through it would be seen by all callers.
        return MODEL_CLASSES;
    }
}
