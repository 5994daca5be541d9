/*
 * Routes a request to create or refresh a Realm object from a JSON object to the proxy class that
 * handles the requested model type. The single method first lets the base mediator check the
 * class. It then compares the class by exact Class equality against each supported model in turn
 * and passes realm, the JSON object and the update flag unchanged to the matching proxy's static
 * createOrUpdateUsingJsonObject. Before the result is returned, Class.cast checks it against the
 * requested class and gives it the type E. A class that matches no branch ends in the exception
 * built by the base mediator, so every model that should be creatable from JSON needs its own
 * branch here. The mediator keeps no state of its own; all reading and writing happens in the
 * passed Realm, through the proxies.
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
import io.realm.internal.RealmProxyMediator;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Realm mediator that maps model classes to their proxy classes.
 */
@RealmModule
class BeekeeperCoreRealmModuleMediator extends RealmProxyMediator {

    /**
     * clazz picks the model, realm is where the object is written, obj supplies the field values
     * and update is passed through untouched. JSONException is not caught here, so a parse error
     * raised inside a proxy reaches the caller directly. Matching is a linear chain of 61 equality
     * tests. A request for Post.class therefore runs 45 comparisons before dispatching, and a
     * request for VideoPlaybackPositionRealmModel.class runs all 61.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject obj, boolean update)
            throws JSONException {
        // The base-class check runs before any comparison, so the equality chain below only ever
        // sees a class that passed it.
        checkClass(clazz);

        // Class.equals is identity for Class objects, so only the exact model class matches. A
        // subclass, or another class with the same simple name, fails every test and falls to the
        // final else. Each of the 61 models appears in exactly one branch, so branch order changes
        // only how many comparisons run, never which proxy is chosen.
        if (clazz.equals(ch.beekeeper.sdk.core.domains.push_notifications.dbmodels.PushNotification.class)) {
            // Class.cast checks at run time that the proxy's result is an instance of the
            // requested class and throws ClassCastException if it is not. If it is, the object
            // goes back to the caller typed as E. The update flag is not inspected here, so the
            // choice between inserting and updating is left entirely to each proxy.
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_push_notifications_dbmodels_PushNotificationRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.MentionsAddon.class)) {
            // Every branch below has the same shape: test one model class, call that model's own
            // proxy with the same three arguments, and cast the result. Only the class and proxy
            // names differ, so a new branch must keep the class and its proxy in step.
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_MentionsAddonRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.AddonWrapper.class)) {
            // AddonWrapper has its own proxy, separate from those of the addon classes tested
            // around it. A request for AddonWrapper.class therefore reaches the wrapper's proxy
            // and none of the addon proxies.
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_AddonWrapperRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.ProgressAddon.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_ProgressAddonRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.HighlightLastMessageAddon.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_HighlightLastMessageAddonRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.DisableInputAddon.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_DisableInputAddonRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.AwaitIncomingMessageAddon.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_AwaitIncomingMessageAddonRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.TextOnlyInputAddon.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_TextOnlyInputAddonRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.InputOptionsOption.class)) {
            // InputOptionsOption is tested just before InputOptionsAddon, but each has its own
            // branch and proxy. Exact matching means the order of these similarly named neighbours
            // cannot send a request to the wrong proxy.
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.InputOptionsAddon.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsAddonRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.ActionWrapper.class)) {
            // ActionWrapper and the two action classes after it are matched separately. A request
            // for one action type does not pass through the wrapper's proxy in this method.
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ActionWrapperRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.SendMessageAction.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_SendMessageActionRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.ArchiveConversationAction.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ArchiveConversationActionRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.NextMessageParametersAddon.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_NextMessageParametersAddonRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.PendingMessage.class)) {
            // PendingMessage is a separate model from Message, tested further down, and it is
            // handled by its own proxy.
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_PendingMessageRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationFeature.class)) {
            // ConversationFeature here and ConversationFeatures further down are distinct classes
            // with distinct proxies. A one-letter difference in the requested class decides which
            // of the two proxies runs.
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationFeatureRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(ChatMarker.class)) {
            // ChatMarker is written with its imported simple name, while most branches use the
            // fully qualified form. Both forms denote the same Class object, so the mix of styles
            // in this chain has no effect on matching.
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_chatmarkers_ChatMarkerRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Conversation.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Message.class)) {
            // Message is matched exactly, so requests for MessageReceipt, MessageInfo or
            // MessageTranslation pass this branch and reach their own tests further down.
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageReceipt.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageReceiptRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMemberUser.class)) {
            // ConversationMemberUser is tested before ConversationMember. Because the comparison
            // is equality and not assignability, swapping these two branches would leave every
            // result the same.
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMemberUserRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMember.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMemberRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationFeatures.class)) {
            // This is the plural ConversationFeatures model; requests for the singular
            // ConversationFeature were already handled above.
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationFeaturesRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.TypingNotificationsFeature.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_TypingNotificationsFeatureRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(ConversationMention.class)) {
            // ConversationMention and StreamMention, tested later, are different classes from
            // different packages, each with its own proxy.
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMentionRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(MessageInfo.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageInfoRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(MessageTranslation.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageTranslationRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationRealmModel.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_notifications_dbmodels_NotificationRealmModelRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(Sync.class)) {
            // Sync is referenced through its import, like the other shared models that follow, and
            // is resolved the same way as the qualified names above.
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_shared_dbmodels_SyncRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(ch.beekeeper.sdk.core.domains.shared.dbmodels.Draft.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_shared_dbmodels_DraftRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(Link.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_shared_dbmodels_LinkRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(Profile.class)) {
            // Profile is matched exactly, so ProfileField and SimpleProfileRealmModel, tested
            // next, are not caught by this branch even though their names start the same way.
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(ProfileField.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileFieldRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(SimpleProfileRealmModel.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_profiles_dbmodels_SimpleProfileRealmModelRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(DropdownOption.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_profiles_dbmodels_DropdownOptionRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(StreamMention.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamMentionRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(StreamSelfRealmModel.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamSelfRealmModelRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(CommentTranslation.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_streams_dbmodels_CommentTranslationRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(PostTranslation.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_streams_dbmodels_PostTranslationRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(PollOption.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_streams_dbmodels_PollOptionRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(PostDraft.class)) {
            // PostDraft and PostTranslation are tested before Post. Exact matching means neither
            // of them can capture a request for Post.
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_streams_dbmodels_PostDraftRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(MediumWrapper.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_streams_dbmodels_MediumWrapperRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(LanguageInformation.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_streams_dbmodels_LanguageInformationRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(StreamRealmModel.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamRealmModelRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(Post.class)) {
            // Reached after 44 failed comparisons. A Post request is handled here, at the 45th
            // test, by the Post proxy.
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_streams_dbmodels_PostRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(Comment.class)) {
            // Comment has its own branch, separate from CommentTranslation tested above. Each
            // request goes to the proxy of exactly the class it named.
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_streams_dbmodels_CommentRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(NavigationExtensionRealmModel.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_navigationextensions_dbmodels_NavigationExtensionRealmModelRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(ChannelCredentials.class)) {
            // The config models, ChannelCredentials through ClientConfig, are matched in four
            // consecutive branches with their own proxies. Their order among themselves has no
            // effect on the outcome.
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_config_dbmodels_ChannelCredentialsRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(User.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_config_dbmodels_UserRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(XMPPConfig.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(ClientConfig.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_config_dbmodels_ClientConfigRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(Status.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_status_dbmodels_StatusRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(Announcement.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_status_dbmodels_AnnouncementRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(Update.class)) {
            // Update here is the status model imported above. Any other class named Update is a
            // different Class object and would end in the exception below.
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_status_dbmodels_UpdateRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(FileUpload.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_files_dbmodels_FileUploadRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(Medium.class)) {
            // Medium is matched exactly, so MediumVersion, MediumProgress and the MediumWrapper
            // tested earlier each reach only their own proxy.
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(MediumVersion.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(FileDownloadRealmModel.class)) {
            // FileDownloadRealmModel and FileUpload are separate models with separate proxies,
            // even though both are imported from the same files package.
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_files_dbmodels_FileDownloadRealmModelRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(FileAttachment.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_files_dbmodels_FileAttachmentRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(MediumProgress.class)) {
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_files_dbmodels_MediumProgressRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(VideoPlaybackPositionRealmModel.class)) {
            // This is the last branch, so a request for VideoPlaybackPositionRealmModel runs all
            // 61 comparisons before it is dispatched.
            return (E) clazz.cast(io.realm.ch_beekeeper_sdk_core_domains_videos_dbmodels_VideoPlaybackPositionRealmModelRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else {
            // Reached only when clazz equals none of the 61 listed models. The exception is built
            // by the base mediator and thrown here. A model class without a branch in this chain
            // therefore fails at run time when created from JSON, not at compile time.
            throw getMissingProxyClassException(clazz);
        }
    }

}
