package ch.beekeeper.sdk.ui.dagger.components;

import androidx.lifecycle.ViewModelProvider;
import ch.beekeeper.sdk.core.analytics.domains.HomeScreenAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.StreamsAnalytics;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIFragmentSubcomponent;
import ch.beekeeper.sdk.ui.domains.more.MoreFragment;
import ch.beekeeper.sdk.ui.fragments.BaseFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.ConversationFragment;
import ch.beekeeper.sdk.ui.fragments.ConversationFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.ConversationsArchiveFragment;
import ch.beekeeper.sdk.ui.fragments.ConversationsInboxFragment;
import ch.beekeeper.sdk.ui.fragments.ConversationsInboxFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.ConversationsShareFragment;
import ch.beekeeper.sdk.ui.fragments.FileConfirmationFragment;
import ch.beekeeper.sdk.ui.fragments.FileConfirmationFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.GroupConversationAddUserFragment;
import ch.beekeeper.sdk.ui.fragments.GroupConversationCreateFragment;
import ch.beekeeper.sdk.ui.fragments.HomeScreenFragment;
import ch.beekeeper.sdk.ui.fragments.HomeScreenFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.ImageFragment;
import ch.beekeeper.sdk.ui.fragments.ImageFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.InternalBrowserFragment;
import ch.beekeeper.sdk.ui.fragments.InviteUserFragment;
import ch.beekeeper.sdk.ui.fragments.InviteUserSuccessFragment;
import ch.beekeeper.sdk.ui.fragments.LoadingContentFragment;
import ch.beekeeper.sdk.ui.fragments.MessageInfoFragment;
import ch.beekeeper.sdk.ui.fragments.MessageInfoFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.MovePostStreamSelectorFragment;
import ch.beekeeper.sdk.ui.fragments.MovePostStreamSelectorFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.WebViewFragment_MembersInjector;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import dagger.internal.Preconditions;

/**
 * Raw casts on each Provider.get() result are what trigger the unchecked/rawtypes warnings
 * suppressed here; removing the suppression surfaces warnings, not errors.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerUIComponent implements UIComponent {
  // Self-reference kept so nested implementations can hold the same root instance; every provider
  // and core dependency below is reached through it.
  private final DaggerUIComponent uIComponent = this;

  // Fragment-scoped subcomponent: it owns no bindings of its own and reads every dependency from
  // the parent UI component, so any scoping or reuse is decided by the parent's providers.
  private static final class UIFragmentSubcomponentImpl implements UIFragmentSubcomponent {
    /**
     * Parent component all fragment injections read from; it must be set before any inject method
     * runs or every call below dereferences null.
     */
    private final DaggerUIComponent uIComponent;

    /**
     * Fills base-fragment fields first, then the conversation-specific ones. The fragment is
     * injected in place and the same instance is returned, so callers may ignore the return value.
     */
    private ConversationFragment injectConversationFragment(ConversationFragment conversationFragment) {
      // Colors, error handler, view-model factory and push handler come from the parent's
      // providers, so whether each fragment gets a shared or fresh instance is set by how those
      // providers are built, not here.
      BaseFragment_MembersInjector.injectColors(conversationFragment, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      // Core dependencies pass through checkNotNullFromComponent: a null from the core component
      // fails here, at injection time, instead of later inside the fragment.
      BaseFragment_MembersInjector.injectPreferences(conversationFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(conversationFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(conversationFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(conversationFragment, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(conversationFragment, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      ConversationFragment_MembersInjector.injectPushNotificationHandler(conversationFragment, (PushNotificationHandler) uIComponent.pushNotificationHandlerProvider.get());
      // Drafts come from a parent method, not a provider field, so the parent decides whether each
      // call yields a new database instance.
      ConversationFragment_MembersInjector.injectDrafts(conversationFragment, uIComponent.draftsDatabase());
      // Chat analytics for conversations is the legacy variant from the core component; the
      // message-info fragment uses the same one, so the two must change together.
      ConversationFragment_MembersInjector.injectChatAnalytics(conversationFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.legacyChatAnalytics()));
      return conversationFragment;
    }

    /**
     * Only the six base-fragment fields; any new base dependency must be added to every method
     * here that injects BaseFragment members.
     */
    private ConversationsArchiveFragment injectConversationsArchiveFragment(
        ConversationsArchiveFragment conversationsArchiveFragment) {
      BaseFragment_MembersInjector.injectColors(conversationsArchiveFragment, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(conversationsArchiveFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(conversationsArchiveFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(conversationsArchiveFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(conversationsArchiveFragment, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(conversationsArchiveFragment, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return conversationsArchiveFragment;
    }

    /**
     * Same base fields as every base fragment plus the push handler, which the conversation
     * fragment also receives from the same provider.
     */
    private ConversationsInboxFragment injectConversationsInboxFragment(
        ConversationsInboxFragment conversationsInboxFragment) {
      BaseFragment_MembersInjector.injectColors(conversationsInboxFragment, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(conversationsInboxFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(conversationsInboxFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(conversationsInboxFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(conversationsInboxFragment, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(conversationsInboxFragment, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      ConversationsInboxFragment_MembersInjector.injectPushNotificationHandler(conversationsInboxFragment, (PushNotificationHandler) uIComponent.pushNotificationHandlerProvider.get());
      return conversationsInboxFragment;
    }

    /**
     * Base fields only, identical to the archive fragment.
     */
    private ConversationsShareFragment injectConversationsShareFragment(
        ConversationsShareFragment conversationsShareFragment) {
      BaseFragment_MembersInjector.injectColors(conversationsShareFragment, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(conversationsShareFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(conversationsShareFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(conversationsShareFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(conversationsShareFragment, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(conversationsShareFragment, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return conversationsShareFragment;
    }

    /**
     * Base fields plus a permission checker obtained from the parent per injection.
     */
    private FileConfirmationFragment injectFileConfirmationFragment(
        FileConfirmationFragment fileConfirmationFragment) {
      BaseFragment_MembersInjector.injectColors(fileConfirmationFragment, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(fileConfirmationFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(fileConfirmationFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(fileConfirmationFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(fileConfirmationFragment, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(fileConfirmationFragment, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      // The permission checker is fetched by calling the parent's method on each injection rather
      // than reading a provider field.
      FileConfirmationFragment_MembersInjector.injectPermissionChecker(fileConfirmationFragment, uIComponent.permissionChecker());
      return fileConfirmationFragment;
    }

    /**
     * Base fields only.
     */
    private GroupConversationAddUserFragment injectGroupConversationAddUserFragment(
        GroupConversationAddUserFragment groupConversationAddUserFragment) {
      BaseFragment_MembersInjector.injectColors(groupConversationAddUserFragment, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(groupConversationAddUserFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(groupConversationAddUserFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(groupConversationAddUserFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(groupConversationAddUserFragment, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(groupConversationAddUserFragment, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return groupConversationAddUserFragment;
    }

    /**
     * Base fields only.
     */
    private GroupConversationCreateFragment injectGroupConversationCreateFragment(
        GroupConversationCreateFragment groupConversationCreateFragment) {
      BaseFragment_MembersInjector.injectColors(groupConversationCreateFragment, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(groupConversationCreateFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(groupConversationCreateFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(groupConversationCreateFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(groupConversationCreateFragment, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(groupConversationCreateFragment, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return groupConversationCreateFragment;
    }

    /**
     * Three layers in order: base fragment, web-view fragment, then home-screen fields. Each
     * layer's injector is separate, so a new field in a middle class has to be added here and in
     * the internal browser method alike.
     */
    private HomeScreenFragment injectHomeScreenFragment(HomeScreenFragment homeScreenFragment) {
      BaseFragment_MembersInjector.injectColors(homeScreenFragment, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(homeScreenFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(homeScreenFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(homeScreenFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(homeScreenFragment, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(homeScreenFragment, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      WebViewFragment_MembersInjector.injectCredentials(homeScreenFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      WebViewFragment_MembersInjector.injectBeekeeperConfig(homeScreenFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      // Connectivity service is injected twice, once as the base network field and once as the
      // web-view field; both come from the same core call.
      WebViewFragment_MembersInjector.injectConnectivityService(homeScreenFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      WebViewFragment_MembersInjector.injectAnalytics(homeScreenFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      // A new analytics object is created on each injection, so no state is shared between
      // home-screen fragment instances.
      HomeScreenFragment_MembersInjector.injectHomeScreenAnalytics(homeScreenFragment, new HomeScreenAnalytics());
      return homeScreenFragment;
    }

    /**
     * Only the credentials field is set; none of the base-fragment fields are injected for this
     * fragment.
     */
    private ImageFragment injectImageFragment(ImageFragment imageFragment) {
      ImageFragment_MembersInjector.injectCredentials(imageFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      return imageFragment;
    }

    /**
     * Same base and web-view fields as the home-screen fragment, without home-screen analytics.
     */
    private InternalBrowserFragment injectInternalBrowserFragment(
        InternalBrowserFragment internalBrowserFragment) {
      BaseFragment_MembersInjector.injectColors(internalBrowserFragment, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(internalBrowserFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(internalBrowserFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(internalBrowserFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(internalBrowserFragment, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(internalBrowserFragment, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      WebViewFragment_MembersInjector.injectCredentials(internalBrowserFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      WebViewFragment_MembersInjector.injectBeekeeperConfig(internalBrowserFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      WebViewFragment_MembersInjector.injectConnectivityService(internalBrowserFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      WebViewFragment_MembersInjector.injectAnalytics(internalBrowserFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      return internalBrowserFragment;
    }

    /**
     * Base fields only.
     */
    private InviteUserFragment injectInviteUserFragment(InviteUserFragment inviteUserFragment) {
      BaseFragment_MembersInjector.injectColors(inviteUserFragment, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(inviteUserFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(inviteUserFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(inviteUserFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(inviteUserFragment, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(inviteUserFragment, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return inviteUserFragment;
    }

    /**
     * Base fields only.
     */
    private InviteUserSuccessFragment injectInviteUserSuccessFragment(
        InviteUserSuccessFragment inviteUserSuccessFragment) {
      BaseFragment_MembersInjector.injectColors(inviteUserSuccessFragment, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(inviteUserSuccessFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(inviteUserSuccessFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(inviteUserSuccessFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(inviteUserSuccessFragment, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(inviteUserSuccessFragment, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return inviteUserSuccessFragment;
    }

    /**
     * Base fields only.
     */
    private LoadingContentFragment injectLoadingContentFragment(
        LoadingContentFragment loadingContentFragment) {
      BaseFragment_MembersInjector.injectColors(loadingContentFragment, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(loadingContentFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(loadingContentFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(loadingContentFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(loadingContentFragment, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(loadingContentFragment, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return loadingContentFragment;
    }

    /**
     * Base fields plus the legacy chat analytics also used by the conversation fragment.
     */
    private MessageInfoFragment injectMessageInfoFragment(MessageInfoFragment messageInfoFragment) {
      BaseFragment_MembersInjector.injectColors(messageInfoFragment, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(messageInfoFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(messageInfoFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(messageInfoFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(messageInfoFragment, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(messageInfoFragment, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      MessageInfoFragment_MembersInjector.injectChatAnalytics(messageInfoFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.legacyChatAnalytics()));
      return messageInfoFragment;
    }

    /**
     * Base fields only.
     */
    private MoreFragment injectMoreFragment(MoreFragment moreFragment) {
      BaseFragment_MembersInjector.injectColors(moreFragment, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(moreFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(moreFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(moreFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(moreFragment, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(moreFragment, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return moreFragment;
    }

    /**
     * Base fields plus streams analytics.
     */
    private MovePostStreamSelectorFragment injectMovePostStreamSelectorFragment(
        MovePostStreamSelectorFragment movePostStreamSelectorFragment) {
      BaseFragment_MembersInjector.injectColors(movePostStreamSelectorFragment, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(movePostStreamSelectorFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(movePostStreamSelectorFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(movePostStreamSelectorFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(movePostStreamSelectorFragment, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(movePostStreamSelectorFragment, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      // A new streams analytics object is created on each injection, so it is never shared between
      // fragment instances.
      MovePostStreamSelectorFragment_MembersInjector.injectStreamsAnalytics(movePostStreamSelectorFragment, new StreamsAnalytics());
      return movePostStreamSelectorFragment;
    }
  }
}
