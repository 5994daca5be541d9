/*
 * Dagger generates the implementation of this interface. Its Builder needs the Application before
 * build(); every other object comes from CoreModule or from @Inject constructors. @CoreScope
 * bindings give one instance for the component's lifetime. Unscoped ones, such as Clock and the
 * DAOs from CoreModule, give a new object on each call. The two inject methods fill the @Inject
 * members of objects created outside the graph. getCoreServiceSubcomponent returns a child graph
 * that shares all of these bindings.
 */
package ch.beekeeper.sdk.core.dagger.components;

import android.app.Application;
import android.content.Context;

import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.analytics.PendoWrapper;
import ch.beekeeper.sdk.core.analytics.domains.LegacyChatAnalytics;
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.client.v2.interceptors.APIAuthenticationInterceptor;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.dagger.components.subcomponents.CoreServiceSubcomponent;
import ch.beekeeper.sdk.core.dagger.modules.CoreModule;
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope;
import ch.beekeeper.sdk.core.database.RealmFileManager;
import ch.beekeeper.sdk.core.domains.artifacts.ArtifactRepository;
import ch.beekeeper.sdk.core.domains.artifacts.ArtifactServiceProvider;
import ch.beekeeper.sdk.core.domains.config.ConfigDAO;
import ch.beekeeper.sdk.core.domains.config.ConfigRepository;
import ch.beekeeper.sdk.core.domains.files.FileDAO;
import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionDAO;
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionRepository;
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionServiceProvider;
import ch.beekeeper.sdk.core.domains.notifications.NotificationDAO;
import ch.beekeeper.sdk.core.domains.notifications.NotificationRepository;
import ch.beekeeper.sdk.core.domains.notifications.NotificationServiceProvider;
import ch.beekeeper.sdk.core.domains.profiles.ProfileDAO;
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider;
import ch.beekeeper.sdk.core.domains.status.StatusRepository;
import ch.beekeeper.sdk.core.domains.streams.PromptServiceProvider;
import ch.beekeeper.sdk.core.domains.streams.StreamRepository;
import ch.beekeeper.sdk.core.domains.videos.VideoRepository;
import ch.beekeeper.sdk.core.network.AuthenticationErrorManager;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.CacheFileManager;
import ch.beekeeper.sdk.core.utils.Clock;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.WorkUtil;
import ch.beekeeper.sdk.core.utils.file.FileDownloadUtils;
import ch.beekeeper.sdk.core.utils.file.FileUtils;
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.BindsInstance;
import dagger.Component;

/**
 * The core graph, one per app process: configuration, credentials, the REST client and its
 * service providers, the repositories over their DAOs, preferences and utilities. The UI and chat
 * components depend on it and see what its provision methods expose.
 */
@CoreScope
@Component(modules = CoreModule.class)
public interface CoreComponent {
  /**
   * Dependent components can only see bindings that have a provision method here; anything the
   * graph holds but does not list stays hidden from them.
   */
  APIManager apiManager();

  Analytics analytics();

  AppLifecycleObserver appLifecycleObserver();

  AppPreferences appPreferences();

  AuthenticationErrorManager authenticationErrorManager();

  BeekeeperClient beekeeperClient();

  BeekeeperConfig beekeeperConfig();

  BeekeeperCredentials beekeeperCredentials();

  CacheFileManager cacheFileManager();

  /**
   * Clock is provided unscoped in CoreModule, so each call returns a fresh Clock.
   */
  Clock clock();

  ConnectivityService connectivityService();

  /**
   * ConfigDAO is unscoped, so each call builds a new DAO over the Realm factory and transaction
   * handler.
   */
  ConfigDAO configDAO();

  ConfigRepository configRepository();

  /**
   * This is the Application bound in the Builder, returned as its Context through
   * CoreModule.provideContext.
   */
  Context context();

  ArtifactRepository artifactRepository();

  ArtifactServiceProvider artifactServiceProvider();

  FeatureFlags featureFlags();

  FileDAO fileDAO();

  FileDownloadUtils fileDownloadUtils();

  FileRepository fileRepository();

  FileUtils fileUtils();

  LegacyChatAnalytics legacyChatAnalytics();

  NavigationExtensionRepository navigationExtensionRepository();

  NavigationExtensionDAO navigationExtensionDAO();

  NavigationExtensionServiceProvider navigationExtensionServiceProvider();

  NotificationRepository notificationRepository();

  NotificationDAO notificationDAO();

  NotificationServiceProvider notificationServiceProvider();

  PendoWrapper pendoWrapper();

  ProfileRepository profileRepository();

  ProfileDAO profileDAO();

  PromptServiceProvider promptServiceProvider();

  ProfileServiceProvider profileServiceProvider();

  SchedulerProvider schedulerProvider();

  StatusRepository statusRepository();

  StreamRepository streamRepository();

  UserPreferences userPreferences();

  VideoRepository videoRepository();

  WorkUtil workUtil();

  void inject(APIAuthenticationInterceptor apiAuthenticationInterceptor);

  void inject(RealmFileManager realmFileManager);

  /**
   * The subcomponent inherits every binding of this graph, and scoped instances are shared with it
   * rather than created again.
   */
  CoreServiceSubcomponent getCoreServiceSubcomponent();

  @Component.Builder
  interface Builder {
    @BindsInstance
    Builder application(Application application);

    /**
     * CoreComponentProvider calls this once per Application and caches the result, so repeated
     * lookups reuse one graph.
     */
    CoreComponent build();
  }
}
