/*
 * Inserts a batch of Realm model objects by finding the model class of the first element and
 * passing the work to the matching per-class proxy helper. The method takes the first element off
 * the iterator and reduces a proxy subclass to its model class. It inserts that element through
 * the proxy's single-object insert, then passes the same iterator to the same proxy's iterator
 * insert for whatever remains. One HashMap created per call is shared by both proxy calls. Two
 * parallel if/else chains of 61 exact class comparisons do the routing, and any class absent from
 * them ends in the exception built by getMissingProxyClassException.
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
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Routes Realm model objects to their generated proxy classes for insertion.
 */
@RealmModule
class BeekeeperCoreRealmModuleMediator extends RealmProxyMediator {

    /**
     * Does nothing for an empty collection. The routing decision is made once, from the first
     * element alone. For a list of three Post objects, the first is inserted by the Post proxy's
     * object overload and the other two reach the Post proxy through its iterator overload. The
     * remaining elements are not checked against clazz here, so what happens to an element of
     * another class depends on the proxy that receives it.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator serves both phases. The first element is taken from it here and the proxy
        // later continues from the same position, so the collection is walked once and the first
        // element is not offered twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Stays null unless the collection has an element; nothing reads it when the collection is
        // empty.
        RealmModel object = null;
        // Created fresh for each call and passed to every proxy call below, so anything recorded
        // in it while inserting the first element is visible when the rest are inserted. The
        // initial capacity follows the element count: for 10 objects, HashMap rounds the table up
        // to 16 slots and resizes only after 12 entries. Entries key on the RealmModel instances
        // themselves, so lookups go through their equals and hashCode.
        HashMap<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Guards the empty case: with no first element there is no class to route by, so the
        // method returns without calling any proxy or throwing.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // The cast holds because the object is either a generated proxy or the model class itself
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Class.equals is an exact match, so each branch fires only for that precise model
            // class and at most one branch of the chain can match. Order affects how many
            // comparisons run, not the result: a VideoPlaybackPositionRealmModel, the last of the
            // 61 branches, is compared 61 times before it is routed. A null first element never
            // gets here, because object.getClass() above throws NullPointerException once
            // instanceof has yielded false.
            if (clazz.equals(PushNotification.class)) {
                // The cast to the model type holds because clazz came from object itself. Either
                // object is exactly PushNotification or it is a proxy whose superclass is
                // PushNotification, and both are PushNotification instances. The same reasoning
                // covers the cast in every branch of this chain.
                ch_beekeeper_sdk_core_domains_push_notifications_dbmodels_PushNotificationRealmProxy.insert(realm, (PushNotification) object, cache);
            } else if (clazz.equals(MentionsAddon.class)) {
                // Routing looks only at the top-level object's class. An object that refers to
                // other models is routed by its own class, here MentionsAddon, and this method
                // does nothing further with anything it refers to.
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_MentionsAddonRealmProxy.insert(realm, (MentionsAddon) object, cache);
            } else if (clazz.equals(AddonWrapper.class)) {
                // AddonWrapper and ActionWrapper further down are distinct entries; a wrapper
                // object goes to its own proxy, never to the proxy of another addon class.
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_AddonWrapperRealmProxy.insert(realm, (AddonWrapper) object, cache);
            } else if (clazz.equals(ProgressAddon.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_ProgressAddonRealmProxy.insert(realm, (ProgressAddon) object, cache);
            } else if (clazz.equals(HighlightLastMessageAddon.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_HighlightLastMessageAddonRealmProxy.insert(realm, (HighlightLastMessageAddon) object, cache);
            } else if (clazz.equals(DisableInputAddon.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_DisableInputAddonRealmProxy.insert(realm, (DisableInputAddon) object, cache);
            } else if (clazz.equals(AwaitIncomingMessageAddon.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_AwaitIncomingMessageAddonRealmProxy.insert(realm, (AwaitIncomingMessageAddon) object, cache);
            } else if (clazz.equals(TextOnlyInputAddon.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_TextOnlyInputAddonRealmProxy.insert(realm, (TextOnlyInputAddon) object, cache);
            } else if (clazz.equals(InputOptionsOption.class)) {
                // InputOptionsOption is tested before InputOptionsAddon, but with exact matching
                // neither can capture the other's objects, so swapping these two branches would
                // not change routing.
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxy.insert(realm, (InputOptionsOption) object, cache);
            } else if (clazz.equals(InputOptionsAddon.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsAddonRealmProxy.insert(realm, (InputOptionsAddon) object, cache);
            } else if (clazz.equals(ActionWrapper.class)) {
                // ActionWrapper, SendMessageAction and ArchiveConversationAction come from the
                // actions subpackage, and the proxy names follow the full package path with
                // underscores, hence the extra actions segment.
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ActionWrapperRealmProxy.insert(realm, (ActionWrapper) object, cache);
            } else if (clazz.equals(SendMessageAction.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_SendMessageActionRealmProxy.insert(realm, (SendMessageAction) object, cache);
            } else if (clazz.equals(ArchiveConversationAction.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ArchiveConversationActionRealmProxy.insert(realm, (ArchiveConversationAction) object, cache);
            } else if (clazz.equals(NextMessageParametersAddon.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_NextMessageParametersAddonRealmProxy.insert(realm, (NextMessageParametersAddon) object, cache);
            } else if (clazz.equals(PendingMessage.class)) {
                // PendingMessage and Message further down are separate models. A PendingMessage is
                // never sent to the Message proxy, since equality on Class ignores any relation
                // between model types.
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_PendingMessageRealmProxy.insert(realm, (PendingMessage) object, cache);
            } else if (clazz.equals(ConversationFeature.class)) {
                // ConversationFeature and ConversationFeatures further down differ only by a
                // trailing s, and each has its own proxy. A model added with a similar name
                // therefore needs its own exact branch in both chains.
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationFeatureRealmProxy.insert(realm, (ConversationFeature) object, cache);
            } else if (clazz.equals(ChatMarker.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_chatmarkers_ChatMarkerRealmProxy.insert(realm, (ChatMarker) object, cache);
            } else if (clazz.equals(Conversation.class)) {
                // Conversation sits before ConversationMember, ConversationMemberUser and the
                // other Conversation-prefixed models. Because matching is on the exact class and
                // not on a name prefix or subtype, placing it first does not shadow them.
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationRealmProxy.insert(realm, (Conversation) object, cache);
            } else if (clazz.equals(Message.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageRealmProxy.insert(realm, (Message) object, cache);
            } else if (clazz.equals(MessageReceipt.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageReceiptRealmProxy.insert(realm, (MessageReceipt) object, cache);
            } else if (clazz.equals(ConversationMemberUser.class)) {
                // ConversationMemberUser is tested before ConversationMember. With exact matching
                // the order does not change the outcome, but both branches must stay, since
                // neither class would pass the other's test.
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMemberUserRealmProxy.insert(realm, (ConversationMemberUser) object, cache);
            } else if (clazz.equals(ConversationMember.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMemberRealmProxy.insert(realm, (ConversationMember) object, cache);
            } else if (clazz.equals(ConversationFeatures.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationFeaturesRealmProxy.insert(realm, (ConversationFeatures) object, cache);
            } else if (clazz.equals(TypingNotificationsFeature.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_TypingNotificationsFeatureRealmProxy.insert(realm, (TypingNotificationsFeature) object, cache);
            } else if (clazz.equals(ConversationMention.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMentionRealmProxy.insert(realm, (ConversationMention) object, cache);
            } else if (clazz.equals(MessageInfo.class)) {
                // MessageInfo, MessageTranslation and MessageReceipt each have their own proxy;
                // the earlier Message branch does not cover them.
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageInfoRealmProxy.insert(realm, (MessageInfo) object, cache);
            } else if (clazz.equals(MessageTranslation.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageTranslationRealmProxy.insert(realm, (MessageTranslation) object, cache);
            } else if (clazz.equals(NotificationRealmModel.class)) {
                // NotificationRealmModel and PushNotification, the first branch, are different
                // classes from different domains and are routed independently.
                ch_beekeeper_sdk_core_domains_notifications_dbmodels_NotificationRealmModelRealmProxy.insert(realm, (NotificationRealmModel) object, cache);
            } else if (clazz.equals(Sync.class)) {
                // Sync, Draft and Link resolve through the imports at the top of the file. A
                // second class sharing one of these simple names could only be added here under a
                // fully qualified name.
                ch_beekeeper_sdk_core_domains_shared_dbmodels_SyncRealmProxy.insert(realm, (Sync) object, cache);
            } else if (clazz.equals(Draft.class)) {
                ch_beekeeper_sdk_core_domains_shared_dbmodels_DraftRealmProxy.insert(realm, (Draft) object, cache);
            } else if (clazz.equals(Link.class)) {
                ch_beekeeper_sdk_core_domains_shared_dbmodels_LinkRealmProxy.insert(realm, (Link) object, cache);
            } else if (clazz.equals(Profile.class)) {
                // Profile is the 32nd comparison in this chain, followed by ProfileField,
                // SimpleProfileRealmModel and DropdownOption, each with its own proxy.
                ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxy.insert(realm, (Profile) object, cache);
            } else if (clazz.equals(ProfileField.class)) {
                ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileFieldRealmProxy.insert(realm, (ProfileField) object, cache);
            } else if (clazz.equals(SimpleProfileRealmModel.class)) {
                ch_beekeeper_sdk_core_domains_profiles_dbmodels_SimpleProfileRealmModelRealmProxy.insert(realm, (SimpleProfileRealmModel) object, cache);
            } else if (clazz.equals(DropdownOption.class)) {
                ch_beekeeper_sdk_core_domains_profiles_dbmodels_DropdownOptionRealmProxy.insert(realm, (DropdownOption) object, cache);
            } else if (clazz.equals(StreamMention.class)) {
                ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamMentionRealmProxy.insert(realm, (StreamMention) object, cache);
            } else if (clazz.equals(StreamSelfRealmModel.class)) {
                ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamSelfRealmModelRealmProxy.insert(realm, (StreamSelfRealmModel) object, cache);
            } else if (clazz.equals(CommentTranslation.class)) {
                // CommentTranslation and PostTranslation are tested before Comment and Post at the
                // end of the streams group. Exact matching keeps a translation from being routed
                // to the Comment or Post proxy.
                ch_beekeeper_sdk_core_domains_streams_dbmodels_CommentTranslationRealmProxy.insert(realm, (CommentTranslation) object, cache);
            } else if (clazz.equals(PostTranslation.class)) {
                ch_beekeeper_sdk_core_domains_streams_dbmodels_PostTranslationRealmProxy.insert(realm, (PostTranslation) object, cache);
            } else if (clazz.equals(PollOption.class)) {
                ch_beekeeper_sdk_core_domains_streams_dbmodels_PollOptionRealmProxy.insert(realm, (PollOption) object, cache);
            } else if (clazz.equals(PostDraft.class)) {
                ch_beekeeper_sdk_core_domains_streams_dbmodels_PostDraftRealmProxy.insert(realm, (PostDraft) object, cache);
            } else if (clazz.equals(MediumWrapper.class)) {
                // MediumWrapper comes from the streams package, while Medium, MediumVersion and
                // MediumProgress come from the files package; each of the four has its own branch.
                ch_beekeeper_sdk_core_domains_streams_dbmodels_MediumWrapperRealmProxy.insert(realm, (MediumWrapper) object, cache);
            } else if (clazz.equals(LanguageInformation.class)) {
                ch_beekeeper_sdk_core_domains_streams_dbmodels_LanguageInformationRealmProxy.insert(realm, (LanguageInformation) object, cache);
            } else if (clazz.equals(StreamRealmModel.class)) {
                // StreamRealmModel and the earlier StreamSelfRealmModel are two distinct model
                // classes with separate proxies.
                ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamRealmModelRealmProxy.insert(realm, (StreamRealmModel) object, cache);
            } else if (clazz.equals(Post.class)) {
                ch_beekeeper_sdk_core_domains_streams_dbmodels_PostRealmProxy.insert(realm, (Post) object, cache);
            } else if (clazz.equals(Comment.class)) {
                // Comment here is the streams model imported at the top, not any other class of
                // that simple name.
                ch_beekeeper_sdk_core_domains_streams_dbmodels_CommentRealmProxy.insert(realm, (Comment) object, cache);
            } else if (clazz.equals(NavigationExtensionRealmModel.class)) {
                ch_beekeeper_sdk_core_domains_navigationextensions_dbmodels_NavigationExtensionRealmModelRealmProxy.insert(realm, (NavigationExtensionRealmModel) object, cache);
            } else if (clazz.equals(ChannelCredentials.class)) {
                // ChannelCredentials, User, XMPPConfig and ClientConfig come from the config
                // package; User resolves to that config User through its import.
                ch_beekeeper_sdk_core_domains_config_dbmodels_ChannelCredentialsRealmProxy.insert(realm, (ChannelCredentials) object, cache);
            } else if (clazz.equals(User.class)) {
                ch_beekeeper_sdk_core_domains_config_dbmodels_UserRealmProxy.insert(realm, (User) object, cache);
            } else if (clazz.equals(XMPPConfig.class)) {
                ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxy.insert(realm, (XMPPConfig) object, cache);
            } else if (clazz.equals(ClientConfig.class)) {
                ch_beekeeper_sdk_core_domains_config_dbmodels_ClientConfigRealmProxy.insert(realm, (ClientConfig) object, cache);
            } else if (clazz.equals(Status.class)) {
                ch_beekeeper_sdk_core_domains_status_dbmodels_StatusRealmProxy.insert(realm, (Status) object, cache);
            } else if (clazz.equals(Announcement.class)) {
                ch_beekeeper_sdk_core_domains_status_dbmodels_AnnouncementRealmProxy.insert(realm, (Announcement) object, cache);
            } else if (clazz.equals(Update.class)) {
                ch_beekeeper_sdk_core_domains_status_dbmodels_UpdateRealmProxy.insert(realm, (Update) object, cache);
            } else if (clazz.equals(FileUpload.class)) {
                // FileUpload, FileDownloadRealmModel and FileAttachment are separate classes, so
                // an object of one is never routed by another's branch.
                ch_beekeeper_sdk_core_domains_files_dbmodels_FileUploadRealmProxy.insert(realm, (FileUpload) object, cache);
            } else if (clazz.equals(Medium.class)) {
                ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy.insert(realm, (Medium) object, cache);
            } else if (clazz.equals(MediumVersion.class)) {
                ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.insert(realm, (MediumVersion) object, cache);
            } else if (clazz.equals(FileDownloadRealmModel.class)) {
                ch_beekeeper_sdk_core_domains_files_dbmodels_FileDownloadRealmModelRealmProxy.insert(realm, (FileDownloadRealmModel) object, cache);
            } else if (clazz.equals(FileAttachment.class)) {
                ch_beekeeper_sdk_core_domains_files_dbmodels_FileAttachmentRealmProxy.insert(realm, (FileAttachment) object, cache);
            } else if (clazz.equals(MediumProgress.class)) {
                ch_beekeeper_sdk_core_domains_files_dbmodels_MediumProgressRealmProxy.insert(realm, (MediumProgress) object, cache);
            } else if (clazz.equals(VideoPlaybackPositionRealmModel.class)) {
                // Last entry, so it is also the most expensive lookup: 61 comparisons before the
                // insert starts. A class not listed anywhere above runs all 61 comparisons and
                // then falls into the else.
                ch_beekeeper_sdk_core_domains_videos_dbmodels_VideoPlaybackPositionRealmModelRealmProxy.insert(realm, (VideoPlaybackPositionRealmModel) object, cache);
            } else {
                // Reached for any class with no branch, including a subclass of a listed model
                // that is not a RealmObjectProxy, since its superclass is never consulted. The
                // throw happens before any proxy call, so nothing has been inserted by this call
                // and the second chain is never reached.
                throw getMissingProxyClassException(clazz);
            }
            // Only collections with more than one element enter the second chain; for a
            // one-element list the first chain already did all the work. The iterator now points
            // past the first element, which is why that element had to be inserted separately
            // above: it was consumed to learn clazz, and the proxy would otherwise never see it.
            if (iterator.hasNext()) {
                // Repeats the first chain in the same order but calls each proxy's iterator
                // overload. clazz is unchanged, so this chain takes the branch for the same class
                // the first chain took. A model added to the module needs a matching branch in
                // both chains, or its remaining elements fail here even though the first one was
                // already inserted.
                if (clazz.equals(PushNotification.class)) {
                    // The same cache instance goes to the iterator overload as to the object
                    // overload, so state recorded while inserting the first PushNotification
                    // carries over to the rest of the batch.
                    ch_beekeeper_sdk_core_domains_push_notifications_dbmodels_PushNotificationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MentionsAddon.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_MentionsAddonRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AddonWrapper.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_AddonWrapperRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ProgressAddon.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_ProgressAddonRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(HighlightLastMessageAddon.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_HighlightLastMessageAddonRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DisableInputAddon.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_DisableInputAddonRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AwaitIncomingMessageAddon.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_AwaitIncomingMessageAddonRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TextOnlyInputAddon.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_TextOnlyInputAddonRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(InputOptionsOption.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(InputOptionsAddon.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsAddonRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ActionWrapper.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ActionWrapperRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SendMessageAction.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_SendMessageActionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ArchiveConversationAction.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ArchiveConversationActionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(NextMessageParametersAddon.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_NextMessageParametersAddonRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PendingMessage.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_PendingMessageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ConversationFeature.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationFeatureRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ChatMarker.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_chatmarkers_ChatMarkerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Conversation.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Message.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MessageReceipt.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageReceiptRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ConversationMemberUser.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMemberUserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ConversationMember.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMemberRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ConversationFeatures.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationFeaturesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TypingNotificationsFeature.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_TypingNotificationsFeatureRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ConversationMention.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMentionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MessageInfo.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MessageTranslation.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageTranslationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(NotificationRealmModel.class)) {
                    ch_beekeeper_sdk_core_domains_notifications_dbmodels_NotificationRealmModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Sync.class)) {
                    ch_beekeeper_sdk_core_domains_shared_dbmodels_SyncRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Draft.class)) {
                    ch_beekeeper_sdk_core_domains_shared_dbmodels_DraftRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Link.class)) {
                    ch_beekeeper_sdk_core_domains_shared_dbmodels_LinkRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Profile.class)) {
                    // A batch of Profile objects whose first element is a proxy still lands here,
                    // because clazz was already reduced to Profile.class from that element's
                    // superclass.
                    ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ProfileField.class)) {
                    ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileFieldRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SimpleProfileRealmModel.class)) {
                    ch_beekeeper_sdk_core_domains_profiles_dbmodels_SimpleProfileRealmModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DropdownOption.class)) {
                    ch_beekeeper_sdk_core_domains_profiles_dbmodels_DropdownOptionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(StreamMention.class)) {
                    ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamMentionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(StreamSelfRealmModel.class)) {
                    ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamSelfRealmModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CommentTranslation.class)) {
                    ch_beekeeper_sdk_core_domains_streams_dbmodels_CommentTranslationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PostTranslation.class)) {
                    ch_beekeeper_sdk_core_domains_streams_dbmodels_PostTranslationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PollOption.class)) {
                    ch_beekeeper_sdk_core_domains_streams_dbmodels_PollOptionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PostDraft.class)) {
                    ch_beekeeper_sdk_core_domains_streams_dbmodels_PostDraftRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MediumWrapper.class)) {
                    ch_beekeeper_sdk_core_domains_streams_dbmodels_MediumWrapperRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LanguageInformation.class)) {
                    ch_beekeeper_sdk_core_domains_streams_dbmodels_LanguageInformationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(StreamRealmModel.class)) {
                    ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamRealmModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Post.class)) {
                    // For a list of five Post objects, the first went through the Post object
                    // overload in the first chain, and the remaining four are handed here as the
                    // rest of the iterator.
                    ch_beekeeper_sdk_core_domains_streams_dbmodels_PostRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Comment.class)) {
                    ch_beekeeper_sdk_core_domains_streams_dbmodels_CommentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(NavigationExtensionRealmModel.class)) {
                    ch_beekeeper_sdk_core_domains_navigationextensions_dbmodels_NavigationExtensionRealmModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ChannelCredentials.class)) {
                    ch_beekeeper_sdk_core_domains_config_dbmodels_ChannelCredentialsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(User.class)) {
                    ch_beekeeper_sdk_core_domains_config_dbmodels_UserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(XMPPConfig.class)) {
                    ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ClientConfig.class)) {
                    ch_beekeeper_sdk_core_domains_config_dbmodels_ClientConfigRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Status.class)) {
                    ch_beekeeper_sdk_core_domains_status_dbmodels_StatusRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Announcement.class)) {
                    ch_beekeeper_sdk_core_domains_status_dbmodels_AnnouncementRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Update.class)) {
                    ch_beekeeper_sdk_core_domains_status_dbmodels_UpdateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FileUpload.class)) {
                    ch_beekeeper_sdk_core_domains_files_dbmodels_FileUploadRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Medium.class)) {
                    // Medium batches are sent to the Medium proxy only; MediumVersion,
                    // MediumWrapper and MediumProgress batches reach their own branches.
                    ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MediumVersion.class)) {
                    ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FileDownloadRealmModel.class)) {
                    ch_beekeeper_sdk_core_domains_files_dbmodels_FileDownloadRealmModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FileAttachment.class)) {
                    ch_beekeeper_sdk_core_domains_files_dbmodels_FileAttachmentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MediumProgress.class)) {
                    ch_beekeeper_sdk_core_domains_files_dbmodels_MediumProgressRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(VideoPlaybackPositionRealmModel.class)) {
                    // Final branch of the second chain; like its counterpart in the first chain,
                    // it is reached only after all 60 earlier comparisons fail.
                    ch_beekeeper_sdk_core_domains_videos_dbmodels_VideoPlaybackPositionRealmModelRealmProxy.insert(realm, iterator, cache);
                } else {
                    // Can only be reached when this chain lacks a class that the first chain
                    // matched, because any class missing from both has already thrown in the first
                    // chain. In that case the first element has already been inserted when the
                    // exception is thrown.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

}
