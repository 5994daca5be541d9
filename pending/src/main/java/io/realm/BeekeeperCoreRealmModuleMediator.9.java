/*
 * Writes a batch of model objects into a Realm with insert-or-update semantics, choosing one proxy
 * class from the first element's type and handing it the whole batch. The single method first
 * unwraps a managed proxy to its model class. It then walks a chain of exact class comparisons
 * covering 61 model types. The matched proxy receives the first element on its own, and then the
 * rest of the same iterator, with one identity map shared by both calls. An empty collection does
 * nothing, and an unrecognised class raises the mediator's missing-proxy exception before any
 * proxy is called.
 */
package io.realm;

import ch.beekeeper.sdk.core.domains.config.dbmodels.ChannelCredentials;
import ch.beekeeper.sdk.core.domains.config.dbmodels.ClientConfig;
import ch.beekeeper.sdk.core.domains.config.dbmodels.User;
import ch.beekeeper.sdk.core.domains.config.dbmodels.XMPPConfig;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Collection;

/**
 * Routes Realm model objects to their generated proxy classes.
 */
@RealmModule
class BeekeeperCoreRealmModuleMediator extends RealmProxyMediator {

    /**
     * Overrides the mediator's bulk write and returns nothing; every effect happens inside the
     * proxy calls it dispatches to. The caller must pass elements that all have the exact model
     * class of the first element, because only that element's class is inspected. The realm
     * argument is passed unchanged to each proxy call, and this method opens, commits or checks no
     * transaction of its own.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator serves the whole call. The first element is taken from it below, and the
        // same iterator, already advanced past that element, is later handed to the proxy's
        // iterator overload. Because of this, this method neither passes the first element twice
        // nor skips any element between the two calls.
        java.util.Iterator<? extends RealmModel> iterator = objects.iterator();
        // The map from model object to Long is created once per call and passed to both the
        // single-object and the iterator proxy call. Whatever the first call records is therefore
        // visible while the remaining elements are written. Its initial capacity follows the
        // collection size. For example, 100 objects give a HashMap table of 128 buckets, which
        // with the default 0.75 load factor grows only after 96 entries. An empty collection asks
        // for capacity 0, which HashMap accepts, and the map is then never used.
        java.util.HashMap<RealmModel,Long> cache = new java.util.HashMap<RealmModel,Long>(objects.size());
        // This guard makes an empty collection a no-op. No class is looked up, no exception is
        // thrown and no proxy method runs, so an empty batch of any type succeeds silently.
        if (iterator.hasNext()) {
            //  All elements are assumed to share the type of the first one.
            RealmModel first = iterator.next();
            // A managed object is an instance of a proxy class that extends the model class, so
            // its own getClass would match none of the branches below. Stepping one level up to
            // the superclass recovers the model class. For example, a managed Post reports its
            // proxy subclass, whose superclass is Post, so the Post branch is taken. An unmanaged
            // Post fails the instanceof test and is used as is. Only one level is stripped, and
            // only the first element is checked.
            Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) (first instanceof RealmObjectProxy
                ? first.getClass().getSuperclass()
                : first.getClass());
            // The tests use equals, an exact class match, not instanceof or isAssignableFrom. A
            // plain subclass of a model that is not a RealmObjectProxy keeps its own class,
            // matches nothing and reaches the throw at the end. Each class appears once in the
            // chain, so at most one branch runs. The order only changes how many comparisons are
            // made: the chain has 61 branches, so the last class costs 61 equals checks.
            if (clazz.equals(ch.beekeeper.sdk.core.domains.push_notifications.dbmodels.PushNotification.class)) {
                // Each branch casts the first element to the class it matched. The cast cannot
                // throw ClassCastException, because clazz is either the element's own runtime
                // class or, for a proxy, that class's direct superclass. The single-object
                // overload receives the shared cache along with the element.
                ch_beekeeper_sdk_core_domains_push_notifications_dbmodels_PushNotificationRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.push_notifications.dbmodels.PushNotification) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.MentionsAddon.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_MentionsAddonRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.MentionsAddon) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.AddonWrapper.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_AddonWrapperRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.AddonWrapper) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.ProgressAddon.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_ProgressAddonRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.ProgressAddon) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.HighlightLastMessageAddon.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_HighlightLastMessageAddonRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.HighlightLastMessageAddon) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.DisableInputAddon.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_DisableInputAddonRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.DisableInputAddon) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.AwaitIncomingMessageAddon.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_AwaitIncomingMessageAddonRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.AwaitIncomingMessageAddon) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.TextOnlyInputAddon.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_TextOnlyInputAddonRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.TextOnlyInputAddon) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.InputOptionsOption.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.InputOptionsOption) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.InputOptionsAddon.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsAddonRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.InputOptionsAddon) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.ActionWrapper.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ActionWrapperRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.ActionWrapper) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.SendMessageAction.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_SendMessageActionRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.SendMessageAction) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.ArchiveConversationAction.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ArchiveConversationActionRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.ArchiveConversationAction) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.NextMessageParametersAddon.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_NextMessageParametersAddonRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.NextMessageParametersAddon) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.PendingMessage.class)) {
                // The single-object call in every branch writes only the first element. The rest
                // of the batch is handled by the matching iterator branch in the second chain, so
                // a model class needs both calls to be written in full.
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_PendingMessageRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.PendingMessage) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationFeature.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationFeatureRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationFeature) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.chatmarkers.ChatMarker.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_chatmarkers_ChatMarkerRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.chatmarkers.ChatMarker) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Conversation.class)) {
                // The two legacy chat models Conversation and Message follow the same pattern as
                // every other branch: a cast of the first element and a call that shares the
                // cache. Nothing type-specific is decided here beyond which proxy class is chosen.
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Conversation) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Message.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Message) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageReceipt.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageReceiptRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageReceipt) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMemberUser.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMemberUserRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMemberUser) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMember.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMemberRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMember) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationFeatures.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationFeaturesRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationFeatures) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.TypingNotificationsFeature.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_TypingNotificationsFeatureRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.TypingNotificationsFeature) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMention.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMentionRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMention) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageInfo.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageInfoRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageInfo) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageTranslation.class)) {
                ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageTranslationRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageTranslation) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationRealmModel.class)) {
                // The branches are grouped by model package: push notifications, legacy chats,
                // notifications, shared, profiles, streams, navigation extensions, config, status,
                // files and videos. Grouping has no effect on behaviour, since only one exact
                // match can succeed.
                ch_beekeeper_sdk_core_domains_notifications_dbmodels_NotificationRealmModelRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationRealmModel) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.shared.dbmodels.Sync.class)) {
                ch_beekeeper_sdk_core_domains_shared_dbmodels_SyncRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.shared.dbmodels.Sync) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.shared.dbmodels.Draft.class)) {
                ch_beekeeper_sdk_core_domains_shared_dbmodels_DraftRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.shared.dbmodels.Draft) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.shared.dbmodels.Link.class)) {
                ch_beekeeper_sdk_core_domains_shared_dbmodels_LinkRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.shared.dbmodels.Link) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile.class)) {
                ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileField.class)) {
                ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileFieldRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileField) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel.class)) {
                ch_beekeeper_sdk_core_domains_profiles_dbmodels_SimpleProfileRealmModelRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.profiles.dbmodels.DropdownOption.class)) {
                ch_beekeeper_sdk_core_domains_profiles_dbmodels_DropdownOptionRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.profiles.dbmodels.DropdownOption) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamMention.class)) {
                ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamMentionRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamMention) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamSelfRealmModel.class)) {
                ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamSelfRealmModelRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamSelfRealmModel) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.CommentTranslation.class)) {
                ch_beekeeper_sdk_core_domains_streams_dbmodels_CommentTranslationRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.streams.dbmodels.CommentTranslation) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.PostTranslation.class)) {
                ch_beekeeper_sdk_core_domains_streams_dbmodels_PostTranslationRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.streams.dbmodels.PostTranslation) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.PollOption.class)) {
                ch_beekeeper_sdk_core_domains_streams_dbmodels_PollOptionRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.streams.dbmodels.PollOption) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.PostDraft.class)) {
                ch_beekeeper_sdk_core_domains_streams_dbmodels_PostDraftRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.streams.dbmodels.PostDraft) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.MediumWrapper.class)) {
                ch_beekeeper_sdk_core_domains_streams_dbmodels_MediumWrapperRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.streams.dbmodels.MediumWrapper) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.LanguageInformation.class)) {
                ch_beekeeper_sdk_core_domains_streams_dbmodels_LanguageInformationRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.streams.dbmodels.LanguageInformation) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel.class)) {
                ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamRealmModelRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.Post.class)) {
                ch_beekeeper_sdk_core_domains_streams_dbmodels_PostRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.streams.dbmodels.Post) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.Comment.class)) {
                ch_beekeeper_sdk_core_domains_streams_dbmodels_CommentRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.streams.dbmodels.Comment) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.navigationextensions.dbmodels.NavigationExtensionRealmModel.class)) {
                ch_beekeeper_sdk_core_domains_navigationextensions_dbmodels_NavigationExtensionRealmModelRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.navigationextensions.dbmodels.NavigationExtensionRealmModel) first, cache);
            } else if (clazz.equals(ChannelCredentials.class)) {
                // ChannelCredentials, User, XMPPConfig and ClientConfig are named through the
                // imports at the top, while every other model is written with its fully qualified
                // name. A single-type import takes precedence over a same-named type in the
                // io.realm package, so these tests compare against the imported config classes.
                ch_beekeeper_sdk_core_domains_config_dbmodels_ChannelCredentialsRealmProxy.insertOrUpdate(realm, (ChannelCredentials) first, cache);
            } else if (clazz.equals(User.class)) {
                ch_beekeeper_sdk_core_domains_config_dbmodels_UserRealmProxy.insertOrUpdate(realm, (User) first, cache);
            } else if (clazz.equals(XMPPConfig.class)) {
                ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxy.insertOrUpdate(realm, (XMPPConfig) first, cache);
            } else if (clazz.equals(ClientConfig.class)) {
                ch_beekeeper_sdk_core_domains_config_dbmodels_ClientConfigRealmProxy.insertOrUpdate(realm, (ClientConfig) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.status.dbmodels.Status.class)) {
                ch_beekeeper_sdk_core_domains_status_dbmodels_StatusRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.status.dbmodels.Status) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.status.dbmodels.Announcement.class)) {
                ch_beekeeper_sdk_core_domains_status_dbmodels_AnnouncementRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.status.dbmodels.Announcement) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.status.dbmodels.Update.class)) {
                ch_beekeeper_sdk_core_domains_status_dbmodels_UpdateRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.status.dbmodels.Update) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload.class)) {
                ch_beekeeper_sdk_core_domains_files_dbmodels_FileUploadRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.files.dbmodels.Medium.class)) {
                ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.files.dbmodels.Medium) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.files.dbmodels.MediumVersion.class)) {
                ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.files.dbmodels.MediumVersion) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.files.dbmodels.FileDownloadRealmModel.class)) {
                ch_beekeeper_sdk_core_domains_files_dbmodels_FileDownloadRealmModelRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.files.dbmodels.FileDownloadRealmModel) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachment.class)) {
                ch_beekeeper_sdk_core_domains_files_dbmodels_FileAttachmentRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachment) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.files.dbmodels.MediumProgress.class)) {
                ch_beekeeper_sdk_core_domains_files_dbmodels_MediumProgressRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.files.dbmodels.MediumProgress) first, cache);
            } else if (clazz.equals(ch.beekeeper.sdk.core.domains.videos.dbmodels.VideoPlaybackPositionRealmModel.class)) {
                // This is the last known model in the first chain. To add a model type, add a
                // branch both here and in the iterator chain below, with the same class test, so
                // that a batch of that type is fully written and does not stop at either throw.
                ch_beekeeper_sdk_core_domains_videos_dbmodels_VideoPlaybackPositionRealmModelRealmProxy.insertOrUpdate(realm, (ch.beekeeper.sdk.core.domains.videos.dbmodels.VideoPlaybackPositionRealmModel) first, cache);
            } else {
                // Thrown from the first chain before any proxy method runs, so an unrecognised
                // class leaves the realm unchanged by this call. The exception object is built by
                // the inherited getMissingProxyClassException and thrown here. Because clazz was
                // taken after unwrapping, the exception names the model-level class, not the proxy
                // subclass.
                throw getMissingProxyClassException(clazz);
            }
            // With a single-element collection this test fails and the method ends after the write
            // above. With three elements, for example, the first was written by the single-object
            // call, and the remaining two reach the iterator overload chosen below.
            if (iterator.hasNext()) {
                // The clazz found for the first element is reused rather than computed again, so
                // every remaining element goes to this proxy whatever its own runtime class. The
                // rule that all elements share the first element's model class therefore covers
                // the whole batch.
                if (clazz.equals(ch.beekeeper.sdk.core.domains.push_notifications.dbmodels.PushNotification.class)) {
                    // The iterator overload receives the partly consumed iterator, not the
                    // collection, so it starts at the second element. The same cache map instance
                    // is passed, so it sees the entries recorded by the first call.
                    ch_beekeeper_sdk_core_domains_push_notifications_dbmodels_PushNotificationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.MentionsAddon.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_MentionsAddonRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.AddonWrapper.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_AddonWrapperRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.ProgressAddon.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_ProgressAddonRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.HighlightLastMessageAddon.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_HighlightLastMessageAddonRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.DisableInputAddon.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_DisableInputAddonRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.AwaitIncomingMessageAddon.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_AwaitIncomingMessageAddonRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.TextOnlyInputAddon.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_TextOnlyInputAddonRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.InputOptionsOption.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.InputOptionsAddon.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsAddonRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.ActionWrapper.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ActionWrapperRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.SendMessageAction.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_SendMessageActionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.ArchiveConversationAction.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ArchiveConversationActionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.NextMessageParametersAddon.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_NextMessageParametersAddonRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.PendingMessage.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_PendingMessageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationFeature.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationFeatureRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.chatmarkers.ChatMarker.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_chatmarkers_ChatMarkerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Conversation.class)) {
                    // As in the first chain, each branch here passes only the realm, the shared
                    // iterator and the cache. No cast is needed, because the elements are read
                    // from the iterator inside the proxy method.
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Message.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageReceipt.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageReceiptRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMemberUser.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMemberUserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMember.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMemberRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationFeatures.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationFeaturesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.TypingNotificationsFeature.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_TypingNotificationsFeatureRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMention.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMentionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageInfo.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageTranslation.class)) {
                    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageTranslationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationRealmModel.class)) {
                    ch_beekeeper_sdk_core_domains_notifications_dbmodels_NotificationRealmModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.shared.dbmodels.Sync.class)) {
                    ch_beekeeper_sdk_core_domains_shared_dbmodels_SyncRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.shared.dbmodels.Draft.class)) {
                    ch_beekeeper_sdk_core_domains_shared_dbmodels_DraftRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.shared.dbmodels.Link.class)) {
                    ch_beekeeper_sdk_core_domains_shared_dbmodels_LinkRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile.class)) {
                    // Both chains list the classes in the same order, so a class's iterator branch
                    // sits at the same position as its single-object branch above. Keeping the two
                    // lists aligned makes it easy to check that every class has both calls.
                    ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileField.class)) {
                    ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileFieldRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel.class)) {
                    ch_beekeeper_sdk_core_domains_profiles_dbmodels_SimpleProfileRealmModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.profiles.dbmodels.DropdownOption.class)) {
                    ch_beekeeper_sdk_core_domains_profiles_dbmodels_DropdownOptionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamMention.class)) {
                    ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamMentionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamSelfRealmModel.class)) {
                    ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamSelfRealmModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.CommentTranslation.class)) {
                    ch_beekeeper_sdk_core_domains_streams_dbmodels_CommentTranslationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.PostTranslation.class)) {
                    ch_beekeeper_sdk_core_domains_streams_dbmodels_PostTranslationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.PollOption.class)) {
                    ch_beekeeper_sdk_core_domains_streams_dbmodels_PollOptionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.PostDraft.class)) {
                    ch_beekeeper_sdk_core_domains_streams_dbmodels_PostDraftRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.MediumWrapper.class)) {
                    ch_beekeeper_sdk_core_domains_streams_dbmodels_MediumWrapperRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.LanguageInformation.class)) {
                    ch_beekeeper_sdk_core_domains_streams_dbmodels_LanguageInformationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel.class)) {
                    ch_beekeeper_sdk_core_domains_streams_dbmodels_StreamRealmModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.Post.class)) {
                    ch_beekeeper_sdk_core_domains_streams_dbmodels_PostRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.streams.dbmodels.Comment.class)) {
                    ch_beekeeper_sdk_core_domains_streams_dbmodels_CommentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.navigationextensions.dbmodels.NavigationExtensionRealmModel.class)) {
                    ch_beekeeper_sdk_core_domains_navigationextensions_dbmodels_NavigationExtensionRealmModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ChannelCredentials.class)) {
                    // The config models again use the imported simple names. They therefore match
                    // exactly the same classes as their branches in the first chain, which keeps
                    // the class chosen for the first element and for the rest identical.
                    ch_beekeeper_sdk_core_domains_config_dbmodels_ChannelCredentialsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(User.class)) {
                    ch_beekeeper_sdk_core_domains_config_dbmodels_UserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(XMPPConfig.class)) {
                    ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ClientConfig.class)) {
                    ch_beekeeper_sdk_core_domains_config_dbmodels_ClientConfigRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.status.dbmodels.Status.class)) {
                    ch_beekeeper_sdk_core_domains_status_dbmodels_StatusRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.status.dbmodels.Announcement.class)) {
                    ch_beekeeper_sdk_core_domains_status_dbmodels_AnnouncementRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.status.dbmodels.Update.class)) {
                    ch_beekeeper_sdk_core_domains_status_dbmodels_UpdateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload.class)) {
                    ch_beekeeper_sdk_core_domains_files_dbmodels_FileUploadRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.files.dbmodels.Medium.class)) {
                    ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.files.dbmodels.MediumVersion.class)) {
                    ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.files.dbmodels.FileDownloadRealmModel.class)) {
                    ch_beekeeper_sdk_core_domains_files_dbmodels_FileDownloadRealmModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachment.class)) {
                    ch_beekeeper_sdk_core_domains_files_dbmodels_FileAttachmentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.files.dbmodels.MediumProgress.class)) {
                    ch_beekeeper_sdk_core_domains_files_dbmodels_MediumProgressRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.sdk.core.domains.videos.dbmodels.VideoPlaybackPositionRealmModel.class)) {
                    // This is the last branch of the iterator chain and mirrors the last branch of
                    // the first chain. A model added to one chain and not the other would make its
                    // batches end at one of the two throws.
                    ch_beekeeper_sdk_core_domains_videos_dbmodels_VideoPlaybackPositionRealmModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // Reaching this throw would mean the first element had already been passed to
                    // its single-object proxy call above. The exception would then leave the realm
                    // holding that element while the rest of the batch was never handed over.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

}
