/*
 * Translates between the Realm model classes listed below and the plain names that stand for them,
 * in both directions, and tells whether a class counts as keyed. getSimpleClassNameImpl and
 * getClazzImpl mirror each other: each walks the same 61 models in the same order with an if chain
 * and returns on the first exact match. For every listed class, the name that
 * getSimpleClassNameImpl gives back leads getClazzImpl to that same class again. Input outside the
 * list ends in the exception built by the inherited getMissingProxyClassException, never in a null
 * result. hasPrimaryKeyImpl keeps no state, does not depend on the other two, and tests 32 of the
 * models by assignability.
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

// Maps each Realm model class to its simple name and back, and reports which models have a primary key.
@RealmModule
class BeekeeperCoreRealmModuleMediator extends RealmProxyMediator {

    /**
     * Resolves a model class to its name by comparing the argument with each listed class through
     * equals, which on Class objects means identity. A subclass of a listed model therefore finds
     * no branch and reaches the throw at the end. For example, Message.class fails the first
     * eighteen tests and matches on the nineteenth, returning "Message".
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // The inherited check runs before any comparison, so whatever it rejects never reaches the
        // chain below. The chain itself calls clazz.equals, so a null argument that got past the
        // check would fail with NullPointerException on the first test.
        checkClass(clazz);

        // The order of the branches changes no answer, because each returns only on exact equality
        // with one distinct class. The order only sets how many comparisons a lookup costs, up to
        // 61 for the last entry or for a miss.
        if (clazz.equals(PushNotification.class)) {
            return "PushNotification";
        }
        if (clazz.equals(MentionsAddon.class)) {
            return "MentionsAddon";
        }
        if (clazz.equals(AddonWrapper.class)) {
            return "AddonWrapper";
        }
        if (clazz.equals(ProgressAddon.class)) {
            return "ProgressAddon";
        }
        if (clazz.equals(HighlightLastMessageAddon.class)) {
            return "HighlightLastMessageAddon";
        }
        if (clazz.equals(DisableInputAddon.class)) {
            return "DisableInputAddon";
        }
        if (clazz.equals(AwaitIncomingMessageAddon.class)) {
            return "AwaitIncomingMessageAddon";
        }
        if (clazz.equals(TextOnlyInputAddon.class)) {
            return "TextOnlyInputAddon";
        }
        if (clazz.equals(InputOptionsOption.class)) {
            return "InputOptionsOption";
        }
        if (clazz.equals(InputOptionsAddon.class)) {
            return "InputOptionsAddon";
        }
        if (clazz.equals(ActionWrapper.class)) {
            return "ActionWrapper";
        }
        if (clazz.equals(SendMessageAction.class)) {
            return "SendMessageAction";
        }
        if (clazz.equals(ArchiveConversationAction.class)) {
            return "ArchiveConversationAction";
        }
        if (clazz.equals(NextMessageParametersAddon.class)) {
            return "NextMessageParametersAddon";
        }
        if (clazz.equals(PendingMessage.class)) {
            return "PendingMessage";
        }
        if (clazz.equals(ConversationFeature.class)) {
            return "ConversationFeature";
        }
        if (clazz.equals(ChatMarker.class)) {
            return "ChatMarker";
        }
        if (clazz.equals(Conversation.class)) {
            return "Conversation";
        }
        if (clazz.equals(Message.class)) {
            return "Message";
        }
        if (clazz.equals(MessageReceipt.class)) {
            return "MessageReceipt";
        }
        // ConversationMemberUser is tested before ConversationMember, but the match is exact
        // rather than a prefix or subtype test, so swapping the two branches would change nothing.
        if (clazz.equals(ConversationMemberUser.class)) {
            return "ConversationMemberUser";
        }
        if (clazz.equals(ConversationMember.class)) {
            return "ConversationMember";
        }
        if (clazz.equals(ConversationFeatures.class)) {
            return "ConversationFeatures";
        }
        if (clazz.equals(TypingNotificationsFeature.class)) {
            return "TypingNotificationsFeature";
        }
        if (clazz.equals(ConversationMention.class)) {
            return "ConversationMention";
        }
        if (clazz.equals(MessageInfo.class)) {
            return "MessageInfo";
        }
        if (clazz.equals(MessageTranslation.class)) {
            return "MessageTranslation";
        }
        if (clazz.equals(NotificationRealmModel.class)) {
            return "NotificationRealmModel";
        }
        if (clazz.equals(Sync.class)) {
            return "Sync";
        }
        if (clazz.equals(Draft.class)) {
            return "Draft";
        }
        if (clazz.equals(Link.class)) {
            return "Link";
        }
        if (clazz.equals(Profile.class)) {
            return "Profile";
        }
        if (clazz.equals(ProfileField.class)) {
            return "ProfileField";
        }
        if (clazz.equals(SimpleProfileRealmModel.class)) {
            return "SimpleProfileRealmModel";
        }
        if (clazz.equals(DropdownOption.class)) {
            return "DropdownOption";
        }
        if (clazz.equals(StreamMention.class)) {
            return "StreamMention";
        }
        if (clazz.equals(StreamSelfRealmModel.class)) {
            return "StreamSelfRealmModel";
        }
        if (clazz.equals(CommentTranslation.class)) {
            return "CommentTranslation";
        }
        if (clazz.equals(PostTranslation.class)) {
            return "PostTranslation";
        }
        if (clazz.equals(PollOption.class)) {
            return "PollOption";
        }
        if (clazz.equals(PostDraft.class)) {
            return "PostDraft";
        }
        if (clazz.equals(MediumWrapper.class)) {
            return "MediumWrapper";
        }
        if (clazz.equals(LanguageInformation.class)) {
            return "LanguageInformation";
        }
        if (clazz.equals(StreamRealmModel.class)) {
            return "StreamRealmModel";
        }
        if (clazz.equals(Post.class)) {
            return "Post";
        }
        if (clazz.equals(Comment.class)) {
            return "Comment";
        }
        if (clazz.equals(NavigationExtensionRealmModel.class)) {
            return "NavigationExtensionRealmModel";
        }
        if (clazz.equals(ChannelCredentials.class)) {
            return "ChannelCredentials";
        }
        if (clazz.equals(User.class)) {
            return "User";
        }
        if (clazz.equals(XMPPConfig.class)) {
            return "XMPPConfig";
        }
        if (clazz.equals(ClientConfig.class)) {
            return "ClientConfig";
        }
        if (clazz.equals(Status.class)) {
            return "Status";
        }
        if (clazz.equals(Announcement.class)) {
            return "Announcement";
        }
        if (clazz.equals(Update.class)) {
            return "Update";
        }
        if (clazz.equals(FileUpload.class)) {
            return "FileUpload";
        }
        if (clazz.equals(Medium.class)) {
            return "Medium";
        }
        if (clazz.equals(MediumVersion.class)) {
            return "MediumVersion";
        }
        if (clazz.equals(FileDownloadRealmModel.class)) {
            return "FileDownloadRealmModel";
        }
        if (clazz.equals(FileAttachment.class)) {
            return "FileAttachment";
        }
        if (clazz.equals(MediumProgress.class)) {
            return "MediumProgress";
        }
        // The last entry, so this class and every miss cost the full run of 61 comparisons; each
        // returned string must stay identical to its literal in getClazzImpl, or the name no
        // longer maps back.
        if (clazz.equals(VideoPlaybackPositionRealmModel.class)) {
            return "VideoPlaybackPositionRealmModel";
        }
        // Reached only when none of the 61 classes matched, for example a model class not listed
        // in this mediator. The method throws the exception built by the inherited helper instead
        // of returning null, so callers never receive a missing name.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Inverse lookup: compares the name with each literal through String.equals, which is
     * case-sensitive and compares the whole string. So "message" or "Message " matches nothing,
     * while "Message" returns Message.class. The literals and their order mirror
     * getSimpleClassNameImpl branch for branch. Any model added to one method needs a matching
     * branch in the other, or the round trip from class to name and back breaks.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // As in the class lookup, the inherited name check runs first. A null name that got past
        // it would throw NullPointerException at the first className.equals call.
        checkClassName(className);

        // Each branch returns the class whose name matches the literal, pairing them exactly as
        // the branch at the same position in getSimpleClassNameImpl does.
        if (className.equals("PushNotification")) {
            return PushNotification.class;
        }
        if (className.equals("MentionsAddon")) {
            return MentionsAddon.class;
        }
        if (className.equals("AddonWrapper")) {
            return AddonWrapper.class;
        }
        if (className.equals("ProgressAddon")) {
            return ProgressAddon.class;
        }
        if (className.equals("HighlightLastMessageAddon")) {
            return HighlightLastMessageAddon.class;
        }
        if (className.equals("DisableInputAddon")) {
            return DisableInputAddon.class;
        }
        if (className.equals("AwaitIncomingMessageAddon")) {
            return AwaitIncomingMessageAddon.class;
        }
        if (className.equals("TextOnlyInputAddon")) {
            return TextOnlyInputAddon.class;
        }
        if (className.equals("InputOptionsOption")) {
            return InputOptionsOption.class;
        }
        if (className.equals("InputOptionsAddon")) {
            return InputOptionsAddon.class;
        }
        if (className.equals("ActionWrapper")) {
            return ActionWrapper.class;
        }
        if (className.equals("SendMessageAction")) {
            return SendMessageAction.class;
        }
        if (className.equals("ArchiveConversationAction")) {
            return ArchiveConversationAction.class;
        }
        if (className.equals("NextMessageParametersAddon")) {
            return NextMessageParametersAddon.class;
        }
        if (className.equals("PendingMessage")) {
            return PendingMessage.class;
        }
        if (className.equals("ConversationFeature")) {
            return ConversationFeature.class;
        }
        if (className.equals("ChatMarker")) {
            return ChatMarker.class;
        }
        if (className.equals("Conversation")) {
            return Conversation.class;
        }
        // "Message" is a prefix of "MessageReceipt", "MessageInfo" and "MessageTranslation", but
        // equals compares whole strings. Only the exact name lands here, and the order of these
        // branches has no effect on the result.
        if (className.equals("Message")) {
            return Message.class;
        }
        if (className.equals("MessageReceipt")) {
            return MessageReceipt.class;
        }
        if (className.equals("ConversationMemberUser")) {
            return ConversationMemberUser.class;
        }
        if (className.equals("ConversationMember")) {
            return ConversationMember.class;
        }
        if (className.equals("ConversationFeatures")) {
            return ConversationFeatures.class;
        }
        if (className.equals("TypingNotificationsFeature")) {
            return TypingNotificationsFeature.class;
        }
        if (className.equals("ConversationMention")) {
            return ConversationMention.class;
        }
        if (className.equals("MessageInfo")) {
            return MessageInfo.class;
        }
        if (className.equals("MessageTranslation")) {
            return MessageTranslation.class;
        }
        if (className.equals("NotificationRealmModel")) {
            return NotificationRealmModel.class;
        }
        if (className.equals("Sync")) {
            return Sync.class;
        }
        if (className.equals("Draft")) {
            return Draft.class;
        }
        if (className.equals("Link")) {
            return Link.class;
        }
        if (className.equals("Profile")) {
            return Profile.class;
        }
        if (className.equals("ProfileField")) {
            return ProfileField.class;
        }
        if (className.equals("SimpleProfileRealmModel")) {
            return SimpleProfileRealmModel.class;
        }
        if (className.equals("DropdownOption")) {
            return DropdownOption.class;
        }
        if (className.equals("StreamMention")) {
            return StreamMention.class;
        }
        if (className.equals("StreamSelfRealmModel")) {
            return StreamSelfRealmModel.class;
        }
        if (className.equals("CommentTranslation")) {
            return CommentTranslation.class;
        }
        if (className.equals("PostTranslation")) {
            return PostTranslation.class;
        }
        if (className.equals("PollOption")) {
            return PollOption.class;
        }
        if (className.equals("PostDraft")) {
            return PostDraft.class;
        }
        if (className.equals("MediumWrapper")) {
            return MediumWrapper.class;
        }
        if (className.equals("LanguageInformation")) {
            return LanguageInformation.class;
        }
        if (className.equals("StreamRealmModel")) {
            return StreamRealmModel.class;
        }
        if (className.equals("Post")) {
            return Post.class;
        }
        if (className.equals("Comment")) {
            return Comment.class;
        }
        if (className.equals("NavigationExtensionRealmModel")) {
            return NavigationExtensionRealmModel.class;
        }
        if (className.equals("ChannelCredentials")) {
            return ChannelCredentials.class;
        }
        if (className.equals("User")) {
            return User.class;
        }
        // The capitals in "XMPPConfig" are part of the match, so "XmppConfig" or "xmppConfig"
        // falls through every branch to the exception below.
        if (className.equals("XMPPConfig")) {
            return XMPPConfig.class;
        }
        if (className.equals("ClientConfig")) {
            return ClientConfig.class;
        }
        if (className.equals("Status")) {
            return Status.class;
        }
        if (className.equals("Announcement")) {
            return Announcement.class;
        }
        if (className.equals("Update")) {
            return Update.class;
        }
        if (className.equals("FileUpload")) {
            return FileUpload.class;
        }
        if (className.equals("Medium")) {
            return Medium.class;
        }
        if (className.equals("MediumVersion")) {
            return MediumVersion.class;
        }
        if (className.equals("FileDownloadRealmModel")) {
            return FileDownloadRealmModel.class;
        }
        if (className.equals("FileAttachment")) {
            return FileAttachment.class;
        }
        if (className.equals("MediumProgress")) {
            return MediumProgress.class;
        }
        if (className.equals("VideoPlaybackPositionRealmModel")) {
            return VideoPlaybackPositionRealmModel.class;
        }
        // A name that matches no literal ends here, with the same kind of inherited exception as
        // the class lookup, so an unknown name never maps to a null class.
        throw getMissingProxyClassException(className);
    }

    /**
     * Unlike the two lookups, this method makes no argument check and never throws for an unknown
     * type: any class, listed or not, gets a plain boolean. A class outside the keyed set, such as
     * MediumProgress, PushNotification or an unrelated model, yields false once every test has
     * failed. A null origin makes the first isAssignableFrom call throw NullPointerException, so
     * callers must pass a real class.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> origin) {
        // isAssignableFrom is true when origin is the named class or any subtype of it. A subclass
        // of a keyed model therefore reports true here even though both name lookups above would
        // reject it. The || chain stops at the first true operand: Post.class needs at most
        // nineteen tests, while a false answer always costs all 32. The 29 listed models absent
        // from this chain, among them MentionsAddon, MediumVersion and PollOption, get false
        // unless they are subtypes of one of the keyed classes. Adding a keyed model means adding
        // its operand here as well as its branches in both lookups.
        return ArchiveConversationAction.class.isAssignableFrom(origin) ||
                PendingMessage.class.isAssignableFrom(origin) ||
                ChatMarker.class.isAssignableFrom(origin) ||
                Conversation.class.isAssignableFrom(origin) ||
                Message.class.isAssignableFrom(origin) ||
                MessageReceipt.class.isAssignableFrom(origin) ||
                ConversationMember.class.isAssignableFrom(origin) ||
                MessageInfo.class.isAssignableFrom(origin) ||
                MessageTranslation.class.isAssignableFrom(origin) ||
                NotificationRealmModel.class.isAssignableFrom(origin) ||
                Sync.class.isAssignableFrom(origin) ||
                Draft.class.isAssignableFrom(origin) ||
                Link.class.isAssignableFrom(origin) ||
                Profile.class.isAssignableFrom(origin) ||
                SimpleProfileRealmModel.class.isAssignableFrom(origin) ||
                CommentTranslation.class.isAssignableFrom(origin) ||
                PostTranslation.class.isAssignableFrom(origin) ||
                StreamRealmModel.class.isAssignableFrom(origin) ||
                Post.class.isAssignableFrom(origin) ||
                Comment.class.isAssignableFrom(origin) ||
                NavigationExtensionRealmModel.class.isAssignableFrom(origin) ||
                User.class.isAssignableFrom(origin) ||
                XMPPConfig.class.isAssignableFrom(origin) ||
                ClientConfig.class.isAssignableFrom(origin) ||
                Status.class.isAssignableFrom(origin) ||
                Announcement.class.isAssignableFrom(origin) ||
                Update.class.isAssignableFrom(origin) ||
                FileUpload.class.isAssignableFrom(origin) ||
                Medium.class.isAssignableFrom(origin) ||
                FileDownloadRealmModel.class.isAssignableFrom(origin) ||
                FileAttachment.class.isAssignableFrom(origin) ||
                VideoPlaybackPositionRealmModel.class.isAssignableFrom(origin);
    }
}
