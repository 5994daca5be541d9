package ch.beekeeper.sdk.ui.dagger.components;
import ch.beekeeper.sdk.core.analytics.domains.QrScannerAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.SettingsAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.StreamsAnalytics;
import ch.beekeeper.sdk.ui.activities.Activity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.BaseActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.QrOnboardingActivity;
import ch.beekeeper.sdk.ui.activities.QrReaderActivity;
import ch.beekeeper.sdk.ui.activities.QrReaderActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.SettingsActivity;
import ch.beekeeper.sdk.ui.activities.SettingsActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.StreamActivity;
import ch.beekeeper.sdk.ui.activities.StreamCommentLikesActivity;
import ch.beekeeper.sdk.ui.activities.StreamPostActivity;
import ch.beekeeper.sdk.ui.activities.StreamPostActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.StreamPostEditorActivity;
import ch.beekeeper.sdk.ui.activities.StreamPostLikesActivity;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIActivitySubcomponent;
import ch.beekeeper.sdk.ui.domains.prompts.UrlPromptActivity;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.StreamDetailsActivity;
import dagger.internal.Preconditions;

public final class DaggerUIComponent implements UIComponent {
  /**
   * Holds a reference to this instance so that nested code can reach the component's providers
   * through one named field.
   */
  private final DaggerUIComponent uIComponent = this;

  /**
   * Member injection for the UI activities. Every binding is read through the outer component held
   * in uIComponent, so activities injected by one subcomponent share that component's providers.
   */
  private static final class UIActivitySubcomponentImpl implements UIActivitySubcomponent {
    private final DaggerUIComponent uIComponent;

    /**
     * Injects a QrOnboardingActivity with the common Activity and BaseActivity fields only; it has
     * no fields of its own.
     */
    private QrOnboardingActivity injectQrOnboardingActivity(QrOnboardingActivity instance) {
      // The order of steps is Activity fields first, then BaseActivity fields, then subclass
      // fields. This matches the class hierarchy, so a subclass injector that reads an inherited
      // field finds it already set.
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      // Any null returned by the core component fails right here with a NullPointerException,
      // before the activity uses it. A broken core binding therefore surfaces at injection time,
      // not later at first use.
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      // realmFactory() is called again on every injection. Whether activities share a factory
      // depends on what that method returns, not on this method.
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      // This is the last BaseActivity field set. Anything added to BaseActivity must be appended
      // here and in every sibling method below, because each method repeats the full list.
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      return instance;
    }

    /**
     * Injects a QrReaderActivity. This path is shorter than the others: an error handler goes in
     * through its own injector rather than the BaseActivity one.
     */
    private QrReaderActivity injectQrReaderActivity(QrReaderActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      QrReaderActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      // QrReaderActivity gets only the Activity-level fields plus its own. None of the
      // BaseActivity injectors run for it, so config, preferences, credentials, realm factory and
      // app lock controller stay unset on this screen.
      QrReaderActivity_MembersInjector.injectQrScannerAnalytics(instance, new QrScannerAnalytics());
      return instance;
    }

    /**
     * Injects a SettingsActivity with the common fields plus a settings analytics object.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      // A new SettingsAnalytics is built for each injected activity, so no state in it is shared
      // between two settings screens.
      SettingsActivity_MembersInjector.injectSettingsAnalytics(instance, new SettingsAnalytics());
      return instance;
    }

    /**
     * Injects a UrlPromptActivity with the common Activity and BaseActivity fields only.
     */
    private UrlPromptActivity injectUrlPromptActivity(UrlPromptActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      return instance;
    }

    /**
     * Injects a StreamActivity with the common Activity and BaseActivity fields only.
     */
    private StreamActivity injectStreamActivity(StreamActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      return instance;
    }

    /**
     * Injects a StreamDetailsActivity with the common Activity and BaseActivity fields only.
     */
    private StreamDetailsActivity injectStreamDetailsActivity(StreamDetailsActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      return instance;
    }

    /**
     * Injects a StreamPostActivity: the common fields, then drafts storage, push handling, profile
     * service and stream analytics.
     */
    private StreamPostActivity injectStreamPostActivity(StreamPostActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      // Drafts come from this subcomponent's own draftsDatabase() rather than from the outer
      // component, so they follow the subcomponent's lifetime.
      StreamPostActivity_MembersInjector.injectDrafts(instance, draftsDatabase());
      StreamPostActivity_MembersInjector.injectPushNotificationHandler(instance, uIComponent.pushNotificationHandlerProvider.get());
      // The profile service is null-checked like the other core-component values; a null aborts
      // injection of the whole activity.
      StreamPostActivity_MembersInjector.injectProfileService(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.profileServiceProvider()));
      // A new StreamsAnalytics object is made per injection and is not shared with other stream
      // screens.
      StreamPostActivity_MembersInjector.injectStreamsAnalytics(instance, new StreamsAnalytics());
      return instance;
    }

    /**
     * Injects a StreamPostEditorActivity with the common fields only; it gets no drafts storage,
     * unlike StreamPostActivity.
     */
    private StreamPostEditorActivity injectStreamPostEditorActivity(StreamPostEditorActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      return instance;
    }

    /**
     * Injects a StreamCommentLikesActivity with the common Activity and BaseActivity fields only.
     */
    private StreamCommentLikesActivity injectStreamCommentLikesActivity(
        StreamCommentLikesActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      return instance;
    }

    /**
     * Injects a StreamPostLikesActivity with the common Activity and BaseActivity fields only.
     */
    private StreamPostLikesActivity injectStreamPostLikesActivity(StreamPostLikesActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      return instance;
    }
  }
}
