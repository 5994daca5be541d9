/*
 * Builds and holds the core SDK object graph from a single Application. The Builder collects that
 * Application, and the private constructor runs initialize, which wires a fixed set of Dagger
 * providers. CoreComponent accessors then return either the one cached instance from a provider or
 * an object built fresh on each call. Singletons are wrapped in DoubleCheck, so each is created on
 * its first get() and reused afterwards. DAOs, repositories, Realm helpers, CacheFileManager,
 * WorkUtil and LegacyChatAnalytics are built anew per call. Field-injection methods and a nested
 * subcomponent reuse these same providers to fill objects created elsewhere.
 */
package ch.beekeeper.sdk.core.dagger.components;

import android.app.Application;
import android.content.Context;

import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.analytics.PendoWrapper;
import ch.beekeeper.sdk.core.analytics.PendoWrapper_Factory;
import ch.beekeeper.sdk.core.analytics.domains.LegacyChatAnalytics;
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials_Factory;
import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.APIManager_Factory;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient_Factory;
import ch.beekeeper.sdk.core.client.v2.interceptors.APIAuthenticationInterceptor;
import ch.beekeeper.sdk.core.client.v2.interceptors.APIAuthenticationInterceptor_MembersInjector;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.config.BeekeeperConfig_Factory;
import ch.beekeeper.sdk.core.dagger.components.subcomponents.CoreServiceSubcomponent;
import ch.beekeeper.sdk.core.dagger.modules.CoreModule_ProvideAnalyticsFactory;
import ch.beekeeper.sdk.core.dagger.modules.CoreModule_ProvideClockFactory;
import ch.beekeeper.sdk.core.dagger.modules.CoreModule_ProvideConfigDAOFactory;
import ch.beekeeper.sdk.core.dagger.modules.CoreModule_ProvideContextFactory;
import ch.beekeeper.sdk.core.dagger.modules.CoreModule_ProvideFileDAOFactory;
import ch.beekeeper.sdk.core.dagger.modules.CoreModule_ProvideFileDownloadUtilsFactory;
import ch.beekeeper.sdk.core.dagger.modules.CoreModule_ProvideFileUtilsFactory;
import ch.beekeeper.sdk.core.dagger.modules.CoreModule_ProvideNavigationExtensionDAOFactory;
import ch.beekeeper.sdk.core.dagger.modules.CoreModule_ProvideNotificationDAOFactory;
import ch.beekeeper.sdk.core.dagger.modules.CoreModule_ProvideProfileDAOFactory;
import ch.beekeeper.sdk.core.dagger.modules.CoreModule_ProvideSchedulerProviderFactory;
import ch.beekeeper.sdk.core.dagger.modules.CoreModule_ProvideStatusDAOFactory;
import ch.beekeeper.sdk.core.dagger.modules.CoreModule_ProvideStreamDAOFactory;
import ch.beekeeper.sdk.core.dagger.modules.CoreModule_ProvideVideoDAOFactory;
import ch.beekeeper.sdk.core.database.RealmFactory;
import ch.beekeeper.sdk.core.database.RealmFileManager;
import ch.beekeeper.sdk.core.database.RealmFileManager_MembersInjector;
import ch.beekeeper.sdk.core.database.RealmPreferences;
import ch.beekeeper.sdk.core.database.RealmPreferences_Factory;
import ch.beekeeper.sdk.core.database.RealmTransactionHandler;
import ch.beekeeper.sdk.core.domains.artifacts.ArtifactRepository;
import ch.beekeeper.sdk.core.domains.artifacts.ArtifactServiceProvider;
import ch.beekeeper.sdk.core.domains.artifacts.ArtifactServiceProvider_Factory;
import ch.beekeeper.sdk.core.domains.config.ConfigDAO;
import ch.beekeeper.sdk.core.domains.config.ConfigRepository;
import ch.beekeeper.sdk.core.domains.files.FileDAO;
import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionDAO;
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionRepository;
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionServiceProvider;
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionServiceProvider_Factory;
import ch.beekeeper.sdk.core.domains.notifications.NotificationDAO;
import ch.beekeeper.sdk.core.domains.notifications.NotificationRepository;
import ch.beekeeper.sdk.core.domains.notifications.NotificationServiceProvider;
import ch.beekeeper.sdk.core.domains.notifications.NotificationServiceProvider_Factory;
import ch.beekeeper.sdk.core.domains.profiles.ProfileDAO;
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider;
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider_Factory;
import ch.beekeeper.sdk.core.domains.status.StatusDAO;
import ch.beekeeper.sdk.core.domains.status.StatusRepository;
import ch.beekeeper.sdk.core.domains.streams.PromptServiceProvider;
import ch.beekeeper.sdk.core.domains.streams.PromptServiceProvider_Factory;
import ch.beekeeper.sdk.core.domains.streams.StreamDAO;
import ch.beekeeper.sdk.core.domains.streams.StreamRepository;
import ch.beekeeper.sdk.core.domains.streams.StreamServiceProvider;
import ch.beekeeper.sdk.core.domains.streams.StreamServiceProvider_Factory;
import ch.beekeeper.sdk.core.domains.videos.VideoDAO;
import ch.beekeeper.sdk.core.domains.videos.VideoRepository;
import ch.beekeeper.sdk.core.network.AuthenticationErrorManager;
import ch.beekeeper.sdk.core.network.AuthenticationErrorManager_Factory;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.network.ConnectivityService_Factory;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.preferences.AppPreferences_Factory;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.preferences.UserPreferences_Factory;
import ch.beekeeper.sdk.core.services.realtime.BaseRealTimeService_MembersInjector;
import ch.beekeeper.sdk.core.services.realtime.RealTimePresenceService;
import ch.beekeeper.sdk.core.services.realtime.RealTimeUpdateService;
import ch.beekeeper.sdk.core.services.realtime.RealTimeUpdateService_MembersInjector;
import ch.beekeeper.sdk.core.utils.CacheFileManager;
import ch.beekeeper.sdk.core.utils.Clock;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.FeatureFlags_Factory;
import ch.beekeeper.sdk.core.utils.WorkUtil;
import ch.beekeeper.sdk.core.utils.file.FileDownloadUtils;
import ch.beekeeper.sdk.core.utils.file.FileUtils;
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver;
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver_Factory;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerCoreComponent implements CoreComponent {
  /**
   * Each provider field is assigned once, in initialize, and every one except applicationProvider
   * is a DoubleCheck wrapper, so it yields one shared instance for the lifetime of this component.
   */
  private Provider<BeekeeperConfig> beekeeperConfigProvider;

  private Provider<BeekeeperCredentials> beekeeperCredentialsProvider;

  private Provider<AuthenticationErrorManager> authenticationErrorManagerProvider;

  private Provider<APIManager> aPIManagerProvider;

  /**
   * Holds the Application passed to the builder; InstanceFactory returns that same object on every
   * get() without creating anything.
   */
  private Provider<Application> applicationProvider;

  private Provider<Analytics> provideAnalyticsProvider;

  private Provider<AppLifecycleObserver> appLifecycleObserverProvider;

  /**
   * Context derived from the Application by CoreModule; preferences, client, connectivity, file
   * utilities and the Realm helpers all read from this one provider.
   */
  private Provider<Context> provideContextProvider;

  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<BeekeeperClient> beekeeperClientProvider;

  private Provider<ConnectivityService> connectivityServiceProvider;

  private Provider<ArtifactServiceProvider> artifactServiceProvider;

  private Provider<UserPreferences> userPreferencesProvider;

  private Provider<FeatureFlags> featureFlagsProvider;

  private Provider<FileUtils> provideFileUtilsProvider;

  private Provider<FileDownloadUtils> provideFileDownloadUtilsProvider;

  private Provider<NavigationExtensionServiceProvider> navigationExtensionServiceProvider;

  private Provider<NotificationServiceProvider> notificationServiceProvider;

  private Provider<PendoWrapper> pendoWrapperProvider;

  private Provider<ProfileServiceProvider> profileServiceProvider;

  private Provider<PromptServiceProvider> promptServiceProvider;

  private Provider<SchedulerProvider> provideSchedulerProvider;

  private Provider<StreamServiceProvider> streamServiceProvider;

  private Provider<RealmPreferences> realmPreferencesProvider;

  /**
   * Private, so the only way to obtain a component is Builder.build, which has already rejected a
   * missing Application.
   */
  private DaggerCoreComponent(Application applicationParam) {
    this.initialize(applicationParam);
  }

  /**
   * Entry point for callers: application(...) must be called on the returned builder before
   * build(), or build() throws.
   */
  public static CoreComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Not cached: every call builds a new RealmFactory over the shared context, so each DAO and each
   * injected RealTimeUpdateService receives its own factory instance.
   */
  private RealmFactory realmFactory() {
    return new RealmFactory(provideContextProvider.get());
  }

  /**
   * Also rebuilt on each call, paired with realmFactory() for every DAO the CoreModule methods
   * create.
   */
  private RealmTransactionHandler realmTransactionHandler() {
    return new RealmTransactionHandler(provideContextProvider.get());
  }

  /**
   * Private because only statusRepository uses it; each call yields a new DAO backed by a new
   * RealmFactory and RealmTransactionHandler.
   */
  private StatusDAO statusDAO() {
    return CoreModule_ProvideStatusDAOFactory.provideStatusDAO(realmFactory(), realmTransactionHandler());
  }

  /**
   * Used only by streamRepository, which pairs this fresh DAO with the shared
   * StreamServiceProvider.
   */
  private StreamDAO streamDAO() {
    return CoreModule_ProvideStreamDAOFactory.provideStreamDAO(realmFactory(), realmTransactionHandler());
  }

  /**
   * Used only by videoRepository; like the other DAOs here, nothing is cached between calls.
   */
  private VideoDAO videoDAO() {
    return CoreModule_ProvideVideoDAOFactory.provideVideoDAO(realmFactory(), realmTransactionHandler());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Application applicationParam) {
    // Assignment order matters because each factory captures the current value of the provider
    // fields it is given: config must exist before credentials, and credentials plus the error
    // manager before APIManager, or a factory would hold a null provider and fail on first get().
    this.beekeeperConfigProvider = DoubleCheck.provider(BeekeeperConfig_Factory.create());
    this.beekeeperCredentialsProvider = DoubleCheck.provider(BeekeeperCredentials_Factory.create(beekeeperConfigProvider));
    this.authenticationErrorManagerProvider = DoubleCheck.provider(AuthenticationErrorManager_Factory.create());
    this.aPIManagerProvider = DoubleCheck.provider(APIManager_Factory.create(beekeeperCredentialsProvider, authenticationErrorManagerProvider));
    // Not wrapped in DoubleCheck since the value is already fixed; every provider that needs the
    // Application or Context is assigned after this line.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    this.provideAnalyticsProvider = DoubleCheck.provider(CoreModule_ProvideAnalyticsFactory.create(applicationProvider));
    this.appLifecycleObserverProvider = DoubleCheck.provider(AppLifecycleObserver_Factory.create());
    // Must precede the preference, client, connectivity and file providers that follow, all of
    // which take provideContextProvider as input.
    this.provideContextProvider = DoubleCheck.provider(CoreModule_ProvideContextFactory.create(applicationProvider));
    this.appPreferencesProvider = DoubleCheck.provider(AppPreferences_Factory.create(provideContextProvider));
    this.beekeeperClientProvider = DoubleCheck.provider(BeekeeperClient_Factory.create(provideContextProvider));
    this.connectivityServiceProvider = DoubleCheck.provider(ConnectivityService_Factory.create(provideContextProvider));
    // Each domain service provider (artifact, navigation extension, notification, profile, prompt,
    // stream) is built from the same APIManager and BeekeeperClient singletons, so all of them
    // share one API manager and one client.
    this.artifactServiceProvider = DoubleCheck.provider(ArtifactServiceProvider_Factory.create(aPIManagerProvider, beekeeperClientProvider));
    this.userPreferencesProvider = DoubleCheck.provider(UserPreferences_Factory.create(provideContextProvider));
    // Depends on userPreferencesProvider from the line above; pendoWrapperProvider further down
    // depends on this one, forming the chain user preferences, feature flags, Pendo wrapper.
    this.featureFlagsProvider = DoubleCheck.provider(FeatureFlags_Factory.create(userPreferencesProvider));
    this.provideFileUtilsProvider = DoubleCheck.provider(CoreModule_ProvideFileUtilsFactory.create(provideContextProvider));
    // Takes context, credentials and file utils, all assigned earlier, so the file download
    // utilities share the same credentials object as APIManager.
    this.provideFileDownloadUtilsProvider = DoubleCheck.provider(CoreModule_ProvideFileDownloadUtilsFactory.create(provideContextProvider, beekeeperCredentialsProvider, provideFileUtilsProvider));
    this.navigationExtensionServiceProvider = DoubleCheck.provider(NavigationExtensionServiceProvider_Factory.create(aPIManagerProvider, beekeeperClientProvider));
    this.notificationServiceProvider = DoubleCheck.provider(NotificationServiceProvider_Factory.create(aPIManagerProvider, beekeeperClientProvider));
    this.pendoWrapperProvider = DoubleCheck.provider(PendoWrapper_Factory.create(featureFlagsProvider));
    this.profileServiceProvider = DoubleCheck.provider(ProfileServiceProvider_Factory.create(aPIManagerProvider, beekeeperClientProvider));
    this.promptServiceProvider = DoubleCheck.provider(PromptServiceProvider_Factory.create(aPIManagerProvider, beekeeperClientProvider));
    // Has no inputs, so its position in the sequence does not matter.
    this.provideSchedulerProvider = DoubleCheck.provider(CoreModule_ProvideSchedulerProviderFactory.create());
    this.streamServiceProvider = DoubleCheck.provider(StreamServiceProvider_Factory.create(aPIManagerProvider, beekeeperClientProvider));
    // Read only by injectRealmFileManager below; it is not exposed through an accessor.
    this.realmPreferencesProvider = DoubleCheck.provider(RealmPreferences_Factory.create(provideContextProvider));
  }

  @Override
  public APIManager apiManager() {
    // First call runs the factory chain (config, credentials, error manager, APIManager); later
    // calls return the cached instance.
    return aPIManagerProvider.get();
  }

  @Override
  public Analytics analytics() {
    return provideAnalyticsProvider.get();
  }

  @Override
  public AppLifecycleObserver appLifecycleObserver() {
    return appLifecycleObserverProvider.get();
  }

  @Override
  public AppPreferences appPreferences() {
    return appPreferencesProvider.get();
  }

  @Override
  public AuthenticationErrorManager authenticationErrorManager() {
    return authenticationErrorManagerProvider.get();
  }

  @Override
  public BeekeeperClient beekeeperClient() {
    return beekeeperClientProvider.get();
  }

  @Override
  public BeekeeperConfig beekeeperConfig() {
    return beekeeperConfigProvider.get();
  }

  @Override
  public BeekeeperCredentials beekeeperCredentials() {
    return beekeeperCredentialsProvider.get();
  }

  @Override
  public CacheFileManager cacheFileManager() {
    // Built fresh on every call around the shared context; callers that need a single
    // CacheFileManager must keep their own reference.
    return new CacheFileManager(provideContextProvider.get());
  }

  @Override
  public Clock clock() {
    // Delegates straight to the module method on every call; this component adds no caching for
    // Clock.
    return CoreModule_ProvideClockFactory.provideClock();
  }

  @Override
  public ConnectivityService connectivityService() {
    return connectivityServiceProvider.get();
  }

  @Override
  public ConfigDAO configDAO() {
    // Two calls return two distinct DAOs, each with its own RealmFactory and
    // RealmTransactionHandler.
    return CoreModule_ProvideConfigDAOFactory.provideConfigDAO(realmFactory(), realmTransactionHandler());
  }

  @Override
  public ConfigRepository configRepository() {
    // A new repository wrapping a newly built ConfigDAO on each call, so repositories obtained
    // separately share no DAO instance.
    return new ConfigRepository(configDAO());
  }

  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  @Override
  public ArtifactRepository artifactRepository() {
    // A new repository per call, but it always wraps the single cached ArtifactServiceProvider.
    return new ArtifactRepository(artifactServiceProvider.get());
  }

  @Override
  public ArtifactServiceProvider artifactServiceProvider() {
    return artifactServiceProvider.get();
  }

  @Override
  public FeatureFlags featureFlags() {
    return featureFlagsProvider.get();
  }

  @Override
  public FileDAO fileDAO() {
    return CoreModule_ProvideFileDAOFactory.provideFileDAO(realmFactory(), realmTransactionHandler());
  }

  @Override
  public FileDownloadUtils fileDownloadUtils() {
    return provideFileDownloadUtilsProvider.get();
  }

  @Override
  public FileRepository fileRepository() {
    // New repository over a new FileDAO each call, in the same pattern as configRepository.
    return new FileRepository(fileDAO());
  }

  @Override
  public FileUtils fileUtils() {
    return provideFileUtilsProvider.get();
  }

  @Override
  public LegacyChatAnalytics legacyChatAnalytics() {
    // A new LegacyChatAnalytics per call, each one forwarding to the same cached Analytics
    // instance.
    return new LegacyChatAnalytics(provideAnalyticsProvider.get());
  }

  @Override
  public NavigationExtensionRepository navigationExtensionRepository() {
    // Combines a fresh DAO with the shared service provider: calling this twice gives two
    // repositories and two DAOs that both use one NavigationExtensionServiceProvider.
    return new NavigationExtensionRepository(navigationExtensionDAO(), navigationExtensionServiceProvider.get());
  }

  @Override
  public NavigationExtensionDAO navigationExtensionDAO() {
    return CoreModule_ProvideNavigationExtensionDAOFactory.provideNavigationExtensionDAO(realmFactory(), realmTransactionHandler());
  }

  @Override
  public NavigationExtensionServiceProvider navigationExtensionServiceProvider() {
    return navigationExtensionServiceProvider.get();
  }

  @Override
  public NotificationRepository notificationRepository() {
    // Same pattern as navigationExtensionRepository: a new DAO per call and the single cached
    // NotificationServiceProvider.
    return new NotificationRepository(notificationDAO(), notificationServiceProvider.get());
  }

  @Override
  public NotificationDAO notificationDAO() {
    return CoreModule_ProvideNotificationDAOFactory.provideNotificationDAO(realmFactory(), realmTransactionHandler());
  }

  @Override
  public NotificationServiceProvider notificationServiceProvider() {
    return notificationServiceProvider.get();
  }

  @Override
  public PendoWrapper pendoWrapper() {
    return pendoWrapperProvider.get();
  }

  @Override
  public ProfileRepository profileRepository() {
    // A new ProfileDAO per call paired with the shared ProfileServiceProvider.
    return new ProfileRepository(profileDAO(), profileServiceProvider.get());
  }

  @Override
  public ProfileDAO profileDAO() {
    return CoreModule_ProvideProfileDAOFactory.provideProfileDAO(realmFactory(), realmTransactionHandler());
  }

  @Override
  public PromptServiceProvider promptServiceProvider() {
    return promptServiceProvider.get();
  }

  @Override
  public ProfileServiceProvider profileServiceProvider() {
    return profileServiceProvider.get();
  }

  @Override
  public SchedulerProvider schedulerProvider() {
    return provideSchedulerProvider.get();
  }

  @Override
  public StatusRepository statusRepository() {
    // A new repository backed by the private statusDAO(), which is likewise rebuilt per call.
    return new StatusRepository(statusDAO());
  }

  @Override
  public StreamRepository streamRepository() {
    // The stream repository gets a fresh DAO but the cached StreamServiceProvider, so network
    // state held by the provider is shared across repositories.
    return new StreamRepository(streamDAO(), streamServiceProvider.get());
  }

  @Override
  public UserPreferences userPreferences() {
    return userPreferencesProvider.get();
  }

  @Override
  public VideoRepository videoRepository() {
    return new VideoRepository(videoDAO());
  }

  @Override
  public WorkUtil workUtil() {
    // Constructed per call over the shared context, like cacheFileManager.
    return new WorkUtil(provideContextProvider.get());
  }

  @Override
  public void inject(APIAuthenticationInterceptor apiAuthenticationInterceptor) {
    // For interceptors constructed outside the graph: fills the credentials field on the given
    // instance and returns nothing.
    injectAPIAuthenticationInterceptor(apiAuthenticationInterceptor);
  }

  @Override
  public void inject(RealmFileManager realmFileManager) {
    // Fills a RealmFileManager created elsewhere with the cached RealmPreferences.
    injectRealmFileManager(realmFileManager);
  }

  @Override
  public CoreServiceSubcomponent getCoreServiceSubcomponent() {
    // Each call creates a new subcomponent that holds a reference to this component, so it reads
    // the parent's providers rather than owning any of its own.
    return new CoreServiceSubcomponentImpl(this);
  }

  private APIAuthenticationInterceptor injectAPIAuthenticationInterceptor(
      APIAuthenticationInterceptor instance) {
    // Uses the same cached BeekeeperCredentials returned by beekeeperCredentials() and given to
    // the APIManager and file download factories.
    APIAuthenticationInterceptor_MembersInjector.injectCredentials(instance, beekeeperCredentialsProvider.get());
    return instance;
  }

  private RealmFileManager injectRealmFileManager(RealmFileManager instance) {
    // The single cached RealmPreferences is shared by every RealmFileManager injected through this
    // component.
    RealmFileManager_MembersInjector.injectRealmPreferences(instance, realmPreferencesProvider.get());
    return instance;
  }

  private static final class Builder implements CoreComponent.Builder {
    /**
     * Stays null until application(...) is called; build() checks it.
     */
    private Application application;

    @Override
    public Builder application(Application application) {
      // A null argument is rejected here, at the point of the call, instead of later in build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public CoreComponent build() {
      // Throws IllegalStateException when application(...) was never called, so a component is
      // never built without an Application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerCoreComponent(application);
    }
  }

  /**
   * Injects the real-time services by reaching into the parent's provider fields and helper
   * methods; it defines no bindings of its own.
   */
  private static final class CoreServiceSubcomponentImpl implements CoreServiceSubcomponent {
    private final DaggerCoreComponent coreComponent;

    private final CoreServiceSubcomponentImpl coreServiceSubcomponentImpl = this;

    private CoreServiceSubcomponentImpl(DaggerCoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public void inject(RealTimePresenceService realTimePresenceService) {
      injectRealTimePresenceService(realTimePresenceService);
    }

    @Override
    public void inject(RealTimeUpdateService realTimeUpdateService) {
      injectRealTimeUpdateService(realTimeUpdateService);
    }

    private RealTimePresenceService injectRealTimePresenceService(
        RealTimePresenceService instance) {
      // The presence service receives only the shared UserPreferences through the base-class
      // injector.
      BaseRealTimeService_MembersInjector.injectPreferences(instance, coreComponent.userPreferencesProvider.get());
      return instance;
    }

    private RealTimeUpdateService injectRealTimeUpdateService(RealTimeUpdateService instance) {
      BaseRealTimeService_MembersInjector.injectPreferences(instance, coreComponent.userPreferencesProvider.get());
      // The update service additionally gets a RealmFactory, which the parent builds fresh for
      // this call and does not share with any DAO.
      RealTimeUpdateService_MembersInjector.injectRealmFactory(instance, coreComponent.realmFactory());
      return instance;
    }
  }
}
