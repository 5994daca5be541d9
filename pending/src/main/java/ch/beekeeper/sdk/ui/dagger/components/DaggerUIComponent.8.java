package ch.beekeeper.sdk.ui.dagger.components;

import androidx.lifecycle.ViewModelProvider;
import ch.beekeeper.sdk.core.analytics.domains.StreamPickerAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.StreamsAnalytics;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIBroadcastReceiverSubcomponent;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIFragmentSubcomponent;
import ch.beekeeper.sdk.ui.domains.notifications.NotificationsFragment;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.StreamDetailsFragment;
import ch.beekeeper.sdk.ui.fragments.BaseFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.OnboardingStartFragment;
import ch.beekeeper.sdk.ui.fragments.QrOnboardingFragment;
import ch.beekeeper.sdk.ui.fragments.QrOnboardingFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.RetiredConversationsFragment;
import ch.beekeeper.sdk.ui.fragments.StreamCommentLikesFragment;
import ch.beekeeper.sdk.ui.fragments.StreamFragment;
import ch.beekeeper.sdk.ui.fragments.StreamFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.StreamPostEditorFragment;
import ch.beekeeper.sdk.ui.fragments.StreamPostEditorFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.StreamPostLikesFragment;
import ch.beekeeper.sdk.ui.fragments.StreamSelectorFragment;
import ch.beekeeper.sdk.ui.fragments.StreamSelectorFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.StreamWrapperFragment;
import ch.beekeeper.sdk.ui.fragments.StreamsTabFragment;
import ch.beekeeper.sdk.ui.fragments.UrlPromptFragment;
import ch.beekeeper.sdk.ui.fragments.UrlPromptFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.UserDirectoryFragment;
import ch.beekeeper.sdk.ui.fragments.UserSelectorFragment;
import ch.beekeeper.sdk.ui.fragments.UsersShareFragment;
import ch.beekeeper.sdk.ui.fragments.WebViewFragment_MembersInjector;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationDismissReceiver;
import ch.beekeeper.sdk.ui.services.FileDownloadService;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import dagger.internal.Preconditions;

/**
 * Implements UIComponent by wiring fragments and receivers from providers held here and from
 * coreComponent; each object handed to it gets its fields filled in place.
 */
public final class DaggerUIComponent implements UIComponent {
  /**
   * Self-reference handed to the nested subcomponent implementations so they can reach this
   * component's providers and coreComponent.
   */
  private final DaggerUIComponent uIComponent = this;

  /**
   * Member injection for fragments; every inject method fills the BaseFragment fields first, then
   * the fields specific to that fragment type, and returns the same instance it was given.
   */
  private static final class UIFragmentSubcomponentImpl implements UIFragmentSubcomponent {
    /**
     * Parent component, used for every dependency lookup; the subcomponent holds no providers of
     * its own.
     */
    private final DaggerUIComponent uIComponent;

    /**
     * The six BaseFragment calls here repeat in every method below; a fragment that extends
     * BaseFragment but skips any of them is left with that field unset.
     */
    private OnboardingStartFragment injectOnboardingStartFragment(OnboardingStartFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      // Values from coreComponent go through checkNotNullFromComponent, so a null from the core
      // component fails at injection time instead of later inside the fragment.
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      // The colors, error handler and view model factory come from this component's providers, not
      // from coreComponent, so they are not null-checked here.
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      // The provider returns an untyped object, so the cast is needed; a provider bound to a
      // different type would fail here with ClassCastException.
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    /**
     * Does the base wiring only; NotificationsFragment gets nothing beyond the BaseFragment
     * fields.
     */
    private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    /**
     * Does the base wiring plus a StreamsAnalytics field.
     */
    private StreamFragment injectStreamFragment(StreamFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      // A new StreamsAnalytics is built for each injection, so no two StreamFragment instances
      // share one.
      StreamFragment_MembersInjector.injectStreamsAnalytics(instance, new StreamsAnalytics());
      return instance;
    }

    /**
     * Does the base wiring only.
     */
    private StreamWrapperFragment injectStreamWrapperFragment(StreamWrapperFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    /**
     * Does the base wiring only.
     */
    private StreamCommentLikesFragment injectStreamCommentLikesFragment(StreamCommentLikesFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    /**
     * Does the base wiring only.
     */
    private StreamPostLikesFragment injectStreamPostLikesFragment(StreamPostLikesFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    /**
     * Does the base wiring plus the profile service from coreComponent.
     */
    private StreamPostEditorFragment injectStreamPostEditorFragment(
        StreamPostEditorFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      // Runs after the base fields are set; it is null-checked like the other core values.
      StreamPostEditorFragment_MembersInjector.injectProfileService(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.profileServiceProvider()));
      return instance;
    }

    /**
     * Does the base wiring plus a stream picker analytics field.
     */
    private StreamSelectorFragment injectStreamSelectorFragment(StreamSelectorFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      // Each StreamSelectorFragment gets its own new StreamPickerAnalytics rather than a shared
      // one.
      StreamSelectorFragment_MembersInjector.injectStreamPickerAnalytics(instance, new StreamPickerAnalytics());
      return instance;
    }

    /**
     * Does the base wiring only.
     */
    private UserSelectorFragment injectUserSelectorFragment(UserSelectorFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    /**
     * Does the base wiring only.
     */
    private UsersShareFragment injectUsersShareFragment(UsersShareFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    /**
     * Does the base wiring only.
     */
    private UserDirectoryFragment injectUserDirectoryFragment(UserDirectoryFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    /**
     * Does the base wiring only.
     */
    private StreamsTabFragment injectStreamsTabFragment(StreamsTabFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    /**
     * Does the base wiring only.
     */
    private RetiredConversationsFragment injectRetiredConversationsFragment(
        RetiredConversationsFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    /**
     * Does the base wiring only.
     */
    private StreamDetailsFragment injectStreamDetailsFragment(StreamDetailsFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    /**
     * Sets three layers of fields in order: BaseFragment, then WebViewFragment (credentials,
     * config, connectivity, analytics), then the UrlPromptFragment use case.
     */
    private UrlPromptFragment injectUrlPromptFragment(UrlPromptFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      // The WebViewFragment injector is used on a UrlPromptFragment, so UrlPromptFragment must
      // stay assignable to the type those methods take.
      WebViewFragment_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      WebViewFragment_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      // connectivityService() is called a second time here and gets its own null check, separate
      // from the one in the injectNetwork call above.
      WebViewFragment_MembersInjector.injectConnectivityService(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      WebViewFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      // The use case comes from a method on this subcomponent, so it is built or fetched on each
      // injection rather than read from a field.
      UrlPromptFragment_MembersInjector.injectAddPromptEventUseCase(instance, addPromptEventUseCase());
      return instance;
    }

    /**
     * Does the base wiring plus the QR onboarding credentials.
     */
    private QrOnboardingFragment injectQrOnboardingFragment(QrOnboardingFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      // The credentials are null-checked, so onboarding fails at injection if the core component
      // has none.
      QrOnboardingFragment_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      return instance;
    }
  }

  /**
   * Member injection for a broadcast receiver and a download monitor; both are objects the
   * platform creates, so they are filled in after construction.
   */
  private static final class UIBroadcastReceiverSubcomponentImpl implements UIBroadcastReceiverSubcomponent {
    /**
     * Self-reference kept alongside the parent reference.
     */
    private final UIBroadcastReceiverSubcomponentImpl uIBroadcastReceiverSubcomponentImpl = this;

    /**
     * Parent component; all dependencies are looked up through it.
     */
    private final DaggerUIComponent uIComponent;

    /**
     * Takes the parent component and stores it.
     */
    private UIBroadcastReceiverSubcomponentImpl(DaggerUIComponent uIComponent) {
      this.uIComponent = uIComponent;
    }

    /**
     * Fills the dismiss receiver's fields on the instance passed in; nothing is returned.
     */
    @Override
    public void inject(PushNotificationDismissReceiver broadcastReceiver) {
      injectPushNotificationDismissReceiver(broadcastReceiver);
    }

    /**
     * Fills the download monitor's fields the same way.
     */
    @Override
    public void inject(FileDownloadService.FileDownloadMonitor monitor) {
      injectFileDownloadMonitor(monitor);
    }
  }
}
