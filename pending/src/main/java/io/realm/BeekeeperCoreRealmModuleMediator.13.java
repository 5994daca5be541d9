/*
 * Tells the Realm runtime that none of a fixed set of model classes is an embedded type. The
 * classes come from the SDK's config, files, chat, notification, navigation, profile, push,
 * shared, status, stream and video model packages. isEmbedded answers false for each listed class.
 * updateEmbeddedObject reads the model class from the managed proxy's superclass and throws for
 * each listed class, so no call to it returns normally. Both methods test the same classes in the
 * same order with exact Class.equals comparisons and end in getMissingProxyClassException for any
 * class outside that list, so the two chains must be edited together whenever a model class is
 * added or removed.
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
import java.util.Set;

/**
 * The class declares no fields, so every answer from its methods depends only on the arguments
 * passed in, and concurrent calls cannot affect one another through this object.
 */
@RealmModule
class BeekeeperCoreRealmModuleMediator extends RealmProxyMediator {

    /**
     * Refuses every embedded-object update. A listed model class leads to throwing the exception
     * built by getNotEmbeddedClassException, and any other class leads to the one from
     * getMissingProxyClassException, so callers never see this method return. Only managedObject
     * is read; realm, unmanagedObject, cache and flags do not affect the outcome. A null
     * managedObject fails with NullPointerException at getClass before any branch runs.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedObject, E managedObject,
                                     Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Managed objects are proxies, so their model class is the superclass.
        Class clazz = managedObject.getClass().getSuperclass();
        // Because the tested class is the superclass, passing a plain model instance instead of a
        // proxy moves the lookup one level up: its parent type is compared, which matches a branch
        // only if that parent is itself listed. For example, a managed Post proxy yields
        // Post.class here, fails every test above the Post branch, and throws there with the
        // string naming Post.
        if (clazz.equals(PushNotification.class)) {
            // Each string argument is the fully qualified name of the class tested in the same
            // branch, so the exception names the model that was passed in. When copying a branch,
            // change the class literal and the string together, or the message will name the wrong
            // model.
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.push_notifications.dbmodels.PushNotification");
        }
        // From here through NextMessageParametersAddon the branches cover the addon and action
        // models of the legacy chat package. Each test is an exact equals on a distinct class, so
        // at most one branch can match. Their order changes only how many comparisons run before
        // the throw, not which exception is raised.
        if (clazz.equals(MentionsAddon.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.MentionsAddon");
        }
        if (clazz.equals(AddonWrapper.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.AddonWrapper");
        }
        if (clazz.equals(ProgressAddon.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.ProgressAddon");
        }
        if (clazz.equals(HighlightLastMessageAddon.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.HighlightLastMessageAddon");
        }
        if (clazz.equals(DisableInputAddon.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.DisableInputAddon");
        }
        if (clazz.equals(AwaitIncomingMessageAddon.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.AwaitIncomingMessageAddon");
        }
        if (clazz.equals(TextOnlyInputAddon.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.TextOnlyInputAddon");
        }
        if (clazz.equals(InputOptionsOption.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.InputOptionsOption");
        }
        if (clazz.equals(InputOptionsAddon.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.InputOptionsAddon");
        }
        // equals does not look at inheritance. A proxy of a model that subclasses ActionWrapper,
        // or any other listed class, has that subclass as its superclass, matches none of these
        // tests, and reaches the final throw instead of the not-embedded one.
        if (clazz.equals(ActionWrapper.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.ActionWrapper");
        }
        if (clazz.equals(SendMessageAction.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.SendMessageAction");
        }
        if (clazz.equals(ArchiveConversationAction.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.ArchiveConversationAction");
        }
        if (clazz.equals(NextMessageParametersAddon.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.NextMessageParametersAddon");
        }
        // The branches from PendingMessage to MessageTranslation cover the remaining legacy chat
        // models, including ChatMarker from its own subpackage. Like every other branch, each one
        // throws rather than updating anything.
        if (clazz.equals(PendingMessage.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.PendingMessage");
        }
        if (clazz.equals(ConversationFeature.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationFeature");
        }
        if (clazz.equals(ChatMarker.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.chatmarkers.ChatMarker");
        }
        if (clazz.equals(Conversation.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Conversation");
        }
        if (clazz.equals(Message.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Message");
        }
        if (clazz.equals(MessageReceipt.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageReceipt");
        }
        if (clazz.equals(ConversationMemberUser.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMemberUser");
        }
        if (clazz.equals(ConversationMember.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMember");
        }
        if (clazz.equals(ConversationFeatures.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationFeatures");
        }
        if (clazz.equals(TypingNotificationsFeature.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.TypingNotificationsFeature");
        }
        if (clazz.equals(ConversationMention.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMention");
        }
        if (clazz.equals(MessageInfo.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageInfo");
        }
        if (clazz.equals(MessageTranslation.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageTranslation");
        }
        // Notification and shared models come next. Sync, Draft and Link are tested by exact class
        // just like the chat models, so an instance of any of them is reported as not embedded.
        if (clazz.equals(NotificationRealmModel.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationRealmModel");
        }
        if (clazz.equals(Sync.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.shared.dbmodels.Sync");
        }
        if (clazz.equals(Draft.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.shared.dbmodels.Draft");
        }
        if (clazz.equals(Link.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.shared.dbmodels.Link");
        }
        // Profile models follow. ProfileField and DropdownOption each have their own branch and
        // are not covered by the Profile test, because a match requires the exact class.
        if (clazz.equals(Profile.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile");
        }
        if (clazz.equals(ProfileField.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileField");
        }
        if (clazz.equals(SimpleProfileRealmModel.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel");
        }
        if (clazz.equals(DropdownOption.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.profiles.dbmodels.DropdownOption");
        }
        // Stream models follow, from StreamMention through Comment, including the translation,
        // poll option, draft, medium wrapper and language information types that belong to that
        // package.
        if (clazz.equals(StreamMention.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamMention");
        }
        if (clazz.equals(StreamSelfRealmModel.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamSelfRealmModel");
        }
        if (clazz.equals(CommentTranslation.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.streams.dbmodels.CommentTranslation");
        }
        if (clazz.equals(PostTranslation.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.streams.dbmodels.PostTranslation");
        }
        if (clazz.equals(PollOption.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.streams.dbmodels.PollOption");
        }
        if (clazz.equals(PostDraft.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.streams.dbmodels.PostDraft");
        }
        if (clazz.equals(MediumWrapper.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.streams.dbmodels.MediumWrapper");
        }
        if (clazz.equals(LanguageInformation.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.streams.dbmodels.LanguageInformation");
        }
        if (clazz.equals(StreamRealmModel.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel");
        }
        if (clazz.equals(Post.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.streams.dbmodels.Post");
        }
        if (clazz.equals(Comment.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.streams.dbmodels.Comment");
        }
        // The navigation extension model and the config models come next. ChannelCredentials,
        // User, XMPPConfig and ClientConfig are each rejected as not embedded in the same way as
        // the other listed models.
        if (clazz.equals(NavigationExtensionRealmModel.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.navigationextensions.dbmodels.NavigationExtensionRealmModel");
        }
        if (clazz.equals(ChannelCredentials.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.config.dbmodels.ChannelCredentials");
        }
        if (clazz.equals(User.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.config.dbmodels.User");
        }
        if (clazz.equals(XMPPConfig.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.config.dbmodels.XMPPConfig");
        }
        if (clazz.equals(ClientConfig.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.config.dbmodels.ClientConfig");
        }
        // The status models Status, Announcement and Update follow. Their order matches the
        // corresponding block in isEmbedded, which keeps the two chains easy to compare line by
        // line.
        if (clazz.equals(Status.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.status.dbmodels.Status");
        }
        if (clazz.equals(Announcement.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.status.dbmodels.Announcement");
        }
        if (clazz.equals(Update.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.status.dbmodels.Update");
        }
        // File models follow: FileUpload, Medium, MediumVersion, FileDownloadRealmModel,
        // FileAttachment and MediumProgress, each with its own exact-class test.
        if (clazz.equals(FileUpload.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload");
        }
        if (clazz.equals(Medium.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.files.dbmodels.Medium");
        }
        if (clazz.equals(MediumVersion.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.files.dbmodels.MediumVersion");
        }
        if (clazz.equals(FileDownloadRealmModel.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.files.dbmodels.FileDownloadRealmModel");
        }
        if (clazz.equals(FileAttachment.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachment");
        }
        if (clazz.equals(MediumProgress.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.files.dbmodels.MediumProgress");
        }
        // Last listed class. A class that matched nothing above is compared here once more before
        // the method falls through to the missing-proxy exception.
        if (clazz.equals(VideoPlaybackPositionRealmModel.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.sdk.core.domains.videos.dbmodels.VideoPlaybackPositionRealmModel");
        }
        // Reached only when the model class matches no branch above. A model class with no branch
        // in this chain therefore ends in this exception rather than the not-embedded one, and the
        // same happens in isEmbedded unless that chain is extended too.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Answers a constant true. Nothing in the class can change this value, so every caller that
     * reads the flag gets the same result on each call.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }

    /**
     * Answers by exact Class.equals against the same classes and order as updateEmbeddedObject.
     * Every listed class answers false, so no class here ever reports true, and an unlisted class
     * throws instead of answering. The two methods agree: any class reported as false is one that
     * updateEmbeddedObject rejects as not embedded. A null clazz fails with NullPointerException
     * at the first equals call. No superclass step is taken here, so a proxy class passed directly
     * matches no branch and reaches the final throw.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // For example, isEmbedded(Post.class) passes every test above the Post branch and returns
        // false there. A RealmModel class absent from the list runs through every test and ends at
        // the final throw.
        if (clazz.equals(PushNotification.class)) {
            return false;
        }
        if (clazz.equals(MentionsAddon.class)) {
            return false;
        }
        if (clazz.equals(AddonWrapper.class)) {
            return false;
        }
        if (clazz.equals(ProgressAddon.class)) {
            return false;
        }
        if (clazz.equals(HighlightLastMessageAddon.class)) {
            return false;
        }
        if (clazz.equals(DisableInputAddon.class)) {
            return false;
        }
        if (clazz.equals(AwaitIncomingMessageAddon.class)) {
            return false;
        }
        if (clazz.equals(TextOnlyInputAddon.class)) {
            return false;
        }
        // InputOptionsOption and InputOptionsAddon are separate entries. Keeping both in this
        // chain and in updateEmbeddedObject is what lets each be classified on its own.
        if (clazz.equals(InputOptionsOption.class)) {
            return false;
        }
        if (clazz.equals(InputOptionsAddon.class)) {
            return false;
        }
        if (clazz.equals(ActionWrapper.class)) {
            return false;
        }
        if (clazz.equals(SendMessageAction.class)) {
            return false;
        }
        if (clazz.equals(ArchiveConversationAction.class)) {
            return false;
        }
        if (clazz.equals(NextMessageParametersAddon.class)) {
            return false;
        }
        // The remaining legacy chat models start here. Returning false for them means Realm treats
        // each as a standalone object type rather than one stored inside a parent object.
        if (clazz.equals(PendingMessage.class)) {
            return false;
        }
        if (clazz.equals(ConversationFeature.class)) {
            return false;
        }
        if (clazz.equals(ChatMarker.class)) {
            return false;
        }
        if (clazz.equals(Conversation.class)) {
            return false;
        }
        if (clazz.equals(Message.class)) {
            return false;
        }
        if (clazz.equals(MessageReceipt.class)) {
            return false;
        }
        if (clazz.equals(ConversationMemberUser.class)) {
            return false;
        }
        if (clazz.equals(ConversationMember.class)) {
            return false;
        }
        if (clazz.equals(ConversationFeatures.class)) {
            return false;
        }
        if (clazz.equals(TypingNotificationsFeature.class)) {
            return false;
        }
        if (clazz.equals(ConversationMention.class)) {
            return false;
        }
        if (clazz.equals(MessageInfo.class)) {
            return false;
        }
        if (clazz.equals(MessageTranslation.class)) {
            return false;
        }
        // Notification and shared models follow, each answering false by exact class.
        if (clazz.equals(NotificationRealmModel.class)) {
            return false;
        }
        if (clazz.equals(Sync.class)) {
            return false;
        }
        if (clazz.equals(Draft.class)) {
            return false;
        }
        if (clazz.equals(Link.class)) {
            return false;
        }
        // Profile models follow. As above, a subclass of any of them would not match these tests.
        if (clazz.equals(Profile.class)) {
            return false;
        }
        if (clazz.equals(ProfileField.class)) {
            return false;
        }
        if (clazz.equals(SimpleProfileRealmModel.class)) {
            return false;
        }
        if (clazz.equals(DropdownOption.class)) {
            return false;
        }
        // Stream models follow, in the same order as the stream block of updateEmbeddedObject.
        if (clazz.equals(StreamMention.class)) {
            return false;
        }
        if (clazz.equals(StreamSelfRealmModel.class)) {
            return false;
        }
        if (clazz.equals(CommentTranslation.class)) {
            return false;
        }
        if (clazz.equals(PostTranslation.class)) {
            return false;
        }
        if (clazz.equals(PollOption.class)) {
            return false;
        }
        if (clazz.equals(PostDraft.class)) {
            return false;
        }
        if (clazz.equals(MediumWrapper.class)) {
            return false;
        }
        if (clazz.equals(LanguageInformation.class)) {
            return false;
        }
        if (clazz.equals(StreamRealmModel.class)) {
            return false;
        }
        if (clazz.equals(Post.class)) {
            return false;
        }
        if (clazz.equals(Comment.class)) {
            return false;
        }
        // Navigation extension and config models follow, each answering false.
        if (clazz.equals(NavigationExtensionRealmModel.class)) {
            return false;
        }
        if (clazz.equals(ChannelCredentials.class)) {
            return false;
        }
        if (clazz.equals(User.class)) {
            return false;
        }
        if (clazz.equals(XMPPConfig.class)) {
            return false;
        }
        if (clazz.equals(ClientConfig.class)) {
            return false;
        }
        // Status models follow, each answering false.
        if (clazz.equals(Status.class)) {
            return false;
        }
        if (clazz.equals(Announcement.class)) {
            return false;
        }
        if (clazz.equals(Update.class)) {
            return false;
        }
        // File models follow, mirroring the file block of updateEmbeddedObject.
        if (clazz.equals(FileUpload.class)) {
            return false;
        }
        if (clazz.equals(Medium.class)) {
            return false;
        }
        if (clazz.equals(MediumVersion.class)) {
            return false;
        }
        if (clazz.equals(FileDownloadRealmModel.class)) {
            return false;
        }
        if (clazz.equals(FileAttachment.class)) {
            return false;
        }
        if (clazz.equals(MediumProgress.class)) {
            return false;
        }
        // Last listed class. From here, an unmatched class has been compared against the whole
        // list.
        if (clazz.equals(VideoPlaybackPositionRealmModel.class)) {
            return false;
        }
        // Reached only for a class that no branch matched. Any new model class must be added here
        // and in updateEmbeddedObject, or both methods throw for it instead of classifying it.
        throw getMissingProxyClassException(clazz);
    }
}
