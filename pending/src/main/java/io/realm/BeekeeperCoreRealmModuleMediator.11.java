/*
 * Builds a stored model object from a JSON stream for any of the model classes this module covers,
 * picking the generated proxy by the exact class the caller asks for. The single method first
 * passes the class argument to the inherited checkClass. It then walks a chain of class equality
 * tests and hands the realm and reader unchanged to the matching proxy's static
 * createUsingJsonStream. The result is cast back to the caller's type parameter, and a class with
 * no branch ends in the exception the base mediator supplies. No state is kept between calls;
 * everything the method needs arrives in its arguments.
 */
package io.realm;

import android.util.JsonReader;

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
import io.realm.internal.RealmProxyMediator;

import java.io.IOException;

/**
 * Package-private and placed in io.realm because every proxy below is named without an import, so
 * those proxies live in this same package and the class must stay here for its branches to
 * resolve. Overriding createUsingJsonStream of RealmProxyMediator lets code holding the base type
 * reach these proxies. It covers 61 model classes, one branch each, matching the 61 model imports
 * above.
 */
@RealmModule
class BeekeeperCoreRealmModuleMediator extends RealmProxyMediator {

    /**
     * Creates a model object of the given class from a JSON stream, dispatching
     * each model class to its generated proxy.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
                throws IOException {
        // checkClass must stay first, before any test below. Each test calls clazz.equals, so a
        // null clazz that got past this point would fail with a NullPointerException at the first
        // test instead of with the base class's own check.
        checkClass(clazz);

        // Tests use Class.equals, which for classes is identity, so only the exact model class
        // matches and a subclass falls through to the exception at the end. Each class appears
        // once, so branch order changes only how many tests run, not which proxy is chosen.
        // PushNotification.class matches here at the first test, while
        // VideoPlaybackPositionRealmModel.class is reached only after 60 failed tests.
        if (clazz.equals(PushNotification.class)) {
            // Class.cast checks at run time that the proxy's result is an instance of E and throws
            // ClassCastException if it is not, while a null result passes through as null. Any
            // IOException the proxy raises while reading the stream propagates through the throws
            // clause unchanged.
            return clazz.cast(ch_beekeeper_sdk_core_domains_push_notifications_dbmodels_PushNotificationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MentionsAddon.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_MentionsAddonRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AddonWrapper.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_AddonWrapperRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ProgressAddon.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_ProgressAddonRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(HighlightLastMessageAddon.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_HighlightLastMessageAddonRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DisableInputAddon.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_DisableInputAddonRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AwaitIncomingMessageAddon.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_AwaitIncomingMessageAddonRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TextOnlyInputAddon.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_TextOnlyInputAddonRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(InputOptionsOption.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(InputOptionsAddon.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsAddonRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ActionWrapper.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ActionWrapperRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SendMessageAction.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_SendMessageActionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ArchiveConversationAction.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ArchiveConversationActionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NextMessageParametersAddon.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_NextMessageParametersAddonRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PendingMessage.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_PendingMessageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ConversationFeature.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationFeatureRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ChatMarker.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_chatmarkers_ChatMarkerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Conversation.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Message.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MessageReceipt.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageReceiptRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ConversationMemberUser.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMemberUserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ConversationMember.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMemberRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ConversationFeatures.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationFeaturesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TypingNotificationsFeature.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_TypingNotificationsFeatureRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ConversationMention.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMentionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MessageInfo.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MessageTranslation.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageTranslationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NotificationRealmModel.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_notifications_dbmodels_NotificationRealmModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Sync.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_shared_dbmodels_SyncRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Draft.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_shared_dbmodels_DraftRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Link.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_shared_dbmodels_LinkRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Profile.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ProfileField.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileFieldRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SimpleProfileRealmModel.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_profiles_dbmodels_SimpleProfileRealmModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DropdownOption.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_profiles_dbmodels_DropdownOptionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(StreamMention.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamMentionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(StreamSelfRealmModel.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamSelfRealmModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CommentTranslation.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_streams_dbmodels_CommentTranslationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PostTranslation.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_streams_dbmodels_PostTranslationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PollOption.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_streams_dbmodels_PollOptionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PostDraft.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_streams_dbmodels_PostDraftRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MediumWrapper.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_streams_dbmodels_MediumWrapperRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LanguageInformation.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_streams_dbmodels_LanguageInformationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(StreamRealmModel.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamRealmModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Post.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_streams_dbmodels_PostRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Comment.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_streams_dbmodels_CommentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NavigationExtensionRealmModel.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_navigationextensions_dbmodels_NavigationExtensionRealmModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ChannelCredentials.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_config_dbmodels_ChannelCredentialsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_config_dbmodels_UserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(XMPPConfig.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ClientConfig.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_config_dbmodels_ClientConfigRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Status.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_status_dbmodels_StatusRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Announcement.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_status_dbmodels_AnnouncementRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Update.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_status_dbmodels_UpdateRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FileUpload.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_files_dbmodels_FileUploadRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Medium.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MediumVersion.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FileDownloadRealmModel.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_files_dbmodels_FileDownloadRealmModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FileAttachment.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_files_dbmodels_FileAttachmentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MediumProgress.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_files_dbmodels_MediumProgressRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VideoPlaybackPositionRealmModel.class)) {
            return clazz.cast(ch_beekeeper_sdk_core_domains_videos_dbmodels_VideoPlaybackPositionRealmModelRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }
}
