/*
 * Fills the injected fields of a UserController from eight providers, as Dagger's MembersInjector
 * for that class. The constructor or create stores the providers, and each injectMembers call asks
 * every provider for a value and writes it into the instance. The five fields that UserController
 * inherits are set through BaseController_MembersInjector's static methods, before the three
 * fields that UserController declares itself. The static inject methods each write one field and
 * can be called on their own with any value.
 */
package ch.beekeeper.sdk.ui.controllers;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.database.RealmFactory;
import ch.beekeeper.sdk.core.database.RealmTransactionHandler;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.ui.utils.AppStateHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserController_MembersInjector implements MembersInjector<UserController> {
  /**
   * Providers are kept rather than values: get() is called again on every injectMembers, so
   * whether two controllers share an instance depends on each provider's scope.
   */
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<BeekeeperClient> clientProvider;

  private final Provider<APIManager> apiManagerProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<RealmTransactionHandler> realmTransactionHandlerProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<AppStateHelper> appStateProvider;

  private final Provider<ProfileServiceProvider> profileServiceProvider;

  public UserController_MembersInjector(Provider<RealmFactory> realmFactoryProvider,
      Provider<BeekeeperClient> clientProvider, Provider<APIManager> apiManagerProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<RealmTransactionHandler> realmTransactionHandlerProvider,
      Provider<UserPreferences> preferencesProvider, Provider<AppStateHelper> appStateProvider,
      Provider<ProfileServiceProvider> profileServiceProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.clientProvider = clientProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.realmTransactionHandlerProvider = realmTransactionHandlerProvider;
    this.preferencesProvider = preferencesProvider;
    this.appStateProvider = appStateProvider;
    this.profileServiceProvider = profileServiceProvider;
  }

  /**
   * Only forwards its eight providers, in the same order, to the constructor.
   */
  public static MembersInjector<UserController> create(
      Provider<RealmFactory> realmFactoryProvider, Provider<BeekeeperClient> clientProvider,
      Provider<APIManager> apiManagerProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<RealmTransactionHandler> realmTransactionHandlerProvider,
      Provider<UserPreferences> preferencesProvider, Provider<AppStateHelper> appStateProvider,
      Provider<ProfileServiceProvider> profileServiceProvider) {
    return new UserController_MembersInjector(realmFactoryProvider, clientProvider, apiManagerProvider, connectivityServiceProvider, realmTransactionHandlerProvider, preferencesProvider, appStateProvider, profileServiceProvider);
  }

  @Override
  public void injectMembers(UserController instance) {
    // Inherited fields go first, through the base class's injector, so the base part of the
    // controller is filled before its own fields are set.
    BaseController_MembersInjector.injectRealmFactory(instance, realmFactoryProvider.get());
    BaseController_MembersInjector.injectClient(instance, clientProvider.get());
    BaseController_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    BaseController_MembersInjector.injectConnectivityService(instance, connectivityServiceProvider.get());
    BaseController_MembersInjector.injectRealmTransactionHandler(instance, realmTransactionHandlerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectAppState(instance, appStateProvider.get());
    injectProfileService(instance, profileServiceProvider.get());
  }

  public static void injectPreferences(UserController instance, UserPreferences preferences) {
    // Assigns the value as given, null included, with no check. The direct field write needs
    // UserController.preferences to be visible in this package, so making the field private breaks
    // this method.
    instance.preferences = preferences;
  }

  public static void injectAppState(UserController instance, AppStateHelper appState) {
    instance.appState = appState;
  }

  public static void injectProfileService(UserController instance,
      ProfileServiceProvider profileService) {
    instance.profileService = profileService;
  }
}
