package ch.beekeeper.sdk.ui.dagger.components;

import android.app.Application;
import android.content.Context;
import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.analytics.PendoWrapper;
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.dagger.components.CoreComponent;
import ch.beekeeper.sdk.core.domains.config.ConfigRepository;
import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionRepository;
import ch.beekeeper.sdk.core.domains.notifications.NotificationRepository;
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider;
import ch.beekeeper.sdk.core.domains.status.StatusRepository;
import ch.beekeeper.sdk.core.domains.streams.StreamRepository;
import ch.beekeeper.sdk.core.domains.videos.VideoRepository;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.activities.Activity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.BaseActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.StreamSelectorActivity;
import ch.beekeeper.sdk.ui.activities.SupportActivity;
import ch.beekeeper.sdk.ui.activities.UserDirectoryActivity;
import ch.beekeeper.sdk.ui.activities.UserSelectorActivity;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIActivitySubcomponent;
import ch.beekeeper.sdk.ui.domains.videos.VideoActivity;
import ch.beekeeper.sdk.ui.pincode.AppLockController;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for the UI layer, built only through Builder. It draws most bindings from the given
 * CoreComponent and holds its own providers for colors, the view-model factory, the error handler
 * and the app-lock controller.
 */
public final class DaggerUIComponent implements UIComponent {
  private final CoreComponent coreComponent;

  /**
   * Self reference that nested classes use to reach this component's fields.
   */
  private final DaggerUIComponent uIComponent = this;

  /**
   * Adapter that exposes CoreComponent.context() as a Provider. Each get() calls through to the
   * component and throws NullPointerException if it returns null, so a missing binding fails where
   * it is used rather than at construction.
   */
  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_context implements Provider<Context> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_context(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public Context get() {
      // checkNotNullFromComponent puts the component method into the failure message, which tells
      // apart a null from the core graph and one from this component.
      return Preconditions.checkNotNullFromComponent(coreComponent.context());
    }
  }

  /**
   * Provider adapter over CoreComponent.analytics(); it holds nothing itself, so scope and reuse
   * are whatever CoreComponent gives.
   */
  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_analytics implements Provider<Analytics> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_analytics(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public Analytics get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.analytics());
    }
  }

  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_userPreferences implements Provider<UserPreferences> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_userPreferences(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public UserPreferences get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.userPreferences());
    }
  }

  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_featureFlags implements Provider<FeatureFlags> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_featureFlags(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public FeatureFlags get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.featureFlags());
    }
  }

  /**
   * Provider adapter over beekeeperCredentials(). A null result throws on each get(), not once.
   */
  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_beekeeperCredentials implements Provider<BeekeeperCredentials> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_beekeeperCredentials(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public BeekeeperCredentials get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials());
    }
  }

  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_pendoWrapper implements Provider<PendoWrapper> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_pendoWrapper(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public PendoWrapper get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.pendoWrapper());
    }
  }

  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_connectivityService implements Provider<ConnectivityService> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_connectivityService(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public ConnectivityService get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.connectivityService());
    }
  }

  /**
   * Provider adapter over beekeeperClient(), with the same per-call delegation and null check.
   */
  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_beekeeperClient implements Provider<BeekeeperClient> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_beekeeperClient(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public BeekeeperClient get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient());
    }
  }

  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_apiManager implements Provider<APIManager> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_apiManager(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public APIManager get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.apiManager());
    }
  }

  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_beekeeperConfig implements Provider<BeekeeperConfig> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_beekeeperConfig(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public BeekeeperConfig get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.beekeeperConfig());
    }
  }

  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_appPreferences implements Provider<AppPreferences> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_appPreferences(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public AppPreferences get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.appPreferences());
    }
  }

  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_profileServiceProvider implements Provider<ProfileServiceProvider> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_profileServiceProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public ProfileServiceProvider get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.profileServiceProvider());
    }
  }

  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_fileRepository implements Provider<FileRepository> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_fileRepository(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public FileRepository get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.fileRepository());
    }
  }

  /**
   * Provider adapter over schedulerProvider(); it is read lazily, at first get(), not when the
   * component is built.
   */
  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_schedulerProvider implements Provider<SchedulerProvider> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_schedulerProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.schedulerProvider());
    }
  }

  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_configRepository implements Provider<ConfigRepository> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_configRepository(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public ConfigRepository get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.configRepository());
    }
  }

  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_navigationExtensionRepository implements Provider<NavigationExtensionRepository> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_navigationExtensionRepository(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public NavigationExtensionRepository get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.navigationExtensionRepository());
    }
  }

  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_notificationRepository implements Provider<NotificationRepository> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_notificationRepository(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public NotificationRepository get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.notificationRepository());
    }
  }

  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_statusRepository implements Provider<StatusRepository> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_statusRepository(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public StatusRepository get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.statusRepository());
    }
  }

  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_streamRepository implements Provider<StreamRepository> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_streamRepository(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public StreamRepository get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.streamRepository());
    }
  }

  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_videoRepository implements Provider<VideoRepository> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_videoRepository(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public VideoRepository get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.videoRepository());
    }
  }

  /**
   * Subcomponent that fills in the fields of the UI activities. It reaches back into the owning
   * DaggerUIComponent for shared providers and for the CoreComponent, so every activity it injects
   * sees the same parent graph.
   */
  private static final class UIActivitySubcomponentImpl implements UIActivitySubcomponent {
    private final DaggerUIComponent uIComponent;

    /**
     * The first three calls fill fields declared for Activity_MembersInjector and the rest fill
     * those for BaseActivity_MembersInjector. The instance is returned after all of them, so
     * callers get an activity with every field set and no field left null.
     */
    private StreamSelectorActivity injectStreamSelectorActivity(StreamSelectorActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      // CoreComponent bindings are fetched again on each injection rather than cached here.
      // Whether the same instance comes back each time depends on how CoreComponent scopes it.
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      // The cast is needed because the provider field is held with an erased type. Any mismatch
      // would surface as a ClassCastException at this line.
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      // realmFactory() is a method on the parent component, not a field provider, so each
      // injection calls it afresh.
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      // authenticationErrorManager comes straight from CoreComponent. It has no adapter class in
      // this file because nothing here needs it as a Provider.
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      return instance;
    }

    /**
     * Same injection sequence as StreamSelectorActivity. If a field is added to the shared base
     * activities, the matching line must be added to every inject method here, or that activity
     * keeps the field null.
     */
    private SupportActivity injectSupportActivity(SupportActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      return instance;
    }

    /**
     * Same sequence as the other activities; the order of calls carries no dependency between
     * them.
     */
    private UserDirectoryActivity injectUserDirectoryActivity(UserDirectoryActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      return instance;
    }

    /**
     * Same sequence as the other activities. Null checks throw NullPointerException during
     * injection if CoreComponent returns null.
     */
    private UserSelectorActivity injectUserSelectorActivity(UserSelectorActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      return instance;
    }

    /**
     * VideoActivity lives in another package but gets the same base-activity fields as the rest.
     */
    private VideoActivity injectVideoActivity(VideoActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      return instance;
    }
  }

  /**
   * build() fails until both application(...) and coreComponent(...) have been called. Each setter
   * rejects null at once, so a missing dependency shows up at the call that omitted it and not
   * later inside an activity.
   */
  private static final class Builder implements UIComponent.Builder {
    private Application application;

    private CoreComponent coreComponent;

    @Override
    public DaggerUIComponent.Builder application(Application application) {
      // A null application fails here with a NullPointerException, before build() is reached.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public DaggerUIComponent.Builder coreComponent(CoreComponent component) {
      // A null component fails here. Calling the setter again replaces the earlier value; the last
      // one set wins.
      this.coreComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public UIComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming Application when the setter
      // was never called. The component is never created half-configured.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Same rule for CoreComponent: every binding read through coreComponent depends on it, so
      // building without one is refused.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      // Arguments go in the order (coreComponent, application). Swapping them would not compile,
      // since the two types differ.
      return new DaggerUIComponent(coreComponent, application);
    }
  }
}
